/*
 * Moves the selected files into a container the user picks in a dialog. isValid accepts only types
 * 26 and 23, and isMultiSelection lets the action cover several items. run asks for the target
 * first, then moves every selected item inside one WorkspaceModifyOperation.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.BAFile;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.MoveActionSelectionDialog;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Moves the selected file(s) to a container chosen by the user.
 *
 */
public class MoveBAResourceAction extends BAFileAction {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public MoveBAResourceAction() {
		super("MoveMbdaElementAction");
	}

	protected boolean isValid() {
		if (!super.isValid())
			return false;
		
		if (getType() != 26
				&& getType() != 23)
			return false;
		
		return true;
	}

	public void run() {
		// The dialog comes before any workspace change; a cancel or an empty result returns null
		// and nothing is moved.
		final IMBDANavigContainer container = requestResourceToMove();
		if (container == null)
			return;
		
		WorkspaceModifyOperation moveOperation = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor)  {
				try {
					// Each selected item is cast to BAFile. A CoreException ends the loop at the
					// failing item, leaves the earlier moves in place and is shown as an error.
					Iterator iter = getStructuredSelection().toList().listIterator();
					while (iter.hasNext()) {
						((BAFile) iter.next()).move(container, monitor);
					}
				} catch (CoreException ex) {
					AdminConsolePluginUtil.openErrorOnException(ex);
				}
			}
		};

		getActionContext().run(moveOperation);
	}

	/**
	 * Opens the MoveActionSelectionDialog and returns the selected folder.
	 */
	private IMBDANavigContainer requestResourceToMove() {
		final IMBDANavigObject selection = getMBDANavigObject();
		// The dialog is built on the calling viewer and the current selection; blocking open makes
		// open() return only after the dialog closes.
		final MoveActionSelectionDialog dialog = new MoveActionSelectionDialog(getNavigator(), selection);
		dialog.setTitle(MOVE_DIALOG_TITLE);
		dialog.setBlockOnOpen(true);
		
		if (dialog.open() == Window.CANCEL)
			return null;
		
		Object[] result = dialog.getResult();
		
		// Only the first chosen container is used when the dialog returns several.
		if (result != null && result.length > 0)
			return (IMBDANavigContainer) result[0];
		
		return null;
	}
	
	/**
	 * Returns the viewer from which the action is getting called.
	 */
	private MBDATreeViewerPart getNavigator() {
		// The context input is cast to MBDATreeViewerPart, so this holds only when the action runs
		// from that viewer.
		return (MBDATreeViewerPart)getActionContext().getInput();
	}

	/**
	 * Returning true keeps the action available when several items are selected.
	 */
	protected boolean isMultiSelection() {
		return true;
	}
}
