package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ValidatorFilterString;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizard;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.SystemFilterString;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * A wizard for creating filter strings.
 */
public class SystemFilterNewFilterStringWizard extends AbstractSystemWizard 
                                               implements SystemFilterStringWizardInterface, ISystemConstants 
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";
	
	/**
	 * Constructor using the default title and banner image.
	 */
	public SystemFilterNewFilterStringWizard()
	{
		this(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFilterString.title"), //$NON-NLS-1$
			 ((SystemBasePlugin)SystemPlugin.getDefault()).
			   getImageDescriptor("com.ibm.etools.systems.newfilterstring_wizBannerIcon")); //$NON-NLS-1$
	}
	/**
	 * Constructor taking the wizard title and banner image.
	 */
	public SystemFilterNewFilterStringWizard(String friendlyPluginName, ImageDescriptor pluginIcon)
	{
		super(friendlyPluginName, pluginIcon);
		setMainPageTitleAndDescription(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFilterString.page1.title"),
		                               SystemPlugin.getString("com.ibm.etools.systems.ui.NewFilterString.page1.description"));
	
	}

	// -----------------------------------------
	// METHODS FOR CONTROLLING / MODIFYING WIZARD
	// -----------------------------------------
	/**
	 * Sets the filter that this new filter string will be added to. Required. 
	 * Sets the filter string validator. 
	 */
	public void setParentFilter(SystemFilter fr)
	{
		// The validator is built from the filter's own strings and case rule, so duplicate
		// checking follows the filter; a null filter leaves any earlier validator in place.
		parentFilter = fr;
		if (parentFilter != null)
		  setFilterStringValidator(new ValidatorFilterString(fr.getSystemFilterStrings(), fr.areStringsCaseSensitive()));
	}
	/**
	 * Optional. Set strings already existing in this filter so the wizard can check for duplicates.
	 */
	public void setExistingStrings(String[] strings, boolean caseSensitive)
	{
		existingStrings = strings;
		this.caseSensitive = caseSensitive;
		// Only fills a gap: a validator from setParentFilter or setFilterStringValidator is kept,
		// because both feed the same field.
		if (validator == null)
		  setFilterStringValidator(new ValidatorFilterString(strings, caseSensitive));
	}
	/**
	 * Set the provider of filter pool reference managers that should be called when a new filter is created.
	 * Optional.
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}
	
	/**
	 * Override of parent to add in wizard pages
	 */
	public void addPages()
	{
		try
		{
			mainPage = createMainPage();
			// Settings stored before the page existed are pushed into it here, so setters called
			// after addPages no longer reach the page.
			if (validator != null)
			  mainPage.setFilterStringValidator(validator);
			if (existingStrings != null)
			  mainPage.setExistingStrings(existingStrings, caseSensitive);
			// Passed even when null, unlike the validator and existing strings.
			mainPage.setSystemFilterPoolReferenceManagerProvider(provider);
			// The cast assumes every main page is also a WizardPage; a subclass page that is not
			// one fails here and is caught below.
			addPage((WizardPage)mainPage);
			super.addPages();
		}
		catch (Exception exc)
		{
			// Any failure is only printed, so the wizard can open with no main page and
			// performFinish would then throw on the null mainPage.
			System.out.println("Unexpected error in addPages of NewFilterPoolWizard: "+exc.getMessage() + ", "+exc.getClass().getName());
		}
	}
	
	/**
	 * Set the validator to use when checking for a duplicate filter string
	 */
	public void setFilterStringValidator(IInputValidator v)
	{
		validator = v;
	}
	/**
	 * Set the title and description for the main page.
	 */
	public void setMainPageTitleAndDescription(String title, String description)
	{
		wizardPageTitle = title;
		wizardPageDescription = description;
	}
	/**
     * Creates the main page. Subclasses may override this to supply their own page,
     * which must implement SystemFilterNewFilterStringWizardMainPageInterface.
     */
	protected SystemFilterNewFilterStringWizardMainPageInterface createMainPage()
	{
		// Also stores into mainPage, so an override should return its page rather than rely on
		// this assignment.
		mainPage = new SystemFilterNewFilterStringWizardDefaultMainPage(this, wizardPageTitle, wizardPageDescription);
		return mainPage;
	}
	
	
	// -------------------------------------------
	// METHODS FOR WIZARD COMPLETION
	// -------------------------------------------
	/**
	 * Called when Finish is pressed. Stores the entered filter string as the output object and,
	 * if a parent filter was set, creates the filter string in it and notifies the provider.
	 * Returns false if the page input is not valid or the filter string could not be created.
	 */
	public boolean performFinish()
	{
		if (mainPage.performFinish())
		{
			String filterString = mainPage.getFilterString();
		    // The output object is set before any creation, so a caller sees the entered string
		    // even when creation fails later.
		    setOutputObject(filterString);
		    // With no parent filter the wizard only collects the string and always reports
		    // success.
		    if (parentFilter == null) // caller will do the real work
		      return true;
		    SystemFilterString newFilterString = createFilterString(parentFilter, filterString);

            if (newFilterString != null)
		    {
		      if (getInputObject() != null)
		      {
		        Object selectedObject = getInputObject();
		        // The provider comes from the selected reference's own manager, not from the
		        // provider set on the wizard; other input types get no event.
		        if (selectedObject instanceof SystemFilterReference)
		        {
		          SystemFilterPoolReferenceManagerProvider provider = null;
		          SystemFilterPoolReferenceManager sfprm = 
		             ((SystemFilterReference)selectedObject).getFilterPoolReferenceManager();
		          if (sfprm != null)
		            provider = sfprm.getProvider();
		          if (provider != null)
		            provider.filterEventFilterStringCreated(selectedObject, newFilterString);
		        }		      		
		      }
		    }
        
		    // Success depends only on creation; a missing input, manager or provider does not
		    // change the result.
		    if (newFilterString != null)
		      return true;
		    else
		      return false;
		}
		else 
		  return false;
	}
	
    /**
     * Actually create the new filter string object
     */
    protected SystemFilterString createFilterString(SystemFilter selectedFilter, String string)
	{
		SystemFilterString newFilterString = null;
		// A filter with no pool manager throws here, outside the try, and is not caught.
		SystemFilterPoolManager selectedManager = selectedFilter.getSystemFilterPoolManager();
		try
		{
			// Any exception is swallowed and turns into a null result, which performFinish reports
			// as false.
			newFilterString = selectedManager.addSystemFilterString(selectedFilter, string);
		}
		catch (Exception exc)
		{
			System.out.println("Unexpected error in createFilterString of NewFilterStringWizard: "  +exc.getMessage());
			exc.printStackTrace();
		}
		return newFilterString;
	}


	// ------------------
	// INSTANCE VARIABLES
	// ------------------
	protected SystemFilterNewFilterStringWizardMainPageInterface  mainPage;
	protected SystemFilterPoolReferenceManagerProvider            provider;
	protected String                                              wizardPageTitle, wizardPageDescription;
	protected IInputValidator                                     validator;
	protected SystemFilter                                        parentFilter;
	protected String[]                                            existingStrings;
	protected boolean                                             caseSensitive;

}
