/*
 * Gives HomeTabsAdapter the name HomePage; both names refer to one class.
 */
package app.home

typealias HomePage = app.ui.adapter.HomeTabsAdapter
