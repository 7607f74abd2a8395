/*
 * Abstract binding that keeps three views of one layout, a start frame, an image button and an end
 * frame, as public final fields. A subclass finds the views and hands them to the constructor,
 * which assigns each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final FrameLayout frameEnd;

    protected ButtonFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameStart, ImageButton actionButton, FrameLayout frameEnd) {
        super(bindingComponent, root, localFieldCount);
        this.frameStart = frameStart;
        this.actionButton = actionButton;
        this.frameEnd = frameEnd;
    }

}
