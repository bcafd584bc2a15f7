/*
 * Shows the user's notification list with pull-to-refresh and routes a tapped notification to a
 * web page or a station detail screen. onCreate injects the view-model factory, wires the title
 * bar, adapter and observers, then sets the page to 1 and fires the view model's refresh and
 * read-all triggers. Message results arrive in showMessages, which switches between the empty view
 * and the list and refills the shared messages list. onItemClick reads the tapped entry from that
 * same list and dispatches on the host of its route URI. Views are looked up through a
 * per-activity id cache.
 */
package com.qualador.ace.module.msgcenter;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.ahslib.ui.widget.AhsCommonNavigationBar;
import com.qualador.ace.AppExecutors;
import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.common.webview.CommonWebActivity;
import com.qualador.ace.entiry.UserMessagesEntry;
import com.qualador.ace.module.station.StationDetailActivity;
import com.qualador.core.ui.activity.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MessageCenterActivity extends BaseActivity implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AppExecutors appExecutors;
    /**
     * Created in initAdapter during onCreate; showMessages and the click path both assume it
     * exists.
     */
    private MessageAdapter adapter;
    /**
     * Current page number passed to the view model. onRefresh resets it to 1, and showMessages
     * replaces the list contents only when it is 1.
     */
    private int page = 1;
    /**
     * Final so that the adapter and onItemClick keep referring to one list object; it is filled
     * only in showMessages.
     */
    private final ArrayList<UserMessagesEntry> messages = new ArrayList<>();
    /**
     * Creates the MessageCenterViewModel on first access, scoped to this activity's ViewModelStore
     * and built by the injected factory. It must not be read before AndroidInjection.inject runs
     * in onCreate.
     */
    private final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MessageCenterViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProducer());

    /**
     * 向懒加载的 ViewModel 提供注入的工厂
     */
    private final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProducer() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Runs when the lazy view model is first created, so the factory is read after
            // injection rather than at field initialisation.
            return MessageCenterActivity.this.getViewModelFactory();
        }
    }

    /**
     * Builds the in-app page for orderRecheck and riskControl routes. The host picks the
     * notification path and the route's query string is appended unchanged. The result then opens
     * in CommonWebActivity under the url extra.
     */
    private final void openWebUrl(String linkUrl) {
        Uri uriLink = Uri.parse(linkUrl);
        Intrinsics.checkExpressionValueIsNotNull(uriLink, "uriLink");
        String domain = uriLink.getHost();
        String params = uriLink.getQuery();
        String navigationUrl = "http://www.recycle-portal.example/";

        // Any host other than riskControl-notification falls to the orderRecheck path. For
        // example, a route with host riskControl-notification and query id=5 yields the base
        // address plus notification/riskControl?id=5.
        navigationUrl += "riskControl-notification".equals(domain) ? "notification/riskControl?" : "notification/orderRecheck?";
        navigationUrl += params;
        Log.d("navigationUrl", navigationUrl);

        Intent intent = new Intent(this, CommonWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", navigationUrl);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter has to be attached before observers deliver data, because showMessages calls
        // setNewData and notifyDataSetChanged on it.
        adapter = new MessageAdapter(R.layout.message_center_item);
        ((RecyclerView) findViewCached(R.id.msg_recycler)).setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void observeViewModel() {
        // The raw Observer values are cast back to Resource. Message results go to showMessages
        // and read-all results go to onAllMessagesRead, both tied to this activity's lifecycle.
        getMessageCenterViewModel().getMessages().observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                showMessages((Resource) it);
            }
        });

        getMessageCenterViewModel().getReadAllResult().observe(this, new Observer() {
            @Override
            public final void onChanged(Object it) {
                onAllMessagesRead((Resource) it);
            }
        });
    }

    /**
     * 初始化barTitle
     */
    private void initTitleBar() {
        ((AhsCommonNavigationBar) findViewCached(R.id.title_bar)).getTitle().setText("通知");
        ((AhsCommonNavigationBar) findViewCached(R.id.title_bar)).getLeftIcon().setImageResource(R.drawable.ic_back);
        ((AhsCommonNavigationBar) findViewCached(R.id.title_bar)).getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        // The swipe layout calls onRefresh on this activity when the user pulls down.
        setStatusBarColor(R.color.colorWhite);
        ((SwipeRefreshLayout) findViewCached(R.id.message_swipe)).setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) findViewCached(R.id.message_swipe)).setRefreshing(true);
        // The page is reset both here and in the view model before the trigger fires, because the
        // view model reads its page when the trigger value arrives. A pull therefore always
        // requests page 1, with the view model's page size of 20.
        page = 1;
        getMessageCenterViewModel().setPage(page);
        getMessageCenterViewModel().getRefreshTrigger().setValue(true);
        ((AppCompatTextView) findViewCached(R.id.tv_empty)).setVisibility(View.GONE);
        ((RecyclerView) findViewCached(R.id.msg_recycler)).setVisibility(View.VISIBLE);
    }

    public final void showMessages(Resource<? extends ArrayList<UserMessagesEntry>> res) {
        ((SwipeRefreshLayout) findViewCached(R.id.message_swipe)).setRefreshing(false);

        // Null data on page 1 is the only case here that shows the empty view. A non-null but
        // empty list still shows the list view with its previous rows.
        if (res.getData() == null && page == 1) { // 没有数据
            ((AppCompatTextView) findViewCached(R.id.tv_empty)).setVisibility(View.VISIBLE);
            ((RecyclerView) findViewCached(R.id.msg_recycler)).setVisibility(View.GONE);
        } else { // 有数据
            ((AppCompatTextView) findViewCached(R.id.tv_empty)).setVisibility(View.GONE);
            ((RecyclerView) findViewCached(R.id.msg_recycler)).setVisibility(View.VISIBLE);
            ArrayList<UserMessagesEntry> items = res.getData();
            // Rows are replaced only for a non-empty first page. On other pages the list is left
            // as it is and the adapter is just notified.
            if (items != null && items.size() > 0) {
                if (page == 1) {
                    // messages is cleared and refilled in place, because onItemClick reads the tapped row
                    // from this same list by position.
                    messages.clear();
                    messages.addAll(items);
                    adapter.setNewData(messages);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(view, "view");

        // position indexes messages directly, which matches the adapter rows because setNewData
        // received this list.
        String routeUrl = this.messages.get(position).getRoute();
        // An empty or null route does nothing, and so does a route whose host is null or matches
        // none of the cases below.
        if (!TextUtils.isEmpty(routeUrl)) {
            Uri uri = Uri.parse(routeUrl);
            Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
            String params = uri.getQuery();
            String domain = uri.getHost();

            String host = uri.getHost();
            if (host != null) {
                switch (host) {
                    case "orderRecheck-notification":
                    case "riskControl-notification":
                        openWebUrl(routeUrl);
                        return;
                    // Routes on the portal host open unchanged in the web activity. The
                    // notification hosts above are instead rebuilt by openWebUrl.
                    case "www.recycle-portal.example": {
                        Intent intent2 = new Intent(this, CommonWebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", routeUrl);
                        intent2.putExtras(bundle);
                        this.startActivity(intent2);
                        return;
                    }
                    case "pointDetail": {
                        Intent intent = new Intent(this, StationDetailActivity.class);
                        // The pointCode query parameter is passed as the pointInfo extra; it is
                        // null when the route has no such parameter.
                        intent.putExtra("pointInfo", uri.getQueryParameter("pointCode"));
                        this.startActivity(intent);
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Only logs; the content of the read-all response is not inspected.
     */
    public final void onAllMessagesRead(Resource<? extends Object> res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        Log.d("MessageCenterActivity", "所有消息已读");
    }

    private HashMap viewCache;

    /**
     * Looks each id up once with findViewById and reuses the result; the map is created on first
     * use. A null result is stored but reads as a miss, so ids absent from the layout are searched
     * again on each call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The first call builds the view model through viewModelLazy, and later calls return the same
     * instance. Calling it before injection throws from getViewModelFactory.
     */
    public final MessageCenterViewModel getMessageCenterViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty property = viewModelProperties[0];
        return (MessageCenterViewModel) lazy.getValue();
    }

    /**
     * Throws an uninitialised-property exception when injection has not yet set viewModelFactory.
     * The second return is never reached because that call always throws.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            return factory;
        }
    }

    /**
     * Kotlin property reference for the view-model accessor, filled in the static block below.
     */
    static final KProperty[] viewModelProperties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first so that findViewCached finds the views. Injection then
        // comes before initTitleBar and every view-model access, since the lazy view model needs
        // the injected factory.
        this.setContentView(R.layout.activity_message_center);
        AndroidInjection.inject(this);
        initTitleBar();
        initAdapter();
        observeViewModel();
        // Page 1 is set before the refresh trigger so the first request asks for the first page.
        // Read-all fires once per onCreate.
        getMessageCenterViewModel().setPage(page);
        getMessageCenterViewModel().getRefreshTrigger().setValue(true);
        getMessageCenterViewModel().getReadAllTrigger().setValue(true);
    }

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageCenterActivity.class), "msgCenterViewModel", "getMsgCenterViewModel()Lcom/qualador/ace/module/msgcenter/MessageCenterViewModel;");
        Reflection.property1(property);
        viewModelProperties = new KProperty[]{property};
    }
}
