package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.nls.ResourceHandler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Removes a given version of the Tiles facet ("web.struts.tiles") from a web project, the counterpart of
 * TilesFacetUtil.installTilesFacet used when a project moves from one Tiles version to another.
 */
public class UninstallTilesFacetUtil {

    /**
     * Uninstalls the given Tiles facet version. Nothing is done when that version is not the one installed.
     *
     * @throws CoreException if the component is null or the facet framework fails to uninstall
     */
    public static void uninstallTilesFacet(IVirtualComponent component, String version) throws CoreException {
        if (component == null) {
            throw new CoreException(new Status(IStatus.ERROR, TilesPlugin.getPluginId(), IStatus.ERROR, ResourceHandler._UI_Tiles_Facet_Util_0, null));
        }
        if (!TilesFacetUtil.hasTilesFacet(component, version)) {
            return;
        }
        IFacetedProject faceted = ProjectFacetsManager.create(component.getProject());
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet("web.struts.tiles");
        faceted.uninstallProjectFacet(facet.getVersion(version), null, new NullProgressMonitor());
    }
}
