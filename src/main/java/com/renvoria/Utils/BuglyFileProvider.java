/*
 * A FileProvider subclass declaring nothing, so all behavior is FileProvider's own.
 */
package com.renvoria.Utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
