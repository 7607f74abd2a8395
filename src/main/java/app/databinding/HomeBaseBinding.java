/*
 * Base for the home screen binding. It holds the camera view model slot and the layout's views as
 * final public fields, set once by the subclass constructor in the parameter order below. The
 * picker is held as its own nested binding rather than as a view. rootLayout is public here, and
 * the subclass uses this field for the root.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.customviews.RubiksCubeFace;
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {

    protected CameraInputViewModel mCameraInput;
    public abstract void setCameraInput(CameraInputViewModel CameraInput);

    public final com.google.android.material.card.MaterialCardView bottomCard;
    public final androidx.cardview.widget.CardView cameraCard;
    public final RubiksCubeFace cubeFace;
    public final com.google.android.material.card.MaterialCardView firstCard;
    public final android.widget.ImageView headerImage;
    /**
     * leftButton, centerButton and rightButton are filled from slots tied to the ids leftButton,
     * menuButton and rightButton in the subclass, so centerButton is the view with id menuButton.
     */
    public final android.widget.ImageButton leftButton;
    public final android.widget.ImageButton centerButton;
    public final android.widget.ImageButton rightButton;
    /**
     * Nested binding built from the picker view. It is null when the mapped layout has no such
     * view, so callers check before use.
     */
    public final PickerBinding picker;
    public final com.google.android.material.card.MaterialCardView sectionCard;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.card.MaterialCardView secondCard;
    public final com.google.android.material.card.MaterialCardView stateCard;
    public final android.widget.TextView subtitleText;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final com.google.android.material.card.MaterialCardView topCard;
    public final android.widget.TextView titleText;
    /**
     * The order must match the subclass's super call argument by argument; several arguments share
     * a type, so a swap still compiles.
     */
    protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView topCard
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageButton leftButton
        , android.widget.ImageButton centerButton
        , android.widget.ImageButton rightButton
        , RubiksCubeFace cubeFace
        , PickerBinding picker
        , com.google.android.material.card.MaterialCardView sectionCard
        , android.widget.ImageView headerImage
        , androidx.cardview.widget.CardView cameraCard
        , com.google.android.material.card.MaterialCardView bottomCard
        , com.google.android.material.card.MaterialCardView stateCard
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , com.google.android.material.card.MaterialCardView firstCard
        , com.google.android.material.card.MaterialCardView secondCard
    ) {
        // The subclass passes a local field count of 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.topCard = topCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.cubeFace = cubeFace;
        this.picker = picker;
        this.sectionCard = sectionCard;
        this.headerImage = headerImage;
        this.cameraCard = cameraCard;
        this.bottomCard = bottomCard;
        this.stateCard = stateCard;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
