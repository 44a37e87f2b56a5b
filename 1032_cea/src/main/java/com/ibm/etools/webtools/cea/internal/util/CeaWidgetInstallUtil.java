package com.ibm.etools.webtools.cea.internal.util;

import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Helpers of the CEA widgets facet installation.
 */
public final class CeaWidgetInstallUtil {

	/** The install data model's property holding the widgets' root folder. */
	public static final String CEA_ROOT_PROPERTY = "ICeaFacetInstallDataModelProperties.cea.root"; //$NON-NLS-1$

	private CeaWidgetInstallUtil() {
	}

	/**
	 * The workspace path (/project/...) of the folder the widgets go into: the model's root (taken
	 * relative to the project unless it is a workspace path of it), else the default folder in the
	 * project's web content.
	 */
	public static String calculateDojoRoot(IProject project, IDataModel model) {
		String root = model == null || !model.isPropertySet(CEA_ROOT_PROPERTY) ? null : model.getStringProperty(CEA_ROOT_PROPERTY);
		if (root == null || root.trim().length() == 0) {
			IPath defaultRoot = CeaWidgetProjectConfigurationObject.getDefaultCeaRootPath(project);
			return defaultRoot == null ? null : defaultRoot.toString();
		}
		IPath path = new Path(root.trim());
		if (path.isAbsolute() && path.segmentCount() > 0 && path.segment(0).equals(project.getName())) {
			return path.toString();
		}
		return project.getFullPath().append(path.makeRelative()).toString();
	}
}
