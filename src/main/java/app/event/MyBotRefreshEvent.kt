package app.event

/**
 * Posted after a bot is saved; the create screen closes and the my-bot lists reload on it.
 */
class MyBotRefreshEvent
