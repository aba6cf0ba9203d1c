/*
 * Turns a bean's own fields into key-value collections by reflection, keyed by field name. Each
 * subclass fills fieldList in setFieldList, which the constructor calls before the subclass's own
 * field initialisers run. genMap and genContentValues then read each listed field from the
 * concrete class and skip empty values.
 */
package com.sysatec.vtsp.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.sysatec.vtsp.log.Loggi;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseBean {
    protected String[] fieldList;

    public BaseBean() {
        setFieldList();
    }

    protected abstract void setFieldList();

    /**
     * @return ignore fields with value == null
     */
    public Map<String,String> genMap(){
        Map<String,String> map = new HashMap<>();
        fillMap(map);

        Loggi.print(map);
        return map;
    }

    public Map<String,String> genMapContainsOtherBean(BaseBean bean) {
        Map<String,String> map = genMap();
        // The other bean's fields are added after this one's, so on a shared name the other bean's
        // value wins.
        bean.fillMap(map);
        return map;
    }

    /**
     * like {@link BaseBean#genMap()}
     */
    public ContentValues genContentValues() {
        ContentValues map = new ContentValues();
        fillContentValues(map);
        return map;
    }

    /** ------------------- for genMap -------------------**/
    private void fillMap(Map<String, String> map) {
        if (fieldList != null) {
            for (String item : fieldList) {
                try {
                    // getDeclaredField sees only fields declared by the concrete class, so
                    // inherited names throw and are logged and skipped; non-String fields fail the
                    // cast the same way.
                    Field fld = this.getClass().getDeclaredField(item);
                    fld.setAccessible(true);
                    String target = (String) fld.get(this);
                    if (!TextUtils.isEmpty(target)) {
                        map.put(item, target);
                    }
                }catch (Exception e) {
                    Loggi.print(e);
                }
            }
        }
    }

    /** ------------------- for genContentValues -------------------**/
    private void fillContentValues(ContentValues map) {
        if (fieldList != null) {
            for (String item : fieldList) {
                try {
                    Field fld = this.getClass().getDeclaredField(item);
                    fld.setAccessible(true);
                    Object rawTarget = fld.get(this);
                    // Integer fields are stored as numbers; everything else must be a String, and
                    // null or empty strings are left out.
                    if(rawTarget != null && rawTarget instanceof Integer) {
                        Integer target = (Integer) rawTarget;
                        map.put(item, target);
                    }else {
                        String target = (String) fld.get(this);
                        if(target != null) {
                            if (!TextUtils.isEmpty(target)) {
                                map.put(item, target);
                            }
                        }
                    }
                }catch (Exception e) {
                    Loggi.print(e);
                }
            }
            Loggi.print(map);
        }
    }
}
