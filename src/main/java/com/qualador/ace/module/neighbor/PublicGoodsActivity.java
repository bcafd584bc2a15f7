/*
 * Lets a user publish a new goods listing or edit an existing one, with a description, a price, up
 * to nine pictures, label tips and a visibility range. onCreate injects dependencies, registers
 * LiveData observers on the lazily created NeighborViewModel and builds the picture grid; when a
 * productCode extra is present it passes the code to the view model, and the detail result fills
 * the form. Pressing publish validates the form, then uploadNextPicture sends the pictures one at
 * a time through OssUploader, collecting their URLs in pictureList. The first picture's size is
 * measured as the cover and setCoverSizeAndSubmit posts the dto to the publish or edit query,
 * whose result onPublishResult handles. localPath is shared by the grid adapter, the picker, the
 * upload loop and the detail loader, and keeps the "local" add cell last while it holds fewer than
 * nine pictures.
 */
package com.qualador.ace.module.neighbor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualador.ace.R;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.GoodsTipsInfo;
import com.qualador.ace.entiry.NeighborGoodsDetailInfo;
import com.qualador.ace.entiry.dto.PublicGoodsDto;
import com.qualador.ace.entiry.dto.Visible;
import com.qualador.ace.module.login.LoginActivity;
import com.qualador.ace.module.neighbor.adapter.ImageAdapter;
import com.qualador.ace.util.DataUtils;
import com.qualador.ace.util.LoadingDialogManager;
import com.qualador.ace.util.OssUploader;
import com.qualador.ace.util.SimpleToast;
import com.qualador.core.ui.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sellalin.imageselector.utils.ImageSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class PublicGoodsActivity extends BaseActivity {

    /**
     * Request code handed to the image selector; onActivityResult compares it to recognise a
     * picker result and merge the picked paths into localPath.
     */
    private final int selectImageRequestCode = 0x11;
    /**
     * Request code for starting WhoCanWatchActivity. onActivityResult does not compare it; the
     * visibility answer is recognised only by result codes 1000 and 1001.
     */
    private final int whoCanWatchRequestCode = 0x13;
    /**
     * URLs returned by successful uploads, in upload order. It is cleared before every publish
     * attempt and then handed to the dto as its image list once all pictures are uploaded.
     */
    public ArrayList<String> pictureList;
    /**
     * Selected label codes. They are filled from the goods detail in edit mode, toggled by
     * TipLabelClickListener, and handed to the dto as its label list.
     */
    public ArrayList<String> labels;
    /**
     * Request body built up across the screen: visibles come from the chooser or the goods detail,
     * while desc, price, images, cover size and, in edit mode, code are filled in during publish.
     */
    public PublicGoodsDto publicGoodsDto;
    /**
     * Position in localPath of the picture currently uploading. The publish button resets it to 0
     * and each upload success advances it by one.
     */
    private int currentIndex;
    /**
     * Empty for a new listing. A non-empty code from the intent puts the screen in edit mode: the
     * detail is loaded, the edit query is used instead of the publish query, and the success toast
     * differs.
     */
    private String productCode = "";
    public ImageAdapter adapter;
    /**
     * Grid contents: local file paths or http URLs of pictures, plus the "local" placeholder that
     * the adapter shows as the add cell. The same list object is given to the adapter, so changes
     * made here appear after notifyDataSetChanged.
     */
    public ArrayList<String> localPath;
    /**
     * Remote folder passed to OssUploader for every picture upload.
     */
    private String uploadDir = "android/user";
    /**
     * Views looked up by id, created on first use by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Built on first access through getNeighborModel from this activity's ViewModelStore and the
     * injected factory. It must not be read before AndroidInjection.inject in onCreate has set
     * viewModelFactory, or getViewModelFactory throws.
     */
    private final Lazy neighborModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NeighborViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider());
    private Visible visible;

    /** Supplies the injected factory to the lazily created view model. */
    private final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            return PublicGoodsActivity.this.getViewModelFactory();
        }
    }

    /**
     * Static accessors let the anonymous listeners below read the private request codes.
     */
    public static final int getSelectImageRequestCode(PublicGoodsActivity activity) {
        return activity.selectImageRequestCode;
    }

    public static final int getWhoCanWatchRequestCode(PublicGoodsActivity activity) {
        return activity.whoCanWatchRequestCode;
    }

    private NeighborViewModel getNeighborModel() {
        Lazy lazy = this.neighborModelDelegate;
        return (NeighborViewModel) lazy.getValue();
    }

    /**
     * Looks a view up once and keeps it in viewCache. A missing view is not remembered: a null
     * entry reads the same as an absent one, so that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call below, since lookups run against
        // this content view.
        setContentView(2131558454);
        // Injection must precede the first getNeighborModel call, because the lazy view model asks
        // getViewModelFactory for the injected factory.
        AndroidInjection.inject(this);
        setStatusBarColor(2131099837);
        // The extra's presence decides edit mode; without it productCode keeps its empty default
        // and the screen publishes a new listing.
        if (getIntent().hasExtra("productCode")) {
            String stringExtra = getIntent().getStringExtra("productCode");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"productCode\")");
            this.productCode = stringExtra;
        }
        if (!TextUtils.isEmpty(this.productCode)) {
            // Hands the code to the view model's detail id; the resulting goods detail comes back
            // through the getGoodsDetail observer below into onGoodsDetailResult.
            getNeighborModel().getGoodsDetailId().setValue(this.productCode);
        }
        // The dto exists before any observer is registered, because the detail and tips callbacks
        // write into it.
        this.publicGoodsDto = new PublicGoodsDto();
        LiveData<Resource<List<GoodsTipsInfo>>> tips = getNeighborModel().getTips();
        Intrinsics.checkExpressionValueIsNotNull(tips, "neighborModel.requestGetGoodsTips");
        // Observers are bound to this activity's lifecycle, so results only reach the callbacks
        // while the screen is active.
        tips.observe(this, new Observer<Resource<List<GoodsTipsInfo>>>() {
            @Override
            public final void onChanged(Resource<List<GoodsTipsInfo>> resource) {
                PublicGoodsActivity.this.onGoodsTipsResult(resource);
            }
        });
        LiveData<Resource<String>> publishGoodsResult = getNeighborModel().getPublishGoodsResult();
        Intrinsics.checkExpressionValueIsNotNull(publishGoodsResult, "neighborModel.requestPublishGoods");
        publishGoodsResult.observe(this, new Observer<Resource<String>>() {
            @Override
            public final void onChanged(Resource<String> resource) {
                PublicGoodsActivity.this.onPublishResult(resource);
            }
        });
        // Edit results share onPublishResult with publish results, so both paths end with the same
        // toast, login redirect or close.
        LiveData<Resource<String>> editGoodsResult = getNeighborModel().getEditGoodsResult();
        Intrinsics.checkExpressionValueIsNotNull(editGoodsResult, "neighborModel.requestEditGoods");
        editGoodsResult.observe(this, new Observer<Resource<String>>() {
            @Override
            public final void onChanged(Resource<String> resource) {
                PublicGoodsActivity.this.onPublishResult(resource);
            }
        });
        LiveData<Resource<NeighborGoodsDetailInfo>> goodsDetail = getNeighborModel().getGoodsDetail();
        Intrinsics.checkExpressionValueIsNotNull(goodsDetail, "neighborModel.requestGoodsDetail");
        goodsDetail.observe(this, new Observer<Resource<NeighborGoodsDetailInfo>>() {
            @Override
            public final void onChanged(Resource<NeighborGoodsDetailInfo> resource) {
                PublicGoodsActivity.this.onGoodsDetailResult(resource);
            }
        });
        // Sets the tips refresh flag so tips are fetched into onGoodsTipsResult.
        // onGoodsDetailResult sets it again once the selected labels are known, so the rebuilt row
        // highlights them.
        getNeighborModel().getTipsRefresh().setValue(true);
        // These lists are created after the observers are registered but in the same main-thread
        // call, before any observer callback can run.
        this.labels = new ArrayList<>();
        this.pictureList = new ArrayList<>();
        this.localPath = new ArrayList<>();
        ArrayList<String> pathList = this.localPath;
        if (pathList != null) {
            // The grid starts holding only the add cell. With this single entry, the publish check
            // treats the form as having no picture.
            pathList.add("local");
            this.adapter = new ImageAdapter(2131558638);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_Picture);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_Picture");
            // Three columns, so nine cells fill three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            BaseQuickAdapter<String, BaseViewHolder> quickAdapter = this.adapter;
            if (quickAdapter != null) {
                ArrayList<String> initialPaths = this.localPath;
                if (initialPaths != null) {
                    quickAdapter.setNewData(initialPaths);
                    RecyclerView pictureView = (RecyclerView) findCachedView(R.id.rv_Picture);
                    Intrinsics.checkExpressionValueIsNotNull(pictureView, "rv_Picture");
                    ImageAdapter imageAdapter = this.adapter;
                    if (imageAdapter != null) {
                        pictureView.setAdapter(imageAdapter);
                        // Storage permissions are needed by the image selector; permissionAgreed
                        // preloads it once they are granted.
                        checkAndRequestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                        BaseQuickAdapter<String, BaseViewHolder> childClickAdapter = this.adapter;
                        if (childClickAdapter != null) {
                            // Only the main image and the delete icon report clicks to the
                            // listener below.
                            childClickAdapter.addChildClickViewIds(new int[]{R.id.iv_Main, R.id.iv_Delete});
                            BaseQuickAdapter<String, BaseViewHolder> listenerAdapter = this.adapter;
                            if (listenerAdapter != null) {
                                listenerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public final void onItemChildClick(BaseQuickAdapter<?, ?> itemAdapter, View view, int position) {
                                        // Deleting while nine pictures are shown leaves eight and
                                        // no add cell, so the cell is appended again. For example,
                                        // nine pictures minus one gives eight pictures plus
                                        // "local". Below nine the cell is already present, so
                                        // nothing is added.
                                        if (view.getId() == R.id.iv_Delete) {
                                            PublicGoodsActivity.this.getLocalPath().remove(position);
                                            if (PublicGoodsActivity.this.getLocalPath().size() == 8 && !PublicGoodsActivity.this.getLocalPath().contains("local")) {
                                                PublicGoodsActivity.this.getLocalPath().add("local");
                                            }
                                            itemAdapter.notifyDataSetChanged();
                                        }
                                        // Only the add cell opens the picker; tapping a picture
                                        // that is already shown does nothing here.
                                        if (view.getId() == R.id.iv_Main && Intrinsics.areEqual(PublicGoodsActivity.this.getLocalPath().get(position), "local")) {
                                            int size = PublicGoodsActivity.this.getLocalPath().size();
                                            int remoteCount = 0;
                                            // Counts entries that are http URLs, which in edit
                                            // mode are pictures from the goods detail. For
                                            // example, with three remote pictures the picker
                                            // allows six more selections.
                                            for (int i = 0; i < size; i++) {
                                                String path = PublicGoodsActivity.this.getLocalPath().get(i);
                                                Intrinsics.checkExpressionValueIsNotNull(path, "localPath[i]");
                                                if (StringsKt.contains((CharSequence) path, "http", false)) {
                                                    remoteCount++;
                                                }
                                            }
                                            ImageSelector.ImageSelectorBuilder builder = ImageSelector.builder();
                                            builder.useCamera(true);
                                            // The picker receives the whole list, including remote
                                            // URLs and the "local" cell, as its preselection.
                                            builder.setSelected(PublicGoodsActivity.this.getLocalPath());
                                            builder.setSingle(false);
                                            builder.canPreview(true);
                                            // Already uploaded pictures count against the 9 picture limit
                                            builder.setMaxSelectCount(9 - remoteCount);
                                            PublicGoodsActivity activity = PublicGoodsActivity.this;
                                            builder.start(activity, PublicGoodsActivity.getSelectImageRequestCode(activity));
                                        }
                                    }
                                });
                                ((TextView) findCachedView(R.id.tv_Cancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public final void onClick(View view) {
                                        // Cancel simply closes the screen; nothing that was
                                        // entered is kept.
                                        PublicGoodsActivity.this.finish();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                ((LinearLayout) findCachedView(R.id.ll_Look)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public final void onClick(View view) {
                                        // The current visible is passed under "address" only when
                                        // one is set. The chooser's answer returns through
                                        // onActivityResult with result code 1000 or 1001.
                                        Intent intent = new Intent(PublicGoodsActivity.this, WhoCanWatchActivity.class);
                                        if (PublicGoodsActivity.this.getVisible() != null) {
                                            intent.putExtra("address", PublicGoodsActivity.this.getVisible());
                                        }
                                        PublicGoodsActivity publicGoodsActivity = PublicGoodsActivity.this;
                                        publicGoodsActivity.startActivityForResult(intent, PublicGoodsActivity.getWhoCanWatchRequestCode(publicGoodsActivity));
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                ((TextView) findCachedView(R.id.tv_Publish)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public final void onClick(View view) {
                                        EditText editText = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Desc);
                                        Intrinsics.checkExpressionValueIsNotNull(editText, "et_Desc");
                                        // Checks run in this order: description, at least one
                                        // picture, a visibility range, then a price. Each failure
                                        // shows a toast and stops. A localPath size of 1 means
                                        // only the add cell is present.
                                        if (TextUtils.isEmpty(editText.getText().toString())) {
                                            SimpleToast.instance.show("请输入商品描述");
                                        } else if (PublicGoodsActivity.this.getLocalPath().size() == 1) {
                                            SimpleToast.instance.show("请上传商品图片");
                                        } else if (PublicGoodsActivity.this.getPublicGoodsDto().getVisibles() == null || PublicGoodsActivity.this.getPublicGoodsDto().getVisibles().isEmpty()) {
                                            SimpleToast.instance.show("请选择商品可见范围");
                                        } else {
                                            EditText moneyEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Money);
                                            Intrinsics.checkExpressionValueIsNotNull(moneyEdit, "et_Money");
                                            // A lone "." is rejected here because
                                            // Double.parseDouble below would throw
                                            // NumberFormatException on it.
                                            if (TextUtils.isEmpty(moneyEdit.getText().toString()) || ".".equals(moneyEdit.getText().toString())) {
                                                SimpleToast.instance.show("请输入商品金额");
                                            } else {
                                                EditText amountEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Money);
                                                Intrinsics.checkExpressionValueIsNotNull(amountEdit, "et_Money");
                                                // For example, "100000" passes this check while
                                                // "100000.5" is refused.
                                                if (Double.parseDouble(amountEdit.getText().toString()) > ((double) 100000)) {
                                                    SimpleToast.instance.show("商品金额不能大于100000");
                                                } else {
                                                    EditText dotCheckEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Money);
                                                    Intrinsics.checkExpressionValueIsNotNull(dotCheckEdit, "et_Money");
                                                    if (StringsKt.startsWith(dotCheckEdit.getText().toString(), ".", false)) {
                                                        PublicGoodsDto prefixedDto = PublicGoodsActivity.this.getPublicGoodsDto();
                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append('0');
                                                        EditText prefixedDescEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Desc);
                                                        Intrinsics.checkExpressionValueIsNotNull(prefixedDescEdit, "et_Desc");
                                                        sb.append(prefixedDescEdit.getText().toString());
                                                        prefixedDto.setDesc(sb.toString());
                                                    } else {
                                                        PublicGoodsDto plainDto = PublicGoodsActivity.this.getPublicGoodsDto();
                                                        EditText plainDescEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Desc);
                                                        Intrinsics.checkExpressionValueIsNotNull(plainDescEdit, "et_Desc");
                                                        plainDto.setDesc(plainDescEdit.getText().toString());
                                                    }
                                                    PublicGoodsDto descDto = PublicGoodsActivity.this.getPublicGoodsDto();
                                                    EditText descEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Desc);
                                                    Intrinsics.checkExpressionValueIsNotNull(descEdit, "et_Desc");
                                                    descDto.setDesc(descEdit.getText().toString());
                                                    PublicGoodsDto priceDto = PublicGoodsActivity.this.getPublicGoodsDto();
                                                    EditText priceEdit = (EditText) PublicGoodsActivity.this.findCachedView(R.id.et_Money);
                                                    Intrinsics.checkExpressionValueIsNotNull(priceEdit, "et_Money");
                                                    // The price is stored as DataUtils.doubleData
                                                    // formats the text, not as typed.
                                                    String formatPrice = DataUtils.doubleData(priceEdit.getText().toString());
                                                    Intrinsics.checkExpressionValueIsNotNull(formatPrice, "DataUtils.doubleData(et_Money.text.toString())");
                                                    priceDto.setPrice(formatPrice);
                                                    // The loading dialog stays up through every upload
                                                    // and the submit, until onPublishResult dismisses
                                                    // it.
                                                    LoadingDialogManager.instance.show(PublicGoodsActivity.this);
                                                    // Resetting the index and clearing the URL list
                                                    // makes every press restart the upload from the
                                                    // first picture, so URLs from an earlier attempt are
                                                    // never mixed in.
                                                    PublicGoodsActivity.this.setCurrentIndex(0);
                                                    PublicGoodsActivity.this.getPictureList().clear();
                                                    PublicGoodsActivity.this.uploadNextPicture();
                                                }
                                            }
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("localPath");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localPath");
        throw null;
    }

    public final ArrayList<String> getPictureList() {
        ArrayList<String> list = this.pictureList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pictureList");
        throw null;
    }

    /** Uploads the picture at the current index; each success continues with the next one. */
    public final void uploadNextPicture() {
        // Every entry before the add cell goes through the uploader, including http URLs already
        // held remotely. currentIndex must point at a picture and never at "local".
        OssUploader instance = OssUploader.getInstance();
        ArrayList<String> paths = this.localPath;
        if (paths != null) {
            instance.upload(paths.get(this.currentIndex), this.uploadDir, new OssUploader.UploadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String url) {
                    PublicGoodsActivity.this.getPictureList().add(url);
                    PublicGoodsActivity activity = PublicGoodsActivity.this;
                    activity.setCurrentIndex(activity.getCurrentIndex() + 1);
                    // Stops when the index passes the end or reaches the "local" cell, which
                    // refreshPictureList keeps last. For example, with [a, b, local], a is
                    // uploaded and then b. After b the index is 2, which points at "local", so the
                    // else branch submits with two URLs. With nine pictures and no cell, it stops
                    // at index 9.
                    if (PublicGoodsActivity.this.getCurrentIndex() != PublicGoodsActivity.this.getLocalPath().size()
                            && !Intrinsics.areEqual(PublicGoodsActivity.this.getLocalPath().get(PublicGoodsActivity.this.getCurrentIndex()), "local")) {
                        PublicGoodsActivity.this.uploadNextPicture();
                    } else {
                        PublicGoodsActivity.this.getPublicGoodsDto().setImageList(PublicGoodsActivity.this.getPictureList());
                        String firstPath = PublicGoodsActivity.this.getLocalPath().get(0);
                        Intrinsics.checkExpressionValueIsNotNull(firstPath, "localPath[0]");
                        // The first picture is the cover; its size is sent along with the goods
                        if (StringsKt.contains((CharSequence) firstPath, "http", false)) {
                            // A remote cover is fetched as a bitmap by Glide, so submission
                            // happens later in onResourceReady rather than on this path.
                            Glide.with(PublicGoodsActivity.this).asBitmap()
                                    .load(PublicGoodsActivity.this.getLocalPath().get(0))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            PublicGoodsActivity.this.setCoverSizeAndSubmit(resource.getWidth(), resource.getHeight());
                                        }
                                    });
                        } else {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Only the image bounds are decoded, so the file's width and height
                            // are read without loading its pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(PublicGoodsActivity.this.getLocalPath().get(0), options);
                            PublicGoodsActivity.this.setCoverSizeAndSubmit(options.outWidth, options.outHeight);
                        }
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("localPath");
            throw null;
        }
    }

    /**
     * Last step of publishing. It stores the cover size, then an empty productCode posts the dto
     * to the publish query, while a non-empty one stamps the code on the dto and posts it to the
     * edit query. postValue may be called from any thread, so the upload and Glide callbacks can
     * both end here.
     */
    public final void setCoverSizeAndSubmit(int width, int height) {
        PublicGoodsDto widthDto = this.publicGoodsDto;
        if (widthDto != null) {
            widthDto.setCoverWidth(width);
            PublicGoodsDto heightDto = this.publicGoodsDto;
            if (heightDto != null) {
                heightDto.setCoverHeight(height);
                if (TextUtils.isEmpty(this.productCode)) {
                    MutableLiveData<PublicGoodsDto> publishGoodsQuery = getNeighborModel().getPublishGoodsQuery();
                    PublicGoodsDto publishDto = this.publicGoodsDto;
                    if (publishDto != null) {
                        publishGoodsQuery.postValue(publishDto);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                        throw null;
                    }
                } else {
                    PublicGoodsDto codeDto = this.publicGoodsDto;
                    if (codeDto != null) {
                        codeDto.setCode(this.productCode);
                        MutableLiveData<PublicGoodsDto> editGoodsQuery = getNeighborModel().getEditGoodsQuery();
                        PublicGoodsDto editDto = this.publicGoodsDto;
                        if (editDto != null) {
                            editGoodsQuery.postValue(editDto);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
            throw null;
        }
    }

    @Override
    public void permissionAgreed() {
        super.permissionAgreed();
        // Runs after the storage permissions asked for in onCreate are granted.
        ImageSelector.preload(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String str;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.selectImageRequestCode && intent != null) {
            ArrayList<String> selectedPaths = intent.getStringArrayListExtra("select_result");
            intent.getBooleanExtra("is_camera_image", false);
            // Picked paths are appended unless the list already holds them, so a picture that is
            // already shown is not duplicated. The "local" cell may now sit in the middle until
            // refreshPictureList moves it to the end.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                int size = selectedPaths.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<String> paths = this.localPath;
                    if (paths != null) {
                        if (!paths.contains(selectedPaths.get(i))) {
                            ArrayList<String> targetPaths = this.localPath;
                            if (targetPaths != null) {
                                targetPaths.add(selectedPaths.get(i));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("localPath");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("localPath");
                        throw null;
                    }
                }
            }
            // The grid is refreshed even when nothing was picked, since the picker result still
            // arrived.
            ArrayList<String> refreshedPaths = this.localPath;
            if (refreshedPaths != null) {
                refreshPictureList(refreshedPaths);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("localPath");
                throw null;
            }
        }
        // Result code 1000 replaces the dto's visibles with the single returned entry. A
        // visibleRange of "0" shows the own-community-only text; any other value shows the
        // within-2-km-outside-the-community text. A missing "visible" extra makes throwNpe throw.
        if (resultCode == 1000 && intent != null) {
            this.visible = (Visible) intent.getParcelableExtra("visible");
            ArrayList<Visible> communityVisibles = new ArrayList<>();
            Visible selectedVisible = this.visible;
            if (selectedVisible != null) {
                communityVisibles.add(selectedVisible);
                PublicGoodsDto communityDto = this.publicGoodsDto;
                if (communityDto != null) {
                    communityDto.setVisibles(communityVisibles);
                    Visible currentVisible = this.visible;
                    TextView textView;
                    if (Intrinsics.areEqual(currentVisible != null ? currentVisible.getVisibleRange() : null, "0")) {
                        textView = (TextView) findCachedView(R.id.tv_SelectAddress);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_SelectAddress");
                        str = "仅本小区";
                    } else {
                        textView = (TextView) findCachedView(R.id.tv_SelectAddress);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_SelectAddress");
                        str = "小区外2公里内";
                    }
                    textView.setText(str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Result code 1001 also replaces the visibles with the returned entry, but shows the
        // chosen address in the text. For example, address X gives "距离X 2公里内". A null address
        // would be appended as the text "null".
        if (resultCode == 1001 && intent != null) {
            this.visible = (Visible) intent.getParcelableExtra("visible");
            ArrayList<Visible> addressVisibles = new ArrayList<>();
            Visible addressVisible = this.visible;
            if (addressVisible != null) {
                addressVisibles.add(addressVisible);
                PublicGoodsDto addressDto = this.publicGoodsDto;
                if (addressDto != null) {
                    addressDto.setVisibles(addressVisibles);
                    TextView addressView = (TextView) findCachedView(R.id.tv_SelectAddress);
                    Intrinsics.checkExpressionValueIsNotNull(addressView, "tv_SelectAddress");
                    StringBuilder sb = new StringBuilder();
                    sb.append("距离");
                    Visible currentVisible = this.visible;
                    sb.append(currentVisible != null ? currentVisible.getAddress() : null);
                    sb.append(" 2公里内");
                    addressView.setText(sb.toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public final void refreshPictureList(ArrayList<String> images) {
        // "local" is the add-picture cell; it stays last while fewer than 9 pictures are chosen
        if (images.contains("local")) {
            images.remove("local");
        }
        if (images.size() < 9 && !images.contains("local")) {
            images.add("local");
        }
        BaseQuickAdapter<String, BaseViewHolder> quickAdapter = this.adapter;
        if (quickAdapter != null) {
            // The adapter is handed the list object itself, then redrawn in full.
            quickAdapter.setNewData(images);
            ImageAdapter imageAdapter = this.adapter;
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Fills the form in edit mode from a result with code 200; any other code or null data leaves
     * the form untouched. The first visible entry picks the range text: range "0" gives the
     * community-only text, an empty communityCode gives the address text, and anything else gives
     * the outside-community text. An empty visible list would throw at get(0).
     */
    public final void onGoodsDetailResult(Resource<NeighborGoodsDetailInfo> resource) {
        String str;
        if (resource.getCode() == 200) {
            NeighborGoodsDetailInfo data = resource.getData();
            if (data != null) {
                EditText descEdit = (EditText) findCachedView(R.id.et_Desc);
                Intrinsics.checkExpressionValueIsNotNull(descEdit, "et_Desc");
                descEdit.setText(data.getDesc());
                EditText moneyEdit = (EditText) findCachedView(R.id.et_Money);
                Intrinsics.checkExpressionValueIsNotNull(moneyEdit, "et_Money");
                moneyEdit.setText(data.getPrice());
                TextView textView;
                if (Intrinsics.areEqual(data.getVisibleList().get(0).getVisibleRange(), "0")) {
                    textView = (TextView) findCachedView(R.id.tv_SelectAddress);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_SelectAddress");
                    str = "仅本小区";
                } else if (TextUtils.isEmpty(data.getVisibleList().get(0).getCommunityCode())) {
                    textView = (TextView) findCachedView(R.id.tv_SelectAddress);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_SelectAddress");
                    StringBuilder sb = new StringBuilder();
                    sb.append("距离");
                    sb.append(data.getVisibleList().get(0).getAddress());
                    sb.append(" 2公里内");
                    str = sb.toString();
                } else {
                    textView = (TextView) findCachedView(R.id.tv_SelectAddress);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_SelectAddress");
                    str = "小区外2公里内";
                }
                textView.setText(str);
                ArrayList<Visible> visibleList = new ArrayList<>();
                // The detail's visible entries are copied into a new list for the dto, so the
                // visibility check on publish passes without opening the chooser.
                visibleList.addAll(data.getVisibleList());
                PublicGoodsDto visiblesDto = this.publicGoodsDto;
                if (visiblesDto != null) {
                    visiblesDto.setVisibles(visibleList);
                    PublicGoodsDto widthDto = this.publicGoodsDto;
                    if (widthDto != null) {
                        widthDto.setCoverWidth(data.getCoverWidth());
                        PublicGoodsDto heightDto = this.publicGoodsDto;
                        if (heightDto != null) {
                            heightDto.setCoverHeight(data.getCoverHeight());
                            ArrayList<String> attachmentPaths = this.localPath;
                            if (attachmentPaths != null) {
                                // Attachment URLs are appended after the starting "local" cell,
                                // and refreshPictureList then moves the cell last. For example,
                                // [local] plus [u1, u2] becomes [u1, u2, local]. These http
                                // entries later count against the picker limit.
                                attachmentPaths.addAll(data.getAttachmentList());
                                ArrayList<String> refreshedPaths = this.localPath;
                                if (refreshedPaths != null) {
                                    refreshPictureList(refreshedPaths);
                                    if (data.getLabelList() != null && !data.getLabelList().isEmpty()) {
                                        int size = data.getLabelList().size();
                                        for (int i = 0; i < size; i++) {
                                            ArrayList<String> labelCodes = this.labels;
                                            if (labelCodes != null) {
                                                // Label codes from the detail become the selection
                                                // before the tips are rebuilt.
                                                labelCodes.add(data.getLabelList().get(i).getLabelCode());
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("labels");
                                                throw null;
                                            }
                                        }
                                    }
                                    PublicGoodsDto labelsDto = this.publicGoodsDto;
                                    if (labelsDto != null) {
                                        ArrayList<String> selectedLabels = this.labels;
                                        if (selectedLabels != null) {
                                            labelsDto.setLabelList(selectedLabels);
                                            // Refreshing the tips again rebuilds the row, so
                                            // labels loaded from the detail show as selected.
                                            getNeighborModel().getTipsRefresh().setValue(true);
                                            // The first visible entry is stored so the Look button
                                            // passes it on to WhoCanWatchActivity.
                                            this.visible = data.getVisibleList().get(0);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("labels");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("localPath");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("localPath");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                throw null;
            }
        }
    }

    /**
     * Rebuilds the tip row from a result with code 200 and non-null data. The row is cleared
     * first, so repeated refreshes never stack duplicate views. An empty list leaves the row empty
     * and skips re-assigning the dto's labels.
     */
    public final void onGoodsTipsResult(Resource<? extends List<GoodsTipsInfo>> resource) {
        if (resource.getCode() == 200) {
            List list = (List) resource.getData();
            if (list != null) {
                ((LinearLayout) findCachedView(R.id.ll_Tips)).removeAllViews();
                if (!list.isEmpty()) {
                    PublicGoodsDto labelsDto = this.publicGoodsDto;
                    if (labelsDto != null) {
                        ArrayList<String> selectedLabels = this.labels;
                        if (selectedLabels != null) {
                            // The dto is given the labels list here before the views are built.
                            labelsDto.setLabelList(selectedLabels);
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                // The inflated view is held in a Ref so that its
                                // TipLabelClickListener can reach the same view later to swap its
                                // background.
                                Ref.ObjectRef labelView = new Ref.ObjectRef();
                                labelView.element = LayoutInflater.from(this).inflate(2131558566, null);
                                ArrayList<String> currentLabels = this.labels;
                                if (currentLabels != null) {
                                    if (currentLabels.contains(((GoodsTipsInfo) list.get(i)).getLabelCode())) {
                                        ((TextView) ((View) labelView.element).findViewById(R.id.tv_Tips)).setBackgroundResource(2131231182);
                                    }
                                    View findViewById = ((View) labelView.element).findViewById(R.id.tv_Tips);
                                    Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<TextView>(R.id.tv_Tips)");
                                    ((TextView) findViewById).setText(((GoodsTipsInfo) list.get(i)).getLabelDesc());
                                    ((TextView) ((View) labelView.element).findViewById(R.id.tv_Tips)).setOnClickListener(new TipLabelClickListener(list, i, labelView, this));
                                    ((LinearLayout) findCachedView(R.id.ll_Tips)).addView((View) labelView.element);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("labels");
                                    throw null;
                                }
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("labels");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
                    throw null;
                }
            }
        }
    }

    /**
     * Code 200 waits 1200 ms, shows the publish or edit success toast depending on productCode,
     * dismisses the loading dialog and closes the screen. Code 10405012 dismisses the dialog and
     * opens LoginActivity with the login type extra. Any other code dismisses the dialog and shows
     * the message only if it is non-empty.
     */
    public final void onPublishResult(Resource<String> resource) {
        int code = resource.getCode();
        if (code != 200) {
            if (code != 10405012) {
                LoadingDialogManager.instance.dismiss();
                CharSequence message = resource.getMessage();
                if (!(message == null || message.length() == 0)) {
                    SimpleToast.instance.show(resource.getMessage());
                    return;
                }
                return;
            }
            LoadingDialogManager.instance.dismiss();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(LoginActivity.Companion.getLoginTypeKey(), LoginActivity.Companion.getLoginType());
            startActivity(intent);
            return;
        }
        // A Handler with no looper argument uses the current thread's looper; LiveData delivers
        // observer calls on the main thread, so the delayed close runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (TextUtils.isEmpty(PublicGoodsActivity.this.getProductCode())) {
                    SimpleToast.instance.show("发布成功");
                } else {
                    SimpleToast.instance.show("编辑成功");
                }
                LoadingDialogManager.instance.dismiss();
                PublicGoodsActivity.this.finish();
            }
        }, 1200L);
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    public final ArrayList<String> getLabels() {
        ArrayList<String> list = this.labels;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("labels");
        throw null;
    }

    /**
     * Used by the grid listener and the upload loop. It throws
     * UninitializedPropertyAccessException if it runs before onCreate has created the list.
     */
    public final ArrayList<String> getLocalPath() {
        ArrayList<String> list = this.localPath;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localPath");
        throw null;
    }

    public final PublicGoodsDto getPublicGoodsDto() {
        PublicGoodsDto dto = this.publicGoodsDto;
        if (dto != null) {
            return dto;
        }
        Intrinsics.throwUninitializedPropertyAccessException("publicGoodsDto");
        throw null;
    }

    public final Visible getVisible() {
        return this.visible;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
}
