/*
 * Saves and clears the cea widget settings kept in the plugin's project-scoped preference node.
 * The data-model overload of persistDojoSettings computes the widget root through
 * CeaWidgetInstallUtil and copies the loader, stylesheet and version properties from the model,
 * while the other overload sets a single key. Each change is flushed so it reaches the project's
 * settings store, and any BackingStoreException is rethrown as an error-severity CoreException.
 */
package com.ibm.etools.webtools.cea.internal.settings;

import com.ibm.etools.webtools.cea.ICeaWidgetConstants;
import com.ibm.etools.webtools.cea.internal.util.CeaWidgetInstallUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class CeaWidgetSettingsWriter implements ICeaWidgetConstants {
	/**
	 * Deletes the whole node, so every key written by either overload is dropped at once.
	 */
	public static void clearDojoSettings(IProject project) throws CoreException {
		IScopeContext context = new ProjectScope(project);
		IEclipsePreferences pref = context.getNode("com.ibm.etools.webtools.cea"); //$NON-NLS-1$
		
		try {
			// remove the node, then flush its parent so the removal is persisted
			Preferences parent = pref.parent();
			pref.removeNode();
			parent.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", e.getMessage(), e)); //$NON-NLS-1$
		}		
	}

	public static void persistDojoSettings(IProject project, IDataModel model) throws CoreException {
		String dojoroot = CeaWidgetInstallUtil.calculateDojoRoot(project, model);
				
		IScopeContext context = new ProjectScope(project);
		IEclipsePreferences pref = context.getNode("com.ibm.etools.webtools.cea"); //$NON-NLS-1$

		// The root comes from calculateDojoRoot, not from the model; the other values are model
		// string properties.
		pref.put(ICeaWidgetConstants.CEA_WIDGET_ROOT, dojoroot);
		pref.put(ICeaWidgetConstants.CEA_WIDGET_LOADER_JS, model.getStringProperty("ICeaFacetInstallDataModelProperties.loader.js")); //$NON-NLS-1$
		pref.put(ICeaWidgetConstants.CEA_WIDGET_CSS, model.getStringProperty("ICeaFacetInstallDataModelProperties.dojo.css")); //$NON-NLS-1$
		pref.put(ICeaWidgetConstants.CEA_WIDGET_DIJIT_CSS, model.getStringProperty("ICeaFacetInstallDataModelProperties.dijit.css")); //$NON-NLS-1$
		pref.put(ICeaWidgetConstants.CEA_WIDGET_THEME_CSS, model.getStringProperty("ICeaFacetInstallDataModelProperties.theme.css")); //$NON-NLS-1$
		pref.put(ICeaWidgetConstants.CEA_WIDGET_VERSION, model.getStringProperty("ICeaFacetInstallDataModelProperties.CeaVersion")); //$NON-NLS-1$

		try {
			// Without this flush the puts stay in memory only and are not saved with the project.
			pref.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
	
	public static void persistDojoSettings(IProject project, String propertyName, String propertyValue) throws CoreException {
		IScopeContext context = new ProjectScope(project);
		IEclipsePreferences pref = context.getNode("com.ibm.etools.webtools.cea"); //$NON-NLS-1$
		// Overwrites any earlier value for the same key and leaves the other keys untouched.
		pref.put(propertyName, propertyValue);

		try {
			pref.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.webtools.cea", e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
