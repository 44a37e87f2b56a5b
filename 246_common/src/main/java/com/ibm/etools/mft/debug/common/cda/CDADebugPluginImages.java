package com.ibm.etools.mft.debug.common.cda;

import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.swt.graphics.Image;

/**
 * The Common Debug Adapter's icons (ICDAConstants.IMG_*): the debug platform's shared images of
 * targets and threads.
 */
public class CDADebugPluginImages {

	/** The image for the key, or null for an unknown key. */
	public static Image getImage(String key) {
		String shared = null;
		if (ICDAConstants.IMG_OBJS_DEBUG_TARGET.equals(key)) {
			shared = IDebugUIConstants.IMG_OBJS_DEBUG_TARGET;
		} else if (ICDAConstants.IMG_OBJS_DEBUG_TARGET_TERMINATED.equals(key)) {
			shared = IDebugUIConstants.IMG_OBJS_DEBUG_TARGET_TERMINATED;
		} else if (ICDAConstants.IMG_OBJS_THREAD_RUNNING.equals(key)) {
			shared = IDebugUIConstants.IMG_OBJS_THREAD_RUNNING;
		} else if (ICDAConstants.IMG_OBJS_THREAD_PAUSED.equals(key)) {
			shared = IDebugUIConstants.IMG_OBJS_THREAD_SUSPENDED;
		} else if (ICDAConstants.IMG_OBJS_THREAD_TERMINATED.equals(key)) {
			shared = IDebugUIConstants.IMG_OBJS_THREAD_TERMINATED;
		}
		return shared == null ? null : DebugUITools.getImage(shared);
	}
}
