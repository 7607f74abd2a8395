/*
 * Base for a solve table row binding. It holds the timeText, meanThreeText, aoFiveText and
 * aoTwelveText views, set once by the subclass constructor, and the solve model slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.data.model.Solve;

public abstract class SolveBaseBinding extends ViewDataBinding {

    protected Solve mSolve;
    public abstract void setSolve(Solve Solve);

    public final android.widget.TextView aoFiveText;
    public final android.widget.TextView aoTwelveText;
    public final android.widget.TextView meanThreeText;
    public final android.widget.TextView timeText;
    /**
     * The argument order differs from the field order; the subclass passes slots 5, 4, 3 and 2 in
     * this order.
     */
    protected SolveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView aoTwelveText
        , android.widget.TextView aoFiveText
        , android.widget.TextView meanThreeText
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aoTwelveText = aoTwelveText;
        this.aoFiveText = aoFiveText;
        this.meanThreeText = meanThreeText;
        this.timeText = timeText;
    }
}
