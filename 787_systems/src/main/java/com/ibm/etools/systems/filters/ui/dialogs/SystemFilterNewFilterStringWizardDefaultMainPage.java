package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.ui.SystemFilterStringForm;
import com.ibm.etools.systems.filters.ui.SystemFilterStringFormInterface;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The main wizard page for creating filter strings.
 */
public class SystemFilterNewFilterStringWizardDefaultMainPage extends AbstractSystemWizardPage
       implements SystemFilterNewFilterStringWizardMainPageInterface
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Constructor.
	 */
	public SystemFilterNewFilterStringWizardDefaultMainPage(Wizard wizard,
	                                                        String title, String description)
	{
		// The page name stays fixed; only title and description vary.
		super(wizard, "NewFilterString", title, description); //$NON-NLS-1$
		// The form is made in the constructor, so a subclass getForm override runs before the
		// subclass's own fields are initialized.
		form = getForm();
		// A subclass getForm may return null to skip setup; every later method would then throw on
		// the null form.
		if (form != null)
		  initializeForm(form);
	}
	
	/**
	 * Initialize the form.
	 * Override me if you override the form view
	 */
	protected void initializeForm(SystemFilterStringFormInterface form)
	{
		// The page serves as both message line and caller for the form.
		form.setMessageLine(this);
		form.setCaller(this);
	}
	
	/**
	 * Override me if you special form view 
	 */
	public SystemFilterStringFormInterface getForm()
	{
		return new SystemFilterStringForm();
	}	
	
	/**
	 * Set the validator to use when checking for a duplicate filter string name.
	 */
	public void setFilterStringValidator(IInputValidator v)
	{
		// Forwards only; the page keeps no copy of the validator.
		form.setFilterStringValidator(v);
	}
	/**
	 * Set the provider of filter pool reference managers that should be called when a new filter is created.
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider fprmProvider)
	{
		form.setSystemFilterPoolReferenceManagerProvider(fprmProvider);
	}
	/**
	 * Optional. Set strings already existing in this filter so the wizard can check for duplicates.
	 */
	public void setExistingStrings(String[] strings, boolean caseSensitive)
	{
		// Copies are kept here as well as passed to the form.
		existingStrings = strings;
		this.caseSensitive = caseSensitive;
    	form.setExistingStrings(strings, caseSensitive);
	}


	// -------------------------------
	// UI RELATED MEMBERS AND METHODS
	// -------------------------------
	/**
	 * Creates and returns the SWT controls for this page.
	 *
	 * @param parent the parent composite
	 * @return the new control
	 */
	public Control createContents(Composite parent)
	{
		return form.createContents(parent);
	}
	/**
	 * Return field to receive initial focus
	 */
	public Control getInitialFocusControl() 
	{
		return form.getInitialFocusControl();
	}
	/**
	 * Verify the input.
	 * @return false if problem encountered, true otherwise.
	 */
	public boolean performFinish()
	{
		// Finish depends only on the form's verification; nothing is created by the page.
		return form.verify();
	}
	/**
	 * Clear the error message
	 */
	public void clearMessage()
	{
		// The cast picks the SystemMessage overload, since a bare null would be ambiguous.
		setMessage((SystemMessage)null);
	}
					
	/**
	 * Return the filter String entered by user
	 */
	public String getFilterString()
	{
		return form.getFilterString();
	}	
	
	/**
     * Return the layout data for this control. Always null here.
     */
	public Object getLayoutData()
	{
		return null;
	}
	/**
     * Set the layout data for this control. Ignored here.
     */
	public void setLayoutData(Object layoutData)
	{
	}

	protected String[] existingStrings;
	protected boolean caseSensitive;
	protected SystemFilterStringFormInterface form = null;
}
