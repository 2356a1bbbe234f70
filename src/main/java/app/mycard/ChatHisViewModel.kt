/*
 * ChatHisViewModel is only another name for DiscoverListFragment, not a separate type.
 */
package app.mycard

typealias ChatHisViewModel = DiscoverListFragment
