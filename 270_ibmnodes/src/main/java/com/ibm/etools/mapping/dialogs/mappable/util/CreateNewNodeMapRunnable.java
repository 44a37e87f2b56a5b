package com.ibm.etools.mapping.dialogs.mappable.util;

import com.ibm.etools.mapping.maplang.OperationKind;
import com.ibm.etools.mapping.wizards.mappable.NewMapWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Creates the map a flow node names but that does not exist yet: opens the New Map wizard on the
 * map file, with the kind of map the node type needs preselected (the database nodes map a message
 * to a database operation, the others a message to a message). Run on the display thread.
 */
public class CreateNewNodeMapRunnable implements Runnable {

	/** The database operation kinds of the New Map wizard's operation page. */
	static final int RDB_INSERT = 1, RDB_UPDATE = 16, RDB_DELETE = 256, RDB_CALL = 4096;

	private final IFile mapFile;
	private final String nodeType;

	/** @param nodeType the node's type name (its flow name, e.g. ComIbmDataInsert) */
	public CreateNewNodeMapRunnable(IFile mapFile, String nodeType) {
		this.mapFile = mapFile;
		this.nodeType = nodeType;
	}

	/** The database operation the node type performs, or 0 when it maps messages. */
	static int getRdbOperationKind(String nodeType) {
		if ("ComIbmDataInsert".equals(nodeType) || "ComIbmWarehouse".equals(nodeType)) return RDB_INSERT; //$NON-NLS-1$ //$NON-NLS-2$
		if ("ComIbmDataUpdate".equals(nodeType)) return RDB_UPDATE; //$NON-NLS-1$
		if ("ComIbmDataDelete".equals(nodeType)) return RDB_DELETE; //$NON-NLS-1$
		if ("ComIbmStoredProcedure".equals(nodeType)) return RDB_CALL; //$NON-NLS-1$
		return 0;
	}

	public void run() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		int rdbOpKind = getRdbOperationKind(nodeType);
		OperationKind opKind = rdbOpKind == 0 ? OperationKind.MSG_TO_MSG_LITERAL : OperationKind.MSG_TO_RDB_LITERAL;
		NewMapWizard wizard = new NewMapWizard(mapFile, opKind, rdbOpKind);
		wizard.init(window.getWorkbench(), new StructuredSelection(mapFile));
		new WizardDialog(window.getShell(), wizard).open();
	}
}
