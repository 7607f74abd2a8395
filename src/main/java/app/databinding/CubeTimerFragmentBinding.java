/*
 * Abstract binding for the cube timer screen that exposes the timer, time, summary and table views
 * and the close button as public final fields. The constructor fills these once from views a
 * subclass has already found. It also holds a TimerViewModel, which setTimerState is left to
 * store. Views marked @Nullable may be null, so callers check them before use, while the rest are
 * declared @NonNull.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

public abstract class CubeTimerFragmentBinding extends ViewDataBinding {

    @Nullable
    public final TextView sectionNameView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView timerView;
    @NonNull
    public final TextView worstTime;
    @NonNull
    public final TextView latestTime;
    @NonNull
    public final TextView bestTime;
    @NonNull
    public final ImageButton closeButton;
    @Nullable
    public final TextView ao5View;
    @Nullable
    public final TextView ao12View;
    @Nullable
    public final TextView meanView;
    @Nullable
    public final TextView sessionView;
    @NonNull
    public final NestedScrollView solvesScroll;
    @NonNull
    public final TableLayout tableLayoutSolves;
    @NonNull
    public final TextView userNameView;

    /**
     * Held for subclasses; only setTimerState writes it, and nothing in this class reads it.
     */
    protected TimerViewModel timerState;

    @Nullable
    public final TableLayout tableLayoutBest;
    @Nullable
    public final TableLayout footerTable;
    @Nullable
    public final TextView countView;
    @Nullable
    public final TextView summaryView;

    /**
     * Arguments are taken by position and assigned to the field of the same name, so a subclass
     * must pass its views in exactly this order; a swapped pair of TextViews would still compile
     * but bind the wrong views.
     */
    protected CubeTimerFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView sectionNameView, FrameLayout contentFrame, TextView timerView, TextView worstTime, TextView latestTime, TextView bestTime, ImageButton closeButton, TextView ao5View, TextView ao12View, TextView meanView, TextView sessionView, NestedScrollView solvesScroll, TableLayout tableLayoutSolves, TextView userNameView, TableLayout tableLayoutBest, TableLayout footerTable, TextView countView, TextView summaryView) {
        super(bindingComponent, root, localFieldCount);
        this.sectionNameView = sectionNameView;
        this.contentFrame = contentFrame;
        this.timerView = timerView;
        this.worstTime = worstTime;
        this.latestTime = latestTime;
        this.bestTime = bestTime;
        this.closeButton = closeButton;
        this.ao5View = ao5View;
        this.ao12View = ao12View;
        this.meanView = meanView;
        this.sessionView = sessionView;
        this.solvesScroll = solvesScroll;
        this.tableLayoutSolves = tableLayoutSolves;
        this.userNameView = userNameView;
        this.tableLayoutBest = tableLayoutBest;
        this.footerTable = footerTable;
        this.countView = countView;

        this.summaryView = summaryView;
    }

    /**
     * Implementations decide whether setting the state also schedules a rebind.
     */
    public abstract void setTimerState(@Nullable TimerViewModel timer);

}
