package com.example.compress.activity.ftp.ppareit.swiftp;

import com.example.compress.application.Myapplication;

/**
 * The shared folder's settings, kept in Myapplication.
 */
public class FsSettings {

    public static int getPortNumber() {
        return Myapplication.portNum;
    }
}
