/*
 * Helpers for sizing views: one evenly spreads the tabs of a TabLayout and gives each the same
 * side margins based on its tab text, and two convert between px and dp using the system display
 * density. showTabTextAdapteIndicator waits for the first global layout so the TabLayout has a
 * width. It then reads the internal strip of tab views by reflection and scans their TextViews for
 * the largest text size and longest text. Last, it gives every tab a weight-1 layout with equal
 * left and right margins worked out from those numbers by both converters.
 */
package com.dorromex.imchat.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * 通过反射取得 TabLayout 内部的 mTabStrip，按最长的标签文字调整每个 Tab 的左右边距
     */
    public static void showTabTextAdapteIndicator(final TabLayout tab) {
        // The work waits for a layout pass because getWidth is still zero before the TabLayout has
        // been measured.
        tab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, so the setLayoutParams calls
                // below do not trigger another round of margin changes.
                tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Class<?> tabLayout = TabLayout.class;
                Field tabStrip = null;
                try {
                    // getDeclaredField looks only at fields declared by TabLayout itself, so a
                    // subclass of it still finds the strip.
                    tabStrip = tabLayout.getDeclaredField("mTabStrip");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                // The strip field is not accessible from this class, so access must be opened
                // before get can read it.
                tabStrip.setAccessible(true);
                LinearLayout ll_tab = null;
                try {
                    ll_tab = (LinearLayout) tabStrip.get(tab);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                int tabCount = ll_tab.getChildCount();
                int tabTextSize = 0;
                int tabTextLength = 0;
                // First pass: the largest text size and the longest text are kept separately over
                // all tabs, so they may come from different tabs.
                for (int i = 0; i < tabCount; i++) {
                    View child = ll_tab.getChildAt(i);
                    // Padding is cleared so that only the margins set in the second pass decide
                    // the space around each tab.
                    child.setPadding(0, 0, 0, 0);
                    if (child instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) child;
                        for (int j = 0; j < viewGroup.getChildCount(); j++) {
                            // Only direct TextView children of a tab are measured; getTextSize is
                            // in pixels and is cut to an int, and length counts characters, not
                            // drawn width.
                            if (viewGroup.getChildAt(j) instanceof TextView) {
                                TextView tabTextView = (TextView) viewGroup.getChildAt(j);
                                int tempTextLength = tabTextView.getText().length();
                                if ((int) tabTextView.getTextSize() > tabTextSize) {
                                    tabTextSize = (int) tabTextView.getTextSize();
                                }
                                if (tempTextLength > tabTextLength) {
                                    tabTextLength = tempTextLength;
                                }
                            }
                        }
                    }
                }

                // Text size and length are the largest among all tabs, so every tab gets the same
                // margins. Example: width 1080, 3 tabs (360 each), size 42, density 3
                // (dip2px(2)=6.5), 4 chars: (360-194)/2-1 = 82.
                int leftRightMarginPx = (int) ((tab.getWidth() / tabCount - (tabTextSize + ViewUtils.dip2px(2))
                        * tabTextLength) / 2 - ViewUtils.px2dip(2));
                for (int i = 0; i < tabCount; i++) {
                    View child = ll_tab.getChildAt(i);
                    // Width 0 with weight 1 makes the tabs share the strip width equally, which
                    // matches the tab.getWidth() / tabCount used for the margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = leftRightMarginPx;
                    params.rightMargin = leftRightMarginPx;
                    child.setLayoutParams(params);

                    child.invalidate();
                }

            }
        });

    }

    /**
     * 根据手机的分辨率 px 转成 dp
     */
    public static int px2dip(int px) {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        // Divides by the density and rounds to the nearest whole dp by adding 0.5 before cutting,
        // e.g. 2 px at density 3 gives (int)(0.67 + 0.5) = 1.
        int dp = (int) (px / density + 0.5f);
        return dp;
    }

    /**
     * 根据手机的分辨率 dp 转成 px
     */
    public static float dip2px(float dp) {
        // Resources.getSystem gives the device display metrics, not those of any particular
        // context.
        Resources r = Resources.getSystem();
        float dpi = r.getDisplayMetrics().density;
        // The 0.5 is added but the value is not truncated, so dip2px(2) at density 3 returns 6.5;
        // callers that need whole pixels must round it themselves.
        return dp * dpi + 0.5f;
    }

}
