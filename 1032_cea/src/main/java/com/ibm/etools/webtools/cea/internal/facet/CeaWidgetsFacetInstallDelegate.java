package com.ibm.etools.webtools.cea.internal.facet;

import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject;
import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject.InstallType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs the CEA widgets facet: imports the widgets the configuration object names (the bundled
 * ones into the project's default folder when none is given) and records the project's settings.
 */
public class CeaWidgetsFacetInstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		CeaWidgetProjectConfigurationObject configuration = config instanceof CeaWidgetProjectConfigurationObject
				? (CeaWidgetProjectConfigurationObject) config
				: new CeaWidgetProjectConfigurationObject(InstallType.DEFAULT, CeaWidgetProjectConfigurationObject.getDefaultCeaRootPath(project));
		configuration.performCEAInstallation(project, monitor);
	}
}
