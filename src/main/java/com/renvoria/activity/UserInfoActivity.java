/*
 * Shows and edits the signed-in user's profile, using the shared UserInfo singleton both for the
 * token and as a cache of the server values. onCreate binds the views, then loadUserInfo fills the
 * form and UserInfo; the bottom button runs saveUserInfo, which posts the trimmed form fields.
 * Changing the head image is a chain of activity results: the dialog checks permissions, then
 * openAlbum (request 0) or takePhoto (request 1), then onActivityResult passes either image to
 * startPhotoZoom (request 2), and the cropped bitmap goes to uploadHeadImage. The camera path
 * relies on the static tempUri, set before the camera starts and read when its result arrives.
 */
package com.renvoria.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;

import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.CircleUtil;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.Http.MySubscriber;
import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.Utils.ToastUtils;
import com.renvoria.entity.HeadImageInfo;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.SaveUserInfo;
import com.renvoria.entity.User;
import com.renvoria.entity.UserDetail;
import com.renvoria.entity.UserInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's profile: head image, nick name, company, job and email, loaded from the server and
 * saved back. Opened as userInfoActivity/0 right after registering (saving goes on to the main
 * screen) and as userInfoActivity/1 from the mine tab (saving returns).
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Where the camera writes its shot. Screens that take photos keep the URI here, because the
     * camera result carries no data when EXTRA_OUTPUT is set.
     */
    public static Uri tempUri;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_image)
    ImageView ivHeadImage;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_simple)
    EditText etCompanySimple;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.activity_button_bottom)
    Button activityButtonBottom;
    /**
     * 0: just registered, saving opens the main screen. 1: opened from the mine tab, saving
     * returns there.
     */
    private int userInfoType;
    /**
     * Shared instance; supplies the token for every request here and receives the loaded and
     * uploaded profile values.
     */
    private UserInfo userInfo;
    private ZhuYeHttpService zhuYeHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Without the extra the screen acts as if opened from the mine tab, so only an explicit 0
        // leads on to the main screen.
        userInfoType = getIntent().getIntExtra("userInfoType", 1);
        userInfo = UserInfo.getIntance();
        zhuYeHttpService = HttpMethod.getInstance(this).getServices(ZhuYeHttpService.class);
        tvHeadTitle.setText("个人信息");
        activityButtonBottom.setText(userInfoType == 0 ? "保存并进入土拍" : "保存");
        ivHeadImage.setOnClickListener(this);
        activityButtonBottom.setOnClickListener(this);
        // Runs after ButterKnife.bind because the reply callback writes into the bound fields.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Network work runs on the io scheduler and the callbacks on the main thread, so onNext
        // and onError may touch views.
        zhuYeHttpService.getUserDetail(userInfo.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResultData2<UserDetail<User>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserInfoActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultData2<UserDetail<User>> userDetailResultData2) {
                        // Any status other than 1 stops here, leaving the form empty and UserInfo
                        // unchanged.
                        if (userDetailResultData2.getStatus() != 1) {
                            ToastUtils.showToast(UserInfoActivity.this, "请重新登录");
                            return;
                        }
                        User user = userDetailResultData2.getData().getUser();
                        // The second company field (company2) only fills etCompanySimple; UserInfo
                        // keeps just company1.
                        userInfo.setNickname(user.getNick_name());
                        userInfo.setHeadImageUrl(user.getPortrait_image());
                        userInfo.setCompanyName(user.getCompany1());
                        userInfo.setJob(user.getJob());
                        userInfo.setEmall(user.getEmail());
                        etNickName.setText(user.getNick_name());
                        etCompanyName.setText(user.getCompany1());
                        etCompanySimple.setText(user.getCompany2());
                        etJob.setText(user.getJob());
                        etEmail.setText(user.getEmail());
                        ImagePicasso.getInstance().loadWithErrorAndHolder(ivHeadImage, UserInfoActivity.this, user.getPortrait_image());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_image:
                showChoosePicDialog();
                break;
            case R.id.activity_button_bottom:
                saveUserInfo();
                break;
        }
    }

    private void saveUserInfo() {
        String nickName = etNickName.getText().toString().trim();
        // Only the nick name is required: input of only spaces trims to "" and no request is sent,
        // while the other fields go out trimmed whether empty or not.
        if (nickName.isEmpty()) {
            ToastUtils.showToast(this, "昵称不能为空");
            return;
        }
        zhuYeHttpService.saveUserInfo(userInfo.getToken(), nickName,
                etCompanyName.getText().toString().trim(), etCompanySimple.getText().toString().trim(),
                etJob.getText().toString().trim(), etEmail.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<SaveUserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserInfoActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(SaveUserInfo saveUserInfo) {
                        // The server message is shown whatever the status; the screen stays open
                        // unless status is 1.
                        ToastUtils.showToast(UserInfoActivity.this, saveUserInfo.getMessage());
                        if (saveUserInfo.getStatus() == 1) {
                            // For type 0 the main screen is opened before this one finishes; for
                            // any other type finishing simply returns to the previous screen.
                            if (userInfoType == 0) {
                                Router.open(UserInfoActivity.this, "activity://mainActivity/");
                            }
                            finish();
                        }
                    }
                });
    }

    private void showChoosePicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        builder.setItems(new String[]{"选择本地照片", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both permissions are demanded even for the album. When either is missing, the
                // chosen item index (0 album, 1 camera) becomes the request code, so
                // onRequestPermissionsResult can resume the same choice.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Storage comes first and camera second; onRequestPermissionsResult reads
                    // grantResults[0] and grantResults[1] in this order and needs both.
                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, which);
                } else if (which == 0) {
                    openAlbum();
                } else {
                    takePhoto();
                }
            }
        });
        builder.create().show();
    }

    private void openAlbum() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 0; its result carries the picked image URI in data.getData().
        startActivityForResult(openAlbumIntent, 0);
    }

    private void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The shot always goes to image.jpg at the external storage root, replacing the previous
        // one.
        File imgFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempUri = FileProvider.getUriForFile(this, "com.renvoria.android.fileprovider", imgFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            tempUri = Uri.fromFile(imgFile);
        }
        // With EXTRA_OUTPUT the camera returns no image data, so onActivityResult crops tempUri
        // instead.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(openCameraIntent, 1);
    }

    /**
     * Crops to a 150x150 square; the bitmap comes back in the result's "data" extra.
     */
    private void startPhotoZoom(Uri uri) {
        // Read permission is granted so the crop activity can open a FileProvider URI from the
        // camera; request code 2 brings the result back to onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the chain here, so nothing is cropped or uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Album (0) and camera (1) both feed the crop step; only the crop result (2) leads to an
        // upload.
        switch (requestCode) {
            case 0:
                startPhotoZoom(data.getData());
                break;
            case 1:
                startPhotoZoom(tempUri);
                break;
            case 2:
                // Without the "data" extra nothing is uploaded and the head image stays as it was.
                if (data != null && data.getExtras() != null) {
                    Bitmap photo = data.getExtras().getParcelable("data");
                    uploadHeadImage(photo);
                }
                break;
        }
    }

    private void uploadHeadImage(Bitmap photo) {
        // The cropped bitmap is written to the app's external cache as "<current millis>.jpg", so
        // each upload gets a new file name.
        File imageFile = CircleUtil.savePhotoFile(photo, getExternalCacheDir().getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        // The token travels as its own multipart part next to the image part named "file".
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), userInfo.getToken());
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), imageFile));
        zhuYeHttpService.uploadHeadInfo(tokenBody, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<HeadImageInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UserInfoActivity.this, "网络连接不可用，请稍后重试");
                    }

                    @Override
                    public void onNext(HeadImageInfo headImageInfo) {
                        ToastUtils.showToast(UserInfoActivity.this, headImageInfo.getMessage());
                        // On status 1 the returned URL replaces the head image in UserInfo and on
                        // screen; the message toast shows in either case.
                        if (headImageInfo.getStatus() == 1) {
                            userInfo.setHeadImageUrl(headImageInfo.getData());
                            ImagePicasso.getInstance().loadWithErrorAndHolder(ivHeadImage, UserInfoActivity.this, headImageInfo.getData());
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is the chosen item: 0 album, 1 camera.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Request code 1 resumes the camera; any other code, here 0, resumes the album.
            if (requestCode == 1) {
                takePhoto();
            } else {
                openAlbum();
            }
        } else {
            ToastUtils.showToast(this, "请开启相机和存储权限");
        }
    }
}
