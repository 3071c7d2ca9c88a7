// Stand-in for the generated android.databinding.DataBindingComponent (made by the data-binding
// compiler, which does not run here). All of the app's binding adapters are static, so it has no
// members.
package android.databinding;

public interface DataBindingComponent {
}
