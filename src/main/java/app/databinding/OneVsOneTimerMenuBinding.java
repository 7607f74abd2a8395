/*
 * Abstract binding for the one-vs-one timer menu layout. It keeps an included ProgressFormBinding,
 * a container, a Line and optional title and value views, plus five variables with getters whose
 * setters subclasses supply.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltator.ixrotia.ui.customviews.Line;

public abstract class OneVsOneTimerMenuBinding extends ViewDataBinding {

    @NonNull
    public final ProgressFormBinding menuItem;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Line line;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView valueView;


    /**
     * Written by subclass setters; each getter returns null until its setter has run.
     */
    protected String title;
    protected String subtitle;
    protected String summary;
    protected String detail;
    protected Boolean selected;

    /**
     * The TextView parameters title and value go to titleView and valueView; the String field
     * title is separate and is not set here.
     */
    protected OneVsOneTimerMenuBinding(Object bindingComponent, View root, int localFieldCount, ProgressFormBinding menuItem, FrameLayout container, Line line, TextView title, TextView value) {
        super(bindingComponent, root, localFieldCount);
        this.menuItem = menuItem;
        this.container = container;
        this.line = line;
        this.titleView = title;
        this.valueView = value;
    }

    @Nullable public String getTitle() { return title; }
    @Nullable public String getSubtitle() { return subtitle; }
    @Nullable public String getSummary() { return summary; }
    @Nullable public String getDetail() { return detail; }
    /**
     * Boxed, so a caller that unboxes it must handle null.
     */
    @Nullable public Boolean getSelected() { return selected; }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setSummary(@Nullable String summary);
    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setDetail(@Nullable String detail);

}
