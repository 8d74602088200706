/*
 * Shows a Baidu map centred on the user's position, with store markers, a strip of nearby people
 * from the user's chat room, and the user's own name, sign and head image. Location fixes from
 * LocationClient arrive in MyLocationListenner, which moves the location dot, keeps curLatLng as
 * the reference point and calls getData on every fix. getData sends the store, chat-room and
 * nearby-people requests, and their results come back through onSuccess. onSuccess sets the
 * success flags that stop getData from repeating a request, and a returned room id leads straight
 * to the nearby-people request. Sensor readings update the heading of the location dot, and
 * EventBus messages refresh the profile area or restart location after login.
 */
package com.androidkun.frame.fragment.index;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.callback.PullToRefreshListener;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.chat.ChatRoomActivity;
import com.androidkun.frame.activity.chat.PersentDetailActivity;
import com.androidkun.frame.activity.login.LoginActivity;
import com.androidkun.frame.activity.search.SearchActivity;
import com.androidkun.frame.activity.shop.ShopDetailActivity;
import com.androidkun.frame.adapter.MapNearPersentAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.entity.PageBean;
import com.androidkun.frame.entity.User;
import com.androidkun.frame.entity.req.ChatRoomReq;
import com.androidkun.frame.entity.result.ChatRoomResult;
import com.androidkun.frame.entity.result.MapNearPersentResult;
import com.androidkun.frame.entity.result.MapShopResult;
import com.androidkun.frame.fragment.BaseFragment;
import com.androidkun.frame.net.callback.RequestCallBack;
import com.androidkun.frame.net.utils.GsonUtil;
import com.androidkun.frame.net.utils.OkHttpUtil;
import com.androidkun.frame.utils.GlideUtils;
import com.androidkun.frame.utils.PtfRVUtils;
import com.androidkun.frame.utils.T;
import com.androidkun.frame.utils.TipDialogUtil;
import com.androidkun.frame.view.loadingdialog.LoadingDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图
 */
