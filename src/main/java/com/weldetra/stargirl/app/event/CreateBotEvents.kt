/* Names under which some callers import the create-flow events of app.event. */
package com.weldetra.stargirl.app.event

typealias CreateBotEvent = app.event.CreateBotEvent
typealias MyBotRefreshEvent = app.event.MyBotRefreshEvent
