/*
 * Holds every view of the settings screen, plus the ScrambleToCubeStateViewModel: a root layout,
 * three cards, eight sections, six titles, a slider, five switches and the toolbar. A subclass
 * finds these twenty-five views and passes them all in one positional constructor call, and each
 * one is stored in a final field. getTvRemoveAds returns sectionOne under another name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import scramble.ScrambleToCubeStateViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionFive;
    public final TextView titleOne;
    public final LinearLayout sectionSix;
    public final TextView titleTwo;
    public final LinearLayout sectionSeven;
    public final Slider slider;
    public final SwitchMaterial switchOne;
    public final SwitchMaterial switchTwo;
    public final SwitchMaterial switchThree;
    public final SwitchMaterial switchFour;
    public final SwitchMaterial switchFive;
    public final LinearLayout sectionEight;
    public final TextView titleThree;
    public final MaterialToolbar toolbar;
    public final TextView titleFour;
    public final TextView titleFive;
    public final TextView titleSix;
    /**
     * Protected so the subclass's setViewModel can assign it; it is null until set.
     */
    protected ScrambleToCubeStateViewModel viewModel;

    /**
     * The twenty-five views arrive positionally and many share a type, with eight LinearLayouts,
     * six TextViews and five SwitchMaterials. A swapped argument therefore still compiles and
     * binds the wrong view, so order must match the parameter list exactly.
     */
    protected SettingsFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, MaterialCardView cardOne, MaterialCardView cardTwo, MaterialCardView cardThree, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, LinearLayout sectionFive, TextView titleOne, LinearLayout sectionSix, TextView titleTwo, LinearLayout sectionSeven, Slider slider, SwitchMaterial switchOne, SwitchMaterial switchTwo, SwitchMaterial switchThree, SwitchMaterial switchFour, SwitchMaterial switchFive, LinearLayout sectionEight, TextView titleThree, MaterialToolbar toolbar, TextView titleFour, TextView titleFive, TextView titleSix) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.titleOne = titleOne;
        this.sectionSix = sectionSix;
        this.titleTwo = titleTwo;
        this.sectionSeven = sectionSeven;
        this.slider = slider;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.sectionEight = sectionEight;
        this.titleThree = titleThree;
        this.toolbar = toolbar;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSix = titleSix;
    }
    /**
     * Implementations choose whether setting the model schedules a rebind. The subclass shown only
     * stores it.
     */
    public abstract void setViewModel(ScrambleToCubeStateViewModel viewModel);

  // Getters as the data-binding compiler writes them, so Kotlin reads and sets the variable as a property.
  public ScrambleToCubeStateViewModel getViewModel() { return viewModel; }
  /** The remove-ads row: the first section of the settings list. */
  public LinearLayout getTvRemoveAds() { return sectionOne; }
}
