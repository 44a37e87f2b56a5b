/*
 * Handles workspace-level deltas by dispatching each modified project. A project that was opened
 * or closed is refreshed as a whole. An open project is handed to a visitor chosen by nature:
 * FlowDeltaVisitor for the flow nature, MessageSetDeltaVisitor for the message-set nature, and
 * NonWMQIDeltaVisitor for all others. Returning false stops the outer walk from descending into a
 * project that another visitor has already handled.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractDeltaVisitor;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;

public class WorkspaceRootDeltaVisitor extends AbstractDeltaVisitor {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    public WorkspaceRootDeltaVisitor(TreeViewer resTree) {
	    super(resTree);
    }

	protected boolean handleResourceModified(IResourceDelta delta, IResource res) {
	    boolean visitChildren = true;
	    int flags = delta.getFlags();
	    if (res instanceof IProject) {
	        IProject prj = (IProject) res;
	        // The OPEN flag marks a project opened or closed. Its whole subtree changes, so one
	        // project refresh replaces any per-resource handling.
	        if ((flags & IResourceDelta.OPEN) != 0) {
	       		getViewer().refresh(prj);
	        	visitChildren = false;
	        } else {
		        // hasNature throws CoreException for a project that does not exist or is closed,
		        // so such projects are skipped and their children are still visited.
		        if (prj.exists() && prj.isOpen()) {
		            try {
			            	if (prj.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
			            		delta.accept(new FlowDeltaVisitor(getViewer()));
								visitChildren = false;
			            	} else if (prj.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
			            		delta.accept(new MessageSetDeltaVisitor(getViewer()));
				                visitChildren = false;		            	    
		            	} else {
		            		delta.accept(new NonWMQIDeltaVisitor(getViewer()));
		            	    visitChildren = false;
		            	}
		            	
		            } catch (CoreException ce) {
		                // The status is logged, then an unchecked IllegalArgumentException is
		                // thrown, which propagates out of delta.accept.
		                NavigatorPlugin.getInstance().log(ce.getStatus());
	                    throw new IllegalArgumentException();
		            }
		        }
	        }
	    }
		return visitChildren;


	}


}
