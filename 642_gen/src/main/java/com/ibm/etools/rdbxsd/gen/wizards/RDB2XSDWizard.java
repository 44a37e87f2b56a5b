/*
 * Wizard holding a single RDB2XSDPage that creates the XSD file. init must run before addPages,
 * because the page is built from the workbench and selection that init stores. performFinish
 * creates the file and keeps it for callers to read through getIFile.
 */
package com.ibm.etools.rdbxsd.gen.wizards;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.rdbxsd.gen.RDBXSDGenPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Wizard for creating a XSD model.
 */
public class RDB2XSDWizard extends Wizard {

	public static final String copyright = "(c) Copyright Acme Vendor 2000, 2002, 2003.";


	private IWorkbench workbench;
	private IStructuredSelection selection; 		   
	private RDB2XSDPage mainPage;
	private String rdbTableName;
	/**
	 * Null until performFinish has run.
	 */
	private IFile ifile;


	public RDB2XSDWizard(String rdbTableName) {
		super();
		this.rdbTableName = rdbTableName;
	}

	public void addPages() {
		
		mainPage = new RDB2XSDPage(this.rdbTableName, workbench, selection); 
		addPage(mainPage);
		getContainer().updateWindowTitle();
	}

	public boolean performFinish() {
		// Finish reports success in every case; getIFile returns whatever createNewFile produced.
		ifile = ((WizardNewFileCreationPage)mainPage).createNewFile();
	  return true; 
	}

	public IFile getIFile() {
	  return ifile; 

	}
	/**
	 * Stores the workbench and selection and sets the wizard image and title.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		// The icon path is resolved relative to the RDBXSDGenPlugin class.
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(RDBXSDGenPlugin.class, "icons/NewXSD.gif"));
		setWindowTitle(((UIResourcePlugin)RDBXSDGenPlugin.getPlugin()).getString("_UI_WIZARD_CREATE_XSD_MODEL_TITLE"));
	}
}
