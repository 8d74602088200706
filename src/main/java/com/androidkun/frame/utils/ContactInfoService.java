/*
 * Queries the display name of every contact through the ContentResolver of the Context held from
 * construction, and builds one ContactBean per name with the name as title and CommUtils.getLetter
 * for its index letter.
 */
package com.androidkun.frame.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.androidkun.frame.entity.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录（需READ_CONTACTS权限）
 */
public class ContactInfoService {

    private Context context;

    public ContactInfoService(Context context) {
        this.context = context;
    }

    /**
     * 通讯录中的联系人：名字和名字的首字母
     */
    public List<ContactBean> getContactList() {
        List<ContactBean> list = new ArrayList<>();
        // Only DISPLAY_NAME is projected, so it is column 0; with no selection or sort order, rows
        // come in the provider's default order.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Contacts without a name are skipped rather than grouped.
                if (name == null) {
                    continue;
                }
                ContactBean bean = new ContactBean();
                bean.setTitle(name);
                bean.setFirstHeadLetter(CommUtils.getLetter(name));
                list.add(bean);
            }
        } finally {
            // The cursor is closed even if getLetter or a setter throws.
            cursor.close();
        }
        return list;
    }
}
