package com.ibm.etools.webtools.customtag.support.common;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** Locations of the custom tag palette images inside the installed bundle (for the design view's IMG src). */
public class InstallLocationUtil {
	public static final String SMALL_ICON_FOLDER = "icons/palette/small/"; //$NON-NLS-1$

	/** The file URL of icons/palette/small/&lt;name&gt;.gif, or "" when the image is not installed. */
	public static String getSmallImageURL(String name) {
		Bundle bundle = FrameworkUtil.getBundle(InstallLocationUtil.class);
		URL url = bundle == null ? null : FileLocator.find(bundle, new Path(SMALL_ICON_FOLDER + name + ".gif"), null); //$NON-NLS-1$
		if (url == null)
			return ""; //$NON-NLS-1$
		try {
			return FileLocator.toFileURL(url).toExternalForm();
		} catch (Exception e) {
			return url.toExternalForm();
		}
	}
}
