package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditor;

/**
 * Editor action that opens the SQLJ iterator declaration wizard.
 */
public class SQLJIteratorAction extends SQLJAssistAbstractAction
{		

	public SQLJIteratorAction(CompilationUnitEditor editor) 
	{
		super(editor, ResourceHandler.getString("SQLIteratorAction.label")); //$NON-NLS-1$
		setToolTipText(ResourceHandler.getString("SQLIteratorAction.tooltip")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("SQLIteratorAction.description")); //$NON-NLS-1$
		setImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("insert_iterator"));		
	}

	/**
	 * Invokes the wizard containing the pages defined in SQLJIteratorWizard
	 */
	public void run() 
	{
		super.run(new SQLJIteratorWizard(fEditor));	
	}
	
	/**
	 * Returns the string to be used as an error message if an error occurs when
	 * trying to include a SQLJ Assistant wizard.
	 * @return java.lang.String
	 */
	public String getErrorMessage()
	{
		// Shown when the wizard cannot be opened at the caret, which per the key happens when the
		// caret is inside a method.
		return ResourceHandler.getString("SQLJAssistAction.mustNotBeInMethod"); //$NON-NLS-1$
	}
}
