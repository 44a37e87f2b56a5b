package com.ibm.etools.webtools.dojo.core;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Path;

/**
 * The Dojo settings of a project: the project preferences of the Dojo core
 * ("com.ibm.etools.webtools.dojo.core").
 */
public class DojoSettings {

	public static final String DOJO_CORE_ID = "com.ibm.etools.webtools.dojo.core"; //$NON-NLS-1$
	public static final String DOJO_ROOT = "dojo-root"; //$NON-NLS-1$
	public static final String DOJO_LOADER_JS = "dojo-bootstrap-js"; //$NON-NLS-1$
	public static final String DOJO_VERSION = "dojo-version"; //$NON-NLS-1$
	public static final String DOJO_DEVICE_THEME_JS = "dojo-device-theme-js"; //$NON-NLS-1$
	public static final String DOJO_CSS = "dojo-css"; //$NON-NLS-1$
	public static final String DIJIT_CSS = "dojo-dijit-css"; //$NON-NLS-1$
	public static final String THEME_CSS = "dojo-theme-css"; //$NON-NLS-1$
	public static final String DOJO_DEPLOY_LOCATION = "dojo-deploy-location"; //$NON-NLS-1$
	public static final String DOJO_SOURCE_METADATA_ROOT = "dojo-source-metadata-root"; //$NON-NLS-1$

	/** A setting of the project; null when the project has none. */
	public static String getProjectDojoSetting(IProject project, String name) {
		return new ProjectScope(project).getNode(DOJO_CORE_ID).get(name, null);
	}

	/**
	 * Where the project's Dojo lies: a workspace path (IPath), or a URL for a Dojo served from
	 * elsewhere ("http://..."); null when the project has none.
	 */
	public static Object getDojoRoot(IProject project) throws MalformedURLException {
		String root = getProjectDojoSetting(project, DOJO_ROOT);
		if (root == null) {
			return null;
		}
		if (root.indexOf("://") > 0) { //$NON-NLS-1$
			return new URL(root);
		}
		return new Path(root);
	}

	/** The Dojo loader script, relative to the Dojo root (dojo/dojo.js by default). */
	public static String getDojoLoaderJS(IProject project) {
		String loader = getProjectDojoSetting(project, DOJO_LOADER_JS);
		return loader == null ? "dojo/dojo.js" : loader; //$NON-NLS-1$
	}

	/** The Dojo mobile device theme script, relative to the Dojo root (dojox/mobile/deviceTheme.js by default). */
	public static String getDojoDeviceThemeJs(IProject project) {
		String theme = getProjectDojoSetting(project, DOJO_DEVICE_THEME_JS);
		return theme == null ? "dojox/mobile/deviceTheme.js" : theme; //$NON-NLS-1$
	}

	/** The project's Dojo version (setting dojo-version), or null when it names none. */
	public static DojoVersion getDojoVersion(IProject project) {
		String version = getProjectDojoSetting(project, DOJO_VERSION);
		return version == null ? null : new DojoVersion(version);
	}

	/** The widget type attribute the project's pages use: data-dojo-type from Dojo 1.6 on or when no version is set, dojoType before. */
	public static String getDojoTypeAttributeName(IProject project) {
		DojoVersion version = getDojoVersion(project);
		return version != null && version.compareTo(new DojoVersion("1.6")) < 0 ? "dojoType" : "data-dojo-type"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The dojo style sheet, relative to the Dojo root (setting dojo-css); null when the project names none. */
	public static String getDojoCSS(IProject project) {
		return getProjectDojoSetting(project, DOJO_CSS);
	}

	/** The dijit style sheet, relative to the Dojo root (setting dojo-dijit-css); null when the project names none. */
	public static String getDijitCSS(IProject project) {
		return getProjectDojoSetting(project, DIJIT_CSS);
	}

	/** The theme style sheet, relative to the Dojo root (setting dojo-theme-css); null when the project names none. */
	public static String getThemeCSS(IProject project) {
		return getProjectDojoSetting(project, THEME_CSS);
	}
	/**
	 * How the project's Dojo is deployed (setting dojo-deploy-location): the project setup option chosen, e.g.
	 * ProjectSetupProperties.deploy.from.another.project or ProjectSetupProperties.deploy.another.remote.cdn; null when none.
	 */
	public static String getDojoDeployLocationOption(IProject project) {
		return getProjectDojoSetting(project, DOJO_DEPLOY_LOCATION);
	}

	/**
	 * The workspace path of the Dojo sources the tools read metadata from (setting dojo-source-metadata-root, written by the
	 * project setup); null when the project names none.
	 */
	public static String getSourceMetadataRoot(IProject project) {
		return getProjectDojoSetting(project, DOJO_SOURCE_METADATA_ROOT);
	}
}
