/*
 * Runs a one-page wizard that edits the custom fields of a given data source through an
 * AddCustomFieldsPage. The constructor keeps the data source and the caller's added-fields list.
 * addPages builds the page with the shared wizard image. On finish the page's modifyModel is
 * called with that list, and on cancel its cleanModel is called. Both handlers dereference the
 * page, so addPages must run before either of them is called.
 */
package com.ibm.etools.rad.templates.wizard.ui.wizards;

import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.pages.AddCustomFieldsPage;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class AddCustomFieldsWizard extends Wizard implements INewWizard

{	
	private static final String WIZARD_NAME						= ResourceHandler.getString("WIZARD_NAME");
	private static final String ADD_CUSTOM_FIELDS_PAGE_TITLE	= ResourceHandler.getString("ADD_CUSTOM_FIELDS_PAGE_TITLE");
	private static final String ADD_CUSTOM_FIELDS_PAGE_MSG		= ResourceHandler.getString("ADD_CUSTOM_FIELDS_PAGE_MSG");

	private IStructuredSelection 	_selection;
	private IWorkbench				_workbench;
	
	private DataSource				_ds;
	private AddCustomFieldsPage		_customFieldsPage;
	/**
	 * Caller's list, passed unchanged to the page's modifyModel when the wizard finishes.
	 */
	private ArrayList 				_addedFields;
	
	public AddCustomFieldsWizard(
		DataSource	ds,		
		ArrayList addedFields)
	{
		super();
		setWindowTitle(WIZARD_NAME);
		
		_ds = ds;
		_addedFields = addedFields;
	}
	
	public IStructuredSelection getSelection()
	{
		return _selection;
	}

	public IWorkbench getWorkbench()
	{
		return _workbench;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this._workbench = workbench;
		// Stored only for the two getters; no other method in this wizard reads them.
		this._selection = selection;
	}
	
	/**
	 * @see IWizard#addPages
	 */
	public void addPages()
	{		
		super.addPages();
		
		ImageDescriptor imageDesc = WizardManager.getInstance().getWizardImage();
				
		// The title string also serves as the page name, so name and title are identical.
		_customFieldsPage = new AddCustomFieldsPage(ADD_CUSTOM_FIELDS_PAGE_TITLE, ADD_CUSTOM_FIELDS_PAGE_TITLE, imageDesc, ADD_CUSTOM_FIELDS_PAGE_MSG, _ds);
		
		addPage(_customFieldsPage);
	}	
	
	public boolean performFinish()
	{
		_customFieldsPage.modifyModel(_addedFields);
		// Returning true lets the dialog close whatever the page did with the model.
		return true;
	}
	
	public boolean performCancel()
	{
		_customFieldsPage.cleanModel();
		return true;
	}
}
