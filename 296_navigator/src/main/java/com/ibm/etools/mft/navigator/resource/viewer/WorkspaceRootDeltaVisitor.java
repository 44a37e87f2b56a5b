package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractDeltaVisitor;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Routes resource deltas under the workspace root; project-level changes are delegated to a
 * visitor chosen by the project's nature.
 */
public class WorkspaceRootDeltaVisitor extends AbstractDeltaVisitor
{
	public static final String copyright="Licensed Material - Property of Norrland Software 5724-E11, 5724-E26 (c)Copyright Norrland Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Norrland Software."; //$NON-NLS-1$

	public WorkspaceRootDeltaVisitor(TreeViewer viewer)
	{
		super(viewer);
	}

	protected boolean handleResourceModified(final IResourceDelta delta, final IResource resource)
	{
		final int flags = delta.getFlags();

		// true tells the caller to do its own refresh; every branch that handles the change itself
		// clears it.
		boolean refresh = true;
		if (resource instanceof IProject) {

			final IProject project = (IProject) resource;
			// The OPEN flag is set for both opening and closing, so the project element is
			// refreshed either way.
			if ((flags & IResourceDelta.OPEN) != 0) {// open or close
				/*
				 * Could be opening a project that has never been opened (and is not in the tree)
				 * or closing a project, which (ideally) was in the tree. We can't tell which, so
				 * we'll refresh the IProject element (which is the WMBProject)... Have to do some sort of
				 * refresh.
				 */
				getViewer().refresh(project);

				refresh = false;
			} else if (project.exists() && project.isOpen()) {
				try {
					// Nature checks run in order, so a project with both natures is handled only
					// by FlowDeltaVisitor.
					if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
						delta.accept(new FlowDeltaVisitor(getViewer()));
						refresh = false;
					} else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
						delta.accept(new MessageSetDeltaVisitor(getViewer()));
						refresh = false;
					} else {
						delta.accept(new NonWMQIDeltaVisitor(getViewer()));
						refresh = false;
					}
				} catch (CoreException e) {
					NavigatorPlugin.getInstance().log(e.getStatus());
					// The CoreException is logged and then replaced by an unchecked exception that
					// carries no message.
					throw new IllegalArgumentException();
				}
			}
		}

		return refresh;
	}

	/**
	 * Both branches refresh the same element, so the open state does not change the result.
	 */
	private void handleProjectOpenChange(final IResourceDelta delta, final IProject project)
	{
		final int flags = delta.getFlags();
		if ((flags & IResourceDelta.OPEN) != 0) {// open or close
			/*
			 * Could be opening a project that has never been opened (and is not in the tree)
			 * or closing a project, which (ideally) was in the tree. We can't tell which, so
			 * we'll refresh the IProject element (which is the WMBProject)... Have to do some sort of
			 * refresh.
			 */
			if (project.isOpen()) {
				getViewer().refresh(project);
			} else {
				getViewer().refresh(project);
			}
		}
	}

}
