package android.databinding;

/**
 * The app's binding component. The bindings only use static binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
