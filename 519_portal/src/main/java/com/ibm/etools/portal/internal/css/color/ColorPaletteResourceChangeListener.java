/*
 * Walks each post-change resource delta of the workspace and reports file changes to
 * ColorPaletteManager. The walk descends from the root through folders. It enters a project only
 * when that project is a valid portal module, so files outside portal projects are never reported.
 */
package com.ibm.etools.portal.internal.css.color;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ColorPaletteResourceChangeListener implements IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			IResourceDelta delta = event.getDelta();
			processDelta(delta);
		}
	}
	
	private void processDelta(IResourceDelta delta) {		
		IResource resource = delta.getResource();
		switch (resource.getType()) {
    	case IResource.FILE:
    		// A removed file goes to resourceRemoved. Every other delta kind, including additions
    		// and content changes, goes to resourceChanged, which ignores paths the manager does
    		// not track.
    		switch (delta.getKind()) {
    		case IResourceDelta.REMOVED:
    			ColorPaletteManager.getDefault().resourceRemoved(resource);
    			break;
    		default:
    			ColorPaletteManager.getDefault().resourceChanged(resource);
    			break;
    		}
			return;  // by definition, files have no children

    	case IResource.ROOT:
    		processDeltaChildren(delta);
    		break;
			
    	
		case IResource.PROJECT:
			// Checked for each project in the delta, so the whole subtree of a non-portal project
			// is skipped.
			if(isPortal(resource)) {
    			processDeltaChildren(delta);
			}
    		break;
    	
		case IResource.FOLDER: 
			processDeltaChildren(delta);
			break;
    	}
	}

	private void processDeltaChildren(IResourceDelta delta) {
		IResourceDelta[] affectedChildren = delta.getAffectedChildren();
        for (int i = 0; i < affectedChildren.length; i++) {
        	processDelta(affectedChildren[i]);
        }
	}
	
    private boolean isPortal(IResource resource) {
    	IProject project = ProjectUtilities.getProject(resource); 
        IVirtualComponent component = ComponentCore.createComponent(project);
		try {
			return PortalArtifactEdit.isValidPortalModule(component);
		} catch (UnresolveableURIException e) {
			PortalPlugin.getDefault().log(e);
		}
        return false;
    }
}
