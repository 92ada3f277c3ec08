/*
 * Single-method callback that is handed the real content view; implementers do all of their
 * binding inside bindView.
 */
package ads.binder;

import android.view.View;

/**
 * Binds a float's inflated content (click listeners and the like) before it is shown.
 */
public interface ViewBinder {
    void bindView(View realContentView);
}
