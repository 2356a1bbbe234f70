package app.base

/**
 * Names callers import for FooterPagingAdapter's footer; all give withLoadStateFooter.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun FooterPagingAdapter<*, *>.withLoadStateFooter() = withLoadStateFooter()

fun FooterPagingAdapter<*, *>.withFooter() = withLoadStateFooter()

fun FooterPagingAdapter<*, *>.loadStateFooter() = withLoadStateFooter()

@JvmName("withFooterOf")
fun withFooter(adapter: FooterPagingAdapter<*, *>) = adapter.withFooter()
