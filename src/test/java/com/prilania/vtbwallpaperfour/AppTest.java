/*
 * End-to-end tests of the app under Robolectric. Each test serves canned files from a local
 * MockWebServer, starts MainActivity and drives taps through the real screens. It then checks
 * grids, dialogs, toasts, started intents and written files. The static helpers hold the shared
 * steps: serve picks the answers, startMain waits for the first load, waitFor pumps the main
 * looper while background work finishes, and grid, item and name find views.
 */
package com.prilania.vtbwallpaperfour;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilania.commonlibrary.baseUi.AboutActivity;
import com.prilania.commonlibrary.baseUi.FeedbackActivity;
import com.prilania.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.vtbwallpaperfour.entitys.WallpaperEntity;
import com.prilania.vtbwallpaperfour.ui.mime.classification.ClassificationActivity;
import com.prilania.vtbwallpaperfour.ui.mime.editImage.EditImageShowActivity;
import com.prilania.vtbwallpaperfour.ui.mime.exhibition.ExhibitionCollectionActivity;
import com.prilania.vtbwallpaperfour.ui.mime.main.MainActivity;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.AokizyFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.MineMainFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.OneMainFragment;
import com.prilania.vtbwallpaperfour.ui.mime.main.fra.TwoMainFragment;
import com.prilania.vtbwallpaperfour.ui.mime.search.SearchActivity;
import com.prilania.vtbwallpaperfour.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the started app against a MockWebServer that serves the wallpaper server stand-in's files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /** Points the app at a server of stubs/wallpaper-server, where the path failing answers 404. */
    static void serve(String failing) {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // With failing null, equals is false for every path, so every request is
                    // served from the stub folder.
                    if (!request.getPath().equals(failing)) {
                        // The request path, such as /biaoqing_bao_data.json, is appended to the
                        // folder, so each url maps to one file. A missing file throws, and the
                        // empty catch turns that into the 404 below.
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Path.of("stubs/wallpaper-server" + request.getPath()))));
                    }
                } catch (Exception e) {
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The base url ends in a slash, which the downloads test relies on when it appends
        // images/red.png.
        System.setProperty("vtb.wallpaper.url", server.url("/").toString());
    }

    /** Starts MainActivity and waits until the wallpapers are loaded. */
    static ActivityController<MainActivity> startMain() throws Exception {
        serve(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A non-empty aokizy grid is taken as the end of the first load; tests that need other
        // grids check them afterwards.
        waitFor(() -> grid(controller.get(), AokizyFragment.class).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** Runs the main looper until condition holds, and once more. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs 50 ms of posted main-looper work, then sleeps 10 ms of real time so
        // network and database threads can progress. 500 rounds allow about 5 s of real waiting
        // before the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The extra round lets work posted in response to the condition, such as a redraw, run
        // before the caller checks; waitFor(() -> true) uses only this round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.getAsBoolean());
    }

    /** The list of the main page of type page. */
    static RecyclerView grid(FragmentActivity activity, Class<?> page) {
        // Takes the first attached fragment of that class; get throws if none is attached, and
        // requireView throws if its view does not exist yet.
        View view = activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().requireView();
        // Pages name their list either recycler or recyclerView, so whichever id is found first is
        // used.
        return view.findViewById(view.findViewById(R.id.recycler) != null ? R.id.recycler : R.id.recyclerView);
    }

    static View item(RecyclerView list, int position) {
        // Works only for rows that are laid out; for any other row the holder is null and this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The root of a screen whose views are built in code. */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps view of main and starts the screen of type that it asks for. */
    static <A extends Activity> A open(MainActivity main, int view, Class<A> type) {
        main.findViewById(view).performClick();
        // getNextStartedActivity also removes the intent from the queue, so each call of open
        // takes a fresh one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mainLoadsTheGridsAndSwitchesPages() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView home = grid(main, OneMainFragment.class);
        // only aokizy entries, those of the static list before those of the new list
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals("静态壁纸 星空", name(home, 0));
        assertEquals("新壁纸 晚霞", name(home, 1));
        assertEquals(3, grid(main, AokizyFragment.class).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ViewPager pager = main.findViewById(R.id.main_page);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        // Checking the mine button moves the pager to page 3, the fourth page, and moving the
        // pager to page 1 checks the second button, so the two stay in step in both directions.
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_two)).isChecked());
    }

    @Test
    public void failedRequestLeavesGridsEmptyAndClosesTheDialog() throws Exception {
        // Only this one file answers 404; every other path is served.
        serve("/biaoqing_bao_data.json");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast is the sign that the failure was handled, since here there is no grid count to
        // wait on.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // One failed file leaves both grids empty, not just the category it belongs to, and the
        // dialog still closes.
        assertEquals(0, grid(main, OneMainFragment.class).getAdapter().getItemCount());
        assertEquals(0, grid(main, AokizyFragment.class).getAdapter().getItemCount());
    }

    /**
     * Taps the delete icon of the first mine row and answers the dialog with the given button.
     */
    private static void answerDelete(RecyclerView mine, int button) throws Exception {
        item(mine, 0).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void collectShowsOnTheMinePageAndDeleteAsksFirst() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        // Main is paused and then resumed around the collect, as on a return from the details
        // screen; the mine page's count and list are checked only after that.
        MainActivity main = controller.pause().get();
        item(grid(main, OneMainFragment.class), 1).performClick();
        // The details screen is built from the intent that main started, so it receives the tapped
        // wallpaper, the second home entry.
        Activity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("新壁纸 晚霞", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        details.findViewById(R.id.btn_collect).performClick();
        controller.resume();
        waitFor(() -> true);

        TextView count = main.findViewById(R.id.tv_c_count);
        RecyclerView mine = grid(main, MineMainFragment.class);
        assertEquals("1条收藏", count.getText().toString());
        // The negative answer must leave the row in place; only the positive one deletes it, after
        // which the label reads 0 and a toast confirms.
        answerDelete(mine, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, mine.getAdapter().getItemCount());
        answerDelete(mine, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, mine.getAdapter().getItemCount());
        assertEquals("0条收藏", count.getText().toString());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsAndVisitsAreListed() throws Exception {
        MainActivity main = startMain().get();
        String url = System.getProperty("vtb.wallpaper.url") + "images/red.png";
        // Empty classes and type are enough here, because the details screen uses only the name
        // and the url.
        Intent intent = new Intent().putExtra("wallpaperDetails", new WallpaperEntity(null, "红", url, "", ""));
        Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get().findViewById(R.id.btn_download).performClick();
        // The toast marks the end of the download in either outcome, so the byte check below
        // decides whether it succeeded.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // genDownloadFile names the file after the url's last segment, red.png, in the public
        // pictures folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "red.png");
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/wallpaper-server/images/red.png")), Files.readAllBytes(file.toPath()));
        // Opening the details screen added a records row and the finished download added a
        // download row, so each list opens with the same wallpaper at position 0.
        for (int row : new int[] {R.id.ll_mine_download, R.id.ll_mine_records}) {
            RecyclerView list = open(main, row, ExhibitionCollectionActivity.class).findViewById(R.id.recycler);
            waitFor(() -> true);
            assertEquals("红", name(list, 0));
        }
    }

    @Test
    public void eachCategoryListsOnlyItsType() throws Exception {
        MainActivity main = startMain().get();
        // The four arrays line up by index: tapped view, expected type extra, last row's name and
        // row count. The last row sits at counts[i] - 1, for example 3 for the four
        // new_wallpaper_data entries.
        int[] buttons = {R.id.tv_one, R.id.tv_two, R.id.tv_three};
        String[] types = {"touxiang_wallpaper_data", "new_wallpaper_data", "biaoqing_bao_data"};
        String[] lastNames = {"头像 少女", "新壁纸 城市", "表情包 哭泣"};
        int[] counts = {2, 4, 2};
        for (int i = 0; i < 3; i++) {
            Activity category = open(main, buttons[i], ClassificationActivity.class);
            assertEquals(types[i], category.getIntent().getStringExtra("type"));
            RecyclerView list = category.findViewById(R.id.recycler);
            waitFor(() -> true);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            assertEquals(lastNames[i], name(list, counts[i] - 1));
        }
    }

    @Test
    public void searchListsNamesHoldingTheKeyword() throws Exception {
        SearchActivity search = open(startMain().get(), R.id.ll_title_search, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler);
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("头像");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> true);
        // Two stored names contain the keyword, and the second in id order is the one checked.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("头像 少女", name(list, 1));
        // The tap must hand the details screen the entity in that row, which is read back from the
        // Serializable extra.
        item(list, 1).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals("头像 少女", ((WallpaperEntity) details.getSerializableExtra("wallpaperDetails")).getName());

        // A lone space trims to empty, which clears the two earlier results and shows the prompt
        // toast. The count can be checked at once because the adapter reads the cleared list
        // directly.
        keyword.setText(" ");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the screen that main asked a result of, as use drives it, and hands its result back. */
    private static void runForResult(MainActivity main, Class<? extends Activity> type, Consumer<ViewGroup> use) {
        // Takes, and removes from the queue, the oldest pending for-result request, so screens
        // must be handled in the order main started them.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, request.intent).setup().get();
        use.accept((ViewGroup) content(activity));
        // Hands back whatever code and intent the screen set through setResult, as if it had
        // finished.
        shadowOf(main).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void editedImageIsShownAndKept() throws Exception {
        // Granted up front so that the add button goes to the picker rather than to a permission
        // request, the case the next test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            // A blank 40 by 20 picture in the public pictures folder, the only input, whose sizes
            // let the turn be checked below.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = startMain().get();
        main.findViewById(R.id.iv_add).performClick();
        runForResult(main, SelectPictureActivity.class, list -> shadowOf((ListView) list).performItemClick(0));
        // turn, then save
        runForResult(main, EditImageActivity.class, editor -> {
            editor.getChildAt(0).performClick();
            editor.getChildAt(1).performClick();
        });

        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(EditImageShowActivity.class.getName(), show.getComponent().getClassName());
        // A quarter turn swaps the sides, so the 40 by 20 picture must come back 20 wide and 40
        // high.
        Bitmap turned = BitmapFactory.decodeFile(show.getStringExtra("path"));
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(1, grid(main, TwoMainFragment.class).getAdapter().getItemCount());
        // A fresh MainActivity still lists the image, which shows that the row was written to the
        // database and not just added to the adapter.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, grid(again, TwoMainFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void withoutPermissionsAddOpensNothing() throws Exception {
        MainActivity main = startMain().get();
        main.findViewById(R.id.iv_add).performClick();
        // Without granted storage permissions the tap only asks for them: the one started intent
        // is the permission request, and nothing follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String policy(Activity screen) {
        return ((TextView) ((ViewGroup) content(screen)).getChildAt(0)).getText().toString();
    }

    @Test
    public void mineRowsOpenAboutPolicyAndFeedback() throws Exception {
        MainActivity main = startMain().get();
        // The about screen's root is itself a TextView, holding the app name and the version line.
        assertEquals("aokizy头像壁纸\n版本 1.0", ((TextView) content(open(main, R.id.ll_mine_about_us, AboutActivity.class))).getText().toString());
        Activity privacy = open(main, R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class);
        Activity agreement = open(main, R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class);
        // Both rows open the same activity class, which shows a different title for each.
        assertEquals("隐私政策", privacy.getTitle());
        assertEquals("用户协议", agreement.getTitle());
        for (Activity screen : new Activity[] {privacy, agreement}) {
            assertTrue(policy(screen).contains("Example Software Co., Ltd.") && policy(screen).contains("aokizy头像壁纸"));
        }

        Activity feedback = open(main, R.id.ll_mine_message, FeedbackActivity.class);
        ViewGroup form = (ViewGroup) content(feedback);
        // Child 0 is the input and child 1 the send control; with no text entered, sending starts
        // nothing and shows a prompt toast.
        form.getChildAt(1).performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0)).setText("希望多一些壁纸");
        form.getChildAt(1).performClick();
        Intent send = shadowOf(feedback).getNextStartedActivity();
        // Once text is entered, the form hands it to a share intent as EXTRA_TEXT.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望多一些壁纸", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
