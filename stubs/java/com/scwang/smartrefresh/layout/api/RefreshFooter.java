/** Stand-in for the unserved SmartRefreshLayout 1.x library: a view shown at the bottom while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view the layout shows below its content while a load-more runs. */
    View getView();

    /** Called by the layout when a load-more starts (true) or ends (false). */
    void onStateChanged(boolean loading);
}
