/*
 * Feeds a ViewPager with image pages built from ad entries, and moves the pager forward on a fixed
 * 10 second timer. The timer task runs on the Timer's own thread and only posts message 1 to the
 * Handler, and the Handler changes the page on the thread whose Looper it was bound to. A tap on a
 * page reads that entry's title and link and sends them through showCollectionArticle as type
 * "ad". That method also routes other content types to their detail screens. The Handler casts the
 * context, so the adapter must be built with an Activity.
 */
package com.renvoria.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.renvoria.Utils.Picasso.ImagePicasso;
import com.renvoria.entity.AdsenseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//首页轮播图的适配器adapter
public class MyPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Index of the page the timer last selected. Only the handler changes it and it is never read
     * back from the ViewPager, so after a manual swipe the next tick continues from the timer's
     * own index.
     */
    private int currentItem = 0;
    /**
     * Set to true by the constructor once the timer has been scheduled; getTag reports it.
     */
    private Boolean tag = false;
    private boolean isFresh = false;
    /**
     * The adapter owns this list, and the constructor and setDataList copy entries into it, so
     * later changes to the caller's list do not reach the pager.
     */
    private List<AdsenseInfo> dataList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Overwritten on each tap with the tapped entry's values, just before routing.
     */
    private String title;//标题
    private String linkurl; //链接地址
    /**
     * 使用Handler每隔10秒切换图片。
     */
    Handler handler = new Handler() {

        // The pager is changed here rather than in the timer task, because the task runs on the
        // Timer's background thread. The cast means the context must be an Activity, or the first
        // tick throws ClassCastException.
        @Override
        public void handleMessage(Message msg) {

            // Message 1 comes from the timer task and moves to the next page while the screen
            // lives. Any other value, or a tick after the screen is destroyed, cancels the timer
            // for good, since a cancelled Timer cannot be scheduled again.
            if (msg.what == 1 && !((Activity) context).isDestroyed()) {
                // Guards the modulo, since with no entries % 0 would throw ArithmeticException.
                // With 3 entries and currentItem 2, (2 + 1) % 3 gives 0, so the pager wraps back
                // to the first page.
                if (dataList.size() >= 1) {
                    currentItem = (currentItem + 1) % dataList.size();
                    viewPager.setCurrentItem(currentItem);
                }
            } else {
                // 取消定时任务
                timer.cancel();
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Each adapter starts its own Timer thread. In this code it is cancelled only by the handler's
     * else branch, on the first tick after the Activity is destroyed.
     */
    Timer timer = new Timer();
    /**
     * Touches no views itself; it only hands the tick to the handler.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            Message message = new Message();
            message.what = 1;
            // 1 is the only value that advances the page, and it is the only value sent in this
            // code.
            handler.sendMessage(message); // 发送消息
        }

    };
    private final ImagePicasso imagePicasso = ImagePicasso.getInstance();

    /**
     * The first tick comes 10 s after construction, so viewPager and context are assigned before
     * the handler ever reads them, even though they are set after scheduling.
     */
    public MyPageAdapter(List<AdsenseInfo> dataList, ViewPager viewPager, Context context) {
        this.dataList.addAll(dataList);
        // 每隔10秒循环执行run方法
        if (!tag) {
            timer.schedule(task, 10000, 10000);
        }
        tag = true;
        this.viewPager = viewPager;
        this.context = context;
        isFresh = false;
    }

    /**
     * Replaces the contents in place but does not call notifyDataSetChanged, so the caller must do
     * that for the pager to see the new count. currentItem is not reset, and the next tick still
     * lands in range: with currentItem 4 and a new size of 2, (4 + 1) % 2 gives 1.
     */
    public void setDataList(List<AdsenseInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        isFresh = false;
    }

    @Override
    public int getCount() {

        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 布局 view 和对象object 的关联
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    /**
     * 创建对应位置的视图，添加到容器 container 中并返回。
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Each call builds a fresh ImageView; pages are not reused.
        ImageView imageView = new ImageView(context);

        String uppath = dataList.get(position).getUppath();
        //获取资源图片
        if (uppath != null && !uppath.isEmpty()) {
            imagePicasso.loadWithErrorAndHolder(imageView, context, uppath);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The listener captures position and reads the entry when tapped, so it sees whatever the
        // list holds at that index at that moment.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                title = dataList.get(position).getTitle();
                linkurl = dataList.get(position).getLinkurl();
                // Passes -1 and an empty introduction; the "ad" branch replaces -1 only when
                // linkurl carries a numeric id.
                showCollectionArticle("ad", title, -1, "", linkurl);
            }

        });


        // Adds the same object that is returned, which is the one destroyItem later removes.
        container.addView(imageView);

        return imageView;
    }

    /**
     * type picks the detail screen, and an unrecognised type opens nothing. itemId goes
     * into the route path or params, except for "ad", which takes its id from linkurl.
     */
    public void showCollectionArticle(String type, String title, long itemId, String introduction, String linkurl) {
        // type must not be null; the first equals call would throw NullPointerException.
        if (type.equals("toutiao")) {
            // The share link is a fixed address with itemId appended.
            String shareUrl = "http://api.landauction.example:88/api/page/article?id=" + itemId;
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://articleDetailActivity");
            route.withParams("shareUrl", shareUrl);
            route.withParams("articleDetailId", itemId);
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.open();
        } else if (type.equals("auction")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://gongGaoArticleDetailActivity/");
            route.withParams("articleInfoId", itemId);
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.open();

        } else if (type.equals("analysis")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://serviceArticleDetailActivity");
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.withParams("reportAreaItemId", itemId).open();
        } else if (type.equals("recommend")) {
            // This branch and the next two put itemId in the route path instead of passing it as a
            // param.
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://tuDiDetailActivity/" + itemId + "/" + title);
            route.withParams("introduction", introduction);
            route.open();
        } else if (type.equals("doc") || type.equals("report")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://cityReportDetailActivity/" + itemId);
            route.withParams("introduction", introduction);
            route.withParams("title", title);
            route.open();
        } else if (type.equals("shanghai")) {
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://shangHaiDetailActivity/" + itemId);
            route.withParams("introduction", introduction);
            route.withParams("title", title);
            route.open();
        } else if (type.equals("ad")) {
            // The id follows "?id=" in linkurl. For example, a link ending in ?id=42 gives id 42.
            // A link without it, with a non-numeric tail, or none keeps itemId.
            int index = linkurl == null ? -1 : linkurl.indexOf("?id=");
            // index + 4 skips the four characters of "?id=".
            String idText = index < 0 ? "" : linkurl.substring(index + 4, linkurl.length());
            // The whole tail must be digits, so a link ending "?id=42&x=1" fails the match and
            // falls back to itemId. A digit string beyond long range makes Long.valueOf throw
            // NumberFormatException.
            long adDetailId = idText.matches("\\d+") ? Long.valueOf(idText) : itemId;
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://advertActivity");
            // The full linkurl is passed as the share link, and it may be null here.
            route.withParams("shareUrl", linkurl);
            route.withParams("adDetailId", adDetailId);
            route.withParams("title", title);
            route.withParams("introduction", introduction);
            route.open();

        }

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    /**
     * Returns true for any constructed adapter.
     */
    public Boolean getTag() {
        return tag;
    }

    public void setTag(Boolean tag) {
    }

}
