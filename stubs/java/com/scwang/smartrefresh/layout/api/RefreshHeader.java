/** Stand-in for the unserved SmartRefreshLayout 1.x library: a view shown at the top while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view the layout shows above its content while a refresh runs. */
    View getView();

    /** Called by the layout when a refresh starts (true) or ends (false). */
    void onStateChanged(boolean refreshing);
}
