package com.androidkun.frame.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.LoactionInfo;
import com.androidkun.frame.fragment.index.ChatFragment;
import com.androidkun.frame.fragment.index.MapFragment;
import com.androidkun.frame.fragment.index.MeFragment;
import com.androidkun.frame.fragment.index.PresentFragment;
import com.androidkun.frame.fragment.index.ShopFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：礼物、商城、地图、聊天、我的 五个tab
 * 五个fragment只添加一次，切换时show/hide，所以各自的EventBus注册不会重复
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup rg_main_tab;
    private PresentFragment presentFragment;
    private ShopFragment shopFragment;
    private MapFragment mapFragment;
    private ChatFragment chatFragment;
    private MeFragment meFragment;
    private Fragment[] fragments;
    private int[] tabIds = {R.id.rb_main_present, R.id.rb_main_shop, R.id.rb_main_map, R.id.rb_main_chat, R.id.rb_main_me};
    private int curTab = 0;

    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        initLocation();
        initView();
    }

    private void initView() {
        presentFragment = PresentFragment.newInstance();
        shopFragment = ShopFragment.newInstance();
        mapFragment = MapFragment.newInstance();
        chatFragment = ChatFragment.newInstance();
        meFragment = MeFragment.newInstance();
        fragments = new Fragment[]{presentFragment, shopFragment, mapFragment, chatFragment, meFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.frame_main_content, fragments[i]);
            if (i != curTab) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        for (int tabId : tabIds) {
            //选中为主题色，未选中为布局中的颜色
            RadioButton radioButton = (RadioButton) findViewById(tabId);
            radioButton.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{getResources().getColor(R.color.main_tab_color), radioButton.getCurrentTextColor()}));
        }
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        //默认tab已显示，选中后再监听：礼物页的界面还未创建
        rg_main_tab.check(tabIds[curTab]);
        rg_main_tab.setOnCheckedChangeListener(this);
    }

    /**
     * 定位，得到的位置存入CurUser
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int position) {
        if (position != curTab) {
            getSupportFragmentManager().beginTransaction()
                    .hide(fragments[curTab]).show(fragments[position]).commit();
            curTab = position;
        }
        switch (position) {
            case 0:
                //重新请求失败的礼物数据
                presentFragment.getData();
                break;
            case 1:
                //商城数据需要当前城市
                if (CurUser.getCurUser().getLoactionInfo() != null) {
                    shopFragment.getData();
                }
                break;
            case 4:
                meFragment.initData();
                break;
            default:
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            LoactionInfo loactionInfo = new LoactionInfo();
            loactionInfo.setLatitude(location.getLatitude());
            loactionInfo.setLongitude(location.getLongitude());
            loactionInfo.setCity(location.getCity());
            loactionInfo.setProvince(location.getProvince());
            CurUser.getCurUser().setLoactionInfo(loactionInfo);
            if (curTab == 1) {
                shopFragment.getData();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case EventMessage.TYPE_LOGIN_SUCCESS://登录成功，聊天会话已加载
                chatFragment.getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mLocClient.stop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
