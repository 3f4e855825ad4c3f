package androidx.databinding;

/**
 * What the data binding compiler writes for the app's bindings: no layout binds through an
 * instance binding adapter, so the component that hands them out declares no getters.
 */
public interface DataBindingComponent {
}
