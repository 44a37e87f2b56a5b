/*
 * Edits the target node label of a propagated message as an undoable command, keeping both whether
 * the label is set and what its value is. The constructor snapshots the current state as the undo
 * state, and setPropagatedMessage copies the new state out of another message. execute, redo and
 * undo each pass one snapshot to doIt, which writes it and refreshes the outline page.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.outline.TransformContentOutlinePage;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.ui.part.IPage;

public class EditPropagatedMessageCommand extends AbstractCommand {

	public static final String copyright = 
	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
	" Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	private TransformEditor fEditor;
	private PropagatedMessage fPropagation;
	/**
	 * Held as a flag plus a value so that undo can return the label to the unset state instead of
	 * setting it to null or a default.
	 */
	private boolean fOldIsSetTargetLabel;
	private String fOldTargetLabel;
	private boolean fNewIsSetTargetLabel;
	private String fNewTargetLabel;
	
	public EditPropagatedMessageCommand(PropagatedMessage propagation, TransformEditor editor) {
		super();
		fPropagation = propagation;
		fEditor = editor;
		
		fOldIsSetTargetLabel = propagation.isSetTargetNodeLabel();
		fOldTargetLabel = propagation.getTargetNodeLabel();
		setLabel(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("TransformActionBarContributor.EditPropagatedMessage.undolabel")); //$NON-NLS-1$
	}

	/**
	 * Only the set flag and the label are read from the given message; the message itself is not
	 * kept. Until this is called the new flag is false, so execute would unset the label.
	 */
	public void setPropagatedMessage(PropagatedMessage message) {
		fNewIsSetTargetLabel = message.isSetTargetNodeLabel();
		fNewTargetLabel = message.getTargetNodeLabel();
	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#redo()
	 */
	public void redo() {
		doIt(fNewIsSetTargetLabel, fNewTargetLabel);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#execute()
	 */
	public void execute() {
		doIt(fNewIsSetTargetLabel, fNewTargetLabel);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#canExecute()
	 */
	public boolean canExecute() {
		return prepare();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#canUndo()
	 */
	public boolean canUndo() {
		return super.canUndo();
	}

	/**
	 * Prepares the command for execution.
	 */
	protected boolean prepare() {
		return fPropagation != null && fEditor != null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#undo()
	 */
	public void undo() {
		doIt(fOldIsSetTargetLabel, fOldTargetLabel);
	}

	/**
	 * Example: isSet true with "Out1" sets that label, while isSet false ignores the value and
	 * unsets the feature whatever the string holds.
	 */
	private void doIt(boolean isSet, String value) {
		if(isSet) {
			fPropagation.setTargetNodeLabel(value);
		} else {
			fPropagation.unsetTargetNodeLabel();
		}
		refreshView();
	}
	private void refreshView() {
		IPage current = (IPage) fEditor.getContentOutlinePage();
		((TransformContentOutlinePage)current).refreshPage();
	}

}
