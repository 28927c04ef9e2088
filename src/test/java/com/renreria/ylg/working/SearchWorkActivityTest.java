/*
 * Checks SearchWorkActivity's keyword search and its search history, which lasts beyond one
 * activity. One activity runs a search, a second one built afterwards shows the keyword as a tag
 * and reruns it, and a third confirms that clearing the history holds for later starts.
 * history_ishide is visible whenever there are no tags, and a search swaps history_layout for
 * serch_layout.
 */
package com.renreria.ylg.working;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class SearchWorkActivityTest extends StandInTest {

    private static final String PATH = "/v2/workAll/seller/workAllList";

    private static SearchWorkActivity open() {
        WorkData.signIn(RuntimeEnvironment.getApplication());
        // Each call builds a new activity instance, so the history checked later is read through a
        // fresh activity.
        return Robolectric.buildActivity(SearchWorkActivity.class).setup().get();
    }

    @Test
    public void keywordSearchesAndIsKeptAsHistoryUntilCleared() {
        server.put(PATH, WorkData.page(1, 1, null, WorkData.item("21", "1", "2002", "李四"),
                WorkData.item("22", "4", "2002", "李四")));
        SearchWorkActivity first = open();
        assertEquals(View.VISIBLE, first.findViewById(R.id.history_ishide).getVisibility());

        EditText box = first.findViewById(R.id.et_search);
        box.setText("周报");
        // The IME send action on the box, not a button, starts the search; the two-row reply fills
        // rv_work_all from page 1.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView results = first.findViewById(R.id.rv_work_all);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("周报", server.last(PATH).param("keyword"));
        assertEquals("1", server.last(PATH).param("page"));
        assertEquals(View.GONE, first.findViewById(R.id.history_layout).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.serch_layout).getVisibility());

        // A new start shows the keyword as a tag; tapping it searches again.
        SearchWorkActivity second = open();
        TagFlowLayout tags = second.findViewById(R.id.id_flowlayout);
        assertEquals(1, tags.getChildCount());
        assertEquals("周报", ((TextView) tags.getChildAt(0)).getText().toString());
        // With at least one tag, history_ishide is GONE.
        assertEquals(View.GONE, second.findViewById(R.id.history_ishide).getVisibility());
        server.clearLog();
        // Tapping the tag both puts its keyword into the search box and sends it again.
        tags.getChildAt(0).performClick();
        waitFor(() -> server.last(PATH) != null);
        assertEquals("周报", server.last(PATH).param("keyword"));
        assertEquals("周报", ((EditText) second.findViewById(R.id.et_search)).getText().toString());

        // Clearing empties the tags, also for the next start.
        second.findViewById(R.id.clear_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing asks for confirmation; after the positive button the tags empty and
        // history_ishide shows again.
        waitFor(() -> tags.getChildCount() == 0);
        assertEquals(View.VISIBLE, second.findViewById(R.id.history_ishide).getVisibility());
        SearchWorkActivity third = open();
        assertEquals(0, ((TagFlowLayout) third.findViewById(R.id.id_flowlayout)).getChildCount());
        assertEquals(View.VISIBLE, third.findViewById(R.id.history_ishide).getVisibility());
    }
}
