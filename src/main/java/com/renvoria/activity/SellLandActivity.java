/*
 * Collects a land-for-sale listing and its attachments, then submits them. The user fills text
 * fields and spinners and builds an attachment list from a document list, an album pick or a
 * camera shot; album and camera images pass through a square crop whose returned bitmap is saved
 * to a file. imageFileList is the one list shared by the attachment adapter, every add and remove
 * path and the upload chain, so each change to it is followed by a notify and a height refresh. On
 * submit, fields are validated in order, the listing is posted, and the id it returns is sent with
 * each attachment in its own multipart upload.
 */
package com.renvoria.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.renvoria.Adapter.AddImageAdapter;
import com.renvoria.Adapter.FileListsAdapter;
import com.renvoria.HttpServices.BuySaleService;
import com.renvoria.R;
import com.renvoria.Utils.CheckUtils;
import com.renvoria.Utils.CircleUtil;
import com.renvoria.Utils.FileUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.ListViewResrtUtil;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ApiResult;
import com.renvoria.entity.AreaVo;
import com.renvoria.entity.CityVo;
import com.renvoria.entity.FileBean;
import com.renvoria.entity.ProvinceVo;
import com.renvoria.entity.UserInfo;
import com.renvoria.exception.BaseException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts both as the file picker dialog's selection listener and as the click handler for the
 * add-attachment text.
 */
