/*
 * Runs an embedded Apache FtpServer as an Android started service, sharing one folder with a named
 * user who can write and, when the flag is set, with an anonymous user. The static server field is
 * the shared state. onStartCommand launches startServer on a new thread, and startServer builds
 * and starts the server, publishing it only once the start succeeds. onDestroy stops and clears
 * the server, and isRunning reads it. startServer and onDestroy hold the same class lock, so a
 * stop waits for any start in progress.
 */
package com.example.compress.activity.ftp.ppareit.swiftp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.example.compress.application.Myapplication;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Shares Myapplication.chrootDir over FTP on FsSettings.getPortNumber() while it runs, for the
 * user Myapplication.username and, when allow_anonymous is set, for anonymous logins.
 */
public class FsService extends Service {
    private static final String TAG = "FsService";

    /**
     * Static so it outlives any single service instance and so isRunning can be called without a
     * reference to the service. Null means no server was started, the last start failed, or the
     * service was destroyed.
     */
    private static FtpServer server;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checked without the lock only to avoid starting a needless thread; startServer checks
        // again under the lock. The start runs off the main thread because Android rejects network
        // work there.
        if (server == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startServer();
                }
            }).start();
        }
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again and so restarts the server.
        return START_STICKY;
    }

    /**
     * static synchronized locks FsService.class, which is the same monitor onDestroy uses.
     */
    private static synchronized void startServer() {
        if (server != null) return;
        try {
            File root = new File(Myapplication.chrootDir);
            // Creates the shared folder and its parents if they are missing. The result is
            // ignored, so a folder that cannot be made only shows up as an error once clients try
            // to use it.
            root.mkdirs();
            // One write authority list is shared by both users; without it, logins could only
            // read.
            List<Authority> write = Collections.singletonList(new WritePermission());
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            BaseUser user = new BaseUser();
            user.setName(Myapplication.username);
            user.setPassword(Myapplication.password);
            // The home directory is the user's root, so a login sees this folder and nothing above
            // it.
            user.setHomeDirectory(root.getAbsolutePath());
            user.setAuthorities(write);
            userManager.save(user);
            if (Myapplication.allow_anonymous) {
                BaseUser anonymous = new BaseUser();
                anonymous.setName("anonymous");
                anonymous.setHomeDirectory(root.getAbsolutePath());
                anonymous.setAuthorities(write);
                userManager.save(anonymous);
            }
            ListenerFactory listener = new ListenerFactory();
            // The port is read once per start, so a changed port takes effect only after a stop
            // and a new start.
            listener.setPort(FsSettings.getPortNumber());
            FtpServerFactory factory = new FtpServerFactory();
            factory.addListener("default", listener.createListener());
            factory.setUserManager(userManager);
            FtpServer ftpServer = factory.createServer();
            ftpServer.start();
            // Assigned only after start returns. On an FtpException, server stays null, isRunning
            // reports false, and the next start command tries again.
            server = ftpServer;
        } catch (FtpException e) {
            Log.e(TAG, "FTP server failed to start", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same lock as startServer, so a stop that arrives during a start waits for it
        // and then stops the new server.
        synchronized (FsService.class) {
            if (server != null) {
                server.stop();
                server = null;
            }
        }
    }

    public static boolean isRunning() {
        // Also checks isStopped, which covers a server that stopped without going through
        // onDestroy.
        return server != null && !server.isStopped();
    }

    /**
     * The first IPv4 address of this device that is not loopback, or null when it has none.
     */
    public static InetAddress getLocalInetAddress() {
        try {
            // Returns the first match in enumeration order, so with several interfaces up, the one
            // listed first wins. IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, "no network interfaces", e);
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is only started and destroyed.
        return null;
    }
}
