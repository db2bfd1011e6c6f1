package com.renvoria.fragement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renvoria.AppTestSupport;
import com.renvoria.R;
import com.renvoria.activity.ServiceArticleDetailActivity;
import com.renvoria.activity.MainActivity;
import com.renvoria.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21, first half: the service tab's analysis list. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragementTest extends AppTestSupport {

    @Test
    public void analysisListPagesOnAndATapOpensTheAnalysis() {
        MainActivity main = mainScreen();
        MainActivityTest.tab(main, R.id.service_radio);
        ListView list = main.findViewById(R.id.lv_detail_fragement3);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("苏州土地市场分析（第1期）",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_tuidi_item_title)).getText().toString());
        list.setSelection(9);
        drag(main.findViewById(R.id.xrv_service_fragement3_list), -400);
        waitFor(() -> list.getAdapter().getCount() == 14);

        list.performItemClick(null, 13, 0);
        Intent detail = nextStarted(main);
        assertEquals(ServiceArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(314L, detail.getSerializableExtra("reportAreaItemId"));
        assertEquals("杭州土地市场分析（第14期）", detail.getStringExtra("title"));
    }
}
