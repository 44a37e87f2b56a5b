package com.ibm.etools.rmxeditor.wizards.GenerateDADWizard;

import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * This wizard page will always be generated first. It will allow the user
 * to specify the directory and the name of the DAD file to generate.
 */
public class GenerateDADPage extends WizardNewFileCreationPage
{
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2001, 2002.";

	protected String filename;

	/**
	 * GenerateDADPage constructor passes the given selection on and
	 * initializes the title and description of this page.
	 * @param selection
	 **/
	public GenerateDADPage(IStructuredSelection selection, String filename)
	{
		super("GenerateDAD", selection);
		this.filename = filename;
		setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_GENERATE_DAD_HEADING"));
		setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_GENERATE_DAD_EXPL"));
	}

	/**
	* Create the user interface for the page and set the file name
	* in the text field.
	**/
	public void createControl(Composite parent)
	{
		super.createControl(parent);
 		super.setFileName(filename);
 		// Runs the check once so the default file name sets the page state before any typing.
 		setPageComplete(validatePage());
	}

	/**
	* Get the user specified target file
	**/
	public IFile getFileHandle()
	{
		// Joins container and name without adding ".dad"; callers must set the extension first.
		return createFileHandle(new Path(getContainerFullPath().toString()+ '/' + getFileName()));
	}

	/**
	 * This method validates the text fields in the page. It is called everytime
	 * one of the text field are modified. It does checks on the text field
	 * (so that it does not contain illegal characters or does not leave it
	 * empty) and displays the appropriate error message if necessary.
	 * @return    boolean    whether the text fields are in a valid state
	 */
	protected boolean validatePage()
	{
		String fileName = getFileName();

		// If the file extension is specified and it is different than .dad then we generate an error message.
		Path dadPath = new Path(fileName);
		String fileExtension = dadPath.getFileExtension();
		
		// Any extension other than "dad" is rejected before other checks; comparison is
		// case-sensitive, so "DAD" fails.
		if (fileExtension != null && fileExtension.compareTo("dad") != 0)
		{
			setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_INVALID_DAD_FILE_EXTENSION"));
			return false;
		}
		
		// With no container or no name, the superclass check supplies the usual error message.
		if (getContainerFullPath() == null || getContainerFullPath().isEmpty() || getFileName().compareTo("") == 0)
		{
			return super.validatePage();
		}

		Path fullPath = null;
		// Without an extension the name is checked as if ".dad" were appended, matching what
		// performFinish does before creating the file.
		if (fileExtension == null)
			fullPath = new Path(getContainerFullPath().toString()+ '/' + getFileName() + ".dad");
		else
			fullPath = new Path(getContainerFullPath().toString()+ '/' + getFileName());
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(fullPath);
		
		setErrorMessage(null);
		// An existing file is only a warning and the page stays valid; performFinish deletes it
		// before creating the new one.
		if (resource != null)
			setMessage(RMXEditorPlugin.getRMXString("_WARNING_FILE_ALREADY_EXISTS"));
		else
			setMessage(null);
		
		return true;
	}

}