public class MapFragment extends BaseFragment implements SensorEventListener, RequestCallBack, LoadingDialog.OnCancelListener, PullToRefreshListener {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_gif)
    ImageView img_gif;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_sign)
    TextView text_sign;

    @BindView(R.id.recycleview_near)
    RecyclerView recycleview_near;

    private View view;
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;

    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Radius of the last fix, reused by onSensorChanged so a heading-only update keeps the same
     * accuracy circle.
     */
    private float mCurrentAccracy;
    private LatLng changeLatLng;//每次偏移获得的点
    /**
     * Stays null until the first fix; getNearStore, getChatRoomId and imgbtn_return do nothing
     * while it is null.
     */
    private LatLng curLatLng;//上一次记录的点
    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Heading in whole degrees, shared by the location callback and onSensorChanged, so a position
     * update keeps the last heading and a heading update keeps the last position.
     */
    private int mCurrentDirection = 0;
    /**
     * Holds the bitmap most recently chosen by addMarker; a type outside 1 to 8 leaves it
     * unchanged, so that marker reuses the previous icon. onDestroy recycles only this last
     * bitmap.
     */
    private BitmapDescriptor icon;
    private MapNearPersentAdapter mapNearPersentAdapter;

    /**
     * Empty until the room request succeeds; btnMsg treats an empty id as a signal to request the
     * room rather than open the chat.
     */
    private String chatRoomId = "";

    /**
     * The first getData call sends every request; later calls retry only those whose success flag
     * below is still false.
     */
    private boolean isFirstClick = true;
    private boolean isGetChatRoomIdSuccess = false;
    private boolean isGetChatRoomPresentSuccess = false;
    private boolean isGetNearStoreSuccess = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so refreshData receives events from view
        // creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        // initView comes before initMap because the adapter it creates is filled by responses to
        // requests that the location client, started in initMap, triggers.
        initView();
        initMap();
        return view;
    }

    private void initView() {
        if (CurUser.isLogin()) {
            initMyData();
        } else {
            text_name.setText("");
            text_sign.setText("");
            img_head.setImageResource(R.drawable.me_defaut_head);
        }
        // The adapter starts with no data; onSuccess fills it when the nearby-people list arrives.
        mapNearPersentAdapter = new MapNearPersentAdapter(activity, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview_near.setLayoutManager(layoutManager);
        recycleview_near.setAdapter(mapNearPersentAdapter);
    }

    /**
     * Called on every location fix. Example with a logged-in user: the first call sends
     * getNearStore and getChatRoomId. On a later fix where the room id and store list succeeded
     * but nearby people failed, only getChatRoomPresent runs.
     */
    public void getData() {
        if (isFirstClick) {
            getNearStore();
            if (CurUser.isLogin()) {
                getChatRoomId();
            }
            // Cleared even when curLatLng was null and nothing was sent; later calls then depend
            // on the success flags alone.
            isFirstClick = false;
        } else {
            if (CurUser.isLogin()) {
                if (!isGetChatRoomIdSuccess) {
                    getChatRoomId();
                }
                if (!isGetChatRoomPresentSuccess) {
                    getChatRoomPresent();
                }
            }
            if (!isGetNearStoreSuccess) {
                getNearStore();
            }
        }
    }

    private void getNearStore() {
        // Without a fix the request is skipped, and because isGetNearStoreSuccess stays false, the
        // next getData call tries again.
        if (curLatLng != null) {
            User user = new User();
            user.setUid(CurUser.getCurUser().getUid());
            user.setLatitude(curLatLng.latitude);
            user.setLongitude(curLatLng.longitude);
            OkHttpUtil.getOkHttpUtil().requestData(activity, POST, "http://203.0.113.10:8080/marketshop/mapStore/getList", user, this);
        }
    }

    private void initMyData() {
        text_name.setText(CurUser.getCurUser().getUserName());
        // TextUtils.isEmpty covers both null and an empty sign, and either falls back to a fixed
        // placeholder text.
        if (TextUtils.isEmpty(CurUser.getCurUser().getPersonalSign())) {
            text_sign.setText("这家伙很懒什么都没有留下");
        } else {
            text_sign.setText(CurUser.getCurUser().getPersonalSign());
        }
        // The stored head image is a path relative to the server root, so it is appended to the
        // base address.
        GlideUtils.disPlayCircleImage(activity, "http://203.0.113.10:8080/marketshop/" + CurUser.getCurUser().getHeadimg(), img_head);
    }

    private void initMap() {
        mMapView = (MapView) view.findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        // 定位初始化
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        // The address is requested so fixes can carry city and province data.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Each marker carries its store ID in the extra info that addMarker sets. Returning true
        // marks the click as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String storeID = marker.getExtraInfo().getString("storeID");
                ShopDetailActivity.start(activity, storeID);
                return true;
            }
        });
    }

    /**
     * Returns whether a user is logged in. When no user is logged in, it shows the not-logged-in
     * dialog, whose confirm button opens LoginActivity, and returns false so the calling click
     * handler stops.
     */
    public boolean isLogin() {
        if (!CurUser.isLogin()) {
            TipDialogUtil.showTipDialog(getContext(), getContext().getString(R.string.not_login),
                    new TipDialogUtil.ShowTipDialogLinstener() {
                        @Override
                        public void sure() {
                            LoginActivity.start(getContext(), true);
                        }
                    });
            return false;
        } else {
            return true;
        }
    }


    @OnClick(R.id.imgbtn_return)
    public void imgbtn_return() {
        // Recentres on the reference point at the same zoom 17 used for the first fix; before any
        // fix the click does nothing.
        if (curLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(curLatLng).zoom(17.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @OnClick(R.id.img_head)
    public void img_head() {
        if (isLogin()) {
            PersentDetailActivity.start(activity, CurUser.getCurUser().getUid(), 1);
        }
    }

    @OnClick(R.id.img_gif)
    public void btnMsg() {
        if (isLogin()) {
            // With no room id yet, the click only requests it; the chat opens on a later click,
            // after onSuccess has stored the id.
            if (!TextUtils.isEmpty(chatRoomId)) {
                ChatRoomActivity.start(activity, chatRoomId);
            } else {
                getChatRoomId();
            }

        }
    }

    private void getChatRoomId() {
        // Sent only when there is both a fix and location info on the user for the city and
        // province. Otherwise nothing is sent and isGetChatRoomIdSuccess stays false, so getData
        // retries.
        if (curLatLng != null && CurUser.getCurUser().getLoactionInfo() != null) {
            ChatRoomReq chatRoomReq = new ChatRoomReq();
            chatRoomReq.setUid(CurUser.getCurUser().getUid());
            chatRoomReq.setCityName(CurUser.getCurUser().getLoactionInfo().getCity());
            chatRoomReq.setProvinceName(CurUser.getCurUser().getLoactionInfo().getProvince());
            chatRoomReq.setLatitude(curLatLng.latitude);
            chatRoomReq.setLongitude(curLatLng.longitude);
            OkHttpUtil.getOkHttpUtil().requestDataWidthToken(activity, POST, "http://203.0.113.10:8080/marketshop/chat/getRoom", chatRoomReq, this);
        }
    }

    private void getChatRoomPresent() {
        PageBean.Param mParam = new PageBean.Param();
        mParam.setRoomId(chatRoomId);
        mParam.setUid(CurUser.getCurUser().getUid());
        // Points the inherited page bean at the current room and user; onLoadMore reuses the same
        // bean and only advances its page.
        pageBean.param = mParam;
        pageBean.lastPage = 1;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.10:8080/marketshop/nearBy/getUserByRoomId", pageBean, this);
    }

    /**
     * 添加marker
     *
     * @param lat
     * @param lon
     */
    private void addMarker(double lat, double lon, int type, String storeId) {
        // Types 1 to 8 each select a category icon; any other type keeps whatever icon the
        // previous call chose.
        switch (type) {
            case 1:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_brand);
                break;
            case 2:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_market);
                break;
            case 3:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_present);
                break;
            case 4:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_cake);
                break;
            case 5:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_flower);
                break;
            case 6:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_shop);
                break;
            case 7:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_clothes);
                break;
            case 8:
                icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_food);
                break;
            default:
                break;
        }
        LatLng latlng = new LatLng(lat, lon);
        OverlayOptions option = new MarkerOptions().position(latlng).icon(icon);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        Bundle bundle = new Bundle();
        // Stored under the same "storeID" key that the marker click listener reads back with
        // getString.
        bundle.putSerializable("storeID", storeId);
        marker.setExtraInfo(bundle);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Both coordinates are kept in changeLatLng so onSensorChanged can rebuild locData
            // with the latest position.
            final double changeLat = location.getLatitude();
            final double changeLng = location.getLongitude();
            changeLatLng = new LatLng(changeLat, changeLng);
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(changeLat)
                    .longitude(changeLng).build();
            mBaiduMap.setMyLocationData(locData);
            // DistanceUtil returns metres. The reference point moves only when a fix is more than
            // 100 m from it; for example, a fix 60 m away moves the dot but keeps curLatLng, so
            // store and room requests use the older point.
            double distance = DistanceUtil.getDistance(curLatLng, changeLatLng);
            if (distance > 100) {
                curLatLng = changeLatLng;
            }
            // The first fix takes the reference point directly and animates the map to it at zoom
            // 17.
            if (isFirstLoc) {
                isFirstLoc = false;
                curLatLng = changeLatLng;
                //地图状态
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(curLatLng).zoom(17.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Runs on every fix; getData's flags keep completed requests from being sent again.
            getData();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Advances the page and sends the same nearby-people query that getChatRoomPresent set up.
        pageBean.page++;
        PtfRVUtils.getDataWidthToken(activity, POST, "http://203.0.113.10:8080/marketshop/nearBy/getUserByRoomId", pageBean, this);
    }

    @Override
    public void startRequest(String url) {
        // Only the room and nearby-people requests show the loading dialog; the store list loads
        // without one.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getRoom")
                || url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByRoomId")) {
            showLoadingDialog(this);
        }
    }

    @Override
    public void finishRequest(String url) {
        // Closes the dialog only for the same two requests that opened it in startRequest.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getRoom")
                || url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByRoomId")) {
            disMissLoadingDialog();
        }
    }

    @Override
    public void onFail(String url, String error) {
        // Failures leave the success flags unchanged, so getData retries the request on a later
        // fix.
        T.showFail(activity);
    }

    @Override
    public void onSuccess(String url, String data) {
        // Responses are dispatched by the URL they were sent to, and each branch parses its own
        // result type.
        if (url.equals("http://203.0.113.10:8080/marketshop/chat/getRoom")) {
            ChatRoomResult chatRoomResult = GsonUtil.getGson().fromJson(data, ChatRoomResult.class);
            if (chatRoomResult.getMsg().equals("success")) {
                isGetChatRoomIdSuccess = true;
                chatRoomId = chatRoomResult.getChartRoomId();
                // A returned room id leads straight to the nearby-people request for that room.
                getChatRoomPresent();
            } else {
                T.showShort(chatRoomResult.getResult());
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/nearBy/getUserByRoomId")) {
            MapNearPersentResult mapNearPersentResult = GsonUtil.getGson().fromJson(data, MapNearPersentResult.class);
            if (mapNearPersentResult.getMsg().equals("success")) {
                isGetChatRoomPresentSuccess = true;
                // The strip is shown only after a successful nearby-people response and hidden on
                // any other message.
                recycleview_near.setVisibility(View.VISIBLE);
                mapNearPersentAdapter.setDatas(mapNearPersentResult.getData());
            } else {
                recycleview_near.setVisibility(View.GONE);
            }
        } else if (url.equals("http://203.0.113.10:8080/marketshop/mapStore/getList")) {
            MapShopResult mapShopResult = GsonUtil.getGson().fromJson(data, MapShopResult.class);
            if (mapShopResult.getMsg().equals("success")) {
                // Set even when the list is empty, so an empty store list is not requested again.
                isGetNearStoreSuccess = true;
                if (mapShopResult.getData() != null && mapShopResult.getData().size() > 0) {
                    for (int i = 0; i < mapShopResult.getData().size(); i++) {
                        // The store ID is concatenated onto an empty string to become the string
                        // key that the marker click listener expects.
                        addMarker(mapShopResult.getData().get(i).getLatitude(),
                                mapShopResult.getData().get(i).getLongitude(),
                                mapShopResult.getData().get(i).getType(),
                                "" + mapShopResult.getData().get(i).getStoreID());

                    }
                }
            }
        }
    }

    @Override
    public void onDialogCancel() {
        // Cancelling the loading dialog cancels the requests sent for this activity.
        OkHttpUtil.getOkHttpUtil().cancleRequest(activity);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // A new heading is applied only when X moves by more than 1 degree. For example, going
        // from 90.4 to 91.0 is ignored, but lastX still becomes 91.0, so each reading is compared
        // with the previous reading, not with the last applied heading.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(changeLatLng.latitude)
                    .longitude(changeLatLng.longitude).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    /**
     * Starts at 0.0, so the first reading above 1.0 is applied.
     */
    private Double lastX = 0.0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            // Re-reads name and sign from the current user after the profile is edited.
            case EventMessage.TYPE_MODIFY_USER_DATA://个性签名
                text_name.setText(CurUser.getCurUser().getUserName());
                text_sign.setText(CurUser.getCurUser().getPersonalSign());
                break;
            case EventMessage.TYPE_MODIFY_USER_IMG://接收到头像
                // Shows the newly chosen head image from the current user's changed-image value.
                GlideUtils.disPlayCircleImage(activity, CurUser.getCurUser().getChangeHeadImg(), img_head);
                break;
            case EventMessage.TYPE_LOGIN_SUCCESS://登陆成功
                initMyData();
                // Location restarts after login so new fixes call getData, which now also sends
                // the logged-in chat-room requests.
                mLocClient.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // The MapView has to receive the fragment's pause and resume calls to pause and resume map
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Frees the last marker bitmap chosen in addMarker.
        if (icon != null) {
            icon.recycle();
        }
        // Location updates stop before the location layer is switched off and the map view is
        // destroyed.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // A null mMapView makes the location listener ignore any fix that still arrives.
        mMapView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a fragment with no arguments; all of its state is built in onCreateView.
     */
    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @OnClick(R.id.rel_search)
    public void rel_search() {
        // Opens the search screen; no data is passed to it.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
