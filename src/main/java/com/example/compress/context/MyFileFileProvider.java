/*
 * Adds nothing to FileProvider, so it behaves exactly like its androidx parent.
 */
package com.example.compress.context;

import androidx.core.content.FileProvider;

public class MyFileFileProvider extends FileProvider {
}
