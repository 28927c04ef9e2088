/*
 * Wraps the app-wide greenDAO session from App.daoSession for inserts, updates, deletes and
 * queries. Each write catches any exception, prints it and reports success as a boolean. The list
 * versions run every write inside one runInTx transaction. Loading and paging use the ItemsBean
 * class or ItemsBeanDao properties whatever type is passed in. The constructor's Context is not
 * used.
 */
package com.renreria.ylg.util.jstojava;

import android.content.Context;
import android.util.Log;

import com.renreria.ylg.application.App;
import com.renreria.ylg.greendao.DaoSession;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.greendao.ItemsBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
* Desc: 增删改查工具类
* <p>
*/
public class DaoUtils<Entity>{

private static final String TAG="DaoUtils";
private final DaoSession daoSession ;
public DaoUtils(Context context) {
    daoSession = App.daoSession;
}

/**
 * 功能描述：添加实例
 */
public boolean insertEntity(Entity data) {
    boolean is = false;
    try {
        // greenDAO insert returns the new row id, and only -1 counts as failure here. A thrown
        // exception also leaves is false.
        if(daoSession.insert(data) != -1){
            is = true;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    Log.i("CommonUtils", "----insertStudent--result is -->>" + is);
    return is;
}
/**
 * 功能描述：插入多条数据
 */
public boolean insertMultEntity(final List<Entity> entitys){
    boolean issus=false;
    try{
        // runInTx rolls back if any insert throws and passes the exception to the catch, so either
        // all rows commit and true is returned, or none commit and false is returned.
        daoSession.runInTx(new Runnable(){
            @Override
            public void run(){
                for(Entity entity : entitys){
                    // insertOrReplace overwrites a row that has the same key instead of failing on
                    // a duplicate.
                    daoSession.insertOrReplace(entity);
                }
            }
        });
        issus=true;
    }catch(Exception e){
        e.printStackTrace();
    }
    return issus;
}

/**
 * 功能描述：修改实例
 */
public boolean updateStudent(Entity data) {
    boolean is = false;
    try{
        daoSession.update(data);
        is = true;
    }catch(Exception e){
        e.printStackTrace();
    }
    return is;
}

/**
 * 功能描述：修改实例
 */
public boolean updateWorkAll(final List<Entity> entitys) {
    boolean issus=false;
    try{
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entitys) {
                    daoSession.update(entity);
                }
            }
        });
        issus=true;
    }catch(Exception e){
        e.printStackTrace();
    }
    return issus;
}
/**
 * 功能描述：删除实例
 */
public boolean delete_Entity(Entity data) {
    boolean is = false;
    try{
        daoSession.delete(data);
        is = true;
    }catch(Exception e){
        e.printStackTrace();
    }
    return is;
}

/**
 * 功能描述：删除实例
 */
public boolean deleteAllEntity(Class clas) {
    boolean is = false;
    try {
        daoSession.deleteAll(clas);
        is = true;
    } catch (Exception e) {
        e.printStackTrace();
    }
    return is;
}

public ArrayList<ItemsBean> listAll() {
    return (ArrayList<ItemsBean>) daoSession.loadAll(ItemsBean.class);
}

/**
 * 功能描述：按Id查找实例
 */
public Entity listOneStudent(long id) {
    // Always reads the ItemsBean table whatever Entity is. greenDAO load gives null when no row
    // has this id.
    return (Entity) daoSession.load(ItemsBean.class, id);
}

/**
 * 功能描述：按条件分页查询
 *
 * @param classType      班级方式
 * @param classId  班级ID
 * @param strings
 */
public <T> List<T> queryPage(Class<T> cla, int page, int limit, String classType, String classId, Object... strings) {
    QueryBuilder<T> queryBuilder = (QueryBuilder<T>) daoSession.getDao(cla).queryBuilder();
    List list;
    // A row must match both the class type and the class id.
    queryBuilder.where(ItemsBeanDao.Properties.ClassType.eq(classType),ItemsBeanDao.Properties.ClassId.eq(classId));
        // page is zero-based. For example, page 2 with limit 10 skips 20 rows and returns rows 21
        // to 30, newest created_at first.
        list = queryBuilder.offset(page * limit).orderDesc(ItemsBeanDao.Properties.Created_at).limit(limit).list();
    return list;
}

public  List<ItemsBean> queryPages(){
    // Returns the second block of ten ItemsBean rows (rows 11 to 20), with no ordering set.
    return   daoSession.queryBuilder(ItemsBean.class).offset(10).limit(10).list();
}
/**
 * 功能描述：按条件分页查询
 *
 * @param classId  班级ID
 */
public <T> List<T> queryPageAll(Class<T> cla, int page, int limit, String classId) {
    QueryBuilder<T> queryBuilder = (QueryBuilder<T>) daoSession.getDao(cla).queryBuilder();
    List list;
    queryBuilder.where(ItemsBeanDao.Properties.ClassId.eq(classId));
        // Same zero-based paging as queryPage, filtered only by class id.
        list = queryBuilder.offset(page * limit).orderDesc(ItemsBeanDao.Properties.Created_at).limit(limit).list();

    return list;
}
}
