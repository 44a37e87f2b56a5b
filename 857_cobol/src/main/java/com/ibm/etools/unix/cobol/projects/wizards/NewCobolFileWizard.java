package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.util.ProjectUtil;
import com.ibm.etools.unix.cobol.util.ResourcesUtil;
import com.ibm.etools.unix.cobol.util.StringInputStream;
import com.ibm.etools.unix.cobol.util.TemplateUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * Start a new "New Resource Wizard" for "New Cobol File"
 *
 */
public class NewCobolFileWizard extends BasicNewFileResourceWizard
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2005, 2009.";

	/**
	 * The selection page
	 */
	protected NewCobolFileWizardPage _page1 = null;


	/**
	 * Called when the wizard initializes
	 */
	public void addPages()
   {
      // The workbench selection lets the page prefill the folder from the selected container or
      // file.
      _page1 = new NewCobolFileWizardPage("newFilePage1", getSelection()); //$NON-NLS-1$
      _page1.setTitle(CblMessages.NewCobolFileWizard_Cobol_file);
      _page1.setDescription
      	(CblMessages.NewCobolFileWizard_Create_a_remote_Cobol_source_or_Cobol_copybook_file);
      addPage(_page1);
      setWindowTitle(CblMessages.NewCobolFileWizard_Cobol_file);

   }


	/**
	 * Called when user presses [Finish] button
	 */
   public boolean performFinish()
   {
   	// Get user input
   	_page1.saveDefaultFileExtension();
   	// The extension was just saved as the new default, so the next run of the wizard offers it
   	// again.
   	String strFileName = _page1.getFileName();
   	String strFileExtension = _page1.getFileExtension();
   	IContainer container = _page1.getFolder();
   	Template template = _page1.getTemplate();

   	// Get file content
   	String strContent = TemplateUtil.resolve(template, strFileName);
   	StringInputStream stream = new StringInputStream(strContent);

   	// Create the file
   	IFile fileCobol = null;
   	try
   	{
   		// The name is built as "name.extension", so "PAYROLL" with "cbl" gives "PAYROLL.cbl";
   		// validatePage builds the same string for its existence check.
   		fileCobol = ResourcesUtil.createFile
   			(container, strFileName + "." + strFileExtension, stream); //$NON-NLS-1$
   	}
   	catch (Exception exc)
   	{
   		// Creation failure leaves fileCobol null
   	}
   	// Returning true closes the wizard even when no file was created, so the user gets no further
   	// chance on this page.
   	if (fileCobol == null) return true;


      // Select file in project explorer and open in editor
      IWorkbenchWindow window =
      	PlatformUI.getWorkbench().getActiveWorkbenchWindow();

     	IWorkbenchPage page = window.getActivePage();
      // The file is revealed in the project explorer whether or not an editor can be opened below.
      ProjectUtil.selectAndReveal(fileCobol);
      try
      {
      	// With no active page, no editor is opened, but the file stays created and revealed.
      	if (page != null)
      	{
            IDE.openEditor(page, fileCobol);
      	}
      }
      catch (PartInitException e)
      {
      	// Ignore, the file was already created
      }

     	// The wizard always reports completion once it gets this far.
     	return true;
   }


   /**
    * Sets this wizard's page image descriptor, used to define the banner of
    * the wizard.
    */
   protected void initializeDefaultPageImageDescriptor()
   {
      setDefaultPageImageDescriptor(
      	Activator.getDefault().getImageDescriptor("icons/full/wizban/aixCblFileWizardBanner_obj.png")); //$NON-NLS-1$
   }
}
