package com.ibm.etools.webpage.template.javaee.tiles;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs and detects the tiles project facet on a component. The overloads without a version
 * string pick a version themselves.
 */
public interface ITilesFacetUtil {
	  /**
	   * Installs with no progress monitor and no data model.
	   */
	  public void installTilesFacet(IVirtualComponent component) throws CoreException;
	  /**
	   * Progress is reported to monitor.
	   */
	  public void installTilesFacet(IVirtualComponent component, IProgressMonitor monitor) throws CoreException;
	  /**
	   * dataModel supplies the facet install configuration.
	   */
	  public void installTilesFacet(IVirtualComponent component, IDataModel dataModel, IProgressMonitor monitor) throws CoreException;
	  /**
	   * True if any version of the tiles facet is installed on the component.
	   */
	  public boolean hasTilesFacet(IVirtualComponent component);

	  // Confirms whether tiles is to be installed to the new component.
	  public boolean confirmInstallTilesFacet(Shell shell,String message,IVirtualComponent component);

	  // Installs the tiles facet with the given facet version.
	  public void installTilesFacet(IVirtualComponent component, String tilesFacetVersion) throws CoreException;

	  // Installs the tiles facet with the given facet version.
	  public void installTilesFacet(IVirtualComponent component, IProgressMonitor monitor, String tilesFacetVersion) throws CoreException;

	  // Installs the tiles facet with the given facet version.
	  public void installTilesFacet(IVirtualComponent component, IDataModel datamodel, IProgressMonitor monitor, String tilesFacetVersion) throws CoreException;

	  // Checks for the specified version of the facet.
	  public boolean hasTilesFacet(IVirtualComponent component, IProjectFacetVersion pfv);

	  // Checks for the specified version of the facet.
	  public boolean hasTilesFacet(IVirtualComponent component, String version);
}
