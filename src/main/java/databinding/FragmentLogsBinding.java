/*
 * View binding for a logs layout. inflate builds the view tree detached and then, if asked, adds
 * it to the parent. bind looks up five child views by id and keeps them, with the root cast to
 * FrameLayout, as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltator.ixrotia.R;

/** View binding of layout fragment_logs (the SDK's log viewer, LogsFragment). */
public final class FragmentLogsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivShareLog;
    @NonNull public final FrameLayout logsOpenLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final WebView webView;

    private FragmentLogsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivShareLog,
            @NonNull FrameLayout logsOpenLayout, @NonNull RecyclerView recyclerView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivShareLog = ivShareLog;
        this.logsOpenLayout = logsOpenLayout;
        this.recyclerView = recyclerView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs for
        // its cast; adding the root afterwards keeps it. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLogsBinding bind(@NonNull View rootView) {
        // The ids are searched under rootView, and rootView itself must be a FrameLayout, or the
        // cast throws ClassCastException.
        return new FragmentLogsBinding((FrameLayout) rootView, rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.iv_share_log), rootView.findViewById(R.id.logs_open_layout),
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.web_view));
    }
}
