package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.facet.TilesFacetInstallDataModelProvider;
import com.ibm.etools.tiles.nls.ResourceHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Util class for Validating whether TilesRelease facet is installed. 
 */
public class TilesFacetUtil implements ITilesConstants {

    /**
     * Install Tiles facet to a web project.
     * 
     * @pre component != null
     * @param component The component.
     * @throws CoreException 
     */
    public static void installTilesFacet(IVirtualComponent component) throws CoreException {		
        installTilesFacet(component, new NullProgressMonitor());
    }
    
    /**
     * Install Tiles facet to a web project.
     * 
     * @pre component != null
     * @pre monitor != null
     * @param component The component.
     * @param monitor The progress monitor.
     * @throws CoreException 
     */
    public static void installTilesFacet(IVirtualComponent component, IProgressMonitor monitor) throws CoreException {				
        TilesFacetInstallDataModelProvider provider = new TilesFacetInstallDataModelProvider();
        IDataModel model = (IDataModel)provider.create();
        installTilesFacet(component, model, monitor);
    }    

    
    /**
     * Install Tiles facet to a web project. If the facet exists, return without throwing an exception 
     * 
     * @pre monitor != null
     * @pre dataModel != null
     * @param component The project.
     * @param dataModel The data model for tiles facet install.
     * @param monitor The progress monitor.
     * @throws CoreException This exception occurs if the component is null or the facet install fails. 
     */
    public static void installTilesFacet(IVirtualComponent component, IDataModel dataModel, IProgressMonitor monitor) throws CoreException {		
        // A null component is rejected with a CoreException, not a NullPointerException, because
        // the precondition isn't assumed here.
        if (component == null) {
            throw new CoreException(new Status(IStatus.ERROR, TilesPlugin.getPluginId(), IStatus.ERROR, ResourceHandler._UI_Tiles_Facet_Util_0, null));
        }
        // Any installed version, not just the latest, counts as present, so an installed older
        // version is never upgraded.
        if (hasTilesFacet(component)) {
            return;
        }
        IFacetedProject faceted = ProjectFacetsManager.create(component.getProject());
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
        // Checked again on the faceted project directly, since hasTilesFacet answers false when it
        // hits an exception instead of rethrowing.
        if (faceted.hasProjectFacet(facet)) {
        	return;
        }
        // Without a version argument the latest facet version is always installed.
        IProjectFacetVersion fv = facet.getLatestVersion();
        faceted.installProjectFacet(fv, dataModel, monitor);
    }

    /**
     * Checks if given component has Tiles facet installed.
     * @param component The component.
     * @return True - has Tiles facet installed.
     */
    public static boolean hasTilesFacet(IVirtualComponent component) {
        // Exceptions are logged and reported as false, so false can mean either "not installed" or
        // "lookup failed".
        if (component != null) {
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
                if (facetedProject == null) {
                    return false;
                }
                
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
                return facetedProject.hasProjectFacet(facet);
            } catch (CoreException ce) {
                Logger.logException(ce);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return false;
    }
    
    /**
     * Check if the given web project has Tiles facet installed. If not, ask
     * user's permission to install the facet.
     * 
     * @param shell
     *            Parent container (for MessageBox).
     * @param operationTitle
     *            Title (for MessageBox).
     * @param component
     *            The component to check.
     * @return true if we can continue. Tiles facet installed or User agreed to
     *         install Tiles facet.
     */
    public static boolean confirmInstallTilesFacet(Shell shell, String operationTitle,
            IVirtualComponent component) {
        if (hasTilesFacet(component)) {
            return true;
        }

        // Only asks the user; the install itself is left to the caller when true comes back.
        return MessageDialog.openConfirm(shell, operationTitle,
                ResourceHandler._UI_Tiles_Facet_Util_1);
    }
    
    
    /**
     * Install the given version of the Tiles facet to a web project.
     * 
     * @pre component != null
     * @param component The component.
     * @param version The facet version.
     * @throws CoreException 
     */
    public static void installTilesFacet(IVirtualComponent component, String version) throws CoreException {		
        installTilesFacet(component, new NullProgressMonitor(), version);
    }
    
    /**
     * Install the given version of the Tiles facet to a web project.
     * 
     * @pre component != null
     * @pre monitor != null
     * @param component The component.
     * @param monitor The progress monitor.
     * @param version The facet version.
     * @throws CoreException 
     */
    public static void installTilesFacet(IVirtualComponent component, IProgressMonitor monitor, String version) throws CoreException {				
        TilesFacetInstallDataModelProvider provider = new TilesFacetInstallDataModelProvider();
        IDataModel model = (IDataModel)provider.create();
        installTilesFacet(component, model, monitor, version);
    }    

    
    /**
     * Install the given version of the Tiles facet to a web project. If that version is already installed, return without throwing an exception 
     * 
     * @pre monitor != null
     * @pre dataModel != null
     * @param component The project.
     * @param dataModel The data model for tiles facet install.
     * @param monitor The progress monitor.
     * @param version The facet version.
     * @throws CoreException This exception occurs if the component is null or the facet install fails. 
     */
    public static void installTilesFacet(IVirtualComponent component, IDataModel dataModel, IProgressMonitor monitor, String version) throws CoreException {		
        if (component == null) {
            throw new CoreException(new Status(IStatus.ERROR, TilesPlugin.getPluginId(), IStatus.ERROR, ResourceHandler._UI_Tiles_Facet_Util_0, null));
        }
        IFacetedProject faceted = ProjectFacetsManager.create(component.getProject());
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
        // An unknown version string makes getVersion throw instead of returning null, so the
        // install fails with an exception.
        IProjectFacetVersion fv2 = facet.getVersion(version);
        fv2.getProjectFacet();
        // Returns early only when exactly this version is installed. If another version is
        // installed, the install is still attempted, and the facet framework decides whether that
        // succeeds.
        if (hasTilesFacet(component, fv2)) {
            return;
        }
        faceted.installProjectFacet(fv2, dataModel, monitor);
    }

    /**
     * Checks if given component has the given version of the Tiles facet installed.
     * @param component The component.
     * @param fv The facet version.
     * @return True - has that Tiles facet version installed.
     */
    public static boolean hasTilesFacet(IVirtualComponent component, IProjectFacetVersion fv) {
        if (component != null) {
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
                if (facetedProject == null) {
                    return false;
                }
                
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
                if (!facetedProject.hasProjectFacet(facet)) {
                	return false;
                }
                IProjectFacetVersion version = facetedProject.getInstalledVersion(facet);
                // Versions are compared by their version strings, e.g. "2.0" against "2.1" gives
                // false.
                return (version.getVersionString().equals(fv.getVersionString()))? true : false;
            } catch (CoreException ce) {
                Logger.logException(ce);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return false;
    }

    public static boolean hasTilesFacet(IVirtualComponent component, String fv) {
        if (component != null) {
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
                if (facetedProject == null) {
                    return false;
                }
                
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
                if (!facetedProject.hasProjectFacet(facet)) {
                	return false;
                }
                IProjectFacetVersion version = facetedProject.getInstalledVersion(facet);
                // The plain-string overload does an exact comparison, so "2.0" does not match
                // "2.0.0".
                return (version.getVersionString().equals(fv))? true : false;
            } catch (CoreException ce) {
                Logger.logException(ce);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return false;
    }

}
