/*
 * Delegates find/replace to an Eclipse FindReplaceAction that is built lazily for the editor last
 * passed to setEditor. Both run and update create the delegate on demand. Setting a different
 * editor discards the delegate, so the next call rebuilds it for that editor.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.FindReplaceAction;

/**
 * This is the wrapper class of FindReplaceAction, created lazily for the current editor.
 */
public class WebPageFindReplaceAction extends Action implements UpdateAction {

	private IEditorPart editorPart = null;
	private FindReplaceAction findReplaceAction = null;

	public WebPageFindReplaceAction() {
		super();
	}

	public void run() {
		setFindReplaceAction();
		if (findReplaceAction != null)
			findReplaceAction.run();
	}

	public void setEditor(IEditorPart part) {
		if (editorPart != part) {
			editorPart = part;
			findReplaceAction = null;
		}
	}

	private void setFindReplaceAction() {
		if (findReplaceAction == null) {
			findReplaceAction = editorPart == null ? null : new FindReplaceAction(ResourceHandler.getResourceBundle(), "", editorPart); //$NON-NLS-1$
		}
	}

	public void update() {
		setFindReplaceAction();
		// With no editor there is no delegate, so this action disables itself. Otherwise the
		// delegate updates its own state.
		if (findReplaceAction == null) {
			setEnabled(false);
			return;
		}
		findReplaceAction.update();
	}
}
