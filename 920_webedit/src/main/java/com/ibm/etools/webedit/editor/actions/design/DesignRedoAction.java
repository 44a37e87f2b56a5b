/*
 * Redoes the last undone change of the active editor's structured model from the design page.
 * update reads the model's undo manager to enable the action and puts the redo command's label and
 * description into the action text. run checks that the model may be edited, then redoes through
 * the same manager while the selection mediator is paused. The edit domain is looked up again on
 * every call, so the action follows whichever HTML editor is active.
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

public class DesignRedoAction extends Action implements UpdateAction{/** Action Text */
	private static final String REDO_DEFAULT_ACTION_TEXT = ResourceHandler._Redo_tCtrl_Y_UI_; 
	/** Action Description */
	private static final String REDO_DEFAULT_ACTION_DESC = ResourceHandler.Redo_UI_;
	/** Action Text */
	private static final String REDO_ACTION_TEXT = ResourceHandler._Redo__0___tCtrl_Y_UI_;
	/** Action Description */
	private static final String REDO_ACTION_DESC = ResourceHandler.Redo___0___UI_;

	public DesignRedoAction(String id) {
		super();
		setId(id);
		setText(REDO_DEFAULT_ACTION_TEXT);
		setDescription(REDO_DEFAULT_ACTION_DESC);
	}

	/**
	 * Returns null when there is no active edit domain or it has no active model; callers treat
	 * that as nothing to redo.
	 */
	protected final IStructuredTextUndoManager getUndoManager() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return null;

		IStructuredModel model = domain.getActiveModel();
		if (model == null)
			return null;
		return model.getUndoManager();
	}

	/**
	 * Runs the action.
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
		
		// Only an HTMLEditor domain is redone; other domains pass validation, but nothing happens.
		if (domain instanceof HTMLEditor) {
			HTMLSelectionMediator mediator = domain.getSelectionMediator();
			if (mediator == null)
				return;
		
			// Recording is ended before the redo, and the mediator is paused so that selection
			// handling is held back while the model changes; finally resumes it even if redo
			// throws.
			try {
				((HTMLEditor)domain).doEndRecording();
				mediator.pause();
				um.redo();
			} finally {
				mediator.resume();
			}
		}
	}

	/**
	 * Domains implementing HTMLCommandTargetExtension validate the model themselves; others are
	 * checked by ValidateEditUtil with the domain's dialog parent, and only an OK status lets run
	 * proceed.
	 */
	private boolean validateState() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain == null)
			return false;
		
		IStructuredModel model = domain.getActiveModel();

		if (domain instanceof HTMLCommandTargetExtension) {
			return ((HTMLCommandTargetExtension) domain).validateModelState(model);
		} else {
			IStatus status = ValidateEditUtil.validateEdit(model, domain.getDialogParent(), true);
			return status.isOK();
		}
	}

	public void update() {
		IStructuredTextUndoManager um = getUndoManager();
		if (um == null) {
			setEnabled(false);
			return;
		}

		Command c = um.getRedoCommand();
		if (c == null) {
			setEnabled(false);
			return;
		}

		setEnabled(um.redoable());

		// The label becomes argument {0} of the text pattern; when it is null, the text from the
		// previous update stays.
		String label = c.getLabel();
		if (label != null)
			setText(MessageFormat.format(REDO_ACTION_TEXT, new Object[] { label }));

		String desc = c.getDescription();
		if (desc != null)
			setDescription(MessageFormat.format(REDO_ACTION_DESC, new Object[] { desc }));
	}
}
