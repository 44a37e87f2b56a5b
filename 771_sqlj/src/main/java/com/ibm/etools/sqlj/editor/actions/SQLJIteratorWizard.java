/*
 * Builds a SQLJ iterator clause through a wizard and inserts it into the open SQLJ editor.
 * addPages creates the iterator page and then the review page. On finish, the clause is read from
 * the iterator page and handed to a SQLJAssistWizardOperation, which runs under a progress dialog.
 * Failures are logged and reported in an error dialog.
 */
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
 * SQLJ Iterator wizard.
 */
public class SQLJIteratorWizard extends SQLJAssistAbstractWizard {

	SQLJIteratorPage iteratorPage;
	SQLJReviewPage reviewPage;

	/**
	 * The constructor.
	 */
	public SQLJIteratorWizard(SQLJEditor editor) {
		super(editor);
		setWindowTitle(ResourceHandler.getString("SQLJIterator.windowTitle"));
		setDefaultPageImageDescriptor(SQLJPlugin.getDefault().getImageDescriptor("sqljiterator_wiz"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		CodeGenerationSettings settings = JavaPreferencesSettings.getCodeGenerationSettings((IJavaProject) null);

		// The page only exists after addPages has run, so calling this earlier throws a
		// NullPointerException.
		String iteratorClause = getIteratorPage().getIteratorClause();
		SQLJAssistWizardOperation op = new SQLJAssistWizardOperation(fEditor, settings, 2,
				null, iteratorClause, null);

		ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
		try {
			// With fork false the operation runs in the UI thread, and cancelable true lets the
			// user stop it. A cancel arrives as InterruptedException, which is ignored below.
			dialog.run(false, true, new WorkbenchRunnableAdapter(op));
		} catch (InvocationTargetException ite) {
			SQLJPlugin.getDefault().writeLog(Status.ERROR, 0,
					"###Error..com.ibm.etools.sqlj.editor.actions.SQLJItertorWizard:performFinish", ite.getTargetException());
			MessageDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), ite.getTargetException()
					.getMessage());

		} catch (InterruptedException e) {
			// ignore
		}
		// True is returned even after an error or a cancel, so the wizard closes in every case.
		return true;
	}

	/**
	 * Adds the iterator page and the review page.
	 */
	public void addPages() {

		// The iterator page is added first and the review page second, which sets the order in
		// which they appear.
		iteratorPage = new SQLJIteratorPage(false);
		addPage(iteratorPage);

		reviewPage = new SQLJReviewPage();
		addPage(reviewPage);
	}

	/**
	 * @return the iterator page
	 */
	public SQLJIteratorPage getIteratorPage() {
		return iteratorPage;
	}

}
