/*
 * Notified with the path of a tracked palette file that changed.
 */
package com.ibm.etools.portal.internal.css.color;

import org.eclipse.core.runtime.IPath;

public interface ColorPaletteUpdateListener {
	public void updateColor(IPath path);
}
