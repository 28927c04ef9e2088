package com.renreria.ylg.webview;

/**
 * The work statistics ("briefing") pages: a web page opened with the "url" extra, in the same
 * web screen as Webview2Activity (title from the page, back button, the page's own date picker
 * button, and the xycallback:// links of the statistics pages such as logPersonDetail and
 * lookDepartBut).
 */
public class BriefingWebviewActivity extends Webview2Activity {
}