public class SellLandActivity extends BaseActivity implements DialogSelectionListener,View.OnClickListener {
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.et_project_price)
    EditText etProjectPrice;
    @BindView(R.id.et_land_use)
    EditText etLandUse;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_sell_item)
    TextView tvSellItem;
    @BindView(R.id.rl_sell_item_price)
    RelativeLayout rlSellItemPrice;
    @BindView(R.id.sp_project_nature)
    Spinner spProjectNature;
    @BindView(R.id.rl_item_city)
    RelativeLayout rlItemCity;
    @BindView(R.id.rl_project_porperty)
    RelativeLayout rlProjectPorperty;
    @BindView(R.id.sp_project_year)
    Spinner spProjectYear;
    @BindView(R.id.rl_project_age)
    RelativeLayout rlProjectAge;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.sp_province)
    Spinner spProvince;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.sp_city)
    Spinner spCity;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_detail_position)
    EditText etDetailPosition;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_add_info)
    TextView tvAddInfo;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    @BindView(R.id.sp_area)
    Spinner spArea;
    @BindView(R.id.lv_add_image_fujian)
    ListView lvAddImageFujian;
    @BindView(R.id.rl_add_image)
    RelativeLayout rlAddImage;
    @BindView(R.id.sp_tran_type)
    Spinner spTranType;
    @BindView(R.id.rl_bagarin_method)
    RelativeLayout rlBagarinMethod;
    @BindView(R.id.activity_sell_land)
    LinearLayout activitySellLand;
    @BindView(R.id.et_mobile_phone)
    EditText etMobilePhone;
    @BindView(R.id.et_wei_xin)
    EditText etWeiXin;
    @BindView(R.id.et_rong_ji)
    EditText etRongJi;
    private ArrayAdapter<ProvinceVo> provinceVoArrayAdapter;
    protected List<ProvinceVo> provinceList = new ArrayList<>();//省列表
    protected List<CityVo> cityList = new ArrayList<>();//城市列表
    private ArrayAdapter<CityVo> cityVoArrayAdapter;
    protected List<AreaVo> areaList = new ArrayList<>();//镇列表
    private ArrayAdapter<AreaVo> areaVoArrayAdapter;
    /**
     * Fixed capture target named image.jpg in the external storage root; takePhoto and
     * startPhotoZoom both reset it to the same path, so each photo overwrites the last one.
     */
    private File imgFile;
    private PopupWindow mPopWindow;
    private PopupWindow mPopWindow2;
    private FilePickerDialog dialog;
    /**
     * Extensions handed to FileUtil when chooseFile builds the document list; each entry includes
     * its leading dot.
     */
    private String[] fileExtensions = {".rar", ".zip", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx"};
    /**
     * Request codes for the permission prompts; onRequestPermissionsResult tells them apart to
     * decide whether the camera or the album opens afterwards.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 6;
    private static final int REQUEST_ALBUM_PERMISSIONS = 7;
    private AddImageAdapter addImageAdapter;

    /**
     * Attachment files, held by reference by addImageAdapter and read by the upload chain on
     * submit, which emits them in list order.
     */
    private List<File> imageFileList;
    private BuySaleService buySaleService;
    private HttpMethod httpMethod;
    /**
     * Listing id returned by the sale call; written on the IO thread in the first flatMap and read
     * by every upload in the second.
     */
    private String uploadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_land);
        ButterKnife.bind(this);
        // buySaleService is taken from this helper here and used only in getUserData.
        httpMethod = HttpMethod.getInstance(this);
        buySaleService = httpMethod.getServices(BuySaleService.class);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("我要卖地");
        tvAddInfo.setText("添加附件(地块或项目资料)");
        activityButtonBottom.setText("提交信息");
        // The list is created before the adapter so the adapter and every add and remove path hold
        // the same instance.
        imageFileList = new ArrayList<>();
        addImageAdapter = new AddImageAdapter(imageFileList, this);
        lvAddImageFujian.setAdapter(addImageAdapter);
        addImageAdapter.setOnDeletClickListener(new AddImageAdapter.OnDeletClickListener() {
            @Override
            public void onClick(int position) {
                // Removes the row at the position the adapter reports, then redraws the rows and
                // resizes the list view to its new row count.
                imageFileList.remove(position);
                addImageAdapter.notifyDataSetChanged();
                ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAddImageFujian);
            }
        });
        tvAddInfo.setOnClickListener(this);
        // The picker is set to select one plain file under /sdcard with no extension filter; its
        // choice reaches onSelectedFilePaths through the listener set below.
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("/sdcard");
        properties.extensions = null;
        dialog = new FilePickerDialog(this, properties);
        dialog.setDialogSelectionListener(this);
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        // This loop reads the selected paths.
        if (files == null | files.length == 0) {
            // A null or empty selection adds nothing and only shows a toast.
            ToastUtils.showToast(this, "你未选择文件");
        } else {
            // Each path becomes a File appended in the order given; the adapter is notified once
            // after the loop rather than once per file.
            for (int i = 0; i < files.length; i++) {
                File file = new File(files[i]);
                imageFileList.add(file);
            }
            addImageAdapter.notifyDataSetChanged();

            ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAddImageFujian);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_info:

                // Opens the chooser overlay; the two refresh calls after it run straight away,
                // before the user picks anything.
                showPopupWindow(R.layout.popup_choose_file);
                addImageAdapter.notifyDataSetChanged();
                ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAddImageFujian);
                break;

        }
    }

    private void showPopupWindow(int layoutId) {
        // A new content view is inflated on each call while the PopupWindow is created once and
        // reused, so the listeners below are bound to the view that setContentView installs.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);

        RelativeLayout rlPoup = (RelativeLayout) contentView.findViewById(R.id.rl_poup);
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // On older platform versions a PopupWindow needs a background drawable for the
        // outside-touchable setting to dismiss it on outside taps.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setContentView(contentView);
        // Tapping the full-screen backdrop closes the overlay without choosing anything.
        rlPoup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        Button btnChooseFile = (Button) contentView.findViewById(R.id.btn_choose_file);
        Button btnChooseImage = (Button) contentView.findViewById(R.id.btn_choose_image);
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice starts its action first and then dismisses this overlay; the file
                // list popup and the image dialog open as separate windows.
                chooseFile();
                mPopWindow.dismiss();
            }
        });
        btnChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
                mPopWindow.dismiss();
            }
        });
        // The popup is shown centered over a freshly inflated layout view rather than a view of
        // this screen.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_publish, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void chooseFile() {
        // The list offered is made up of files whose names match the extensions in fileExtensions.
        List<FileBean> fileBeanList = FileUtil.getSpecificTypeOfFile(this, fileExtensions);
        showFilePopup(R.layout.popup_file_list, fileBeanList);
    }

    private void showFilePopup(int layoutId, List<FileBean> fileBeanList) {
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        // Same reuse pattern as the chooser: one PopupWindow, with fresh content and listeners on
        // each call.
        if (mPopWindow2 == null) {
            mPopWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mPopWindow2.setContentView(contentView);
        ListView lvFile = (ListView) contentView.findViewById(R.id.lv_file_list);
        RelativeLayout rlView = (RelativeLayout) contentView.findViewById(R.id.rl_view);
        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow2.dismiss();
            }
        });

        // Final so the item listener can look up the tapped FileBean by its index.
        final FileListsAdapter fileListsAdapter = new FileListsAdapter(this, fileBeanList);

        lvFile.setAdapter(fileListsAdapter);
        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped path is shown as a toast before it is checked.
                ToastUtils.showToast(SellLandActivity.this, fileListsAdapter.getItem(i).getPath());
                String path = fileListsAdapter.getItem(i).getPath();
                // A null or empty path adds nothing; a valid one is appended as a File and the
                // list refreshed. The popup closes in both cases.
                if (path == null | path.isEmpty()) {
                    ToastUtils.showToast(SellLandActivity.this, "你未选择文件");
                } else {
                    File file = new File(path);
                    imageFileList.add(file);
                    addImageAdapter.notifyDataSetChanged();
                    ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAddImageFujian);
                }

                mPopWindow2.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_publish, null);
        mPopWindow2.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void chooseImage() {
        showChoosePicDialog();
    }

    private void showChoosePicDialog() {
        // The dialog offers two sources, index 0 for the album and index 1 for the camera; either
        // one checks camera and storage permissions first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");

        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //选择本地照片
                        Boolean state = applyAuthorityState();//检查权限
                        // applyAuthorityState returns true when a permission is missing, so true
                        // means ask first; the album intent is then started from
                        // onRequestPermissionsResult under REQUEST_ALBUM_PERMISSIONS.
                        if (state) {
                            ActivityCompat.requestPermissions(SellLandActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_ALBUM_PERMISSIONS);
                        } else {
                            // Request code 0 marks an album pick in onActivityResult, whose
                            // returned URI goes on to the crop step.
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(openAlbumIntent, 0);
                        }

                        break;
                    case 1:
                        Boolean takeState = applyAuthorityState();//检查权限
                        // Same check for the camera: when both are already granted takePhoto runs
                        // at once, otherwise it runs after the REQUEST_CAMERA_PERMISSIONS prompt
                        // is answered.
                        if (takeState) {
                            ActivityCompat.requestPermissions(SellLandActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);

                        } else {
                            takePhoto();
                        }
                        break;
                }
            }

        });
        builder.create().show();
    }

    @NonNull
    private Boolean applyAuthorityState() {
        // True if either the camera or the storage permission is not granted; it is false only
        // when both are granted.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);


    }

    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The shot goes to the fixed image.jpg, and its URI is kept in UserInfoActivity.tempUri, a
        // static field shared with that activity, because onActivityResult reads it from there for
        // request code 1 rather than from the result intent.
        imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        UserInfoActivity.tempUri = null;
        // From N on, a file URI cannot be handed to another app, so a FileProvider content URI
        // with the app's authority is used and read access is granted; older versions pass the
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UserInfoActivity.tempUri = FileProvider.getUriForFile(SellLandActivity.this, "com.renvoria.android.fileprovider", imgFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            UserInfoActivity.tempUri = Uri.fromFile(imgFile);
        }

        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, UserInfoActivity.tempUri);
        // Request code 1 marks a camera shot in onActivityResult.
        startActivityForResult(openCameraIntent, 1);
    }

    protected void startPhotoZoom(Uri uri) {
        imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (uri == null) {
            ToastUtils.showToast(this, "路径不存在");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On N and later the camera's FileProvider URI is swapped for a MediaStore content URI of
        // the fixed capture file. A URI picked from the album is cropped as it came in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri == UserInfoActivity.tempUri) {
            intent.setDataAndType(getImageContentUri(this, imgFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // Crop settings: a 1:1 aspect, a 150 by 150 output, and return-data, so the cropped bitmap
        // comes back in the result's extras under "data"; request code 2 routes it to
        // setImageToView.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    protected void setImageToView(Intent data) {
        // Reads the "data" bitmap the crop returned; with no extras nothing is added.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            uploadPic(photo);

        }
    }

    private void uploadPic(Bitmap photo) {
        // The bitmap is saved under the external storage root with the current time in
        // milliseconds as its name, so successive crops get separate files, and the returned File
        // joins the attachments.
        File imageFile = CircleUtil.savePhotoFile(photo, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        imageFileList.add(imageFile);
        addImageAdapter.notifyDataSetChanged();
        ListViewResrtUtil.setListViewHeightBasedOnChildren(lvAddImageFujian);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled album pick, shot or crop adds nothing. Codes:
        // 0 carries the album URI, 1 is the camera shot via tempUri, 2 is the cropped bitmap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    startPhotoZoom(data.getData());
                    break;
                case 1:
                    // The camera path passes the stored tempUri, the same object startPhotoZoom
                    // compares against by reference to choose its N-and-later branch.
                    startPhotoZoom(UserInfoActivity.tempUri);
                    break;
                case 2:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Bound by ButterKnife to the bottom submit button.
     */
    @OnClick(R.id.activity_button_bottom)
    public void submitData(View v) {
        getUserData();
    }

    private void getUserData() {
        // The error action shows a dialog with the failing check's message and then throws, so the
        // first failed check unwinds out of the map building into the catch at the end and no
        // request is sent.
        final CheckUtils checkUtils = new CheckUtils(new CheckUtils.ErrorAction() {
            @Override
            public void error(View view, String msg) {

                final MaterialDialog materialDialog = new MaterialDialog(SellLandActivity.this);
                materialDialog.setTitle("信息未填写").setMessage(msg).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.show();
                throw new RuntimeException("");

            }
        });

        HashMap<String, String> map = new HashMap<>();
        try {

            // Checks run in this order and stop at the first failure, so the user sees one message
            // at a time, starting with the project name.
            map.put("name", checkUtils.checkString(etProjectName, "请填写项目名称"));
            map.put("comment", checkUtils.checkString(etComment, "请填写项目描述"));
            map.put("years", checkUtils.checkString(spProjectYear, "请选择使用年限"));
            map.put("city", checkUtils.checkString(spCity, "请选择城市"));
            map.put("province", checkUtils.checkString(spProvince, "请选择省份"));
            map.put("area","16238");
            map.put("area", checkUtils.checkString(spArea, "请选择县区"));
            map.put("location", checkUtils.checkString(etDetailPosition, "请填写详细地址"));
            map.put("size", checkUtils.checkString(etLandUse, "请填写用地面积"));
            // The phone field is read twice: here it only has to be filled, and below as mobile it
            // must be exactly 11 digits, so a 10-digit entry passes this check but fails that one.
            map.put("contact", checkUtils.checkString(etMobilePhone, "请填写联系方式"));
            map.put("plot", checkUtils.checkString(etRongJi, "请填写容积率"));
            map.put("method", checkUtils.checkString(spTranType, "请选择交易方式"));
            map.put("mobile", checkUtils.checkString(etMobilePhone, "请正确填写手机号", "^\\d{11}$"));
            map.put("wechat", checkUtils.checkString(etWeiXin, "请填写微信号"));
            // The price must parse as a float and is sent in its toString form.
            map.put("price", checkUtils.checkFloat(etProjectPrice,"请填写交易价格").toString());
            map.put("usage", checkUtils.checkString(spProjectNature, "请选择项目性质"));
            map.put("token", UserInfo.getIntance().getToken());
            // Copied to a final local so the upload function below can send it with each
            // attachment.
            final String token = UserInfo.getIntance().getToken();

            // The listing is posted first on the IO scheduler. A null or zero status raises
            // BaseException, which ends the chain in onError; otherwise the returned data is kept
            // as uploadId and each attachment is emitted for upload. With no attachments the chain
            // completes right after the listing call.
            buySaleService.sale(map)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<ApiResult<String>, Observable<File>>() {
                        @Override
                        public Observable<File> call(ApiResult<String> stringApiResult) {
                            Integer status = stringApiResult.getStatus();
                            if (status == null || status == 0) {
                                throw new BaseException(stringApiResult.getMessage());
                            }
                            uploadId = stringApiResult.getData();
                            return Observable.from(imageFileList);
                        }
                    }).flatMap(new Func1<File, Observable<ApiResult<String>>>() {
                @Override
                public Observable<ApiResult<String>> call(File file) {
                    //创建 RequestBody，用于封装构建RequestBody
                    RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    //MultipartBody.Part  和后端约定好Key，这里的partName是用attache
                    MultipartBody.Part body = MultipartBody.Part.createFormData("attache", file.getName(), requestFile);
                    // Each file is sent as the "attache" part, with the token and uploadId as
                    // separate text parts, one request per file.
                    return buySaleService.upload(RequestBody.create(MediaType.parse("multipart/form-data"), token), RequestBody.create(MediaType.parse("multipart/form-data"), uploadId), body);



                }
            })


                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResult<String>>() {
                        @Override
                        public void onCompleted() {

                            // Reached only after the listing call and every upload have succeeded;
                            // the dialog's button closes this activity.
                            new MaterialDialog(SellLandActivity.this).setTitle("提交成功")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    }).show();

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Any failure, whether from the network, a bad listing status or a bad
                            // upload status, ends here in one failure dialog, and the screen stays
                            // open.
                            final MaterialDialog materialDialog = new MaterialDialog(SellLandActivity.this);
                            materialDialog.setTitle("提交失败")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            materialDialog.dismiss();
                                        }
                                    }).show();
                        }

                        @Override
                        public void onNext(ApiResult<String> stringApiResult) {
                            // An upload with a null or zero status throws here; RxJava's safe
                            // subscriber wrapper routes that to onError, which ends the chain.
                            if (stringApiResult.getStatus() == null || stringApiResult.getStatus() == 0) {
                                throw new BaseException(stringApiResult.getMessage());
                            }

                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the map or subscribing land here, including
            // the validation throw; asynchronous failures go to onError instead.
            e.printStackTrace();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // grantResults follow the order requested: index 0 is storage and index 1 is camera. A
        // storage denial shows the storage toast; storage granted with camera denied shows the
        // camera toast; with both granted the photo is taken.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取到存储权限后的操作

                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    takePhoto();
                } else {
                    Toast.makeText(this, "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();
                }

            } else {
                //申请失败后的操作
                Toast.makeText(this, "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();

            }
        }
        // The album path asks for and checks the same two permissions, so a denied camera also
        // blocks the album pick; with both granted the album opens under request code 0.
        if (requestCode == REQUEST_ALBUM_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取到存储权限后的操作

                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, 0);
                } else {
                    Toast.makeText(this, "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();
                }

            } else {
                //申请失败后的操作
                Toast.makeText(this, "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();

            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * Maps an image file to a MediaStore content URI for the crop intent.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks for an existing MediaStore image row whose DATA column equals the file's absolute
        // path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no matching row, an existing file is registered by inserting its path and the
            // new row's URI is returned; a file that does not exist gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
