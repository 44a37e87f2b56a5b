package com.ibm.etools.systems.editor.actions;

import java.util.ResourceBundle;

import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/** Removes the messages shown in a system text editor (show lines: compile and parser messages). */
public class RemoveMessagesAction extends TextEditorAction {

	public static final String STRID = "action.removeMessages"; //$NON-NLS-1$
	private static final String STRPREFIX = "removeMessages_"; //$NON-NLS-1$
	protected static final ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources"); //$NON-NLS-1$

	public RemoveMessagesAction(ITextEditor editor) {
		super(_bundle, STRPREFIX, editor);
		setId(STRID);
	}

	public void run() {
		ITextEditor editor = getTextEditor();
		if (!(editor instanceof LpexTextEditor))
			return;
		LpexView view = ((LpexTextEditor) editor).getLpexView();
		if (view == null)
			return;
		// Show lines are removed from the last one up, so the element numbers above stay valid.
		for (int element = view.elements(); element >= 1; element--) {
			if (view.viewShow(element)) {
				view.jump(element, 1);
				view.doDefaultCommand("delete"); //$NON-NLS-1$
			}
		}
		view.doDefaultCommand("screenShow"); //$NON-NLS-1$
	}
}
