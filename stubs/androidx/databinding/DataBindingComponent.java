// Stand-in for androidx.databinding.DataBindingComponent (AndroidX data binding runtime, not served
// by Maven Central). No binding adapter of the app needs a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
