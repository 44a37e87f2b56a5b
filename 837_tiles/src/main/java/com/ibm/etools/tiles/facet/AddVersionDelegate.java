package com.ibm.etools.tiles.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Execute after Facet version Installation
 *
 */
public class AddVersionDelegate implements IDelegate, ITilesFacetInstallDataModelProperties{
	/**
	 * Execute on project template and facet version
	 * @param project
	 * @param fv
	 * @param config
	 * @param monitor
	 * @throws CoreException
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		
		// The config object is cast to IDataModel, so this delegate only works with a facet
		// install config of that type; any other config fails with a ClassCastException.
		TilesAdditionalFacetInstaller installOperation = new TilesAdditionalFacetInstaller();
		
		//make installation execution
		installOperation.execute(project, (IDataModel) config, monitor, fv.getVersionString());

	}	
}
