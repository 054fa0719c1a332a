package com.obnoria.housekeeper;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server and the app from its launcher, follows the screens it
 * opens, then prints the texts of the screen it rests on and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        Activity screen = host.launch();
        // turned to its last page, as a user swipes there, the guide shows 立即进入
        BGABanner guide = screen.findViewById(R.id.banner_guide_background);
        guide.setCurrentItem(guide.getItemCount() - 1);
        View enter = Host.find(screen.getWindow().getDecorView(), "立即进入");
        assertNotNull("the guide's last page shows no 立即进入", enter);
        host.click(enter);
        screen = host.follow();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + Host.texts(root));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.server.stop();
    }
}
