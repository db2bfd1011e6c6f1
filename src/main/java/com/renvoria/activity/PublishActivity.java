/*
 * Lets a signed-in user write an article with a title and content, attach one to three files, and
 * publish it. Every attachment path ends by appending a File to imageFileList and refreshing
 * addImageAdapter: the device-file popup, the selection listener of a FilePickerDialog, and an
 * album pick or camera shot that is cropped to a 150 by 150 bitmap and saved. Album and camera
 * launches first check camera and storage permissions and, when one is missing, resume from
 * onRequestPermissionsResult. On submit, uploadFile creates the article, uploads each listed file
 * with the String that the create call yields, and closes the screen when all of it completes.
 */
package com.renvoria.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.renvoria.Adapter.AddImageAdapter;
import com.renvoria.Adapter.FileListsAdapter;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.CircleUtil;
import com.renvoria.Utils.FileUtil;
import com.renvoria.Utils.Http.ApiErrorDealAction1;
import com.renvoria.Utils.Http.ApiResultDealFun1;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.ApiResult;
import com.renvoria.entity.FileBean;
import com.renvoria.entity.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the click listener for both the add-attachment row and the submit button, told apart
 * by view id in onClick.
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_publish)
    LinearLayout activityPublish;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_article_title)
    EditText etArticleTitle;
    @BindView(R.id.et_article_content)
    EditText etArticleContent;
    @BindView(R.id.lv_add_image)
    ListView lvAddImage;
    @BindView(R.id.tv_add_info)
    TextView tvAddInfo;
    @BindView(R.id.rl_add_image)
    RelativeLayout rlAddImage;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    /**
     * Path image.jpg in the external storage root; takePhoto points the camera output here, and
     * startPhotoZoom rebuilds the same path so the Android N and later crop branch can locate the
     * shot.
     */
    private File imgFile;
    private FilePickerDialog dialog;
    private UserInfo userInfo;
    private HttpMethod httpMethod;
    /**
     * The one attachment list shared by every picker path; the adapter is built on this same list,
     * so each change here must be followed by notifyDataSetChanged to show on screen.
     */
    private List<File> imageFileList;
    private AddImageAdapter addImageAdapter;
    private DialogProperties properties;
    private ZhuYeHttpService zhuYeHttpService;
    /**
     * Passed to FileUtil.getSpecificTypeOfFile in chooseFile to decide which device files appear
     * in the file popup.
     */
    private String[] fileExtensions = new String[]{".rar", ".zip", ".doc", ".docx", ".pdf",
            ".xls", ".xlsx", ".ppt", ".pptx"};
    /**
     * Each popup is created on first use and then reused; every show swaps in a freshly inflated
     * content view.
     */
    private PopupWindow mPopWindow, mPopWindow2;
    /**
     * Codes for ActivityCompat.requestPermissions that tell onRequestPermissionsResult whether to
     * resume the camera or the album; they are separate from the startActivityForResult codes 0
     * album, 1 camera and 2 crop.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 6;
    private static final int REQUEST_ALBUM_PERMISSIONS = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding has to happen before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("发布");
        activityButtonBottom.setText("提交发布");
        userInfo = UserInfo.getIntance();
        //设置选择对话框的参数
        properties = new DialogProperties();
        //可被选择的文件选择模式  多选或只选单个文件
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        //可被选择的文件类型  文件 或 文件夹等
        properties.selection_type = DialogConfigs.FILE_SELECT;
        //根目录  整卡权限时为sdcard路径
        properties.root = new File("/sdcard");
        // With extensions left null, the picker applies no extension filter under the root.
        properties.extensions = null;
        dialog = new FilePickerDialog(this, properties);

        rlAddImage.setOnClickListener(this);
        httpMethod = HttpMethod.getInstance(this);
        imageFileList = new ArrayList<File>();
        activityButtonBottom.setOnClickListener(this);
        addImageAdapter = new AddImageAdapter(imageFileList, PublishActivity.this);
        lvAddImage.setAdapter(addImageAdapter);
        addImageAdapter.setOnDeletClickListener(new AddImageAdapter.OnDeletClickListener() {
            @Override
            public void onClick(int position) {
                // position is the adapter row, and it equals the list index because the adapter
                // reads this same list.
                imageFileList.remove(position);
                addImageAdapter.notifyDataSetChanged();
            }
        });

        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                if (files == null | files.length == 0) {
                    ToastUtils.showToast(PublishActivity.this, "你未选择文件");
                }
                // Each selected path is appended as a File after the attachments already chosen;
                // nothing prevents the same path from being added twice.
                for (int i = 0; i < files.length; i++) {
                    File file = new File(files[i]);
                    imageFileList.add(file);
                }
                addImageAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_image:
                showPopupWindow(R.layout.popup_choose_file);
                break;
            // Submit checks title, then content, then more than three attachments, then none, and
            // toasts only the first rule that fails; with an empty title and five files, only the
            // title message appears.
            case R.id.activity_button_bottom:
                String articleTitle = etArticleTitle.getText().toString();
                String articleContent = etArticleContent.getText().toString();
                if (articleTitle == null | articleTitle.isEmpty()) {
                    ToastUtils.showToast(this, "文章标题不能为空");
                } else if (articleContent == null | articleContent.isEmpty()) {
                    ToastUtils.showToast(this, "文章内容不能为空");
                } else if (imageFileList.size() > 3) {
                    ToastUtils.showToast(this, "最多只能传三个附件");
                } else if (imageFileList == null | imageFileList.size() == 0) {
                    ToastUtils.showToast(this, "上传附件不能为空");
                } else {
                    uploadFile(articleTitle, articleContent);
                }
                break;
            default:
                break;
        }
    }

    //显示PopupWindow
    private void showPopupWindow(int layoutId) {
        // A new content view is inflated on every call, so the listeners below attach to fresh
        // buttons while the PopupWindow itself is reused.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        RelativeLayout rlPoup = (RelativeLayout) contentView.findViewById(R.id.rl_poup);
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(contentView,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        }
        mPopWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // Setting a background drawable lets setOutsideTouchable dismiss the popup on outside
        // taps.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setContentView(contentView);

        Button btnChooseFile = (Button) contentView.findViewById(R.id.btn_choose_file);
        Button btnChooseImage = (Button) contentView.findViewById(R.id.btn_choose_image);
        // Tapping the full-screen backdrop closes the popup without picking anything.
        rlPoup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择文件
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
        View rootview = LayoutInflater.from(PublishActivity.this).inflate(R.layout.activity_publish, null);
        // Gravity.CENTER with zero offsets places the full-screen popup at the centre.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //上传文件  以及文件内容
    @SuppressWarnings("unchecked")
    private void uploadFile(String articleTitle, String articleContent) {
        // The inner upload function reads this field, so it must be assigned before the chain
        // below subscribes.
        zhuYeHttpService = httpMethod.getServices(ZhuYeHttpService.class);
        // Create the article with token, title and content; ApiResultDealFun1 turns the ApiResult
        // into its String payload, and that String is then sent with every file upload.
        zhuYeHttpService.analysisCreate(userInfo.getToken(), articleTitle, articleContent)
                .flatMap(new ApiResultDealFun1<String>())
                .flatMap(new Func1<String, Observable<ApiResult<String>>>() {
                    @Override
                    public Observable<ApiResult<String>> call(final String s) {
                        // The attachment list is iterated only once the create call succeeds, so
                        // it is read at that moment and not when submit was tapped.
                        return Observable.from(imageFileList)
                                .flatMap(new Func1<File, Observable<ApiResult<String>>>() {

                                    @Override
                                    public Observable<ApiResult<String>> call(File file) {
                                        // Each file is sent as raw bytes in a multipart part named
                                        // attache, using the file's own name as its filename.
                                        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                        MultipartBody.Part body = MultipartBody.Part.createFormData("attache", file.getName(), requestFile);

                                        // The token and the String from the create step travel as
                                        // plain form parts beside the file.
                                        return zhuYeHttpService.analysisUpload(
                                                RequestBody.create(MediaType.parse("multipart/form-data"), userInfo.getToken()),
                                                RequestBody.create(MediaType.parse("multipart/form-data"), s),
                                                body);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResult<String>>() {
                               // Per-file results are not inspected; an upload error goes to
                               // ApiErrorDealAction1 through onError and ends the stream, so the
                               // completion action never runs.
                               @Override
                               public void call(ApiResult<String> result) {
                               }
                           }, new ApiErrorDealAction1(PublishActivity.this),
                        new Action0() {
                            // Completion fires only after the create call and every upload have
                            // finished without an error.
                            @Override
                            public void call() {
                                ToastUtils.showToast(PublishActivity.this, "文章成功发布");
                                finish();
                            }
                        });


    }

    //选择图片
    private void chooseImage() {
        showChoosePicDialog();

    }

    /**
     * 显示修改头像的对话框
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PublishActivity.this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the album and item 1 the camera; if either permission is missing,
                // both are requested together, and the request code lets
                // onRequestPermissionsResult continue with the same action.
                switch (which) {
                    case 0: {
                        Boolean state = applyAuthorityState();//判断是否需要申请权限
                        if (state) {//state 为 true 时，向手机申请相关权限
                            ActivityCompat.requestPermissions(PublishActivity.this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, REQUEST_ALBUM_PERMISSIONS);
                        } else {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // Request code 0 sends the picked image's uri to cropping in
                            // onActivityResult.
                            startActivityForResult(openAlbumIntent, 0);
                        }
                    }
                    break;
                    case 1: {
                        Boolean takeState = applyAuthorityState();
                        if (takeState) {
                            ActivityCompat.requestPermissions(PublishActivity.this, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
                        } else {
                            takePhoto();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    //判断是否需要请求权限
    private Boolean applyAuthorityState() {
        //判断权限
        if (ContextCompat.checkSelfPermission(PublishActivity.this,
                Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(PublishActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {//需要请求权限
            // Returns true when camera or storage is not granted; only when both are granted is
            // the request skipped.
            return true;
        } else {
            return false;
        }

    }

    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        // The camera uri is kept in the static UserInfoActivity.tempUri because onActivityResult
        // reads it back from there for request code 1 instead of from the result intent.
        UserInfoActivity.tempUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file uri may not be handed to another app, so a FileProvider
            // content uri with a read grant is used; the authority must match the provider
            // declared in the manifest.
            UserInfoActivity.tempUri = FileProvider.getUriForFile(PublishActivity.this,
                    "com.renvoria.android.fileprovider", imgFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            UserInfoActivity.tempUri = Uri.fromFile(imgFile);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, UserInfoActivity.tempUri);
        startActivityForResult(openCameraIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored; codes 0 and 1 both go to startPhotoZoom, whose crop comes
        // back under code 2 with the bitmap in its extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // For an album pick, the chosen image's uri comes back as the result intent's
                    // data.
                    startPhotoZoom(data.getData());
                    break;

                case 1:
                    startPhotoZoom(UserInfoActivity.tempUri);
                    break;

                case 2:
                    if (data != null) {

                        setImageToView(data);
                    }
                    break;
            }
        }
    }

    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Because the crop was started with return-data true, the cropped bitmap arrives
            // inline under the data extra.
            Bitmap photo = extras.getParcelable("data");//获取到bitmap
            uploadPic(photo);//保存图片并加入附件列表
        }
    }

    private void uploadPic(Bitmap photo) {
        // The photo is saved in the external storage root under the current time in milliseconds
        // as its name, then appended as an attachment.
        File imageFile = CircleUtil.savePhotoFile(photo, Environment.getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        imageFileList.add(imageFile);
        addImageAdapter.notifyDataSetChanged();
    }

    //截图
    protected void startPhotoZoom(Uri uri) {
        imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (uri == null) {
            ToastUtils.showToast(this, "路径不存在");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On N and above a camera shot is cropped from the content URI of image.jpg; an album
        // pick is cropped from its own uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri == UserInfoActivity.tempUri) {
            // The camera shot is cropped from a media content uri that
            // FeedBackSuggestionActivity.getImageContentUri looks up for imgFile, not from the
            // FileProvider uri.
            intent.setDataAndType(FeedBackSuggestionActivity.getImageContentUri(this, imgFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");//design those parameters

        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 1);//1:1

        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪切的图片的宽高

        intent.putExtra("outputX", 150);

        // A 1:1 ratio with 150 by 150 output yields a small square bitmap, which is returned
        // inline and not written to a file.
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);//true:no return uri,false:return uri

        // Request code 2 sends the crop result to setImageToView.
        startActivityForResult(intent, 2);
    }

    //选择文件
    private void chooseFile() {
        // Lists device files with the extensions in fileExtensions for the picker popup.
        final List<FileBean> fileBeanList = FileUtil.getSpecificTypeOfFile(this, fileExtensions);
        // The file list is built anew at each call, so the popup shows the matching files found at
        // that moment.
        showFilePopup(R.layout.popup_file_list, fileBeanList);
    }

    private void showFilePopup(int layoutId, List<FileBean> fileBeanList) {
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        // Same reuse scheme as mPopWindow: the window is created once and given a new content view
        // every time.
        if (mPopWindow2 == null) {
            mPopWindow2 = new PopupWindow(contentView,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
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
        // The adapter wraps this call's list, so getItem(position) returns the FileBean of the
        // tapped row.
        final FileListsAdapter fileListsAdapter = new FileListsAdapter(this, fileBeanList);
        lvFile.setAdapter(fileListsAdapter);
        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ToastUtils.showToast(PublishActivity.this, fileListsAdapter.getItem(position).getPath());

                // A valid path is appended as one attachment; the popup closes whether or not a
                // file was added.
                String path = fileListsAdapter.getItem(position).getPath();
                if (path == null | path.isEmpty()) {
                    ToastUtils.showToast(PublishActivity.this, "你未选择文件");
                } else {
                    File file = new File(path);
                    imageFileList.add(file);
                    addImageAdapter.notifyDataSetChanged();
                }
                mPopWindow2.dismiss();

            }
        });


        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_publish, null);
        mPopWindow2.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /* 此函数是在申请权限完成后系统回调的函数
    @param requestCode 请求码
    @param permissions 请求的权限
    @param grantResults 请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the order of the requested permissions, and both request sites list
        // storage first, so index 0 is storage and index 1 is camera.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();//如果还未给予权限时，点击使用相机时，会提示弹出相机权限请求；当给予权限时，相应 功能操作成功，如照相等
                } else {
                    Toast.makeText(this, "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();
            }
        }
        // Once both are granted, the same album pick intent as in showChoosePicDialog is launched
        // with request code 0.
        if (requestCode == REQUEST_ALBUM_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, 0);
                } else {
                    Toast.makeText(this, "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
