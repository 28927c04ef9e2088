/*
 * Tests the phone book list and its search screen, and how both cope with a failed or item-less
 * colleague list. Setup signs in, sets a three-person userAll reply and waits until the list holds
 * all three, so each test starts from a loaded book. The search screen reads the colleague list
 * the book saved under phone_book_new, which the last test reads back through SPUtil.
 */
package com.renreria.ylg.phonebook;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.CompanyStructureActivity;
import com.renreria.ylg.activity.FindPhoneActivity;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhoneBookActivityTest extends StandInTest {

    private PhoneBookActivity book;
    private ListView people;

    @Before
    public void openPhoneBook() {
        SignedIn.token();
        // The reply lists user ids 2, 3 and 4, in that order.
        server.put("/v1/personnelRelation/seller/userAll", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"user\":{\"items\":["
                + "{\"user_id\":\"2\",\"name\":\"王五\"},{\"user_id\":\"3\",\"name\":\"李四\"},{\"user_id\":\"4\",\"name\":\"张三\"}]}}}");
        book = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        people = book.findViewById(R.id.phone_list);
        waitFor(() -> people.getAdapter().getCount() == 3);
    }

    private String name(ListView list, int position) {
        // Builds a fresh row for the position and returns its name text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void thePeopleShowByLetterAndOpenTheirPage() {
        // The list request sends other as user, along with the signed-in user's id.
        assertEquals("user", server.last("/v1/personnelRelation/seller/userAll").param("other"));
        assertEquals("1001", server.last("/v1/personnelRelation/seller/userAll").param("user_id"));
        // The book reorders the reply by letter: the reply's second person comes first, then its
        // first, then its third.
        assertEquals("李四", name(people, 0));
        assertEquals("王五", name(people, 1));
        assertEquals("张三", name(people, 2));

        // Position 2 is user 4 after sorting, so the id passed on comes from the sorted list, not
        // the reply order.
        people.performItemClick(null, 2, 2);
        Intent user = shadowOf(book).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("4", user.getStringExtra("USER_ID"));

        book.findViewById(R.id.ll_company_structure).performClick();
        assertEquals(CompanyStructureActivity.class.getName(),
                shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findAColleagueListsTheMatches() {
        nextTap();
        book.findViewById(R.id.ll_phone_search).performClick();
        Intent search = shadowOf(book).getNextStartedActivity();
        assertEquals(FindPhoneActivity.class.getName(), search.getComponent().getClassName());
        FindPhoneActivity find = Robolectric.buildActivity(FindPhoneActivity.class, search).setup().get();
        ListView results = find.findViewById(R.id.serch_result_list);
        EditText word = find.findViewById(R.id.et_search);
        // Before any search word is entered, the search screen lists all three saved people.
        assertEquals(3, results.getAdapter().getCount());

        word.setText("张");
        // The search runs when the send action reaches the field.
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("张三", name(results, 0));
        results.performItemClick(null, 0, 0);
        assertEquals("4", shadowOf(find).getNextStartedActivity().getStringExtra("USER_ID"));

        word.setText("赵");
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A word with no match empties the list and shows the no-result message.
        assertEquals(0, results.getAdapter().getCount());
        assertEquals("暂无匹配的结果", ((TextView) find.findViewById(R.id.search_tv)).getText().toString());

        word.setText("");
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An empty word is refused with a toast.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmAfterTheirRequestFailedOnlyClearsTheSearch() {
        // The failure reply puts its text under message rather than msg, and that text is toasted.
        server.put("/v1/personnelRelation/seller/userAll", "{\"error\":\"500\",\"message\":\"系统繁忙\"}");
        PhoneBookActivity again = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        EditText word = again.findViewById(R.id.et_phone_search);
        word.setText("张");
        // After the failed load, confirm only clears the word.
        again.findViewById(R.id.tv_confirm).performClick();
        assertEquals("", word.getText().toString());
    }

    @Test
    public void aUserBlockWithoutItemsCrashesNeitherTheBookNorItsSearch() {
        server.put("/v1/personnelRelation/seller/userAll", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"user\":{}}}");
        PhoneBookActivity again = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        // Polls the saved bean until it holds the item-less reply, which shows a null items list
        // is stored rather than skipped.
        waitFor(() -> ((UserAllBean) SPUtil.getBean(again, "phone_book_new")).getData().getUser().getItems() == null);

        PhoneBookActivity third = Robolectric.buildActivity(PhoneBookActivity.class).setup().get();
        // A book built after that shows zero rows.
        assertEquals(0, ((ListView) third.findViewById(R.id.phone_list)).getAdapter().getCount());
        // The search screen is built with no intent and still searches the saved empty list,
        // showing the no-result message.
        FindPhoneActivity find = Robolectric.buildActivity(FindPhoneActivity.class).setup().get();
        EditText word = find.findViewById(R.id.et_search);
        word.setText("张");
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("暂无匹配的结果", ((TextView) find.findViewById(R.id.search_tv)).getText().toString());
    }
}
