// Stand-in for rxhttp's TypeParser: a Parser that knows the type it produces.
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    /** Takes T from the subclass's generic superclass, e.g. `object : ResponseParser<User>() {}`. */
    protected constructor() {
        types = arrayOf((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])
    }

    protected constructor(type: Type) {
        types = arrayOf(type)
    }
}
