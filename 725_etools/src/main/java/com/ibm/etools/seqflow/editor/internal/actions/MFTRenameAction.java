package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.fcb.actions.FCBRenameAction;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.commands.MFTRenameWarningCommand;

import org.eclipse.emf.ecore.EClass;

/**
 * The sequence flow editor's rename action, registered in place of the flow editor's one under
 * the same id. A node whose blocks hold mappings (Assign, Invoke) or ESQL expressions (While,
 * Switch) is renamed through MFTRenameWarningCommand, whose dialog warns that those may need
 * updating; any other node is renamed by direct edit, as the inherited action does.
 */
public class MFTRenameAction extends FCBRenameAction {

	public MFTRenameAction(MFTGraphicalEditorPart part) {
		super(part);
	}

	public void run() {
		FCMNode node = getSelectedNode();
		if (node == null)
			return;
		EClass type = node instanceof FCMBlock ? node.eClass() : null;
		boolean warnMapping = type instanceof Assign || type instanceof Invoke;
		boolean warnESQL = type instanceof While || type instanceof Switch;
		if (warnMapping || warnESQL)
			execute(new MFTRenameWarningCommand(getWorkbenchPart(), node, warnMapping, warnESQL));
		else
			super.run();
	}
}
