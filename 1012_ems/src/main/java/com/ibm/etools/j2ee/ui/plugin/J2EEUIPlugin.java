package com.ibm.etools.j2ee.ui.plugin;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * The J2EE tools' user interface settings (preferences of node {@link #PLUGIN_ID}) and workbench
 * helpers.
 */
public class J2EEUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.j2ee.ui"; //$NON-NLS-1$
	/** The J2EE level new modules are created at. */
	public static final String J2EE_VERSION_PREFERENCE = "J2EE_VERSION"; //$NON-NLS-1$
	/** Whether the editors show the WebSphere extension pages. */
	public static final String WEBSPHERE_EXTENSION_PREFERENCE = "WEBSPHERE_EXTENSIONS"; //$NON-NLS-1$
	public static final String DEFAULT_J2EE_VERSION = "1.3"; //$NON-NLS-1$

	private static final J2EEUIPlugin DEFAULT = new J2EEUIPlugin();

	public static J2EEUIPlugin getDefault() {
		return DEFAULT;
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * The local file path of a file of the bundle (extracted when the bundle is a jar), or the
	 * path as given when the bundle has no such file.
	 */
	public static String resolvePluginRelativePath(Bundle bundle, String relativePath) {
		if (bundle != null) {
			URL url = FileLocator.find(bundle, new Path(relativePath), null);
			if (url != null) {
				try {
					return new Path(FileLocator.toFileURL(url).getPath()).toOSString();
				} catch (IOException e) {
					// fall through to the path as given
				}
			}
		}
		return relativePath;
	}

	/** The J2EE tools' settings (preferences of node {@link #PLUGIN_ID}). */
	public J2EEUIPreferences getJ2EEUIPreferences() {
		return new J2EEUIPreferences();
	}

	public String getJ2EEVersionPreference() {
		return Platform.getPreferencesService().getString(PLUGIN_ID, J2EE_VERSION_PREFERENCE, DEFAULT_J2EE_VERSION, null);
	}

	public boolean getWebsphereExtensionPreference() {
		return Platform.getPreferencesService().getBoolean(PLUGIN_ID, WEBSPHERE_EXTENSION_PREFERENCE, true, null);
	}
}
