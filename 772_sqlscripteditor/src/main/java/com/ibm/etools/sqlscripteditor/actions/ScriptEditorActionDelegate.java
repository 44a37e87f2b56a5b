package com.ibm.etools.sqlscripteditor.actions;

import com.ibm.etools.sqlscripteditor.SQLScriptEditor;
import com.ibm.etools.sqlscripteditor.SQLScriptEditorPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * Joins the script editor's own actions to its menu (org.eclipse.ui.editorActions): the class
 * parameter names the action, "validate" (ValidateScriptAction) or "vendor" (SetVendorTypeAction);
 * it is made for the active SQL script editor and run.
 */
public class ScriptEditorActionDelegate implements IEditorActionDelegate, IExecutableExtension {

	private String fWhich;
	private SQLScriptEditor fEditor;

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		fWhich = (data instanceof String) ? (String) data : "validate"; //$NON-NLS-1$
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		fEditor = (targetEditor instanceof SQLScriptEditor) ? (SQLScriptEditor) targetEditor : null;
		action.setEnabled(fEditor != null);
	}

	public void run(IAction action) {
		if (fEditor == null)
			return;
		if ("vendor".equals(fWhich)) //$NON-NLS-1$
			new SetVendorTypeAction(fEditor, SQLScriptEditorPlugin.getPlugin().getResourceBundle(), "SetVendorType.").run(); //$NON-NLS-1$
		else
			new ValidateScriptAction(fEditor, SQLScriptEditorPlugin.getPlugin().getResourceBundle(), "ValidateScript.").run(); //$NON-NLS-1$
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
