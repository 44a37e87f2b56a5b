package com.ibm.etools.sqlj.editor.actions;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.SQLJEditor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.ui.actions.WorkbenchRunnableAdapter;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

/**
 * Wizard that inserts an SQLJ connection context declaration at the editor caret.
 */
public class SQLJContextWizard extends SQLJAssistAbstractWizard
{	

	protected SQLJContextPage contextPage;
	protected SQLJReviewPage reviewPage;
	
	/**
	* Constructor for the SQL Connection wizard
	* @param editor The SQLJ editor
	*/
	public SQLJContextWizard(SQLJEditor editor)
	{
		super(editor);
		
		setWindowTitle(ResourceHandler.getString("SQLJConnection.windowTitle")); 		
		setDefaultPageImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("sqljconnection_wiz")); 		
	}
		
	/**
	 * Called when the user presses "Finish" on the wizard.
	 * Constructs a SQL context clause using the information contained in the pages
	 * and inserts the clause into the selected resource at the caret position.
	 * @return boolean Returns true
	 */
	public boolean performFinish()
	{
		// Editor code generation preferences are handed to the operation so the inserted text
		// follows them.
		CodeGenerationSettings settings = JavaPreferencesSettings.getCodeGenerationSettings((IJavaProject) null);

		// 1. Get the context declaration.
		String sqljContextClause = getContextPage().getContextClause();
		
		// Usage type 1 goes with the context clause. The iterator and SQL clauses are null because
		// this wizard produces only the declaration.
		SQLJAssistWizardOperation op = new SQLJAssistWizardOperation(fEditor, settings, 1, sqljContextClause, null, null);
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
		
		try
		{
			// The run is not forked and is cancelable, so the operation runs on the UI thread with
			// the editor.
			dialog.run(false, true, new WorkbenchRunnableAdapter(op));
		}
		catch (InvocationTargetException e)
		{
			SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "###Error..com.ibm.etools.sqlj.editor.actions.SQLJContextWizard:performFinish", e.getTargetException()); //$NON-NLS-1$
			// Failures are logged and shown to the user, but true is still returned so the wizard
			// closes either way.
			MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), e.getTargetException().getMessage()); //$NON-NLS-1$
		}
		catch (InterruptedException e)
		{
			// User cancelled the operation
		}
		return true;
	}
		
	/**
	 * Adds the pages to the wizard.
	 */
	public void addPages()
	{		
		contextPage = new SQLJContextPage("connection"); //$NON-NLS-1$
		addPage(contextPage);

		reviewPage = new SQLJReviewPage();
		addPage(reviewPage);
	}
	
	/**
	 * Returns the context page that starts the wizard
	 * @return SQLJContextPage
	 */
	public SQLJContextPage getContextPage()
	{
		return contextPage;
	}
}
