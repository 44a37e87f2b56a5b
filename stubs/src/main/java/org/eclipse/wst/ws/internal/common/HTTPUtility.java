/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** HTTP helpers of the Web services tools. */
public class HTTPUtility
{
    private static final int MAX_REDIRECTS = 10;

    /**
     * The URL the given one ends at after following the HTTP redirects (3xx answers with a Location); the URL
     * itself when it is no HTTP URL, is not redirected or cannot be reached.
     */
    public String handleRedirect(String url)
    {
        String current = url;
        try
        {
            for (int i = 0; i < MAX_REDIRECTS; i++)
            {
                URL u = new URL(current);
                URLConnection connection = u.openConnection();
                if (!(connection instanceof HttpURLConnection))
                    return current;
                HttpURLConnection http = (HttpURLConnection) connection;
                http.setInstanceFollowRedirects(false);
                http.setRequestMethod("HEAD"); //$NON-NLS-1$
                int code = http.getResponseCode();
                String location = http.getHeaderField("Location"); //$NON-NLS-1$
                http.disconnect();
                if (code < 300 || code >= 400 || location == null)
                    return current;
                current = new URL(u, location).toString();
            }
        }
        catch (IOException e)
        {
            // not reachable: the URL reached so far stands
        }
        return current;
    }
}
