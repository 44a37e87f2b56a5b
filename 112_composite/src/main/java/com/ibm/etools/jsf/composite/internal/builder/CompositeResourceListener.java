/*
 * Watches post-change workspace events and walks each resource delta. JSP and Java files that were
 * added, removed or had their content changed inside changed composite projects are queued into
 * the shared CompositeGenerationJob. That job is scheduled after every walk.
 */
package com.ibm.etools.jsf.composite.internal.builder;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.util.Debug;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class CompositeResourceListener implements IResourceChangeListener, IResourceDeltaVisitor {

	/**
	 * The one registered listener, or null while it is not installed.
	 */
	private static CompositeResourceListener INSTANCE =  null;
			
	/**
	 * Repeated calls register the listener only once.
	 */
	public static synchronized void install() {
		if (INSTANCE == null) {
			INSTANCE = new CompositeResourceListener();
	        ResourcesPlugin.getWorkspace().addResourceChangeListener(INSTANCE, IResourceChangeEvent.POST_CHANGE);
	        Debug.trace("CompositeResourceListener installed");
		}
	}
	
	public static synchronized void uninstall() {
		if (INSTANCE != null) {
	        ResourcesPlugin.getWorkspace().removeResourceChangeListener(INSTANCE);
	        // Clearing the field lets a later install register a fresh listener.
	        INSTANCE = null;
	        Debug.trace("CompositeResourceListener un-installed");
		}
	}
	
	private CompositeResourceListener() {
		
	}

	public void resourceChanged(IResourceChangeEvent event) {
        IResourceDelta root = event.getDelta();
        // Events without a delta are ignored.
        if (root != null) {
            try {
                root.accept(this);
                // Scheduled after every walk, whether or not any file was queued.
                CompositeGenerationJob.getSingletonJob().schedule();
            } catch (CoreException e) {
                CompositePlugin.log(e);
            }
        }
    }
	
    /**
     * Returning false prunes this resource's children; returning true descends into them.
     */
    public boolean visit(IResourceDelta d) throws CoreException {
        IResource r = d.getResource();

        switch (r.getType()) {
            case IResource.PROJECT:
                IProject project = (IProject) r;
                switch (d.getKind()) {
                    // Only changed projects that are composite projects are descended into, so
                    // added or removed projects are skipped entirely.
                    case IResourceDelta.CHANGED:
                        if (!JsfProjectUtil.isCompositeProject(project))
                        	return false;
                        break;
                    default:
                        return false;
                }
                break;
                
            case IResource.FOLDER:
                // Folders are always descended so files at any depth are reached.
                break;

            case IResource.FILE:
                IFile file = (IFile) r;
                //only jsp and java files are of interest
                String fileExt = file.getFileExtension();
                
                // The comparison is case-sensitive, so "JSP" and files without an extension are
                // skipped.
                if (!"jsp".equals(fileExt) && !"java".equals(fileExt))
                	return false;
                
                switch (d.getKind()) {
                case IResourceDelta.ADDED:
                	CompositeGenerationJob.getSingletonJob().addFileToGenerate(file);
                	break;

                case IResourceDelta.REMOVED:
                	CompositeGenerationJob.getSingletonJob().addFileToDelete(file);
                	break;

                case IResourceDelta.CHANGED:
                	// Changed files are queued only when their content changed; a change without
                	// the CONTENT flag, such as a marker update, is ignored.
                	if ((d.getFlags() & IResourceDelta.CONTENT) != 0) {
                		CompositeGenerationJob.getSingletonJob().addFileToGenerate(file);
                	}
                	break;  
                }          	
            default:
                break;
        }
        /* return true to continue visiting children. */
        return true;
    }}
