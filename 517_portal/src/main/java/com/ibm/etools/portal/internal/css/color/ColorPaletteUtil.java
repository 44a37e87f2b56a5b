package com.ibm.etools.portal.internal.css.color;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Where a portal theme keeps its color palettes (palette .properties files).
 */
public class ColorPaletteUtil {

	/**
	 * The project-relative folder of the theme's color palettes:
	 * &lt;web content&gt;/themes/html/&lt;theme&gt;/colors.
	 */
	public static IPath getBaseLocation(IVirtualComponent component, String theme) {
		IPath root = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		return root.append("themes").append("html").append(theme).append("colors"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
