/*
 * Holds the footer's layout, button and title views for a binding that has no bound variables. A
 * subclass passes in the views it found, and they are stored as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FooterBinding extends ViewDataBinding {

    public final LinearLayout footerLayout;
    public final MaterialButton footerButton;
    public final TextView footerTitle;
    /**
     * localFieldCount is passed straight to the base class; this class observes nothing itself.
     */
    protected FooterBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout footerLayout, MaterialButton footerButton, TextView footerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.footerLayout = footerLayout;
        this.footerButton = footerButton;
        this.footerTitle = footerTitle;
    }

}
