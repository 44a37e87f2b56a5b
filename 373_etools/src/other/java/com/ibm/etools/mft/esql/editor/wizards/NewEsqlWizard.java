/*
 * Wizard that creates a new ESQL file. addPages builds a single NewEsqlPage from the current
 * selection and labels it with strings from the editor plugin's resource bundle. performFinish
 * asks that page to create the file, writes a schema declaration into it, then opens it in an
 * editor on the active workbench page.
 */
package com.ibm.etools.mft.esql.editor.wizards;

import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * New ESQL file wizard entry point.
 * 
 */
public class NewEsqlWizard extends BasicNewResourceWizard {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set only in addPages, so performFinish depends on the pages having been added first.
	 */
	private NewEsqlPage pageOne;

	public NewEsqlWizard() {
		super();
		setDefaultPageImageDescriptor(EsqllangPlugin.getInstance()
				.getImageDescriptor("full/wizban/newmsgflowsql_wiz.gif")); //$NON-NLS-1$
	}

	public void addPages() {
		pageOne = new NewEsqlPage("pageOne", getSelection()); //$NON-NLS-1$
		pageOne.setTitle(getResourceBundle().getString(
				getNLRootKey() + "message")); //$NON-NLS-1$
		pageOne.setDescription(getResourceBundle().getString(
				getNLRootKey() + "description")); //$NON-NLS-1$
		addPage(pageOne);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		setWindowTitle(getResourceBundle().getString(
				getNLRootKey() + "title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	protected ResourceBundle getResourceBundle() {
		return EsqlEditorPlugin.getInstance().getResourceBundle();
	}

	/**
	 * Returns false when the page yields no file or the editor cannot open; in the second case the
	 * file already exists and has been initialized.
	 */
	public boolean performFinish() {
		IFile file = pageOne.createNewFile();
		if (file == null)
			return false;

		// Runs before the editor opens, so the file is initialized by the time it is opened.
		EsqlUtil.initializeWithSchemaDeclaration(file);

		try {
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file, true);
		} catch (PartInitException e1) {
			EsqlUtil.logError(e1);
			return false;
		}

		return true;
	}
	
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Uses the same help context id that NewEsqlPage.getContextID returns.
		WorkbenchHelp.setHelp(pageContainer, "com.ibm.etools.mft.esql.editor.NewEsqlFileWizard"); //$NON-NLS-1$
	}

	/**
	 * Prefixed to "title", "message" and "description" to form bundle keys, e.g.
	 * "NewMFSQLWizard.title".
	 */
	protected String getNLRootKey() {
		return "NewMFSQLWizard."; //$NON-NLS-1$
	}
	
}
