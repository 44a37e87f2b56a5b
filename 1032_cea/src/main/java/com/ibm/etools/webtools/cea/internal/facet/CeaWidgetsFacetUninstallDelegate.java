package com.ibm.etools.webtools.cea.internal.facet;

import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Uninstalls the CEA widgets facet: undoes the project's configuration for the widgets installed
 * (as its settings record them), asking whether to delete their files.
 */
public class CeaWidgetsFacetUninstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		new CeaWidgetProjectConfigurationObject(project).performCEAUninstallation(project, monitor);
	}
}
