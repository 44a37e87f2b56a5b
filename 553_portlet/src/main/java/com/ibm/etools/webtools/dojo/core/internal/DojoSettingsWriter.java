package com.ibm.etools.webtools.dojo.core.internal;

import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

/**
 * Writes a project's Dojo settings (the project preferences DojoSettings reads).
 */
public class DojoSettingsWriter {

	/** Stores the setting and saves the project's preferences. */
	public static void persistDojoSetting(IProject project, String name, String value) throws CoreException {
		IEclipsePreferences node = new ProjectScope(project).getNode(DojoSettings.DOJO_CORE_ID);
		node.put(name, value);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, DojoSettings.DOJO_CORE_ID, e.getMessage(), e));
		}
	}

	/** Stores every setting of the given properties and saves the project's preferences once. */
	public static void persistDojoSettings(IProject project, Properties settings) throws CoreException {
		IEclipsePreferences node = new ProjectScope(project).getNode(DojoSettings.DOJO_CORE_ID);
		for (Map.Entry<Object, Object> setting : settings.entrySet()) {
			node.put((String) setting.getKey(), (String) setting.getValue());
		}
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, DojoSettings.DOJO_CORE_ID, e.getMessage(), e));
		}
	}
}
