package com.ibm.etools.websphere.tools.v5.common.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The v5 server tools' images by key, mapped to the workbench's shared images that stand closest
 * (a class path jar is a file, a class path folder a folder).
 */
public class ImageResource {
	private static final Map SHARED = new HashMap();
	static {
		SHARED.put("classpathJar", ISharedImages.IMG_OBJ_FILE); //$NON-NLS-1$
		SHARED.put("classpathFolder", ISharedImages.IMG_OBJ_FOLDER); //$NON-NLS-1$
	}

	/** The image of the key, or null for an unknown key or when no workbench is running. */
	public static Image getImage(String key) {
		String shared = (String) SHARED.get(key);
		if (shared == null || !PlatformUI.isWorkbenchRunning())
			return null;
		return PlatformUI.getWorkbench().getSharedImages().getImage(shared);
	}
}
