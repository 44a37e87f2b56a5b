/*
 * Undoes the latest change of the active editor's structured model from the design page. update
 * asks the model's undo manager for its undo command and enables the action only when one exists
 * and the manager reports undoable. It also puts the command's label and description into the
 * action's text. run first validates that the model may be edited, then undoes through that
 * manager. Every call looks up the active edit domain again rather than keeping it.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;

public class DesignUndoAction extends Action implements UpdateAction{/** Action Text */
	private static final String UNDO_DEFAULT_ACTION_TEXT = ResourceHandler._Undo_tCtrl_Z_UI_; 
	/** Action Description */
	private static final String UNDO_DEFAULT_ACTION_DESC = ResourceHandler.Undo_UI_;
	/** Action Text */
	private static final String UNDO_ACTION_TEXT = ResourceHandler._Undo__0___Ctrl_Z_UI_;
	/** Action Description */
	private static final String UNDO_ACTION_DESC = ResourceHandler.Undo___0___UI_;

	public DesignUndoAction(String id) {
		super();
		setId(id);
		setText(UNDO_DEFAULT_ACTION_TEXT);
		setDescription(UNDO_DEFAULT_ACTION_DESC);
	}

	/**
	 * Returns undo manager
	 */
	protected final IStructuredTextUndoManager getUndoManager() {
		// Null when no edit domain is active or it has no model, which disables update and ends
		// run.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return null;

		IStructuredModel model = domain.getActiveModel();
		if (model == null)
			return null;
		return model.getUndoManager();
	}

	/**
	 * Executes undo action
	 */
	public void run() {
		if (!validateState())
			return;

		IStructuredTextUndoManager um = getUndoManager();
		if (um == null)
			return;

		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain(); 
		if( domain == null )
			return;
		
		// Domains that are not an HTMLEditor are validated but not undone.
		if (domain instanceof HTMLEditor) {
		HTMLSelectionMediator mediator = domain.getSelectionMediator();
		if (mediator == null)
			return;
		
			// doEndRecording is called before the undo; pausing the mediator holds back selection
			// handling while the model changes, and finally resumes it even when undo throws.
			try {
				((HTMLEditor)domain).doEndRecording();
				mediator.pause();
				um.undo();
			} finally {
				mediator.resume();
			}
		}
	}

	/**
	 * Validates state
	 */
	private boolean validateState() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return false;
		
		IStructuredModel model = domain.getActiveModel();

		// Extension domains validate the model themselves; others use ValidateEditUtil with the
		// dialog parent and pass only on an OK status.
		if (domain instanceof HTMLCommandTargetExtension) {
			return ((HTMLCommandTargetExtension) domain).validateModelState(model);
		} else {
			IStatus status = ValidateEditUtil.validateEdit(model, domain.getDialogParent(), true);
			return status.isOK();
		}
	}

	/**
	 * Updates using active editor model
	 */
	public void update() {
		IStructuredTextUndoManager um = getUndoManager();
		if (um == null) {
			setEnabled(false);
			return;
		}

		Command c = um.getUndoCommand();
		if (c == null) {
			setEnabled(false);
			return;
		}

		// Enablement follows undoable(), yet the text below is still updated when that is false.
		setEnabled(um.undoable());

		String label = c.getLabel();
		if (label != null)
			setText(MessageFormat.format(UNDO_ACTION_TEXT, new Object[] { label }));

		String desc = c.getDescription();
		if (desc != null)
			setDescription(MessageFormat.format(UNDO_ACTION_DESC, new Object[] { desc }));
	}
}
