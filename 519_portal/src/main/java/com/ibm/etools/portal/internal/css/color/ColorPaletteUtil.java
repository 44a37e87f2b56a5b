package com.ibm.etools.portal.internal.css.color;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.etools.portal.PortalPlugin;

/**
 * Where a portal theme keeps its color palettes (palette .properties files), and the latest valid
 * palette of each theme, kept in the project's portal preferences.
 */
public class ColorPaletteUtil {

	private static final String LATEST_VALID_PALETTE = "latestValidPalette."; //$NON-NLS-1$

	/**
	 * The project-relative folder of the theme's color palettes:
	 * &lt;web content&gt;/themes/html/&lt;theme&gt;/colors.
	 */
	public static IPath getBaseLocation(IVirtualComponent component, String theme) {
		IPath root = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		return root.append("themes").append("html").append(theme).append("colors"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The workspace-relative path last saved for the theme, or null. */
	public static IPath getLatestValidPalettePath(IProject project, String theme) {
		String path = new ProjectScope(project).getNode(PortalPlugin.PLUGIN_ID).get(LATEST_VALID_PALETTE + theme, null);
		return path == null ? null : new Path(path);
	}

	public static void setLatestValidPalettePath(IProject project, String theme, String workspaceRelativePath) {
		IEclipsePreferences node = new ProjectScope(project).getNode(PortalPlugin.PLUGIN_ID);
		node.put(LATEST_VALID_PALETTE + theme, workspaceRelativePath);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			PortalPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, PortalPlugin.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
