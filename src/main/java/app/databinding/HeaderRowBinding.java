package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.taltator.ixrotia.R;

/**
 * View-binding style holder for a header row; binds by id lookup with no dirty tracking.
 */
public final class HeaderRowBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView scrambleText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView timeText;
    private HeaderRowBinding(android.widget.LinearLayout rootView
        , android.widget.TextView timeText
        , android.widget.TextView scrambleText
        , android.widget.TextView statusText
    ) {
        this.rootView = rootView;

        this.timeText = timeText;
        this.scrambleText = scrambleText;
        this.statusText = statusText;
    }

    public static HeaderRowBinding bind(View rootView) {
        int id;
        // Each lookup records its id first, so on failure the id reported is the one that was
        // missing.
        missingId: {
            id = R.id.timeText;
            android.widget.TextView timeText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.scrambleText;
            android.widget.TextView scrambleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (scrambleText == null) {
                break missingId;
            }

            id = R.id.statusText;
            android.widget.TextView statusText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new HeaderRowBinding((android.widget.LinearLayout) rootView, timeText, scrambleText
                    , statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with the resource name instead of handing back a binding with null views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
