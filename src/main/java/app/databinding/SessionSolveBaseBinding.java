/*
 * Base for a session solve list item binding. It holds the name text view and the solve model
 * slot; the subclass setter for that slot marks the binding dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.data.model.SessionSolve;

public abstract class SessionSolveBaseBinding extends ViewDataBinding {

    protected SessionSolve mSolve;
    public abstract void setSolve(SessionSolve Solve);

    public final android.widget.TextView nameText;
    protected SessionSolveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }
}
