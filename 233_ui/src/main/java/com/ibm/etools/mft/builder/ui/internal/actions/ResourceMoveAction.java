/*
 * Rebuilds a compound move action on each selection change. It holds the workbench project-move
 * action for projects, or a resource-move action tied to the tree viewer for files and folders.
 * The base class and canRun then decide whether it is enabled.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.MoveProjectAction;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Compound action for moving the selected projects or resources.
 */
public class ResourceMoveAction extends ResourceBaseCompoundAction {
	public static final String copyright		= //$NON-NLS-1$
		"Licensed Material - Property of Sample Vendor " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Sample Vendor 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved." + //$NON-NLS-1$
		" US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Sample Vendor."; //$NON-NLS-1$
	
		protected static final String PROPERTY_QUALIFIER = "ResourceMoveAction.";
		private ResourceTreeViewer viewer;
		/**
		 * Creates a new action.
		 */
		public ResourceMoveAction(Shell shell,ResourceTreeViewer viewer) {
			super(shell);
			this.viewer = viewer;
			setText(NavigatorMessages.getString(
				PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
			setToolTipText(NavigatorMessages.getString(
				PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$
			IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem();
				helpSystem.setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceMoveAction"); //$NON-NLS-1$
			}
		}
		/* 
		 * (non-Javadoc)
		 * @see ResourceBaseCompoundAction#updateSelection
		 */
		protected boolean updateSelection(IStructuredSelection selection) {
			// Actions added for the previous selection are dropped first, so they cannot be run
			// against the new one.
			clearActions();
			if (selection.isEmpty()) {
				return false;
			}
			List selElements = selection.toList();
			// A null common class means the elements share no usable type, so the action is
			// disabled.
			Class superClass = getCommonClass(selElements);
			if (superClass == null)
				return false;
			// Projects are tested first because a project is also adaptable and would otherwise
			// reach the resource branch.
			if (IProject.class.isAssignableFrom(superClass)) {
				addAction(new MoveProjectAction(shell),selection);
			} else if (
				IAdaptable.class.isAssignableFrom(superClass)) {
				// Only file and folder selections get a move action. Other adaptable elements
				// leave the compound action empty.
				if (selectionIsOfType(IResource.FILE | IResource.FOLDER)) {
					addAction(new MoveResourceAction(shell,viewer), selection);
				}
			}
			// Both the base class selection check and canRun on the added actions must agree
			// before the action is enabled.
			if (super.updateSelection(selection) && canRun())
					return true;
			return false;
		}
	}
