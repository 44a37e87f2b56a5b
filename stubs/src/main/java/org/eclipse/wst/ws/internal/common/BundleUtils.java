/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.common;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/** Bundle helpers of the Web services tools. */
public class BundleUtils
{
    /** The URL of a file in the bundle, or null when the bundle or the file is not there. */
    public static URL getURLFromBundle(String bundleId, String path)
    {
        Bundle bundle = Platform.getBundle(bundleId);
        return bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
    }
}
