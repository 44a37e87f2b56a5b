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

	/** Dojo is copied into the project (from a provided distribution or from disk). */
	public static boolean isCopyToProject(IDataModel model) {
		return flag(model, ProjectSetupProperties.DEPLOY_AS_PART_OF_THIS_PROJECT);
	}

	public static boolean isCopyProvidedDojoToProject(IDataModel model) {
		return isCopyToProject(model) && flag(model, ProjectSetupProperties.COPY_PROVIDED_DOJO);
	}

	public static boolean isCopyDojoFromDisk(IDataModel model) {
		return isCopyToProject(model) && flag(model, ProjectSetupProperties.COPY_FROM_DISK_DOJO);
	}

	public static boolean isDojoDeployedFromAnotherProject(IDataModel model) {
		return flag(model, ProjectSetupProperties.DEPLOY_FROM_ANOTHER_PROJECT);
	}

	/** Dojo is loaded at run time from a remote location (a URI or a CDN). */
	public static boolean isDojoDeployedRemotely(IDataModel model) {
		return flag(model, ProjectSetupProperties.DEPLOY_ANOTHER_REMOTE_CDN);
	}

	public static boolean isDojoDeployedRemotelyFromARemoteURI(IDataModel model) {
		return isDojoDeployedRemotely(model) && flag(model, ProjectSetupProperties.DEPLOY_REMOTE_AND_IS_REMOTE_URI);
	}

	public static boolean isDojoDeployedRemotelyFromACDN(IDataModel model) {
		return isDojoDeployedRemotely(model) && flag(model, ProjectSetupProperties.DEPLOY_REMOTE_AND_IS_FROM_CDN);
	}

	public static boolean isUseProvidedMetadataForRemoteDeploy(IDataModel model) {
		return isDojoDeployedRemotely(model) && flag(model, ProjectSetupProperties.IS_PROVIDED_METADATA);
	}

	public static boolean isUseOnDiskMetadataForRemoteDeploy(IDataModel model) {
		return isDojoDeployedRemotely(model) && flag(model, ProjectSetupProperties.IS_ON_DISK_METADATA);
	}

	/**
	 * The installation can be changed when the model names no existing project (a new project) or names one that is
	 * open in the workspace.
	 */
	public static boolean canConfigureInstallation(IDataModel model) {
		Object project = model.isProperty(ProjectSetupProperties.EXISTING_PROJECT) ? model.getProperty(ProjectSetupProperties.EXISTING_PROJECT) : null;
		return !(project instanceof IProject) || ((IProject) project).isAccessible();
	}

	private static boolean flag(IDataModel model, String property) {
		return model.isProperty(property) && model.getBooleanProperty(property);
	}
}
