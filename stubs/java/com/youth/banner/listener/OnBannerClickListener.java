/** Stand-in for the unserved Banner 1.4.x library: the page click callback. */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /** A page was clicked; position is one-based (the first image is 1). */
    void OnBannerClick(int position);
}
