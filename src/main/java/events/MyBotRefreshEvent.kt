/* Name under which CreateBotActivity imports app.event.MyBotRefreshEvent. */
package events

typealias MyBotRefreshEvent = app.event.MyBotRefreshEvent
