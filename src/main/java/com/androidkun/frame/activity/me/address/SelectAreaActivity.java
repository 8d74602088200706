/*
 * Walks the user through a region picker: province, then city, then optionally area. Each step is
 * a SelectAddressFragment page in a ViewPager with a matching tab. The fragments report each
 * choice as an EventBus event; getEventBusEvents stores the name and id, reveals and selects the
 * next tab, and loads the next fragment with the chosen parent id. typeId decides the last step.
 * Ending at the city posts TYPE_ADDRESS_PROVINCE_CITY; ending at the area posts
 * TYPE_ADDRESS_RESULT. Either way the posted result carries space-joined names and comma-joined
 * ids, and the screen then closes.
 */
package com.androidkun.frame.activity.me.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.FragmentAdapter;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.result.AddressProvinceCityResult;
import com.androidkun.frame.fragment.me.SelectAddressFragment;
import com.androidkun.frame.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.linProvince)
    LinearLayout linProvince;
    @BindView(R.id.textProvince)
    TextView textProvince;
    @BindView(R.id.lineProvince)
    View lineProvince;
    @BindView(R.id.linCity)
    LinearLayout linCity;
    @BindView(R.id.textCity)
    TextView textCity;
    @BindView(R.id.lineCity)
    View lineCity;
    @BindView(R.id.linArea)
    LinearLayout linArea;
    @BindView(R.id.textArea)
    TextView textArea;
    @BindView(R.id.lineArea)
    View lineArea;

    private int typeId;//1:获取到省市区，其他:获取到省市

    /**
     * Names and ids picked in earlier steps, kept so the final event can join them with the last
     * choice.
     */
    private String province;
    private int cityId;

    private SelectAddressFragment provinceFragment, areaFragment, cityFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    private int provinceId;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        typeId = getIntent().getIntExtra("typeId", 1);
        provinceFragment = new SelectAddressFragment();
        Bundle bundle = new Bundle();
        // Only the province page gets arguments when created; the city and area pages are filled
        // later through initData, once a parent is chosen.
        bundle.putInt("TYPE", 1);
        provinceFragment.setArguments(bundle);
        cityFragment = new SelectAddressFragment();
        areaFragment = new SelectAddressFragment();
        mFragments.add(provinceFragment);
        mFragments.add(cityFragment);
        mFragments.add(areaFragment);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 3 keeps all pages alive, so the city and area fragments exist when initData
        // is called on them.
        viewPager.setOffscreenPageLimit(3);
        // The city and area tabs stay hidden until a province or city is picked.
        linCity.setVisibility(View.INVISIBLE);
        linArea.setVisibility(View.INVISIBLE);
    }

    /**
     * Each tab click shows only its own underline and switches to the matching page, so the user
     * can return to an earlier step.
     */
    @OnClick(R.id.linProvince)
    public void linProvince() {
        lineProvince.setVisibility(View.VISIBLE);
        lineCity.setVisibility(View.INVISIBLE);
        lineArea.setVisibility(View.INVISIBLE);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.linCity)
    public void linCity() {
        lineProvince.setVisibility(View.INVISIBLE);
        lineCity.setVisibility(View.VISIBLE);
        lineArea.setVisibility(View.INVISIBLE);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.linArea)
    public void linArea() {
        lineProvince.setVisibility(View.INVISIBLE);
        lineCity.setVisibility(View.INVISIBLE);
        lineArea.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.imageClose)
    public void imageClose() {
        finish();
    }


    /**
     * Main-thread handler for the choices the fragments post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusEvents(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_ADDRESS_PROVINCE:
                AddressProvinceCityResult.DataBean provinceDataBean = (AddressProvinceCityResult.DataBean) eventMessage.getData();
                province=provinceDataBean.getProvincialCity();
                provinceId=provinceDataBean.getCityId();
                textProvince.setText(province);
                // Picking a province resets the city tab to its placeholder and hides the area
                // tab, so changing the province after a city was chosen drops the later steps from
                // view. initData with level 2 then loads the cities under provinceId.
                viewPager.setCurrentItem(1);
                linCity.setVisibility(View.VISIBLE);
                textCity.setText("请选择");
                lineCity.setVisibility(View.VISIBLE);
                lineProvince.setVisibility(View.INVISIBLE);
                linArea.setVisibility(View.INVISIBLE);
                cityFragment.initData(provinceId,2);
                break;
            case EventMessage.TYPE_ADDRESS_CITY:
                AddressProvinceCityResult.DataBean cityDataBean = (AddressProvinceCityResult.DataBean) eventMessage.getData();
                city=cityDataBean.getProvincialCity();
                cityId=cityDataBean.getCityId();
                textCity.setText(city);
                if (typeId==1){//获取省市区
                    viewPager.setCurrentItem(2);
                    lineCity.setVisibility(View.INVISIBLE);
                    linArea.setVisibility(View.VISIBLE);
                    lineArea.setVisibility(View.VISIBLE);
                    textArea.setText("请选择");
                    // Level 3 loads the areas under the chosen city.
                    areaFragment.initData(cityId,3);
                }else {//获取省市
                    EventMessage message=new EventMessage();
                    message.setType(EventMessage.TYPE_ADDRESS_PROVINCE_CITY);
                    // Names are joined with a space and ids with a comma; for example, province id
                    // 5 and city id 12 give the id string "5,12".
                    String proviceCity=province+" "+city;
                    String proviceCityId=provinceId+","+cityId;
                    AddressProvinceCityResult.DataBean dataBean=new AddressProvinceCityResult.DataBean();
                    dataBean.setIdStr(proviceCityId);
                    dataBean.setProvincialCity(proviceCity);
                    message.setData(dataBean);
                    EventBus.getDefault().post(message);
                    finish();
                }
                break;
            case EventMessage.TYPE_ADDRESS_AREA:
                AddressProvinceCityResult.DataBean areaDataBean = (AddressProvinceCityResult.DataBean) eventMessage.getData();
                textArea.setText(areaDataBean.getProvincialCity());
                EventMessage message=new EventMessage();
                message.setType(EventMessage.TYPE_ADDRESS_RESULT);
                // Three-part form of the same joining; for example, ids 5, 12 and 30 give
                // "5,12,30". AddShippingAddressActivity shows and stores the joined names.
                String proviceCityArea=province+" "+city+" "+areaDataBean.getProvincialCity();
                String proviceCityId=provinceId+","+cityId+","+areaDataBean.getCityId();
                AddressProvinceCityResult.DataBean dataBean=new AddressProvinceCityResult.DataBean();
                dataBean.setIdStr(proviceCityId);
                dataBean.setProvincialCity(proviceCityArea);
                message.setData(dataBean);
                EventBus.getDefault().post(message);
                finish();
                break;
        }
    }


    /**
     * A typeId of 1 ends at the area step; any other value ends at the city.
     */
    public static void start(Context context,int typeId) {
        Intent intent=new Intent(context,SelectAreaActivity.class);
        intent.putExtra("typeId",typeId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
