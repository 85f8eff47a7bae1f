/*
 * Drives the Wi-Fi sharing flow end to end. It opens the FTP screen from the home screen's add
 * dialog and starts the FsService that the screen asked for. It then talks to the running server
 * over a real loopback socket with Apache Commons Net clients. It checks the address that is shown
 * and copied, that a bad password is refused, that an admin upload lands in
 * Myapplication.chrootDir, and that an anonymous login can list and download that upload. Finally
 * it checks that destroying the screen stops the service and closes the port. The test shares
 * static state with the app (the port number and the chroot directory) and deletes its upload at
 * the end.
 */
package com.example.compress.activity.ftp;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;


import com.example.compress.DataMainActivity;
import com.example.compress.R;
import com.example.compress.activity.ftp.ppareit.swiftp.FsService;
import com.example.compress.application.Myapplication;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.example.compress.AppDriver.idle;
import static com.example.compress.AppDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FtpManagerActivityTest {

    @Test
    public void wifiEntryServesTheSharedFolderOverFtpUntilTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Binding port 0 makes the OS pick a free port. The number is kept in
        // Myapplication.portNum, and try-with-resources closes the socket so the server can bind
        // that port itself.
        try (ServerSocket free = new ServerSocket(0)) {
            Myapplication.portNum = free.getLocalPort();
        }
        int port = Myapplication.portNum;

        DataMainActivity home = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        tap(home, R.id.iv_add);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.ll_click_wifi).performClick();
        idle();
        // The home screen only records the start request, so the test builds the FTP screen itself
        // from the recorded intent.
        Intent screenIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FtpManagerActivity.class.getName(), screenIntent.getComponent().getClassName());
        ActivityController<FtpManagerActivity> screen = Robolectric.buildActivity(FtpManagerActivity.class, screenIntent).setup();

        // The service start is likewise only recorded. Building it and calling startCommand runs
        // it, and because the server comes up asynchronously, the loop polls isRunning every 20 ms
        // for up to 10 s.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertNotNull(serviceIntent);
        ServiceController<FsService> service = Robolectric.buildService(FsService.class, serviceIntent).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (!FsService.isRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(FsService.isRunning());

        String address = "ftp://" + FsService.getLocalInetAddress().getHostAddress() + ":" + port + "/";
        TextView ip = screen.get().findViewById(R.id.tv_ip);
        assertEquals(address, ip.getText().toString());
        // Tapping the address copies it to the clipboard and shows a toast confirming the copy.
        tap(screen.get(), R.id.tv_ip);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("网址已复制至剪切板", ShadowToast.getTextOfLatestToast());

        FTPClient wrong = new FTPClient();
        wrong.connect("127.0.0.1", port);
        assertFalse(wrong.login("admin", "wrong"));
        wrong.disconnect();

        byte[] content = "上传的内容 uploaded".getBytes(StandardCharsets.UTF_8);
        FTPClient admin = new FTPClient();
        admin.connect("127.0.0.1", port);
        assertTrue(admin.login("admin", "admin"));
        // In passive mode the client opens the data connection. Binary type keeps the UTF-8 bytes
        // unchanged in transit, so the byte arrays can be compared exactly.
        admin.enterLocalPassiveMode();
        admin.setFileType(FTP.BINARY_FILE_TYPE);
        assertTrue(admin.storeFile("up.bin", new ByteArrayInputStream(content)));
        // Reading the file straight from disk proves that the server's root is
        // Myapplication.chrootDir.
        assertArrayEquals(content, Files.readAllBytes(new File(Myapplication.chrootDir, "up.bin").toPath()));
        admin.logout();
        admin.disconnect();

        FTPClient anonymous = new FTPClient();
        anonymous.connect("127.0.0.1", port);
        // An anonymous login with an email-style password is accepted and can see the file that
        // admin stored.
        assertTrue(anonymous.login("anonymous", "guest@example.com"));
        anonymous.enterLocalPassiveMode();
        anonymous.setFileType(FTP.BINARY_FILE_TYPE);
        boolean listed = false;
        for (FTPFile f : anonymous.listFiles()) {
            // The |= keeps listed true once any entry matches, whatever the later entries are.
            listed |= f.getName().equals("up.bin");
        }
        assertTrue(listed);
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        assertTrue(anonymous.retrieveFile("up.bin", back));
        assertArrayEquals(content, back.toByteArray());
        anonymous.disconnect();

        // Destroying the screen must request a stop of FsService. The shadow only records that
        // request, so service.destroy() is what actually shuts the server down before isRunning is
        // checked.
        screen.pause().stop().destroy();
        assertEquals(FsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(FsService.isRunning());
        // A new connection must now throw IOException. If the connect succeeds, the test reaches
        // fail().
        try {
            new FTPClient().connect("127.0.0.1", port);
            fail("server still listening");
        } catch (IOException expected) {
        }
        // Removes the upload so later runs that share chrootDir start without it.
        new File(Myapplication.chrootDir, "up.bin").delete();
    }
}
