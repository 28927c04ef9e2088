/*
 * Stores three work items through DaoUtils, which is backed by App's greenDAO session. It then
 * checks paging filtered by class type and classId, reading the nested replay and details lists
 * back from the database, and deleting one item and then all of them. item gives every bean
 * classId "1001" and one reply and one detail, so only the office id, creation time and class type
 * differ.
 */
package com.renreria.ylg.util.jstojava;

import com.renreria.ylg.application.App;
import com.renreria.ylg.greendao.ItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DaoUtilsTest {

    private static ItemsBean item(int officeId, String createdAt, String classType) {
        ItemsBean bean = new ItemsBean();
        bean.setOffice_id(officeId);
        bean.setCreated_at(createdAt);
        bean.setClassId("1001");
        bean.setClassType(classType);
        bean.setUser_name("张三");
        ItemsBean.ReplayBean reply = new ItemsBean.ReplayBean();
        reply.setName("李四");
        reply.setStatus("1");
        reply.setContent("同意");
        bean.setReplay(Collections.singletonList(reply));
        bean.setDetails(Collections.singletonList(new ItemsBean.DetailsBean()));
        return bean;
    }

    @Test
    public void workItemsAreStoredQueriedAndDeleted() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.daoSession);
        DaoUtils<ItemsBean> dao = new DaoUtils<>(App.getApp());
        assertTrue(dao.insertMultEntity(Arrays.asList(
                item(1, "2026-12-01 09:00", "log"), item(2, "2026-12-02 09:00", "log"), item(3, "2026-12-03 09:00", "approve"))));

        // Two of the three items match "log" and "1001". The first result is the 12-02 item, so
        // newer created_at values come first.
        List<ItemsBean> logs = dao.queryPage(ItemsBean.class, 0, 10, "log", "1001");
        assertEquals(2, logs.size());
        assertEquals("2026-12-02 09:00", logs.get(0).getCreated_at());
        // Clearing the session's cache makes the next query read rows from the database instead of
        // returning the objects just inserted.
        App.daoSession.clear();
        // Without a type filter, page 0 of size 1 holds the newest item, office id 3, the
        // "approve" one.
        ItemsBean read = dao.queryPageAll(ItemsBean.class, 0, 1, "1001").get(0);
        assertEquals(3, read.getOffice_id());
        assertEquals("张三", read.getUser_name());
        assertEquals("同意", read.getReplay().get(0).getContent());
        assertEquals(1, read.getDetails().size());
        // Page 1 of size 1 over the two "log" items holds the older one.
        assertEquals(1, dao.queryPage(ItemsBean.class, 1, 1, "log", "1001").size());

        assertTrue(dao.delete_Entity(read));
        // Deleting one of three leaves two.
        assertEquals(2, dao.listAll().size());
        assertTrue(dao.deleteAllEntity(ItemsBean.class));
        assertTrue(dao.listAll().isEmpty());
    }
}
