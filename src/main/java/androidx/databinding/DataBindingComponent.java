package androidx.databinding;

/** The binding adapters' component; this app's bindings use only static adapters. */
public interface DataBindingComponent {
}
