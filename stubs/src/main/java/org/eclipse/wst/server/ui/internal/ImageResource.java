/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The server tools' images by key. Server tools ship their own icons; here the keys map to the
 * workbench's shared images that stand closest (a server is an element, a folder a folder).
 */
public class ImageResource {
	public static final String IMG_SERVER = "server"; //$NON-NLS-1$

	private static final Map SHARED = new HashMap();
	static {
		SHARED.put(IMG_SERVER, ISharedImages.IMG_OBJ_ELEMENT);
		SHARED.put("folder", ISharedImages.IMG_OBJ_FOLDER); //$NON-NLS-1$
		SHARED.put("file", ISharedImages.IMG_OBJ_FILE); //$NON-NLS-1$
	}

	/** The image of the key, or null for an unknown key or when no workbench is running. */
	public static Image getImage(String key) {
		String shared = (String) SHARED.get(key);
		if (shared == null || !PlatformUI.isWorkbenchRunning())
			return null;
		return PlatformUI.getWorkbench().getSharedImages().getImage(shared);
	}
}
