/*
 * Base for the two-player cube timer layout binding. The layout's views are exposed as final
 * public fields, filled once by the subclass constructor from the mapped view array. It also holds
 * two variables, a text style and a timer view model, whose abstract setters the subclass
 * implements. Only the style has a getter, and it returns whatever the setter last stored, or null
 * before any call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.TextStyle;
import com.taltator.ixrotia.ui.customviews.SpeedCubeTimer;
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel;

public abstract class CubeTimerBaseBinding extends ViewDataBinding {

    /**
     * Last style passed to setTimerSolve(); the subclass applies it to both the title and the
     * subtitle text on each rebind that sees its bit.
     */
    protected TextStyle mTimerSolve;
    public TextStyle getTimerSolve() {
        return this.mTimerSolve;
    }
    public abstract void setTimerSolve(TextStyle TimerSolve);

    /**
     * Timer view model slot; the subclass setter stores it without marking anything dirty.
     */
    protected TimerViewModel mTimerState;
    public abstract void setTimerState(TimerViewModel TimerState);

    /**
     * Field names do not follow the layout ids: bottomUser is the view with id bottomLayout and
     * playerAStopWatch the one with id leftTimer, for example. Check the subclass constructor's
     * index mapping before renaming either side.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout bottomUser;
    public final android.widget.TextView eighthText;
    public final android.widget.TextView fifthText;
    public final android.widget.TextView player1Wins;
    public final android.widget.TextView paler2;
    public final android.widget.ImageView imvTrophy;
    public final android.widget.LinearLayout dnfContainerTop;
    public final SpeedCubeTimer playerAStopWatch;
    public final android.widget.ImageButton menuButton;
    public final android.widget.TextView ninthText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView imvTrophyEnd;
    public final android.widget.LinearLayout dnfContainerBottom;
    public final SpeedCubeTimer playerBStopWatch;
    public final android.widget.TextView player2Wins;
    public final android.widget.TextView seventhText;
    public final android.widget.TextView sixthText;
    public final android.widget.TextView subtitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout middleContainer;
    public final android.widget.TextView tenthText;
    public final android.widget.TextView paler1;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout topUser;
    /**
     * Parameters are matched position by position to the subclass's super call. Most are plain
     * TextViews, so reordering either list still compiles and swaps views of the same type without
     * any error.
     */
    protected CubeTimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout middleContainer
        , android.widget.TextView player1Wins
        , android.widget.TextView player2Wins
        , android.widget.ImageButton menuButton
        , android.widget.TextView paler1
        , android.widget.TextView paler2
        , android.widget.TextView fifthText
        , android.widget.TextView sixthText
        , android.widget.LinearLayout dnfContainerTop
        , android.widget.LinearLayout dnfContainerBottom
        , android.widget.ImageView imvTrophy
        , android.widget.ImageView imvTrophyEnd
        , androidx.constraintlayout.widget.ConstraintLayout bottomUser
        , android.widget.TextView seventhText
        , android.widget.TextView eighthText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView ninthText
        , android.widget.TextView tenthText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , SpeedCubeTimer playerAStopWatch
        , SpeedCubeTimer playerBStopWatch
        , androidx.constraintlayout.widget.ConstraintLayout topUser
    ) {
        // The local field count goes to ViewDataBinding, which sizes its table of field observers
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.middleContainer = middleContainer;
        this.player1Wins = player1Wins;
        this.player2Wins = player2Wins;
        this.menuButton = menuButton;
        this.paler1 = paler1;
        this.paler2 = paler2;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.dnfContainerTop = dnfContainerTop;
        this.dnfContainerBottom = dnfContainerBottom;
        this.imvTrophy = imvTrophy;
        this.imvTrophyEnd = imvTrophyEnd;
        this.bottomUser = bottomUser;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.progressBar = progressBar;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playerAStopWatch = playerAStopWatch;
        this.playerBStopWatch = playerBStopWatch;
        this.topUser = topUser;
    }
}
