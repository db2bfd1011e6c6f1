/*
 * Shows the notice tab's four entries, each with the unread count kept in the local key-value
 * store, and opens the matching notice list on a tap. onCreateView binds the views, creates the
 * store helper and sets the click listener. onResume reads the four counts, and a tap zeroes that
 * count before routing to the list screen. showCount and openNotice both use the helper, so they
 * rely on onCreateView having run first.
 */
package com.renvoria.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.renvoria.R;
import com.renvoria.Utils.SnappyDBUtil;

/**
 * The notice tab: the four notice types (0 system, 1 activity, 2 land push, 3 live preview), each
 * with its unread count stored under push_message_&lt;type&gt;. A tap opens that type's list and
 * clears its count.
 */
public class NoticeFragement extends Fragment implements View.OnClickListener {
    @BindView(R.id.rl_system_notice)
    RelativeLayout rlSystemNotice;
    @BindView(R.id.rl_activity_notice)
    RelativeLayout rlActivityNotice;
    @BindView(R.id.rl_push_notice)
    RelativeLayout rlPushNotice;
    @BindView(R.id.rl_preview_notice)
    RelativeLayout rlPreviewNotice;
    @BindView(R.id.tv_system_num)
    TextView tvSystemNum;
    @BindView(R.id.tv_activity_num)
    TextView tvActivityNum;
    @BindView(R.id.tv_push_num)
    TextView tvPushNum;
    @BindView(R.id.tv_preview_num)
    TextView tvPreviewNum;

    private SnappyDBUtil snappyDBUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_fragement_layout, container, false);
        ButterKnife.bind(this, view);
        snappyDBUtil = new SnappyDBUtil(getActivity());
        rlSystemNotice.setOnClickListener(this);
        rlActivityNotice.setOnClickListener(this);
        rlPushNotice.setOnClickListener(this);
        rlPreviewNotice.setOnClickListener(this);
        return view;
    }

    /**
     * Counts are read again on every return, so a list just opened shows none.
     */
    @Override
    public void onResume() {
        super.onResume();
        showCount(tvSystemNum, 0);
        showCount(tvActivityNum, 1);
        showCount(tvPushNum, 2);
        showCount(tvPreviewNum, 3);
    }

    private void showCount(TextView tvCount, int type) {
        // The key is push_message_ plus the type number; for example, type 2 reads push_message_2.
        // It must match the key that openNotice clears.
        int count = snappyDBUtil.getDbInteger("push_message_" + type);
        // A zero or negative count hides the badge.
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts of 100 and above show as 99+; for example, 150 shows 99+ while 99 shows 99.
        tvCount.setText(count >= 100 ? "99+" : count + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_system_notice:
                openNotice(0);
                break;
            case R.id.rl_activity_notice:
                openNotice(1);
                break;
            case R.id.rl_push_notice:
                openNotice(2);
                break;
            case R.id.rl_preview_notice:
                openNotice(3);
                break;
        }
    }

    /**
     * NoticeActivity reads the type as a long extra.
     */
    private void openNotice(long noticeType) {
        // The count is zeroed before the list opens, so the badge is already gone when onResume
        // runs on return. noticeType is a long, but the concatenation gives the same key as the
        // int types in showCount; for example, 3 gives push_message_3.
        snappyDBUtil.putInteger("push_message_" + noticeType, 0);
        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://noticeActivity/");
        route.withParams("noticeType", noticeType).open();
    }
}
