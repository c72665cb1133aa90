/*
 * Exercises the items of TeluguFolkHomeActivity's navigation drawer and the screens they open:
 * playlist, Nenu Local (device audio read through MediaStore), feedback, privacy page, share,
 * login and logout, and the forgot-password dialog. clickDrawer finds an item by its visible title
 * and clicks it, and startedActivity picks up the launched intent, which a test then builds as its
 * own activity. DeviceAudio answers MediaStore queries from a static rows array, and wav writes
 * real silent files for rows that must play. withUnreachableBackend swaps RetrofitClient's static
 * instance so requests fail. setUp clears the user id, Util.name and the loaded albums before each
 * test.
 */
package com.alvivel.telugufolk.ui;

import static com.alvivel.telugufolk.activity.AudioPlayerServiceTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.RetrofitClient;
import com.alvivel.telugufolk.Waits;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.FeedbackActivity;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.database.SongPlaylistDatabaseHandler;
import com.alvivel.telugufolk.dialog.ForgetPasswordFragment;
import com.alvivel.telugufolk.fragment.LoginActivity;
import com.alvivel.telugufolk.fragment.NenuLocalFragment;
import com.alvivel.telugufolk.fragment.PlaylistFragment;
import com.alvivel.telugufolk.model.SongDao;
import com.alvivel.telugufolk.services.SongService;
import com.alvivel.telugufolk.stub.BackendStub;
import com.alvivel.telugufolk.utility.Util;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The drawer's items, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * A class rule, so one temporary folder serves every test and is deleted after the last; wav
     * writes into it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        BackendStub.start();
        // An empty userid means logged out; tests that need a user set it themselves.
        Util.setSharedPrefStringData(RuntimeEnvironment.getApplication(), "userid", "");
        // Also clears the user name a login may have kept in this static field.
        Util.name = null;
        // Albums that an earlier test listed would follow the last local song when it ends.
        MainActivity.loadedAlbums = new ArrayList<>();
    }

    /**
     * Inflates each drawer row to compare its title text, clicks the first match with position and
     * id both set to the index, then waits 300 ms before returning the home's current activity;
     * fails the test if no row carries the title.
     */
    private static TeluguFolkHomeActivity clickDrawer(ActivityController<TeluguFolkHomeActivity> home, String title) {
        ListView drawer = home.get().findViewById(R.id.drawerListView);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            if (title.equals(((TextView) row.findViewById(R.id.navigationListItemTextView)).getText().toString())) {
                drawer.performItemClick(row, i, i);
                Waits.idle(300);
                return home.get();
            }
        }
        fail("no drawer item " + title);
        // fail always throws, so this line is never reached.
        return null;
    }

    /**
     * Wraps started() in an assertion whose message names the class, so a missing launch fails
     * with a readable reason.
     */
    private static Intent startedActivity(Class<?> type) {
        Intent intent = started(type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return intent;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls for the latest toast text, because server replies arrive after the click has returned.
     */
    private static void waitForToast(String text) {
        Waits.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the steps while the app's requests go to a host that cannot be reached; their failures go to the executor. */
    public static void withUnreachableBackend(Executor failures, Runnable steps) throws ReflectiveOperationException {
        // Reflection replaces RetrofitClient's static retrofit with one built for an unreachable
        // host; callbackExecutor puts the failure callbacks on the executor passed in.
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, new Retrofit.Builder().baseUrl("https://unknown.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(failures).build());
        try {
            steps.run();
        } finally {
            // Cleared in finally, so the unreachable instance is removed even when a step throws.
            retrofit.set(null, null);
        }
    }

    @Test
    public void playlistListsTheSavedSongsAndRemoveDeletesOne() {
        // Songs are inserted before the home is built, so the playlist screen reads both.
        SongPlaylistDatabaseHandler db = new SongPlaylistDatabaseHandler(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Ganapathi Bappa Morya", "Vinayaka Dj Mix"}) {
            SongDao song = new SongDao();
            song.setSongName(name);
            song.setSongAlbumMusicDirector("Kanakavva");
            // The file paths need not exist; this test only lists and removes.
            song.setSongPath("/sdcard/TeluguFolk/" + name + ".mp3");
            db.addSongToPlaylist(song);
        }
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();

        clickDrawer(home, "Playlist");
        Intent intent = startedActivity(PlaylistFragment.class);
        // The intent the drawer started is replayed into a new PlaylistFragment.
        PlaylistFragment playlist = Robolectric.buildActivity(PlaylistFragment.class, intent).setup().get();
        ListView list = playlist.findViewById(R.id.nenuLocalListView);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Ganapathi Bappa Morya", ((TextView) first.findViewById(R.id.playlistSongNameTextView)).getText().toString());

        // Removing the first row updates both the adapter and the database, leaving only the
        // second song.
        first.findViewById(R.id.playlistRemoveItemImageView).performClick();
        assertEquals(1, list.getAdapter().getCount());
        View left = list.getAdapter().getView(0, null, list);
        assertEquals("Vinayaka Dj Mix", ((TextView) left.findViewById(R.id.playlistSongNameTextView)).getText().toString());
        assertEquals(1, db.getAllPlaylistSongs().size());
    }

    /** The device's audio, as MediaStore gives it. */
    public static class DeviceAudio extends ContentProvider {
        /**
         * Static so a test can set rows before Robolectric creates the provider; each row lists
         * values in the column order of query.
         */
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns are _ID, TITLE, DATA (the file path), ARTIST, ALBUM and DURATION in
            // milliseconds.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.DURATION});
            // Every query returns all rows, whatever its uri, projection, selection or sort order.
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        // Nothing else is asked of it.
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Five seconds of 8 kHz 16-bit mono silence. */
    private static String wav(String name) throws IOException {
        File file = new File(folder.getRoot(), name);
        // Bytes of sample data: 8000 samples a second × 2 bytes × 5 seconds = 80000.
        int data = 8000 * 2 * 5;
        // The 44-byte WAV header, little-endian as RIFF requires.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // In order: RIFF chunk size 36 + data (80036), the WAVE and fmt ids, fmt length 16, format
        // 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2, 16 bits per
        // sample, then the data id and its 80000-byte length.
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // All-zero samples are silence.
            out.write(new byte[data]);
        }
        return file.getPath();
    }

    private static TextView nenuRowText(RecyclerView list, int position) {
        // Returns null for rows that are not laid out, so callers wait for the list before reading
        // a row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.nenuSongNameTextView);
    }

    @Test
    public void nenuLocalListsTheDeviceAudioAndATapPlaysIt() throws IOException {
        // Two rows backed by real files; the second row's 61000 ms is the "01:01" checked below.
        DeviceAudio.rows = new String[][]{
                {"1", "Bathukamma Paata", wav("a.wav"), "Sita", "Home", "125000"},
                {"2", "Uyyalo Uyyala", wav("b.wav"), "Ramu", "Home", "61000"}};
        // Registers DeviceAudio under the MediaStore authority, so the app's audio queries reach
        // it.
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Offline, the home lists no albums, so no album follows the local songs: under Robolectric they end at once.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();

        clickDrawer(home, "Nenu Local");
        Intent intent = startedActivity(NenuLocalFragment.class);
        NenuLocalFragment nenu = Robolectric.buildActivity(NenuLocalFragment.class, intent).setup().get();
        RecyclerView list = nenu.findViewById(R.id.nenuLocalListView);
        // A fixed wait for the asynchronous list load.
        Waits.idle(400);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Uyyalo Uyyala", nenuRowText(list, 1).getText().toString());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("01:01", ((TextView) row.itemView.findViewById(R.id.nenuDurationTextView)).getText().toString());

        row.itemView.performClick();
        Waits.idle(100);
        // The tap starts AudioPlayerService; the intent is taken from the shadow and run by hand
        // below.
        Intent play = shadowOf(nenu).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), play.getComponent().getClassName());
        // The device holds the app's own raw sound that the service loads beside the song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The MediaInfo above gives every data source a 1000 ms duration and no preparation delay;
        // the service is then created from the captured intent with start id 1.
        Robolectric.buildService(AudioPlayerService.class, play).create().startCommand(0, 1);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Waits.until("the media notification", () -> shadowOf(notifications).getAllNotifications().size() > 0);
        // The first notification is titled with the tapped song's name.
        assertEquals("Uyyalo Uyyala", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void nenuLocalFillsTheListWhenThePermissionIsGranted() {
        // The path need not exist; only the listing is checked.
        DeviceAudio.rows = new String[][]{{"1", "Bathukamma Paata", "/sdcard/Music/a.mp3", "Sita", "Home", "125000"}};
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NenuLocalFragment nenu = Robolectric.buildActivity(NenuLocalFragment.class).setup().get();
        RecyclerView list = nenu.findViewById(R.id.nenuLocalListView);
        // No adapter is set while the permission is missing.
        assertEquals(null, list.getAdapter());

        // The system answers the request that shows its dialog; an interrupted one gives no result.
        int requestCode = shadowOf(nenu).getNextStartedActivityForResult().requestCode;
        // Called with the real request code but empty arrays; the list stays empty until the
        // granted result below.
        nenu.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        // Granted before the callback, so a permission check made inside it passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        nenu.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Waits.idle(400);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bathukamma Paata", nenuRowText(list, 0).getText().toString());

        // After a denial the app first explains why; then the list's own request is the one the system answers.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Makes the app show its explanation before asking again.
        shadowOf(nenu.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        NenuLocalFragment again = Robolectric.buildActivity(NenuLocalFragment.class).setup().get();
        requestCode = shadowOf(again).getNextStartedActivityForResult().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        again.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Waits.idle(400);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.nenuLocalListView)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackSendsTheGuestsEmailAndMessage() {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        TeluguFolkHomeActivity activity = clickDrawer(home, "Feed Back");
        // The feedback screen is a fragment added to the home under this tag; its view is used
        // directly.
        View feedback = activity.getSupportFragmentManager().findFragmentByTag("FeedbackFragment").getView();
        EditText message = feedback.findViewById(R.id.messageEditText);
        EditText email = feedback.findViewById(R.id.feedbackEmailIdEditText);

        message.setText("Please add more Oggu kathalu");
        feedback.findViewById(R.id.sendMailImageView).performClick();
        // With no user logged in, the first send only reveals the email field.
        assertEquals(View.VISIBLE, email.getVisibility());
        email.setText("sita@example.com");
        feedback.findViewById(R.id.sendMailImageView).performClick();
        waitForToast("Thank you for your feedback");
        // BackendStub.feedback() holds each submitted pair of email and message.
        assertTrue(BackendStub.feedback().stream().anyMatch(f -> Arrays.equals(f,
                new String[]{"sita@example.com", "Please add more Oggu kathalu"})));
        // On success the message is cleared and the progress dialog is closed.
        assertEquals("", message.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageAndAFailureClosesTheDialog() throws Exception {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        View feedback = clickDrawer(home, "Feed Back").getSupportFragmentManager().findFragmentByTag("FeedbackFragment").getView();
        feedback.findViewById(R.id.sendMailImageView).performClick();
        // An empty message is refused with a toast before any request.
        assertEquals("Write message to send feedback", ShadowToast.getTextOfLatestToast());

        // Failure callbacks are posted to the main looper, as callbacks normally run on the main
        // thread.
        withUnreachableBackend(new Handler(Looper.getMainLooper())::post, () -> {
            // With a user id set, the send needs no email and goes straight to the request.
            Util.setSharedPrefStringData(home.get(), "userid", "1");
            ((EditText) feedback.findViewById(R.id.messageEditText)).setText("Hello");
            feedback.findViewById(R.id.sendMailImageView).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitForToast("Status failed");
            // The failure toast and the closed progress dialog both come from the failure
            // callback.
            assertFalse(progress.isShowing());
        });
    }

    @Test
    public void feedbackActivityRefusesEmptyFieldsThenSends() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View send = activity.findViewById(R.id.sendMailImageView);
        // The email is checked before the message, so the first two clicks give their toasts in
        // that order.
        send.performClick();
        assertEquals("Please enter your email id", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.feedbackEmailIdEditText, "ramu@example.com");
        send.performClick();
        assertEquals("Please enter your feedback message.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.messageEditText, "Songs play well");
        send.performClick();
        waitForToast("Thank you for your feedback");
        assertTrue(BackendStub.feedback().stream().anyMatch(f -> Arrays.equals(f,
                new String[]{"ramu@example.com", "Songs play well"})));
    }

    @Test
    public void privacyShowsThePolicyPage() {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        View privacy = clickDrawer(home, "Privacy & Policy").getSupportFragmentManager().findFragmentByTag("PrivacyFragment").getView();
        assertEquals("http://app.example/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shareOffersTheStoreLink() {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        Intent chooser = shadowOf(clickDrawer(home, "Share")).getNextStartedActivity();
        // Skips any other activities the click started until the chooser turns up.
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull(chooser);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the app's store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.alvivel.telugufolk"));
    }

    @Test
    public void loginShowsLogoutInTheDrawerAndLogoutOpensLogin() {
        ActivityController<TeluguFolkHomeActivity> home = Robolectric.buildActivity(TeluguFolkHomeActivity.class).setup();
        clickDrawer(home, "Login");
        Intent intent = startedActivity(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.loginEmailEditText, "ramu@example.com");
        type(login, R.id.loginPasswordEditText, "folk123");
        login.findViewById(R.id.loginButton).performClick();
        waitForToast("Welcome Ramu");
        // A successful login stores user id "1" and closes the login screen.
        assertTrue(login.isFinishing());
        assertEquals("1", Util.getSharedPrefStringData(login, "userid"));

        // Pause and resume refresh the drawer, which now offers Logout.
        home.pause().resume();
        clickDrawer(home, "Logout");
        startedActivity(LoginActivity.class);
        // Logout clears the userid and opens login; after another resume the drawer offers Login
        // again.
        assertEquals("", Util.getSharedPrefStringData(login, "userid"));
        home.pause().resume();
        clickDrawer(home, "Login");
        startedActivity(LoginActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndForgotPasswordSendsTheEmail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginEmailEditText, "sita@example.com");
        type(login, R.id.loginPasswordEditText, "wrong");
        login.findViewById(R.id.loginButton).performClick();
        waitForToast("Invalid email or password");
        assertFalse(login.isFinishing());
        // A wrong password keeps the screen open and stores no user id.
        assertEquals("", Util.getSharedPrefStringData(login, "userid"));

        login.findViewById(R.id.forgotPasswordTextView).performClick();
        Waits.idle(100);
        ((ForgetPasswordFragment) login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment"))
                .sendDetailsToServer("https://app.example/telugufolk/no_such_page.php");
        waitForToast("Oops please try again !");

        // Reopens the dialog, fills the email and confirmation fields and submits through its
        // button.
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        Waits.idle(100);
        DialogFragment forgot = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("ForgetPasswordFragment");
        ((EditText) forgot.getDialog().findViewById(R.id.et_emailid)).setText("sita@example.com");
        ((EditText) forgot.getDialog().findViewById(R.id.et_conform)).setText("uyyalo");
        forgot.getDialog().findViewById(R.id.iv_conform).performClick();
        waitForToast("Your password has been changed");
    }

    @Test
    public void loginFromSaveToPlaylistReturnsHomeAskingForThePlayerList() {
        // isAudio true is the flag the player list's save button sets when it sends a guest to
        // login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isAudio", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.loginEmailEditText, "sita@example.com");
        type(login, R.id.loginPasswordEditText, "uyyalo");
        login.findViewById(R.id.loginButton).performClick();
        waitForToast("Welcome Sita");

        Intent back = startedActivity(TeluguFolkHomeActivity.class);
        // After login the home is started again with isAudio kept.
        assertTrue(back.getBooleanExtra("isAudio", false));
        assertTrue(login.isFinishing());

        SongService.exoPlayer = null; // nothing has played yet
        // Built from that returned intent, the home must add the player list fragment.
        TeluguFolkHomeActivity home = Robolectric.buildActivity(TeluguFolkHomeActivity.class, back).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("PlayerListFragment"));
    }
}
