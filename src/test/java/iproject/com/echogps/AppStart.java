/*
 * Launches the login screen under Robolectric against the CompanyServer prepared by
 * TestSupport.useServer. It then prints the visible text of the view tree and renders the decor
 * view into a bitmap written to target/start-screen.png. The native graphics mode set on the class
 * is what makes drawing produce real pixels.
 */
package iproject.com.echogps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import iproject.com.echogps.ui.login.LoginActivity;

/**
 * The start command (see README): runs the app from its launcher in Robolectric, with the company
 * server stand-in on loopback, prints what the first screen shows and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.useServer();
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view is laid out before its width and height are read below.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Server stand-in: " + TestSupport.server.url());
        System.out.println("First screen: " + activity.getClass().getSimpleName());
        print(root);
        // createBitmap rejects a zero width or height, so this line depends on the layout done by
        // setup() and the idle before it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree, so children of a gone
        // container are never printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A field with empty text prints its hint in brackets instead, or "[null]" when it has
            // no hint. EditText and Button are TextView subclasses, so they are printed too.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
