package androidx.databinding;

/**
 * The binding component that the data binding compiler generates for the app. The layouts use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
