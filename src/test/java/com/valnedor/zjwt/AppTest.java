/*
 * Robolectric tests driving MainActivity and CardsActivity against a MockWebServer. Its dispatcher
 * records each request path and answers from the answers map: 200 with the stored body, or 500
 * with an empty body when none is stored. RxJava's io scheduler is swapped for trampoline, and
 * idle advances the paused main looper, so answers and timed posts arrive only when a test idles.
 */
package com.valnedor.zjwt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valnedor.zjwt.util.*;
import com.valnedor.zjwt.view.activity.*;
import com.valnedor.zjwt.view.fragment.SelectorFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Map<String, String> answers = new HashMap<>();
    /**
     * A Vector, since server threads add paths while the test thread reads them; each entry keeps
     * its query, so tests can check the ids sent.
     */
    private final List<String> requests = new Vector<>();
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> main;
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        // Trampoline runs each request on the calling thread at subscribe, so only the main-thread
        // delivery waits for idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                // Looks up by encoded path without the query, so one answer serves every id or
                // page.
                String body = answers.get(request.getRequestUrl().encodedPath());
                // Turning single quotes into double quotes lets tests write JSON inside Java
                // strings without escaping.
                return new MockResponse().setResponseCode(body == null ? 500 : 200).setBody(body == null ? "" : body.replace('\'', '"'));
            }
        });
        server.start(80);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        RxJavaPlugins.reset();
    }

    private static void idle(int millis) {
        // Runs the main-looper tasks due within the span, so a 3000 ms postDelayed runs under
        // idle(3000).
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends View> T start(int id) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        idle(100);
        return activity.findViewById(id);
    }

    private String click(int id) {
        activity.findViewById(id).performClick();
        idle(100);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getShortClassName gives ".view.activity.CardsActivity" for a class in the app package;
        // dropping its first 15 characters and adding the id extra gives "CardsActivity1".
        return intent.getComponent().getShortClassName().substring(15) + intent.getIntExtra("id", 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String hidden() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The result reads the fragment count, then whether Home is hidden and whether User is
        // hidden, as in "2 truefalse".
        return manager.getFragments().size() + " " + manager.findFragmentByTag("Home").isHidden() + manager.findFragmentByTag("User").isHidden();
    }

    @Test
    public void tabClickSwapsTheFragmentsAndRecreationKeepsThat() {
        start(R.id.tv_user).performClick();
        idle(100);
        assertEquals("2 truefalse", hidden());
        // recreate rebuilds the activity from saved state, so two fragments, not four, must remain
        // with the same visibility.
        activity = main.recreate().get();
        assertEquals("2 truefalse", hidden());
    }

    @Test
    public void bannerShowsTheParsedUrlsWrappedAndRollsInALoop() {
        // After quote replacement, the images value is one JSON string holding three url objects
        // joined by commas.
        answers.put("/getImgs", "{'images':'{\\'url\\':\\'http://a\\'},{\\'url\\':\\'http://b\\'},{\\'url\\':\\'http://c\\'}'}");
        ViewPager banner = start(R.id.auto_roll_layout);
        List<Object> urls = new ArrayList<>();
        for (int i = 0; i < banner.getAdapter().getCount(); i++) {
            urls.add(((View) banner.getAdapter().instantiateItem(banner, i)).getTag());
        }
        assertEquals("[http://c, http://a, http://b, http://c, http://a]", urls.toString());
        idle(3000);
        // One 3000 ms tick moves the pager from index 1 to 2.
        assertEquals(2, banner.getCurrentItem());
        idle(9000);
        // Three more ticks go to 3, then to the end copy 4, then jump unanimated to 1 and scroll
        // to 2.
        assertEquals(2, banner.getCurrentItem());
        answers.put("/getImgs", "{'images':''}");
        FreshUtil.autoRefresh(activity.findViewById(R.id.refresh_layout));
        idle(100);
        assertEquals(5, banner.getAdapter().getCount());
    }

    @Test
    public void cardsShowAndTheIndicatorStopsOnSuccessAndOnError() {
        answers.put("/homeCards", "{'contentList':[{'title':'游泳','image':''},{'title':'网球','image':''}]}");
        SmartRefreshLayout refreshLayout = start(R.id.refresh_layout);
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        assertEquals("网球", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_title)).getText());
        assertFalse(refreshLayout.isRefreshing());
        answers.remove("/homeCards");
        refreshLayout.autoRefresh();
        // The answer is posted to the main looper, so the indicator still shows until idle runs.
        assertTrue(refreshLayout.isRefreshing());
        idle(100);
        assertFalse(refreshLayout.isRefreshing());
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void pickingAPlaceSetsTheTitleAndReloadsForItsId() {
        answers.put("/getPlaces", "[{'id':1,'name':'甲馆'},{'id':2,'name':'乙馆'}]");
        start(R.id.tv_title).performClick();
        idle(100);
        // The dialog's content holds the places LinearLayout as child 0; that layout's child 1 is
        // the second place, id 2.
        ViewGroup places = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) places.getChildAt(0)).getChildAt(1).performClick();
        idle(100);
        assertEquals("乙馆", text(R.id.tv_title));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Picking place 2 reloads the banner and the first page of cards for that id.
        assertTrue(requests.containsAll(Arrays.asList("/getImgs?id=2", "/homeCards?id=2&page=1")));
    }

    @Test
    public void entriesOpenTheirScreensWithThePlaceId() {
        start(R.id.view_1);
        assertEquals("CardsActivity1", click(R.id.view_1));
        assertEquals("HeZuoActivity1", click(R.id.ll_hz));
    }

    private static void login() {
        // commit writes at once, so the next LoginUtil read sees the number.
        App.context.getSharedPreferences(LoginUtil.PREFS, 0).edit().putString(LoginUtil.USER_NUM, "138").commit();
    }

    @Test
    public void userNameShowsTheStoredNumberAfterEventsOfTypes0To2Only() {
        start(R.id.tv_name);
        assertEquals("登录/注册", text(R.id.tv_name));
        login();
        EventBus.getDefault().post(new MainEvent(3));
        assertEquals("登录/注册", text(R.id.tv_name));
        EventBus.getDefault().post(new MainEvent(0));
        assertEquals("138", text(R.id.tv_name));
    }

    @Test
    public void userActionsOpenLoginSettingOrAboutByLoginState() {
        start(R.id.ll_top);
        assertEquals("LoginActivity0", click(R.id.ll_top));
        // Without a stored number, the settings entry leads to login, while about opens in any
        // state.
        assertEquals("LoginActivity0", click(R.id.tv_setting));
        assertEquals("AboutUsActivity0", click(R.id.tv_about));
        login();
        assertEquals("SettingActivity0", click(R.id.tv_setting));
    }

    @Test
    public void selectorReportsTheFirstSpotThenEachTapOnceFreed() {
        answers.put("/getSpots", "{'list':[{'id':11,'name':'游泳馆'},{'id':12,'name':'健身房'}]}");
        // Starts CardsActivity alone with place id 2, which it sends as the getSpots type.
        activity = Robolectric.buildActivity(CardsActivity.class, new Intent().putExtra("id", 2)).setup().get();
        idle(100);
        assertTrue(requests.contains("/getSpots?type=2"));
        // Before any tap, the selector reports type 3 with the first spot, 11.
        assertEquals("类型 3 · 场地 11", activity.getTitle());
        tap(R.id.recycle1, 1);
        // Row 1 of recycle1 gives type 2 and keeps spot 11; the next tap works only because select
        // freed the selector on a later frame, which idle ran.
        assertEquals("类型 2 · 场地 11", activity.getTitle());
        assertEquals("健身房", tap(R.id.recycle2, 1).getText());
        assertEquals("类型 2 · 场地 12", activity.getTitle());
        SelectorFragment selector = (SelectorFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectorFragment.TAG);
        answers.put("/getSpots", "{'list':[{'id':13,'name':'球场'}]}");
        selector.getData(2, (CardsActivity) activity);
        idle(100);
        tap(R.id.recycle1, 2);
        // After a reload with only spot 13, row 2 of recycle1 reports type 1 with spot 13.
        assertEquals("类型 1 · 场地 13", activity.getTitle());
        selector.setFree(false);
        // Blocked by setFree(false), a tap neither selects the row nor changes the title.
        assertFalse(tap(R.id.recycle1, 0).isSelected());
        assertEquals("类型 1 · 场地 13", activity.getTitle());
    }

    private TextView tap(int row, int position) {
        RecyclerView recyclerView = activity.findViewById(row);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        return (TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's start (README): prints what MainActivity shows. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws InterruptedException {
            // Runs without the mock server and with the real io scheduler, so requests go to
            // whatever listens on port 80, such as StubServer.
            View root = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
            // Fifty 100 ms sleeps, each followed by idle, give io threads time to finish and then
            // deliver their answers on the main thread.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
            }
            print(root, "");
        }

        private static void print(View view, String indent) {
            if (view.isShown()) {
                // Prints each shown view's class with its text, or else its tag, which for
                // ImageLoader's views is the image URL.
                System.out.println(indent + view.getClass().getSimpleName() + " " + (view instanceof TextView ? ((TextView) view).getText() : view.getTag()));
                for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
