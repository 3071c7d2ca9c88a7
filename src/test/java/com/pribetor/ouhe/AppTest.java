package com.pribetor.ouhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import android.widget.CheckBox;
import android.widget.EditText;

import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.SplashScreenActivity;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.services.UserService;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import localserver.LocalServer;
import localserver.Store;

/**
 * Base of the tests: a local server for each test, the app started from its launcher intent, and
 * the waits and screenshots the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static LocalServer server;

    /** The controller of each page that next() opened. */
    private final Map<Activity, ActivityController<?>> pages = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = LocalServer.start(0);
        }
        server.reset();
        UserService.setUserInstance(null);
        System.setProperty("ouhe.server", server.url());
        // A device creates the app's providers when it starts the app; Robolectric only on request.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * The answers still on their way are taken in before the test ends: one that came after the
     * test's end would be handled while the next test's app is set up, where it throws.
     */
    @After
    public void takeInTheAnswersInFlight() {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpClient.class, "EXECUTOR");
        waitUntil("the answers in flight", () -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does and returns the page the splash screen opens. */
    protected MainActivity startApp() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        return next(splash, MainActivity.class);
    }

    /** The page that from started last, created and shown. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        pages.put(page.get(), page);
        return page.get();
    }

    /** The app goes to the background and comes back; on the way the system writes the page's saved state into a parcel. */
    protected void toTheBackgroundAndBack(Activity activity) {
        ActivityController<?> page = pages.get(activity);
        page.pause().stop();
        Bundle state = new Bundle();
        page.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        page.restart().resume();
    }

    /** Signs in through the login screen with an SMS code from the server; the app is started. */
    protected Store.User signIn(String phone) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }

    /** Signs in through the given login screen with an SMS code from the server. */
    protected Store.User signIn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        login.findViewById(R.id.fetch_code_button).performClick();
        waitUntil("the code", () -> server.store.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.store.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        waitUntil("the sign-in", login::isFinishing);
        return server.store.userByPhone(phone);
    }

    /** Runs the main thread, its clock going with the real one, until the condition holds; the server answers on other threads. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Writes what the page shows to target/screenshots/name.png. */
    protected void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
