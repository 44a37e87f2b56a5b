package com.ibm.etools.webtools.dojo.core.internal.projectsetup.model;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Helpers on the Dojo project setup model (Dojo core, in no part; written with the members the part's callers use).
 */
public class ProjectSetupModelUtil {

	/**
	 * The default path, relative to the Dojo root, of a Dojo resource setting of the model: the loader, dojo.css,
	 * dijit.css or the theme style sheet. The theme is claro from Dojo 1.5 on (or when the existing project names no
	 * version) and tundra before. Null for any other property.
	 */
	public static String getDefaultDojoResourceValue(IDataModel model, String property) {
		if (ProjectSetupProperties.DOJO_LOADER_JS.equals(property)) return "dojo/dojo.js"; //$NON-NLS-1$
		if (ProjectSetupProperties.DOJO_CSS.equals(property)) return "dojo/resources/dojo.css"; //$NON-NLS-1$
		if (ProjectSetupProperties.DIJIT_CSS.equals(property)) return "dijit/themes/dijit.css"; //$NON-NLS-1$
		if (!ProjectSetupProperties.THEME_CSS.equals(property)) return null;
		Object project = model.isProperty(ProjectSetupProperties.EXISTING_PROJECT) ? model.getProperty(ProjectSetupProperties.EXISTING_PROJECT) : null;
		DojoVersion version = project instanceof IProject ? DojoSettings.getDojoVersion((IProject) project) : null;
		String theme = version != null && version.compareTo(new DojoVersion("1.5")) < 0 ? "tundra" : "claro"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return "dijit/themes/" + theme + '/' + theme + ".css"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
