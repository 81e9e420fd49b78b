/*
 * Keeps a map from image URL to a soft reference of its Drawable, and offers two static helpers
 * that decode a Drawable from a URL's content stream or from a packaged asset file. loadDrawable
 * answers from that map alone and returns null on a miss. The static loaders do the actual
 * reading, and each closes its stream after decoding.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class AsyncImageLoader
{
    /**
     * Values are SoftReference objects wrapping a Drawable, so the garbage collector may clear an
     * image under memory pressure while its URL key stays in the map.
     */
    private HashMap imageCache = new HashMap();

    public interface ImageCallback
    {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }

    public Drawable loadDrawable(final Context context, final String imageUrl,
            final ImageCallback imageCallback)
    {
        if (imageCache.containsKey(imageUrl))
        {
            SoftReference softReference = (SoftReference) imageCache.get(imageUrl);
            Drawable drawable = (Drawable) softReference.get();
            // A key whose referent has been cleared falls through to null, exactly like a URL that
            // was never cached.
            if (drawable != null)
            {
                return drawable;
            }
        }
        return null;
    }
    
    /**
     * Fetches the URL's content, casts it to an InputStream and decodes it. A malformed URL is
     * rethrown, and other I/O errors leave through the throws clause.
     */
    public static Drawable loadImageFromUrl(String url) throws IOException {     
        InputStream i = null;
    		try {
                URL m = new URL(url);     
                i = (InputStream) m.getContent(); 
            } catch (MalformedURLException e1) {     
                throw e1;
            }     
            Drawable d = Drawable.createFromStream(i, "src");     
            i.close();
            return d;     
      }     
    
    /**
     * Opens the named file from the app's assets. Any failure to open is swallowed, leaving the
     * stream null before decoding.
     */
    public static Drawable loadImageFromFile(Context context,String filename)
    {
    		InputStream i = null;
    		try {
                i = context.getResources().getAssets().open(filename);     
            } catch (Exception e1) {     
            }     
            Drawable d = Drawable.createFromStream(i, "src");     
            try {
                // The null check is needed because a failed open above leaves the stream unset.
                // Errors on close are ignored.
                if (i != null) i.close();
            } catch (IOException e2) {
            }
            return d;  
    }
}
