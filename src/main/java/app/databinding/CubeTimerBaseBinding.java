package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.TextStyle;
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

/**
 * Base for the cube timer screen: holds the views of the two-timer layout and the style and state
 * variables.
 */
public abstract class CubeTimerBaseBinding extends ViewDataBinding {

    protected TextStyle mTimerSolve;
    public TextStyle getTimerSolve() {
        return this.mTimerSolve;
    }
    /**
     * Only the style variable drives any view; see the concrete binding.
     */
    public abstract void setTimerSolve(TextStyle TimerSolve);

    protected TimerViewModel mTimerState;
    /**
     * Stored only; setting it schedules no rebind.
     */
    public abstract void setTimerState(TimerViewModel TimerState);

    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.TextView eighthText;
    public final android.widget.TextView fifthText;
    public final android.widget.TextView firstText;
    public final android.widget.TextView fourthText;
    public final android.widget.ImageView leftIcon;
    public final android.widget.LinearLayout leftLayout;
    public final SpeedCubeTimer leftTimer;
    public final android.widget.ImageButton menuButton;
    public final android.widget.TextView ninthText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView rightIcon;
    public final android.widget.LinearLayout rightLayout;
    public final SpeedCubeTimer rightTimer;
    public final android.widget.TextView secondText;
    public final android.widget.TextView seventhText;
    public final android.widget.TextView sixthText;
    public final android.widget.TextView subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout timerLayout;
    public final android.widget.TextView tenthText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    /**
     * The argument order is fixed by the concrete binding's constructor call; reordering here must
     * be matched there or views get mismatched.
     */
    protected CubeTimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout timerLayout
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.ImageButton menuButton
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        , android.widget.TextView fifthText
        , android.widget.TextView sixthText
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.TextView seventhText
        , android.widget.TextView eighthText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView ninthText
        , android.widget.TextView tenthText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , SpeedCubeTimer leftTimer
        , SpeedCubeTimer rightTimer
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerLayout = timerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.menuButton = menuButton;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomLayout = bottomLayout;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.progressBar = progressBar;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftTimer = leftTimer;
        this.rightTimer = rightTimer;
        this.topLayout = topLayout;
    }
}
