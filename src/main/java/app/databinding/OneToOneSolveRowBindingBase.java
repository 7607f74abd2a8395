package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.data.model.OneToOneSolve;

/**
 * Base of the 1 vs 1 round row (list_item_one_to_one_timer); the concrete class binds the solve.
 */
public abstract class OneToOneSolveRowBindingBase extends ViewDataBinding {

    @Nullable
    protected OneToOneSolve solve;

    public abstract void setSolve(@Nullable OneToOneSolve solve);

    protected OneToOneSolveRowBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
