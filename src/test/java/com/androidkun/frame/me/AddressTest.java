/*
 * Two tests of seed user 3's address book. One goes through the screens: it adds two addresses
 * with the three-level area picker, switches the default, edits and deletes. The other calls the
 * addr routes directly to check that an area is required, that one address is the default, and
 * that another user's address is out of reach. The add helper also checks that saving before an
 * area is picked is refused.
 */
package com.androidkun.frame.me;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.MainActivity;
import com.androidkun.frame.activity.me.address.AddShippingAddressActivity;
import com.androidkun.frame.activity.me.address.SelectAreaActivity;
import com.androidkun.frame.activity.me.address.SelectShoppingAddressActivity;
import com.androidkun.frame.entity.req.AdressReq;
import com.androidkun.frame.entity.req.TypeListReq;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J23 the address book with the area picker; the address rules. */
public class AddressTest extends MeAppTest {

    @Test
    public void addressBook() {
        // The first address added becomes the default, shown as a checked box; the second does
        // not.
        MainActivity main = login("13800000003", "abc789");
        click(main, R.id.linAddressManager);
        SelectShoppingAddressActivity book = next(main, SelectShoppingAddressActivity.class);
        RecyclerView list = book.findViewById(R.id.recycleview_adress);
        add(book, "张三", "13911112222", "长安街1号", "北京市", "北京市", "东城区");
        add(book, "李四", "13933334444", "南京路2号", "上海市", "上海市", "黄浦区");
        waitFor(() -> row(list, "李四") != null);
        assertTrue(isDefault(list, "张三"));
        assertFalse(isDefault(list, "李四"));

        // Checking another row moves the default: only one box stays checked.
        tap(row(list, "李四").findViewById(R.id.checkbox));
        waitFor(() -> isDefault(list, "李四") && !isDefault(list, "张三"));

        // The edit screen opens filled in; the row then shows the area followed by the new detail.
        tap(row(list, "张三").findViewById(R.id.lin_ad_edit));
        AddShippingAddressActivity edit = next(book, AddShippingAddressActivity.class);
        waitFor(() -> text(edit, R.id.edit_ad_name).equals("张三"));
        assertEquals("北京市 北京市 东城区", text(edit, R.id.text_ad_city));
        type(edit, R.id.edit_ad_detail, "长安街9号");
        click(edit, R.id.top_bar_right);
        waitFor(edit::isFinishing);
        assertEquals("修改地址成功", toast());
        waitFor(() -> row(list, "北京市 北京市 东城区长安街9号") != null);

        // Deleting goes through the tip dialog, and one row must remain.
        tap(row(list, "李四").findViewById(R.id.lin_ad_delete));
        sure();
        waitFor(() -> "删除地址成功".equals(toast()) && row(list, "李四") == null);
        assertEquals(1, rows(list).size());
    }

    @Test
    public void addressRules() {
        loginAs("13800000003", "abc789");
        // An empty isShow also leaves the area null, so this add is refused; the retry with isShow
        // 0, then 赵六 with 1, makes 赵六 the default.
        AdressReq a = address("王五", "");
        assertEquals("请选择省市区", call("addr/addOne", a).get("result").getAsString());
        a.setAddr("浙江省 杭州市 西湖区");
        a.setIsShow("0");
        call("addr/addOne", a);
        call("addr/addOne", address("赵六", "1"));
        String first = id("王五");
        String second = id("赵六");
        assertEquals(second, defaultAddress().get("addrId").getAsString());

        // updShow on 王五 makes it the default and sets isShow 0 on 赵六 in the table.
        TypeListReq req = new TypeListReq();
        req.setAddrId(first);
        req.setIsShow("1");
        call("addr/updShow", req);
        assertEquals(first, defaultAddress().get("addrId").getAsString());
        assertEquals(0, server.db.find("addresses", "addrId", second).get("isShow").getAsInt());

        AdressReq upd = address("赵六", "1");
        upd.setAddrId(second);
        // Saving 赵六 again with isShow 1 takes the default back and clears 王五.
        call("addr/updOne", upd);
        assertEquals(second, defaultAddress().get("addrId").getAsString());
        assertEquals(0, server.db.find("addresses", "addrId", first).get("isShow").getAsInt());

        req.setAddrId("1"); // seed user 1's address
        // A read and a delete of user 1's address both report it missing, and user 3 still has
        // two.
        assertEquals("地址不存在", call("addr/getIsShow", req).get("result").getAsString());
        assertEquals("地址不存在", call("addr/delOne", req).get("result").getAsString());
        assertEquals(2, call("addr/getListByUid", "{}").getAsJsonArray("data").size());
    }

    /** Adds an address on the add screen; the first time it also tries to save before the area is picked. */
    private void add(SelectShoppingAddressActivity book, String name, String phone, String detail, String... area) {
        click(book, R.id.btn_add);
        AddShippingAddressActivity add = next(book, AddShippingAddressActivity.class);
        type(add, R.id.edit_ad_name, name);
        type(add, R.id.edit_ad_phone, phone);
        type(add, R.id.edit_ad_detail, detail);
        click(add, R.id.top_bar_right);
        assertEquals("请选择省市区", toast());
        click(add, R.id.text_ad_city);
        SelectAreaActivity picker = next(add, SelectAreaActivity.class);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) picker.findViewById(R.id.viewPager)).getAdapter();
        // Each level's list is waited on because it fills after the previous tap.
        for (int level = 0; level < 3; level++) {
            RecyclerView list = pages.getItem(level).getView().findViewById(R.id.recycleview_select_address);
            String place = area[level];
            waitFor(() -> row(list, place) != null);
            tap(row(list, place));
        }
        // The third tap closes the picker and writes the names joined by spaces, e.g. 北京市 北京市 东城区.
        assertTrue(picker.isFinishing());
        assertEquals(String.join(" ", area), text(add, R.id.text_ad_city));
        click(add, R.id.top_bar_right);
        waitFor(add::isFinishing);
        assertEquals("添加地址成功", toast());
    }

    private static boolean isDefault(RecyclerView list, String name) {
        // False when no row on screen shows that name.
        View row = row(list, name);
        return row != null && ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
    }

    private static AdressReq address(String name, String isShow) {
        AdressReq a = new AdressReq();
        a.setName(name);
        a.setPhone("13955556666");
        a.setDesAddr("文三路3号");
        a.setAddr(isShow.isEmpty() ? null : "浙江省 杭州市 西湖区");
        a.setIsShow(isShow);
        return a;
    }

    private String id(String name) {
        return server.db.find("addresses", "name", name).get("addrId").getAsString();
    }

    /** addr/getIsShow without addrId: the caller's default. */
    private static JsonObject defaultAddress() {
        return call("addr/getIsShow", "{}").getAsJsonObject("data");
    }
}
