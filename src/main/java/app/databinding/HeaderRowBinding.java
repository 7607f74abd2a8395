/*
 * View binding for a header row. bind() looks up the big digit, small digit and dnf text views
 * under a LinearLayout root and wraps them, or fails naming the first view it could not find.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.taltator.ixrotia.R;

public final class HeaderRowBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView smallDigit;
    public final android.widget.TextView dnf;
    public final android.widget.TextView bigDigit;
    private HeaderRowBinding(android.widget.LinearLayout rootView
        , android.widget.TextView bigDigit
        , android.widget.TextView smallDigit
        , android.widget.TextView dnf
    ) {
        this.rootView = rootView;

        this.bigDigit = bigDigit;
        this.smallDigit = smallDigit;
        this.dnf = dnf;
    }

    /**
     * Lookups run in the order bigDigit, smallDigit, dnf. A null result breaks out while id still
     * holds the missing view's id: if smallDigit is absent, id stays R.id.smallDigit and the
     * message names that resource. rootView must be a LinearLayout, or the cast throws.
     */
    public static HeaderRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bigDigit;
            android.widget.TextView bigDigit = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (bigDigit == null) {
                break missingId;
            }

            id = R.id.smallDigit;
            android.widget.TextView smallDigit = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (smallDigit == null) {
                break missingId;
            }

            id = R.id.dnf;
            android.widget.TextView dnf = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (dnf == null) {
                break missingId;
            }

            return new HeaderRowBinding((android.widget.LinearLayout) rootView, bigDigit, smallDigit
                    , dnf);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
