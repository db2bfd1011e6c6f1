/*
 * Collects a feedback text plus one to three attachments and submits them, as multipart requests,
 * through ZhuYeHttpService.uploadFeedbackFile. Attachments reach the shared imageFileList in three
 * ways: picking from a list of documents, the file picker dialog callback, or an image flow of
 * album pick or camera shot, then crop, then save. Every change to that list is followed by
 * notifyDataSetChanged so AddImageAdapter shows it. The image flow is chained through request
 * codes: permission results continue with 6 and 7, and onActivityResult routes 0 (album), 1
 * (camera) and 2 (crop). Submitting sends one request per attachment, and a successful response
 * finishes the activity.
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
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.FileBean;
import com.renvoria.entity.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackSuggestionActivity extends BaseActivity implements View.OnClickListener, DialogSelectionListener {

    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_add_image)
    ListView lvAddImage;
    @BindView(R.id.tv_add_info)
    TextView tvAddInfo;
    @BindView(R.id.rl_add_image)
    RelativeLayout rlAddImage;
    @BindView(R.id.et_feedback_suggestion)
    EditText etFeedbackSuggestion;
    @BindView(R.id.activity_feed_back_suggestion)
    LinearLayout activityFeedBackSuggestion;
    private PopupWindow mPopWindow,mPopWindow2;
    /**
     * Permission request codes are kept apart so onRequestPermissionsResult knows whether to open
     * the camera (6) or the album (7) once access is granted.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 6;
    private static final int REQUEST_ALBUM_PERMISSIONS = 7;
    private final int REQUESTCODE = 300;

    //选择文件
    private FilePickerDialog dialog;
    /**
     * Archive, Word, PDF, Excel and PowerPoint extensions that chooseFile passes to FileUtil to
     * build the document list.
     */
    private String[] fileExtensions = {".rar", ".zip", ".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx"};
    /**
     * Attachments to submit, shared by reference with AddImageAdapter; every add or remove here
     * must be followed by addImageAdapter.notifyDataSetChanged() or the list view goes stale.
     */
    private List<File> imageFileList;
    private AddImageAdapter addImageAdapter;
    /**
     * Output location handed to the camera by takePhoto; onActivityResult case 1 reads it back,
     * and startPhotoZoom compares against it by reference to spot the camera path.
     */
    private Uri tempUri;
    /**
     * Both takePhoto and startPhotoZoom point this at image.jpg in the external storage root, so a
     * camera shot and its crop input are the same file.
     */
    private File imgFile;

    private UserInfo userInfo;
    private HttpMethod httpMethod;
    private ZhuYeHttpService zhuYeHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_suggestion);
        // Binding must precede initView, which reads the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvHeadTitle.setText("反馈建议");
        activityButtonBottom.setText("提交反馈");

        userInfo = UserInfo.getIntance();
        httpMethod = HttpMethod.getInstance(this);

        // The list is created before the adapter so both hold the same instance that every later
        // add and remove changes.
        imageFileList = new ArrayList<>();
        addImageAdapter = new AddImageAdapter(imageFileList, this);
        lvAddImage.setAdapter(addImageAdapter);

        activityButtonBottom.setOnClickListener(this);
        addImageAdapter.setOnDeletClickListener(new AddImageAdapter.OnDeletClickListener() {
            @Override
            public void onClick(int position) {
                // position comes from the adapter row whose delete control was tapped, so it
                // indexes the same list the adapter shows.
                imageFileList.remove(position);
                addImageAdapter.notifyDataSetChanged();
            }
        });
        tvAddInfo.setOnClickListener(this);

        // The picker allows one plain file at a time, browsing from /sdcard; its result comes back
        // through onSelectedFilePaths.
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        properties.root = new File("/sdcard");
        properties.extensions = null;
        dialog = new FilePickerDialog(this, properties);
        dialog.setDialogSelectionListener(this);

    }

    @Override
    public void onClick(View v) {
        // Handles both the submit button and the add-attachment text, the two views that register
        // this activity as their click listener.
        switch (v.getId()) {
            case R.id.activity_button_bottom:
                String suggestion = etFeedbackSuggestion.getText().toString();
                if (suggestion == null || suggestion.isEmpty()) {
                    ToastUtils.showToast(this, "反馈建议不能为空");
                } else {
                    // The checks run in order: empty text, then more than three attachments, then
                    // none; only text with one to three files reaches the upload loop.
                    if (imageFileList.size() > 3) {
                        ToastUtils.showToast(this, "最多只能传三个附件");
                    } else if (imageFileList == null || imageFileList.size() == 0) {
                        ToastUtils.showToast(this, "上传附件不能为空");
                    } else {
                        // Each attachment goes in its own request carrying the same text; for
                        // example two files give two uploadFile calls and two separate server
                        // requests.
                        for (int i = 0; i < imageFileList.size(); i++) {
                            uploadFile(suggestion, imageFileList.get(i));
                        }

                    }
                }
                break;
            case R.id.tv_add_info:

                showPopupWindow(R.layout.popup_choose_file);

                break;
        }
    }

    @Override
    public void onSelectedFilePaths(String[] strings) {
        if (strings == null || strings.length == 0) {
            ToastUtils.showToast(FeedBackSuggestionActivity.this, "你未选择文件");
            return;
        }
        for (int i = 0; i < strings.length; i++) {
            File file = new File(strings[i]);
            imageFileList.add(file);
        }
        addImageAdapter.notifyDataSetChanged();

    }

    /**
     * layoutId is a layout resource id. The PopupWindow is created once and reused; each call
     * inflates fresh content and swaps it in, so the listeners set here always belong to the views
     * on screen.
     */
    private void showPopupWindow(int layoutId) {
        //设置contentView
        View contentView = LayoutInflater.from(FeedBackSuggestionActivity.this).inflate(layoutId, null);
        RelativeLayout rlPoup = (RelativeLayout) contentView.findViewById(R.id.rl_poup);
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // A background drawable together with outside-touchable lets touches outside the content
        // close the popup, alongside the full-screen rl_poup tap handler below.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setContentView(contentView);

        Button btnChooseFile = (Button) contentView.findViewById(R.id.btn_choose_file);
        Button btnChooseImage = (Button) contentView.findViewById(R.id.btn_choose_image);

        rlPoup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });

        // Each choice first starts its flow and then closes this menu; chooseFile opens a second
        // popup of its own.
        btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        View rootview = LayoutInflater.from(FeedBackSuggestionActivity.this).inflate(R.layout.activity_publish, null);

        // Shown centred with no offset, anchored on a freshly inflated activity_publish layout.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void chooseFile() {

        // FileUtil builds the candidate list from fileExtensions, and it is shown in the second
        // popup.
        List<FileBean> fileBeanList = FileUtil.getSpecificTypeOfFile(this, fileExtensions);
        showFilePopup(R.layout.popup_file_list, fileBeanList);
    }

    /**
     * Like showPopupWindow, the second PopupWindow is created once and gets new content and a new
     * adapter on each call; tapping rl_view closes it without adding anything.
     */
    private void showFilePopup(int layoutId,List<FileBean> fileBeanList) {
        //设置contentView
        View contentView = LayoutInflater.from(FeedBackSuggestionActivity.this).inflate(layoutId, null);

        if (mPopWindow2 == null) {
            mPopWindow2 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        mPopWindow2.setContentView(contentView);
        ListView lvFile = (ListView) contentView.findViewById(R.id.lv_file_list);
        RelativeLayout rlView=(RelativeLayout)contentView.findViewById(R.id.rl_view);

        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow2.dismiss();
            }
        });


        final FileListsAdapter fileListsAdapter = new FileListsAdapter(this, fileBeanList);
        lvFile.setAdapter(fileListsAdapter);

        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ToastUtils.showToast(FeedBackSuggestionActivity.this,fileListsAdapter.getItem(i).getPath());
                String path =fileListsAdapter.getItem(i).getPath();
                if(path==null||path.isEmpty()){
                    ToastUtils.showToast(FeedBackSuggestionActivity.this,"你未选择文件");
                }
                else{
                    File file = new File(path);
                    imageFileList.add(file);
                    addImageAdapter.notifyDataSetChanged();
                }
                mPopWindow2.dismiss();
            }
        });

        View rootview = LayoutInflater.from(FeedBackSuggestionActivity.this).inflate(R.layout.activity_publish, null);

        mPopWindow2.showAtLocation(rootview, Gravity.CENTER, 0, 0);


    }

    private void chooseImage() {
        showChoosePicDialog();
    }

    /**
     * 显示修改头像的对话框
     */
    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedBackSuggestionActivity.this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        // which is the index into items: 0 opens the album with ACTION_PICK and request code 0, 1
        // takes a photo; either path first asks for permissions if applyAuthorityState reports any
        // missing.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Boolean state = applyAuthorityState();
                        if (state) {
                            ActivityCompat.requestPermissions(FeedBackSuggestionActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    REQUEST_ALBUM_PERMISSIONS);
                        } else {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(openAlbumIntent, 0);
                        }
                        break;
                    case 1:
                        Boolean takeState = applyAuthorityState();
                        if (takeState) {
                            ActivityCompat.requestPermissions(FeedBackSuggestionActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    REQUEST_CAMERA_PERMISSIONS);
                        } else {
                            takePhoto();
                        }
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Returns true when a request is still needed, that is when camera or storage write permission
     * is not yet granted; false means both are already held.
     */
    private Boolean applyAuthorityState() {
        if (ContextCompat.checkSelfPermission(FeedBackSuggestionActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(FeedBackSuggestionActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the requested order, storage write first and camera second, so
        // index 0 chooses the storage message and index 1 the camera message; only when both are
        // granted does the blocked action go on.
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(FeedBackSuggestionActivity.this,
                            "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(FeedBackSuggestionActivity.this,
                        "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == REQUEST_ALBUM_PERMISSIONS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, 0);
                } else {
                    Toast.makeText(FeedBackSuggestionActivity.this,
                            "拍照权限被禁止，若需拍照,请手动在设置-应用-土拍-权限中开启拍照权限", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(FeedBackSuggestionActivity.this,
                        "读写手机存储权限被禁止，若需操作，请手动在设置-应用-土拍-权限中开启手机存储权限", Toast.LENGTH_SHORT).show();
            }
        }
        // Passed on to the superclass after both request codes have been handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 调用相机拍照
     */
    private void takePhoto(){
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        imgFile = new File(Environment.getExternalStorageDirectory(),
                "image.jpg");
        tempUri=null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
        {

            // The authority string has to match the FileProvider declared for the app, or
            // getUriForFile fails.
            tempUri = FileProvider.getUriForFile(this, "com.renvoria.android.fileprovider", imgFile);  // 通过FileProvider创建一个content类型的Uri
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        else
        {
            tempUri = Uri.fromFile(imgFile);
        }
        // With EXTRA_OUTPUT the camera writes the full photo to tempUri instead of returning it in
        // the intent, so case 1 in onActivityResult starts the crop from tempUri rather than from
        // data.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(openCameraIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an abandoned pick, shot or crop adds
        // nothing.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // An album pick returns the chosen image's uri in data.
                    startPhotoZoom(data.getData());
                    break;
                case 1: {
                    startPhotoZoom(tempUri);
                    break;
                }
                // The crop returns its bitmap in the extras, and setImageToView saves it as an
                // attachment.
                case 2:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
            }
        }
    }


    protected void startPhotoZoom(Uri uri) {
        imgFile = new File(Environment.getExternalStorageDirectory(),
                "image.jpg");
        if (uri == null) {
            ToastUtils.showToast(FeedBackSuggestionActivity.this,"路径不存在");
        }

        // The crop is requested as a 1:1 square scaled to 150 by 150 pixels, and return-data asks
        // for the bitmap inline under the "data" extra that setImageToView reads; the result comes
        // back with request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and above a camera photo's crop input is resolved from image.jpg through
        // getImageContentUri. Otherwise (an album pick, or below API 24) the given uri is used directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && uri == tempUri)
        {
            intent.setDataAndType(getImageContentUri(FeedBackSuggestionActivity.this,imgFile), "image/*");
        }
        else
        {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 2);
    }

    /**
     * 提取保存屏幕剪切的图片
     */
    protected void setImageToView(Intent data) {
        // A result without extras, or without a "data" bitmap in them, adds no attachment.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            uploadPic(photo);
        }
    }

    /**
     * 保存图片并加入附件列表
     */
    private void uploadPic(Bitmap photo) {
        // 保存到本地
        File imageFile = CircleUtil.savePhotoFile(photo,
                Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        imageFileList.add(imageFile);
        addImageAdapter.notifyDataSetChanged();


    }

    /**
     * suggestion is the feedback text and attachment the attached file. Token, text and one
     * file are sent as multipart parts, and the file part uses the key "attache1".
     */
    private void uploadFile(String suggestion, File attachment) {
        List<RequestBody> requestBodyList = new ArrayList<>();
        // The file part actually sent is the octet-stream body wrapped in the "attache1" form
        // field below, which also carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
        requestBodyList.add(requestBody);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), attachment);

        // MultipartBody.Part 和后端约定好Key，这里的partName是attache1
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("attache1", attachment.getName(), requestFile);

        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), userInfo.getToken());
        RequestBody contextBody = RequestBody.create(MediaType.parse("multipart/form-data"), suggestion);

        // subscribeOn moves the network call onto the IO scheduler and observeOn brings the
        // callbacks back to the main thread, where the toasts and finish() have to run. With
        // several attachments the first success already finishes the activity.
        httpMethod.getServices(ZhuYeHttpService.class).uploadFeedbackFile(tokenBody, contextBody, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(FeedBackSuggestionActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(FeedBackSuggestionActivity.this, "提交反馈成功");
                        finish();
                    }
                });
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning, whether or not a row
            // matched.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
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
