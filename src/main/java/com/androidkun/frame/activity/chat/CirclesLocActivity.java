/*
 * Lets the user pick a nearby place for a post and reports the choice over EventBus. If the
 * current user has a stored location, it searches for nearby POIs around it: a fixed keyword, a
 * 1000 m radius, nearest first, 20 per page. The results fill the list. Without a location, no
 * search runs and the list stays empty. Choosing an item calls finishActivity with its name, while
 * the "no location" view posts the same event type with an empty name; both then finish the
 * activity.
 */
package com.androidkun.frame.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.frame.R;
import com.androidkun.frame.activity.base.BaseActivity;
import com.androidkun.frame.adapter.CirclesLocAdapter;
import com.androidkun.frame.entity.CurUser;
import com.androidkun.frame.entity.EventMessage;
import com.androidkun.frame.utils.L;
import com.androidkun.frame.utils.PtfRVUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CirclesLocActivity extends BaseActivity implements OnGetPoiSearchResultListener, CirclesLocAdapter.IGetFinishActivity {


    @BindView(R.id.recycleview_loc)
    PullToRefreshRecyclerView recycleview_loc;
    @BindView(R.id.rel_no_search_result)
    RelativeLayout rel_no_search_result;
    private CirclesLocAdapter circlesLocAdapter;
    private PoiSearch mPoiSearch;
    /**
     * Results are appended with addAll, so a second result callback adds to the list rather than
     * replacing it.
     */
    private List<PoiInfo> poiInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circles_loc);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        circlesLocAdapter = new CirclesLocAdapter(activity, null);
        // The list is set up without refresh or load-more, since the search runs only once.
        PtfRVUtils.initPullToRefreshRVNoRefreshLoadMore(recycleview_loc, circlesLocAdapter);
        // The adapter calls finishActivity when an item is chosen.
        circlesLocAdapter.setiGetFinishActivity(this);
        // Without a location, no search object is created; onDestroy checks for this.
        if (CurUser.getCurUser().getLoactionInfo() != null) searchNeayBy();
    }

    private void searchNeayBy() {
        L.w("locationLat:" + CurUser.getCurUser().getLoactionInfo().getLatitude() + "locatinoLng:" + CurUser.getCurUser().getLoactionInfo().getLongitude());
        // 初始化检索对象
        mPoiSearch = PoiSearch.newInstance();
        // The listener is set before searching so the result reaches onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .keyword("写字楼").sortType(PoiSortType.distance_from_near_to_far) // 距离升序
                .location(new LatLng(CurUser.getCurUser().getLoactionInfo().getLatitude(), CurUser.getCurUser().getLoactionInfo().getLongitude())).radius(1000) // 检索半径，单位是米
                .pageCapacity(20);
        mPoiSearch.searchNearby(option); // 发起附近检索请求
    }

    @OnClick(R.id.rel_no_loc)
    public void rel_no_loc() {
        // Posts the choose-location event with an empty name, the same event type finishActivity
        // posts with a real place name.
        EventMessage eventMessage = new EventMessage(EventMessage.TYPE_CIRCLES_CHOOSE_LOC, "");
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or a not-found result shows the empty view and hides the list.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            rel_no_search_result.setVisibility(View.VISIBLE);
            recycleview_loc.setVisibility(View.GONE);
            return;
        }
        // Error codes other than these leave both views unchanged. A successful search with zero
        // POIs also shows the empty view.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result != null && result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                rel_no_search_result.setVisibility(View.GONE);
                recycleview_loc.setVisibility(View.VISIBLE);
                poiInfoList.addAll(result.getAllPoi());
                circlesLocAdapter.setDatas(poiInfoList);
            } else {
                rel_no_search_result.setVisibility(View.VISIBLE);
                recycleview_loc.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only searchNearby is issued here, so detail and indoor results are not handled.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 没有定位信息时不会创建检索对象
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    public void finishActivity(String poiInfoName) {
        // Sends the chosen place name to event subscribers before closing this screen.
        EventMessage eventMessage = new EventMessage(EventMessage.TYPE_CIRCLES_CHOOSE_LOC, poiInfoName);
        EventBus.getDefault().post(eventMessage);
        activity.finish();
    }
}
