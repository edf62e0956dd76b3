// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, generated per app):
// the app declares no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
