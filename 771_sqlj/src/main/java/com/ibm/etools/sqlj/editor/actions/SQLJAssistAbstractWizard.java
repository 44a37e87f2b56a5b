/*
 * Base wizard that holds the target SQLJ editor and whether the insert point is at class level.
 * The action sets that flag through setInClass before opening the dialog.
 */
package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.editor.SQLJEditor;

import org.eclipse.jface.wizard.Wizard;

public abstract class SQLJAssistAbstractWizard extends Wizard
{
    protected SQLJEditor fEditor;
    /**
     * Set by the action from the analyzer result. False until set.
     */
    protected boolean fInClass;

    public SQLJAssistAbstractWizard(SQLJEditor editor) {
    	super();
    	fEditor = editor;
    }

	public SQLJEditor getEditor()
	{
		return fEditor;
	}

	public void setEditor(SQLJEditor editor)
	{
		fEditor = editor;
	}

	public boolean isInClass()
	{
		return fInClass;
	}

	public void setInClass(boolean b)
	{
		fInClass = b;
	}
	
	
}
