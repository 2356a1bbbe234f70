/*
 * Create-flow events on EventBus: CreateBotEvent reloads the created-bot lists, CreateEvent asks
 * for the create screen (empty list button), MyBotRefreshEvent closes the create screen after a
 * save or delete.
 */
package app.event

class CreateBotEvent

class CreateEvent(val value: Boolean)

class MyBotRefreshEvent
