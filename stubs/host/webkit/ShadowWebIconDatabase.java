/*
 * Stand-in for the device's WebView provider, which Robolectric (the app's host here) lacks: without
 * it WebIconDatabase.getInstance() throws and the screen never opens. Its icon database does nothing.
 */
package webkit;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs this in place of getInstance's real body, so every caller shares one do-nothing
 * database.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    private static final WebIconDatabase database = new WebIconDatabase() {
        public void open(String path) {}
        public void close() {}
        public void removeAllIcons() {}
        public void requestIconForPageUrl(String url, IconListener listener) {}
        public void bulkRequestIconForPageUrl(ContentResolver resolver, String where, IconListener listener) {}
        public void retainIconForPageUrl(String url) {}
        public void releaseIconForPageUrl(String url) {}
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        return database;
    }
}
