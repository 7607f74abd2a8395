package androidx.databinding;

// Written by the data-binding compiler in the app (one getter per instance binding adapter; the app has none);
// databinding-runtime refers to it but does not contain it.
public interface DataBindingComponent {
}
