/*
 * Manages the marker that flags a file whose navigation bar was generated speculatively. Single
 * files can be marked or unmarked, and a whole component can be rolled back. Rollback deletes
 * every such marker under the component's root folder and then touches the affected resources in a
 * workspace operation, so they are recorded as changed. CoreExceptions are logged, not thrown.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.SiteNavBuilderLogger;
import com.ibm.etools.siteedit.internal.builder.SiteNavConstants;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public final class SpeculativeBuildUtil implements SiteNavConstants {
    public static void createMarker(IFile file) {
        try {
            file.createMarker("com.ibm.etools.siteedit.SiteNavBuilder.speculativeNavMarker");
        } catch(CoreException ex) {
            SiteNavBuilderLogger.log(ex);
        }
    }

    public static void removeMarker(IFile file) {
        try {
            // Only markers of exactly this type on the file itself are found: subtypes are
            // excluded and the search depth is zero.
            IMarker[] markers = file.findMarkers("com.ibm.etools.siteedit.SiteNavBuilder.speculativeNavMarker", false, IResource.DEPTH_ZERO);
            for(int i=0;i<markers.length;i++) {
                markers[i].delete();
            }
        } catch(CoreException ex) {
            SiteNavBuilderLogger.log(ex);
        }        
    }
    
    public static void rollbackSpeculativeNavBarGeneration(IVirtualComponent component) {
        try {
        IContainer componentRoot = WebComponentUtil.getComponentRootFolder(component);
        // A component without a root folder has no markers to roll back.
        if(componentRoot == null) return;
        IMarker[] markers = componentRoot.findMarkers("com.ibm.etools.siteedit.SiteNavBuilder.speculativeNavMarker", false, IResource.DEPTH_INFINITE);
        final IResource res[] = new IResource[markers.length];
        int count = 0;
        // A marker that cannot be deleted is skipped and not counted, and its slot in res stays
        // empty.
        for(int i=0;i<markers.length;i++) {
            try {
                markers[i].delete();
                res[i] = markers[i].getResource();
                count ++;
            } catch(CoreException ex) {
                // ignore non-deletable markers
            }
        }
        if (count> 0) {
            try {
                    // Runs the touch operation in the active workbench window, forked and not
                    // cancelable.
                    SiteCorePlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().run(true, false, new WorkspaceModifyOperation(){
                    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
                        for(int i=0;i<res.length;i++) {
                            res[i].touch(monitor);
                        }
                    }
                });                
            } catch (InvocationTargetException e) {
                // silently
                return;
            } catch (InterruptedException e) {
                // silently
                return;
            }
        }
        } catch(CoreException ex) {
            SiteNavBuilderLogger.log(ex);
        }
    }   
}
