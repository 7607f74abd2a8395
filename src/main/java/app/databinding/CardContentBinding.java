/*
 * Abstract binding for a card layout that keeps its start and end frames as public final fields,
 * plus a title string that subclasses read when they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;

    protected String title;

    protected CardContentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameStart, FrameLayout frameEnd) {
        super(bindingComponent, root, localFieldCount);
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
    }


}
