package androidx.appcompat.property

import androidx.activity.ComponentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's view binding, made by [factory] from the activity on first access and kept from then on. */
class ActivityBindingProperty<B>(private val factory: (ComponentActivity) -> B) : ReadOnlyProperty<ComponentActivity, B> {
    private var binding: B? = null

    /**
     * The first access creates the binding and later ones return it; a factory that returns null
     * is called again next time.
     */
    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): B =
        binding ?: factory(thisRef).also { binding = it }
}
