/*
 * Exposes the Tiles facet operations through the ITilesFacetUtil interface by forwarding each call
 * to the matching static method of TilesFacetUtil. No state is kept, so one instance can serve any
 * number of components. The overloads differ only in whether a progress monitor, a data model or a
 * facet version is supplied.
 */
package com.ibm.etools.webpage.tiles.template.javaee;

import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesFacetUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JavaEETilesFacetUtil implements ITilesFacetUtil {

    /**
     * Supplies a NullProgressMonitor so the install runs without reporting progress to the caller.
     */
    public void installTilesFacet(IVirtualComponent component)
    throws CoreException {
    	TilesFacetUtil.installTilesFacet(component, new NullProgressMonitor());
    }
    
    public void installTilesFacet(IVirtualComponent component,
            IProgressMonitor monitor) throws CoreException {
    	TilesFacetUtil.installTilesFacet(component,monitor);
    }
    
    public void installTilesFacet(IVirtualComponent component, IDataModel dataModel,
			IProgressMonitor monitor) throws CoreException {
    	TilesFacetUtil.installTilesFacet(component,dataModel,monitor);
    }
    
    public boolean hasTilesFacet(IVirtualComponent component) {
    	return TilesFacetUtil.hasTilesFacet(component);
    }

	/**
	 * Forwards the shell, operation title and component unchanged and returns TilesFacetUtil's
	 * answer.
	 */
	public boolean confirmInstallTilesFacet(Shell shell, String operationTitle,
			IVirtualComponent component) {
		return TilesFacetUtil.confirmInstallTilesFacet(shell, operationTitle, component);
	}

	/**
	 * Version-taking overloads pass the version string straight through, so the value must be one
	 * TilesFacetUtil accepts.
	 */
	@Override
	public void installTilesFacet(IVirtualComponent component, String version)
			throws CoreException {
		TilesFacetUtil.installTilesFacet(component, version);
	}

	@Override
	public void installTilesFacet(IVirtualComponent component,
			IProgressMonitor monitor, String version) throws CoreException {
		TilesFacetUtil.installTilesFacet(component, monitor, version);
	}

	@Override
	public void installTilesFacet(IVirtualComponent component,
			IDataModel dataModel, IProgressMonitor monitor, String version)
			throws CoreException {
		TilesFacetUtil.installTilesFacet(component, dataModel, monitor, version);
	}

	/**
	 * Checks for the facet at a specific version, given either as a facet version object or, in
	 * the next overload, as a string.
	 */
	@Override
	public boolean hasTilesFacet(IVirtualComponent component,
			IProjectFacetVersion fv) {
		return TilesFacetUtil.hasTilesFacet(component, fv);
	}

	@Override
	public boolean hasTilesFacet(IVirtualComponent component, String fv) {
		return TilesFacetUtil.hasTilesFacet(component, fv);
	}

}
