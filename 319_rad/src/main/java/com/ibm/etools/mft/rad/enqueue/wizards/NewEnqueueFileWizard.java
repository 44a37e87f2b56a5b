/*
 * Wizard that creates a new enqueue file and opens it. init sets the window title and progress
 * support, and addPages builds the single page from the stored selection. performFinish asks that
 * page to fix the extension and create the file, stores the file, reveals it and opens an editor
 * on it.
 */
package com.ibm.etools.mft.rad.enqueue.wizards;

import com.ibm.etools.mft.rad.RADMessagesUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class NewEnqueueFileWizard  extends BasicNewResourceWizard
{

	public static final String copyright = "Licensed Material - Property of IBM "+
		   "5724-E11, 5724-E26 "+
		   "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "+
		   "US Government Users Restricted Rights - Use,"+
		   "duplication or disclosure restricted by GSA ADP Schedule "+
		   "Contract with IBM Corp.";

	private NewEnqueueFileWizardPage mainPage;
	/**
	 * Set by performFinish, and stays null until a file is created or setFile is called.
	 */
	IFile file;
	/**
	 * The same key serves as page name, window title and error title.
	 */
	private static final String EXCEPTION_TITLE = "NewEnqueueFileWizard.title";


	public NewEnqueueFileWizard()
	{
	}

	public void addPages()
	{
		super.addPages();
		// getSelection returns the selection that init stored through super.init, so init must run
		// before this.
		mainPage = new NewEnqueueFileWizardPage(
				ResourceMessages.getString(EXCEPTION_TITLE), getSelection());
		mainPage.setTitle(ResourceMessages.getString("NewEnqueueFileWizard.pageTitle"));
		mainPage.setDescription(ResourceMessages.getString("NewEnqueueFileWizard.description"));
		addPage(mainPage);
	}

	public void init(IWorkbench workbench, IStructuredSelection currentSelection)
	{
		super.init(workbench, currentSelection);
		setWindowTitle(ResourceMessages.getString(EXCEPTION_TITLE));
		setNeedsProgressMonitor(true);
	}

	public boolean performFinish()
	{
		// The extension is corrected before creation so the file is made with the right name.
		mainPage.ensureCorrectExtension();

		// create the new file and cache it if successful
		file = mainPage.createNewFile();
		// Returning false keeps the wizard open when the page could not create the file.
		if (file == null)
			return false;

		selectAndReveal(file);

		// Open editor on new file.
		IWorkbenchWindow dw = getWorkbench().getActiveWorkbenchWindow();
		try
		{
			IWorkbenchPage page = dw.getActivePage();
			// No editor is opened if the window has no active page, but the wizard still finishes.
			if (page != null)
				IDE.openEditor(page, file);
		}
		catch (PartInitException e)
		{
			// An editor failure is only reported; the file already exists, so finish still
			// succeeds.
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
		}

		return true;
	}

  /**
   * Prefix for this wizard's message keys, as in "NewEnqueueFileWizard.title".
   */
  protected String getNLRootKey() {
    return "NewEnqueueFileWizard.";
  }

	/**
	 * @return Returns the file.
	 */
	public IFile getFile() {
		return file;
	}
	/**
	 * @param file The file to set.
	 */
	public void setFile(IFile file) {
		this.file = file;
	}
}
