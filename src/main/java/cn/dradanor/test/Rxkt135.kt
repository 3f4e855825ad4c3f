/*
 * Each map call runs its function at once on the wrapped value and wraps the result anew, and
 * observer hands the final value to its callback.
 */
package cn.dradanor.test

fun main() {
    // The float 5435.54 is prefixed, bracketed, then wrapped in @@ markers before printing.
    RxJavaCoreClassObject(5435.54f)

        .map {
            var i = "你的值是:"
            i += it.toFloat()
            i
        }.map {
            "[$it]"
        }.map {
            "@@$it@@"
        }.observer {
            println(it)
        }

}





fun <OUTPUT> create(action: () -> OUTPUT): RxJavaCoreClassObject<OUTPUT> = RxJavaCoreClassObject<OUTPUT>(action())

infix fun <I, O> RxJavaCoreClassObject<I>.map(mapAction: (I) -> O): RxJavaCoreClassObject<O> = create {
    mapAction(valueItem)
}

infix fun <I> RxJavaCoreClassObject<I>.observer(observerAction: (I) -> Unit) {
    observerAction(this.valueItem)
}
