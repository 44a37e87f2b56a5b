/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.parser.discovery;

import java.net.MalformedURLException;
import java.net.URL;

/** Network helpers of the Web services discovery parsers. */
public class NetUtils
{
    /** The URL for the string, or null when it is no valid URL. */
    public static URL createURL(String url)
    {
        try
        {
            return new URL(url);
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }
}
