/*
 * A zero-argument factory that asks the given MyBotCardViewModel for its inner CardPagingSource.
 */
package app.viewmodel

/**
 * 每次调用创建一个新的 CardPagingSource。
 */
internal class InnerFactoryLambda(
    private val owner: MyBotCardViewModel
) : () -> Any {

    override fun invoke(): Any {
        return owner.SquarePagingSource()
    }
}
