/*
 * Lists the device's contacts in a vertical RecyclerView, sorted by first letter and then by
 * title. A side letter index scrolls the list to the first contact under the touched letter.
 * initView sets up the list and registers this activity as the index listener before initData
 * loads contacts through ContactInfoService. The adapter is created only when at least one contact
 * exists.
 */
package com.androidkun.frame.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.ContactListAdapter;
import com.androidkun.frame.entity.ContactBean;
import com.androidkun.frame.utils.ContactInfoService;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.view.LetterView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PhoneListActivity extends BaseActivity implements LetterView.OnIndexChangeListener {

    private RecyclerView mContactListView;
    private List<ContactBean> mContactBeanList;
    private ContactListAdapter adapter;
    private List<String> sections;
    private Map<String, Integer> alphaIndexer;
    private LetterView mLetterListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        initView();
        initData();
    }

    private void initData() {
        ContactInfoService mContactInfoService = new ContactInfoService(this);
        mContactBeanList = mContactInfoService.getContactList();
        // With an empty list the letter index is hidden and no adapter is ever set.
        if (mContactBeanList.size() > 0) {
            mLetterListView.setVisibility(View.VISIBLE);
            // Sorting before the adapter is built means the adapter receives the list already in
            // letter order.
            Collections.sort(mContactBeanList, comparator);
            adapter = new ContactListAdapter(this, mContactBeanList);
            mContactListView.setAdapter(adapter);
        } else {
            mLetterListView.setVisibility(View.GONE);
        }

    }


    private void initView() {
        mContactListView = (RecyclerView) findViewById(R.id.recycleview_contact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContactListView.setLayoutManager(linearLayoutManager);
        mLetterListView = (LetterView) findViewById(R.id.id_letterview);
        // 设置右侧字母索引监听
        mLetterListView.setOnIndexChangeListener(this);
    }

    @Override
    public void onIndexChange(String words) {
        // adapter exists only when initData found contacts; otherwise the index view is GONE.
        int position = adapter.getLetterPosition(words);   // 该字母在列表中的位置
        L.w("AAA", words + " : " + position);
        // -1 means no contact starts with that letter, so the list stays put. Offset 0 brings the
        // match to the top edge.
        if (position != -1)
            ((LinearLayoutManager) mContactListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    //自定义排序比较器
    Comparator<ContactBean> comparator = new Comparator<ContactBean>() {

        @Override
        public int compare(ContactBean p1, ContactBean p2) {
            // 按首字母对联系人排序
            String letter1 = p1.getFirstHeadLetter();
            String letter2 = p2.getFirstHeadLetter();
            // Letters decide first: comparing "B" with "A" gives a positive result, so the A
            // contact sorts earlier. Equal letters fall back to titles, also compared with
            // String.compareTo, which is case-sensitive.
            int flag = letter1.compareTo(letter2);
            if (flag == 0) {
                flag = p1.getTitle().compareTo(p2.getTitle());
            }
            return flag;

        }
    };
}
