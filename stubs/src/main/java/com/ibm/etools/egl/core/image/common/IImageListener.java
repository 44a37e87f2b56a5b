// Stand-in for outside code: EGL core image listener API (com.ibm.etools.egl.core), not available here.
package com.ibm.etools.egl.core.image.common;

import org.eclipse.core.runtime.CoreException;

/**
 * Told when an EGL image (the model of EGL parts built for a workspace) changes.
 */
public interface IImageListener {

	void imageUpdate(ImageModificationEvent event) throws CoreException;
}
