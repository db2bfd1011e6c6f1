/*
 * Walks the content screens reached from the home tab against the test backend. Lists are awaited
 * until they hold an exact row count, and a row tap opens its detail screen through follow. Detail
 * pages are checked by their intent extras, the URL their WebView loaded, the share intent and the
 * favourite star. Favourites are read back from the backend's record of the logged-in user. Paging
 * tests scroll to the last row to trigger load-more and pull from the top to refresh.
 */
package com.renvoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvoria.AppTestSupport;
import com.renvoria.HttpServices.ZhuYeHttpService;
import com.renvoria.R;
import com.renvoria.Utils.Http.HttpMethod;
import com.renvoria.Utils.SnappyDBUtil;
import com.renvoria.ViewGroup.XCFlowLayout;
import com.renvoria.entity.ResultData2;
import com.renvoria.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Accounts;

/** Headlines, article and advert pages, land recommendations, Shanghai expo, panoramas, search. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest extends AppTestSupport {

    /** The home tab's entry (button, search box) opens its screen. */
    private static Activity entry(MainActivity main, int button) {
        // Clicks the entry and launches whatever screen the main activity started.
        click(main, button);
        return follow(main);
    }

    private static ListView listOf(Activity activity, int id, int rows) {
        ListView list = activity.findViewById(id);
        // Waits for an exact count, not just any rows, so it also waits out a page being appended;
        // a count of 0 waits only for an empty adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static Activity tap(ListView list, int position) {
        // The shadow's item click runs the list's item listener; the list's context is the
        // activity that started the detail screen.
        shadowOf(list).performItemClick(position);
        return follow((Activity) list.getContext());
    }

    private static void waitForStar(Activity detail, int drawable) {
        ImageView star = detail.findViewById(R.id.iv_collection);
        // The star is matched by the resource it was made from: collect2 when favourited, collect
        // when not.
        waitFor(() -> star.getDrawable() != null && shadowOf(star.getDrawable()).getCreatedFromResId() == drawable);
    }

    private static JSONArray favorites() {
        // The current user's favorites array as the backend stores it, found by the in-memory
        // token.
        return Accounts.list(backend().accounts().user(UserInfo.getIntance().getToken()), "favorites");
    }

    /** The home tab's city is Suzhou (no location fix): six headlines. */
    private static Activity firstHeadline() {
        return tap(listOf(entry(mainScreen(), R.id.toutiao), R.id.lv_tou_tiao_list, 6), 0);
    }

    @Test
    public void headlinesOfTheChosenCitiesOpenTheirArticle() {
        ArticleDetailActivity article = (ArticleDetailActivity) firstHeadline();
        // The article id travels as a long extra, alongside the title.
        assertEquals(1L, article.getIntent().getSerializableExtra("articleDetailId"));
        assertEquals("苏州新城商业用地地块成交", article.getIntent().getStringExtra("title"));
        assertTrue(page(article, R.id.wv_article_detail).endsWith("/api/page/article?id=1"));
    }

    @Test
    public void headlinesLoadMoreStopsAtTheLastPage() {
        MainActivity main = mainScreen();
        // Suzhou and Shanghai chosen, as the city chooser leaves them: twelve headlines
        new SnappyDBUtil(main).putString("selectCityList", "[{\"id\":5,\"city\":\"苏州\"},{\"id\":1,\"city\":\"上海\"}]");
        Activity headlines = entry(main, R.id.toutiao);
        // The first page holds 10 rows; selecting row 9, the last, triggers load-more, which
        // brings the total to 12.
        ListView list = listOf(headlines, R.id.lv_tou_tiao_list, 10);
        list.setSelection(9);
        listOf(headlines, R.id.lv_tou_tiao_list, 12);
        // a 13th item appears on the server; the app's last page is still page 1, so it asks for no more
        JSONObject late = (JSONObject) backend().content().items("toutiao").get(0).clone();
        // A fresh id keeps the clone distinct from the item it was copied from.
        late.put("id", 99);
        backend().content().items("toutiao").add(late);
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup refresh = headlines.findViewById(R.id.xrv_tou_tiao_list);
        // The refresh view's last child is the load-more footer; GONE means no further page was
        // requested.
        assertEquals("load-more footer", View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void articleSharesAndFavouriteOnThenOffReadsBackFalse() {
        Activity article = firstHeadline();
        click(article, R.id.iv_share);
        Intent share = nextStarted(article);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent, whose text carries the share link with the article's
        // id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("/api/share/article?id=1"));
        tapStar(article);
        waitForStar(article, R.drawable.collect2);
        assertEquals("toutiao", favorites().getJSONObject(0).getString("type"));
        tapStar(article);
        waitForStar(article, R.drawable.collect);
        assertEquals("取消收藏成功", lastToast());
        // Asks the server directly, through the app's own service, whether article 1 is still
        // favourited; "0" means it is not.
        ResultData2 read = HttpMethod.getInstance(article).getServices(ZhuYeHttpService.class)
                .isFavorited(UserInfo.getIntance().getToken(), "toutiao", 1).toBlocking().first();
        assertEquals("0", read.getData());
    }

    @Test
    public void advertFromTheBannerIsFavouritedAndReopensFavourited() {
        MainActivity main = mainScreen();
        ViewPager banner = main.findViewById(R.id.viewpager_zhuye);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Activity ad = follow(main);
        // The first banner page is ad 102, passed as a long extra.
        assertEquals(102L, ad.getIntent().getSerializableExtra("adDetailId"));
        assertEquals("苏州土地推介会第2期", text(ad, R.id.tv_head_title));
        assertTrue(page(ad, R.id.wv_ad_detail).endsWith("/api/page/article?id=102"));
        tapStar(ad);
        waitForStar(ad, R.drawable.collect2);
        // A fresh advert screen with the same intent reads the favourite state from the server and
        // must show the filled star too.
        waitForStar(launch(AdvertActivity.class, ad.getIntent()), R.drawable.collect2);
        // the shared link is the ad's own page, the one shown
        click(ad, R.id.iv_share);
        assertTrue(nextStarted(ad).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(page(ad, R.id.wv_ad_detail)));
    }

    @Test
    public void aBannerLinkWithoutAnIdStillOpensItsPage() {
        // With a linkurl set, the ad screen loads that URL exactly as given.
        backend().content().item("ad", 102).put("linkurl", "http://ads.example/suzhou-2.html");
        MainActivity main = mainScreen();
        ViewPager banner = main.findViewById(R.id.viewpager_zhuye);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals("http://ads.example/suzhou-2.html", page(follow(main), R.id.wv_ad_detail));
    }

    @Test
    public void landRecommendationOpensItsPageAndIsFavourited() {
        Activity detail = tap(listOf(entry(mainScreen(), R.id.tuijie), R.id.lv_tuidi_list, 7), 0);
        // Recommendations pass their id as an int extra, unlike headlines.
        assertEquals(401, detail.getIntent().getIntExtra("tuDiDetailId", 0));
        assertEquals("苏州新城优质商业用地推荐", detail.getIntent().getStringExtra("title"));
        assertTrue(page(detail, R.id.wv_tu_di_detail).endsWith("/api/page/recommend?id=401"));
        tapStar(detail);
        waitForStar(detail, R.drawable.collect2);
        assertEquals("recommend", favorites().getJSONObject(0).getString("type"));
    }

    @Test
    public void shanghaiExpoShowsItsEntriesAndAnEntrySharesAndIsFavourited() {
        Activity expos = entry(mainScreen(), R.id.tuzhan);
        // Row 1 of the two exhibitions is show 2, which has five entries.
        Activity show = tap(listOf(expos, R.id.lv_shanghai_list, 2), 1);
        assertEquals(2, show.getIntent().getIntExtra("showId", 0));
        ShangHaiDetailActivity entry = (ShangHaiDetailActivity) tap(listOf(show, R.id.lv_show_list, 5), 0);
        assertEquals(608, entry.getIntent().getIntExtra("articleDetailId", 0));
        click(entry, R.id.iv_share);
        assertTrue(nextStarted(entry).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("/api/share/shanghai?id=608"));
        tapStar(entry);
        waitForStar(entry, R.drawable.collect2);
        assertEquals(608L, favorites().getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void panoramaOpensItsPage() {
        ListView list = listOf(entry(mainScreen(), R.id.kandi), R.id.lv_kan_di, 3);
        assertEquals("上海滨江工业地块全景", ((TextView) list.getChildAt(1).findViewById(R.id.tv_kan_di_title)).getText());
        // The click goes to the row's inner layout, through its own listener, not the list's item
        // click.
        list.getChildAt(1).findViewById(R.id.ll_kan_di).performClick();
        Activity detail = follow((Activity) list.getContext());
        // The exact match shows the panorama page is the base URL plus a relative path with only
        // the id parameter.
        assertEquals(backend().baseUrl() + "api/fullview/page?id=2", page(detail, R.id.wv_kan_di_detail));
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenATagFindsEntriesThatOpenByType() {
        Activity search = entry(mainScreen(), R.id.et_search);
        XCFlowLayout tags = search.findViewById(R.id.flowlayout);
        // The hot-search tags are loaded from the server; eight are expected.
        waitFor(() -> tags.getChildCount() == 8);
        click(search, R.id.tv_sousuo);
        assertEquals("请输入你要搜索的内容", lastToast());
        // An empty keyword opens nothing.
        assertNull(nextStarted(search));
        // Tag 6 fills the search box with its own text.
        tags.getChildAt(6).performClick();
        assertEquals("土地展", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        click(search, R.id.tv_sousuo);
        ListView hits = listOf(follow(search), R.id.ll_search_detail_list, 10);
        assertEquals("上海土展", ((TextView) hits.getChildAt(0).findViewById(R.id.tv_search_item_type)).getText());
        Activity entry = tap(hits, 0);
        // A hit of the Shanghai expo type opens the expo detail screen, not the general article
        // one.
        assertEquals(ShangHaiDetailActivity.class, entry.getClass());
        assertEquals(601, entry.getIntent().getIntExtra("articleDetailId", 0));
    }

    @Test
    public void searchWithNoHitsShowsAnEmptyList() {
        Activity search = entry(mainScreen(), R.id.et_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        click(search, R.id.tv_sousuo);
        Activity hits = follow(search);
        // The extra key is spelled as the app reads it.
        assertEquals("火星", hits.getIntent().getStringExtra("serachContent"));
        listOf(hits, R.id.ll_search_detail_list, 0);
    }

    /** A row that showed a picture, bound again to an item without one, shows the placeholder. */
    private static void assertRecycledRowLosesItsPicture(ListView list) {
        // Builds row 0 fresh, marks its picture with another drawable, then rebinds the same view
        // to item 1; the picture must be reset to the placeholder icon rather than keep the old
        // one.
        View row = list.getAdapter().getView(0, null, list);
        ImageView picture = row.findViewById(R.id.iv_tuidi_item_image);
        picture.setImageResource(R.drawable.collect2);
        list.getAdapter().getView(1, row, list);
        assertEquals(R.drawable.icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void headlineAndExpoRowsWithoutAPictureShowThePlaceholder() {
        assertRecycledRowLosesItsPicture(listOf(entry(mainScreen(), R.id.toutiao), R.id.lv_tou_tiao_list, 6));
        // Expo show 2 has five entries.
        assertRecycledRowLosesItsPicture(listOf(launch(ShangHaiDisplayShowActivity.class,
                new Intent().putExtra("showId", 2)), R.id.lv_show_list, 5));
    }

    @Test
    public void searchArticleAndHeadlinePagesCollectTheirOwnItem() {
        // The token is set directly, skipping the login screens.
        UserInfo.getIntance().setToken(backend().accounts().login("13800000001", "123456"));
        Activity article = launch(SearchArticleDetailActivity.class, new Intent().putExtra("type", "toutiao").putExtra("articleId", 1L));
        tapStar(article);
        waitForStar(article, R.drawable.collect2);
        assertEquals("toutiao", favorites().getJSONObject(0).getString("type"));
        tapStar(article);
        waitForStar(article, R.drawable.collect);
        Activity headline = launch(TouTiaoDetailActivity.class, new Intent().putExtra("articleDetailId", 2L));
        // The star is tapped without waiting for it to show. The first article was un-favourited
        // above, so a favorites size of 1 means headline 2 was added.
        click(headline, R.id.iv_collection);
        waitFor(() -> favorites().size() == 1);
        assertEquals(2L, favorites().getJSONObject(0).getLongValue("id"));
    }

    /** Pulls the list down to refresh, then scrolls it while the server holds back its reply. */
    private static void refreshThenScroll(ListView list, int refresh) {
        list.setSelection(0);
        // Both gestures happen while this thread holds the backend's lock, so the scroll lands
        // while the refresh reply is still pending.
        synchronized (backend()) {
            // 400 down on the refresh view is the pull-to-refresh; -300 on the list is an upward
            // swipe.
            drag(((Activity) list.getContext()).findViewById(refresh), 400);
            drag(list, -300);
        }
    }

    @Test
    public void expoEntriesFetchAFailedPageAgainAndRefreshFromTheTop() {
        List<JSONObject> entries = backend().content().items("shanghai");
        // Eight clones with show_id 2 raise show 2 from 5 to 13 entries: a first page of 10 and a
        // second of 3.
        for (int i = 0; i < 8; i++) {
            JSONObject entry = (JSONObject) entries.get(0).clone();
            entry.put("id", 700 + i);
            entry.put("show_id", 2);
            entries.add(entry);
        }
        Activity show = launch(ShangHaiDisplayShowActivity.class, new Intent().putExtra("showId", 2));
        ListView list = listOf(show, R.id.lv_show_list, 10);
        entries.add(null); // the server fails on the next page
        // Reaching row 9 requests page 2, which fails and shows the network toast.
        list.setSelection(9);
        waitFor(() -> "网络连接不可用，请稍后重试".equals(lastToast()));
        // With the failure removed, scrolling back to the top and down again retries the same
        // page, and it now brings the list to 13.
        entries.remove(null);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(9);
        listOf(show, R.id.lv_show_list, 13);
        refreshThenScroll(list, R.id.xrv_shanghai_show_list);
        // After the refresh, only the first page of 10 remains; the scroll made during the pending
        // refresh appended nothing.
        listOf(show, R.id.lv_show_list, 10);
    }

    @Test
    public void searchResultsGrowInPlaceAndRefreshFromTheTop() {
        Activity hits = launch(SearchDetailLsitActivity.class, new Intent().putExtra("serachContent", "土地展"));
        ListView list = listOf(hits, R.id.ll_search_detail_list, 10);
        list.setSelection(9);
        // Here load-more comes from an upward pull on the refresh view at the bottom of the list.
        drag(hits.findViewById(R.id.xrv_search_list), -400);
        listOf(hits, R.id.ll_search_detail_list, 12);
        // Appending keeps the scroll position instead of jumping back to the top.
        assertTrue("stays where it was", list.getFirstVisiblePosition() > 0);
        refreshThenScroll(list, R.id.xrv_search_list);
        listOf(hits, R.id.ll_search_detail_list, 10);
    }
}
