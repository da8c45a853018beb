/*
 * Checks Activity_VideoList, the template grid, and Activity_CategoryList, which leads into it:
 * the sort bar and filter popup ask for each server order, swipe-to-refresh reloads the current
 * one, offline and error replies show a try-again panel, and a category tap lists that category.
 * shownTitles reads the titles from the adapter's videoList, and assertShows waits until they
 * match, because every sort is answered asynchronously.
 */
package com.obdelio.live.wallpapers.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdelio.live.wallpapers.video.AppAd.AppNextADs;
import com.obdelio.live.wallpapers.video.AppTestBase;
import com.obdelio.live.wallpapers.video.Common.Utils;
import com.obdelio.live.wallpapers.video.Model.ModelVideoList;
import com.obdelio.live.wallpapers.video.Model.VideoCategoryData;
import com.obdelio.live.wallpapers.video.R;
import com.obdelio.live.wallpapers.video.adpter.Adapter_ListOfVideo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class TemplateListTest extends AppTestBase {

    /**
     * Orders follow the data server: newest and oldest by creation time, popular by download
     * count, so OLDEST is NEWEST reversed.
     */
    private static final List<String> NEWEST = Arrays.asList("Happy Birthday", "Best Friends", "Love Story");
    private static final List<String> OLDEST = Arrays.asList("Love Story", "Best Friends", "Happy Birthday");
    private static final List<String> POPULAR = Arrays.asList("Best Friends", "Happy Birthday", "Love Story");

    private static List<String> shownTitles(Activity_VideoList list) {
        RecyclerView templates = list.findViewById(R.id.rv_video_list);
        // Before the first reply there is no adapter; an empty list lets assertShows keep waiting.
        if (templates.getAdapter() == null) {
            return new ArrayList<>();
        }
        return ((Adapter_ListOfVideo) templates.getAdapter()).videoList.stream().map(ModelVideoList::getTitle).collect(Collectors.toList());
    }

    private static void assertShows(Activity_VideoList list, List<String> titles) {
        idleUntil(() -> shownTitles(list).equals(titles));
    }

    private static Activity_VideoList launchList(Intent intent) {
        return Robolectric.buildActivity(Activity_VideoList.class, intent).setup().get();
    }

    /**
     * A null active network reads as offline; otherwise a connected Wi-Fi network is set.
     */
    private static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void sortButtonsShowTheServersOrderAndATapOpensTheTemplate() {
        // A null intent carries no category, so the newest order loads.
        Activity_VideoList list = launchList(null);
        assertShows(list, NEWEST);
        list.findViewById(R.id.layout_popular).performClick();
        assertShows(list, POPULAR);
        // The bar marks the chosen sort by showing its label and hiding the others'.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvpopular).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tvlatest).getVisibility());
        list.findViewById(R.id.layout_oldest).performClick();
        assertShows(list, OLDEST);
        list.findViewById(R.id.layout_random).performClick();
        // A random order can't be asserted, so the test waits for videoListsCategory to record
        // random and compares the titles as sets.
        idleUntil(() -> "random".equals(AppNextADs.videoListsCategory));
        assertEquals(new HashSet<>(NEWEST), new HashSet<>(shownTitles(list)));
        list.findViewById(R.id.layout_latest).performClick();
        assertShows(list, NEWEST);

        layOut(list);
        RecyclerView templates = list.findViewById(R.id.rv_video_list);
        View firstRow = templates.getChildAt(0);
        // The first row holds the newest template, sent on as Gson JSON in video_object.
        firstRow.performClick();
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_DownloadVideo.class.getName(), download.getComponent().getClassName());
        assertEquals("Happy Birthday", new Gson().fromJson(download.getStringExtra("video_object"), ModelVideoList.class).getTitle());
        // A tap that lands on a row while a sort rebinds the grid has no position.
        list.findViewById(R.id.layout_latest).performClick();
        firstRow.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void swipeReloadsTheCurrentOrder() throws ReflectiveOperationException {
        Activity_VideoList list = launchList(null);
        list.findViewById(R.id.layout_oldest).performClick();
        assertShows(list, OLDEST);
        // Removing a title from the shared static list shows that refresh fetches again: all three
        // come back.
        AppNextADs.videoLists.remove(0);
        // SwipeRefreshLayout has no public way to fire its listener, so its private mListener
        // field is read.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.findViewById(R.id.swipe_video_list))).onRefresh();
        assertShows(list, OLDEST);
        // The spinner is stopped after the reload.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipe_video_list)).isRefreshing());
    }

    @Test
    public void offlineWithNothingLoadedShowsTryAgainWhichLoadsOnceOnline() {
        setNetwork(false);
        Activity_VideoList list = launchList(null);
        View tryAgain = list.findViewById(R.id.layout_try_again);
        // Offline with nothing loaded, the try-again panel shows, and a tap while still offline
        // keeps it.
        assertEquals(View.VISIBLE, tryAgain.getVisibility());
        list.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, tryAgain.getVisibility());

        setNetwork(true);
        list.findViewById(R.id.btn_try_again).performClick();
        // Once online, the same button loads the newest order and hides the panel.
        assertShows(list, NEWEST);
        assertEquals(View.GONE, tryAgain.getVisibility());

        setNetwork(false);
        // A new launch while offline shows the templates this test already loaded, with no panel.
        Activity_VideoList cached = launchList(null);
        assertEquals(NEWEST, shownTitles(cached));
        assertEquals(View.GONE, cached.findViewById(R.id.layout_try_again).getVisibility());
    }

    @Test
    public void errorReplyShowsTryAgainAndFreesTheScreen() {
        // A path the data server does not route answers with an error status.
        Utils.BASE_URL = "http://localhost:8777/missing/";
        Activity_VideoList list = launchList(null);
        View tryAgain = list.findViewById(R.id.layout_try_again);
        idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE);
        // Besides showing the panel, the screen hides its spinner and clears FLAG_NOT_TOUCHABLE,
        // so touches reach it again.
        assertEquals(View.GONE, list.findViewById(R.id.progress_video_list).getVisibility());
        assertEquals(0, list.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void filterPopupEntriesSortAsTheBarDoesAndClose() {
        Activity_VideoList list = launchList(null);
        assertShows(list, NEWEST);
        // The filter icon opens popupWindow, whose entries match the bar's.
        list.findViewById(R.id.img_filter).performClick();
        assertTrue(list.popupWindow.isShowing());
        list.popupWindow.getContentView().findViewById(R.id.layout_oldest).performClick();
        // Choosing an entry closes the popup, and the sort is then marked by its tvold label.
        assertFalse(list.popupWindow.isShowing());
        assertShows(list, OLDEST);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvold).getVisibility());
    }

    @Test
    public void categoryTapShowsThatCategorysTemplates() {
        // Four categories built as the home screen passes them, as a serializable list.
        ArrayList<VideoCategoryData> categories = new Gson().fromJson("[{\"name\":\"Birthday\"},{\"name\":\"Friendship\"},{\"name\":\"Love\"},{\"name\":\"Party\"}]",
                new TypeToken<ArrayList<VideoCategoryData>>() { }.getType());
        Activity_CategoryList categoryList = Robolectric.buildActivity(Activity_CategoryList.class,
                new Intent().putExtra("categoryList", categories)).setup().get();
        layOut(categoryList);
        RecyclerView grid = categoryList.findViewById(R.id.rv_category_list);
        // Each cell shows its initial, then its name, so four cells give eight texts.
        assertEquals(Arrays.asList("B", "Birthday", "F", "Friendship", "L", "Love", "P", "Party"), visibleTexts(grid));

        // Child 1 is Friendship; its layout_main takes the tap.
        grid.getChildAt(1).findViewById(R.id.layout_main).performClick();
        Intent templates = shadowOf(categoryList).getNextStartedActivity();
        assertEquals(Activity_VideoList.class.getName(), templates.getComponent().getClassName());
        // "Lockdown Diaries" is a Friendship template too, dropped for its title.
        assertShows(launchList(templates), Arrays.asList("Best Friends"));
    }
}
