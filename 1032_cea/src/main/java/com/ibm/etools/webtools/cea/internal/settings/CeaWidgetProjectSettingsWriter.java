package com.ibm.etools.webtools.cea.internal.settings;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.internal.ICeaWidgetBuildConstants;
import com.ibm.etools.webtools.cea.settings.ICeaWidgetProjectSettings;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Writes the CEA widget settings of a project (the project preferences node the settings readers
 * read).
 */
public class CeaWidgetProjectSettingsWriter implements ICeaWidgetProjectSettings {

	private static IEclipsePreferences node(IProject project) {
		return new ProjectScope(project).getNode(CeaWidgetPlugin.PLUGIN_ID);
	}

	/** Stores one setting. */
	public static void persistDojoSetting(IProject project, String key, String value) throws CoreException {
		IEclipsePreferences pref = node(project);
		pref.put(key, value);
		flush(pref);
	}

	/**
	 * Stores the settings of widgets installed at root (a workspace path) in the given version: the
	 * root, the version, and the loader script and style sheets (the first of the defaults found
	 * under the root, else the first default), as workspace paths.
	 */
	public static void persistDojoSettings(IProject project, String root, String version) throws CoreException {
		IPath rootPath = new Path(root);
		IEclipsePreferences pref = node(project);
		pref.put(CEA_WIDGET_ROOT_KEY, root);
		pref.put(CEA_WIDGET_LOADER_JS_KEY, pick(rootPath, ICeaWidgetBuildConstants.DEFAULT_CEA_WIDGET_LOADER_JS));
		pref.put(CEA_WIDGET_CSS_KEY, pick(rootPath, ICeaWidgetBuildConstants.DEFAULT_CEA_WIDGET_CSS));
		pref.put(CEA_WIDGET_DIJIT_CSS_KEY, pick(rootPath, ICeaWidgetBuildConstants.DEFAULT_CEA_WIDGET_DIJIT_CSS));
		pref.put(CEA_WIDGET_THEME_CSS_KEY, pick(rootPath, ICeaWidgetBuildConstants.DEFAULT_CEA_WIDGET_THEMES_CSS));
		if (version != null) {
			pref.put(CEA_WIDGET_VERSION_KEY, version);
		}
		flush(pref);
	}

	/** The first candidate (relative to root) present in the workspace, else the first one. */
	static String pick(IPath root, String[] candidates) {
		for (String candidate : candidates) {
			IPath path = root.append(candidate);
			if (ResourcesPlugin.getWorkspace().getRoot().findMember(path) != null) {
				return path.toString();
			}
		}
		return root.append(candidates[0]).toString();
	}

	/** Removes every CEA widget setting of the project. */
	public static void clearDojoSettings(IProject project) throws CoreException {
		IEclipsePreferences pref = node(project);
		try {
			Preferences parent = pref.parent();
			pref.removeNode();
			parent.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, CeaWidgetPlugin.PLUGIN_ID, e.getMessage(), e));
		}
	}

	private static void flush(IEclipsePreferences pref) throws CoreException {
		try {
			pref.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, CeaWidgetPlugin.PLUGIN_ID, e.getMessage(), e));
		}
	}
}
