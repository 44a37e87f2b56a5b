/*
 * A push-button action that opens the workbench preferences dialog on the Optimize Workspace page,
 * found by its path in the workbench preference tree, with the editor's shell as the dialog's
 * parent.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.OptimizeWorkspaceEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * This action, when executed, displays the workbench preferences page for the
 * Optimize Workspace
 *
 *
 */
public class CustomizeRulesAction extends Action {
		

	private final OptimizeWorkspaceEditor editor;

	/**
	 * Slash-separated node ids walked from the Workbench root down through Workspace to the target
	 * page; if any segment is not found, the lookup yields null.
	 */
	private static final String PREFERENCE_PAGE_PATH = "org.eclipse.ui.preferencePages.Workbench" + //$NON-NLS-1$
			"/org.eclipse.ui.preferencePages.Workspace" + //$NON-NLS-1$
			"/com.ibm.etools.performance.ui.optimizeworkspace"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public CustomizeRulesAction(OptimizeWorkspaceEditor opEditor) {

		setText(Messages.CustomizeRulesText);
		setToolTipText(Messages.CustomizeRulesTooltip);
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("customize.rules.image")); //$NON-NLS-1$
		editor = opEditor;
	}

	/**
	 * @see Action#getStyle()
	 */
	public int getStyle() {

		return IAction.AS_PUSH_BUTTON;
	}

	/**
	 * @see Action#run()
	 */
	public void run() {

		IPreferenceNode prefNode = PlatformUI.getWorkbench()
				.getPreferenceManager().find(PREFERENCE_PAGE_PATH);

		// Without a matching node nothing is opened. The displayed-ids array holds only this node,
		// so the dialog lists that single page, and the editor is handed to it as data.
		if (prefNode != null) {
		
			PreferenceDialog dialog = PreferencesUtil
					.createPreferenceDialogOn(editor.getEditorSite().getShell(), prefNode.getId(), 
							new String[] { prefNode.getId() }, editor);
			dialog.open();
		}
	}
}
