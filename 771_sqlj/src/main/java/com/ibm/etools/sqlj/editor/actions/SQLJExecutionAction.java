package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;

/**
 * Editor action that opens the SQLJ execution clause wizard.
 */
public class SQLJExecutionAction extends SQLJAssistAbstractAction
{		

	public SQLJExecutionAction(CompilationUnitEditor editor) 
	{
		super(editor, ResourceHandler.getString("SQLWizardAction.label")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("SQLWizardAction.tooltip")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("SQLWizardAction.description")); //$NON-NLS-1$
		setImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("insert_sqljclause"));
	}

	/**
	 * Invokes the wizard containing the pages defined in SQLJExecutionWizard
	 */
	public void run() 
	{
		super.run(new SQLJExecutionWizard(fEditor));	
	}
	
	/**
	 * Returns the string to be used as an error message if an error occurs when
	 * trying to include a SQLJ Assistant wizard.
	 * @return java.lang.String
	 */
	public String getErrorMessage()
	{
		// Shown when the wizard cannot be opened at the caret, which per the key happens when the
		// caret is not inside a method.
		return ResourceHandler.getString("SQLJAssistAction.mustBeInMethod"); //$NON-NLS-1$
	}
}
