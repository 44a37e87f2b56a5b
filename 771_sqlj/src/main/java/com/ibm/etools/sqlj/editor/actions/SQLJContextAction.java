/*
 * Menu action that runs SQLJContextWizard through the base run. Since this wizard is not an
 * execution wizard, the base class shows the mustNotBeInMethod message instead of the wizard when
 * the caret is inside a method.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;

public class SQLJContextAction extends SQLJAssistAbstractAction
{
    public SQLJContextAction(CompilationUnitEditor editor)
	{
		super(editor, ResourceHandler.getString("SQLConnectionAction.label"));
		setToolTipText( ResourceHandler.getString("SQLConnectionAction.tooltip"));
		setDescription(ResourceHandler.getString("SQLConnectionAction.description"));
		setImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("insert_connection"));
	}
	
	public void run()
	{
		// A new wizard is created on each run, so no wizard state carries over between
		// invocations.
		super.run(new SQLJContextWizard(fEditor));
	}
	
	public String getErrorMessage() {
		return ResourceHandler.getString("SQLJAssistAction.mustNotBeInMethod");
	}
	
}
