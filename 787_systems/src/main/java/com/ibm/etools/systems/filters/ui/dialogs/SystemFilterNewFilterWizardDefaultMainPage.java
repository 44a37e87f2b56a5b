package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.ui.SystemFilterForm;

import java.util.Vector;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The main wizard page for creating filters.
 */
public class SystemFilterNewFilterWizardDefaultMainPage extends AbstractSystemWizardPage
       implements ISystemConstants, ISystemMessages, SystemFilterNewFilterWizardMainPageInterface, ISystemMessageLine
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * Constructor using the page name as title and the default description.
	 */
	public SystemFilterNewFilterWizardDefaultMainPage(Wizard wizard, String pageName, SystemFilterPool parent)
	{
		// The page name also serves as the title.
		this(wizard, pageName, pageName, 
		     SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.NewFilter.page1.description"),
		     parent, null, null);
	}
	
	/**
	 * Constructor without additional actions.
	 */
	public SystemFilterNewFilterWizardDefaultMainPage(Wizard wizard, 
	                                                  String pageName, String title, String description, SystemFilterPool parent)
	{
		this(wizard, pageName, title, description, parent, null, null);
	}
	
	/**
	 * Constructor.
	 */
	public SystemFilterNewFilterWizardDefaultMainPage(Wizard wizard, 
	                                                  String pageName, String title, String description, SystemFilterPool parent,
	                                                  SystemBaseDialogAction[] ibmAddActions,
	                                                  SystemBaseDialogAction ibmChgAction)
	{
		super(wizard, pageName, title, description);
		// This banner replaces any image set by the wizard for this page.
		setImageDescriptor(SystemBasePlugin.getBaseDefault().getImageDescriptor("com.ibm.etools.systems.newfilter_wizBannerIcon"));
		// Called from the constructor, so an overriding getForm runs before subclass fields are
		// set; the null check in getForm sees the field before its initializer has run.
		form = getForm(parent, ibmAddActions, ibmChgAction);
	}
	
	// ------------------------------------
	// METHODS FOR CONTROLLING BEHAVIOR ...
	// ------------------------------------
    /**
     * Allows you to specify one or more filter pools to select from. 
     * Since each pool has to have a unique name, you must allso specify name validators to check that the new name slot is not an existing name.
     */
    public void setAllowFilterPoolSelection(SystemFilterPool[] poolsToSelectFrom, IInputValidator[] poolNameValidators)
    {
    	// Each pool must have a matching name validator so new names can be checked against
    	// existing ones.
    	form.setAllowFilterPoolSelection(poolsToSelectFrom, poolNameValidators);
    }
	/**
	 * Set the provider of filter pool reference managers that should be called when a new filter is created.
	 * Optional.
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider fprmProvider)
	{
		form.setSystemFilterPoolReferenceManagerProvider(fprmProvider);
	}  
	/**
	 * Override of initial label for pool name prompt
	 */
	public void setParentPoolPromptLabel(String label, String tip)
	{
		form.setParentPoolPromptLabel(label, tip);
	}
	/**
	 * Override the default label used for the prompt label and tip for the new filter name
	 */
	public void setNamePromptLabel(String label, String tip)
	{
		form.setNamePromptLabel(label, tip);
	}
	/**
	 * Override the default label used for the prompt label and tip for the list of filter strings
	 */
	public void setListLabel(String label, String tip)
	{
		form.setListLabel(label, tip);
	}	
	
	// -------------------------------
	// UI RELATED MEMBERS AND METHODS
	// -------------------------------
	/**
	 * Override to create the form if not already created
	 */
	protected SystemFilterForm getForm(SystemFilterPool parent, 
	                                   SystemBaseDialogAction[] ibmAddActions,
	                                   SystemBaseDialogAction ibmChgActions)
	{
		// Reuses an existing form, so arguments in later calls are ignored once it exists.
		if (form == null)
		  form = new SystemFilterForm(this, this, parent, ibmAddActions, ibmChgActions);
		return form;
	}

	/**
	 * Creates and returns the SWT controls for this page.
	 *
	 * @param parent the parent composite
	 * @return the new control
	 */
	public Control createContents(Composite parent)
	{	 
		// The second argument is always false for this page.
		return form.createContents(parent, false);
	}
	/**
	 * Verify the input.
	 * @return false if problem encountered, true otherwise.
	 */
	public boolean performFinish()
	{
	    return form.verify();
	}

	/**
	 * Return the control to receive initial focus
	 */
	protected Control getInitialFocusControl()
	{
		return form.getInitialFocusControl();
	}
	/**
	 * Return the user-entered value for name
	 */
	public String getAliasName()
	{
		return form.getAliasName();
	}
	/**
	 * Return the vector of filter strings entered by the user
	 */
	public Vector getFilterStrings()
	{
		return form.getFilterStrings();
	}
	/**
	 * Return the parent filter pool
	 */
	public SystemFilterPool getParentSystemFilterPool()
	{
		return form.getParentSystemFilterPool();
	}
	/**
	 * Return the filter type as set by the caller
	 */
	public String getType()
	{
		// Null until setType is called.
		return type;
	}
	/**
	 * Set the filter type as set by the caller.
	 */
	public void setType(String type)
	{
		this.type = type;
		// The type is kept here and also passed to the form, which uses it for the name prompt
		// label.
		form.setType(type);
	}
	/**
	 * Set the list of additional actions to add to the filter page for use
	 * in importing filter strings.
	 */
	public void setAddActions(SystemBaseDialogAction[] ibmAddActions)
	{
		form.setAddActions(ibmAddActions);
	}
	/**
	 * Set the action to run when editing a particular filter string
	 */
	public void setChgAction(SystemBaseDialogAction ibmChgActions)
	{
		form.setChgAction(ibmChgActions);
	}
	/**
	 * Set maximum length for alias name.
	 */
	public void setAliasNameLength(int max)
	{
		form.setAliasNameLength(max);
	}
	/**
	 * Set the validator to use when checking for a duplicate filter name.
	 */
	public void setAliasNameValidator(IInputValidator v)
	{
		form.setAliasNameValidator(v);
	}
	/**
	 * Set maximum length for a filter string.
	 */
	public void setFilterStringLength(int max)
	{
		form.setFilterStringLength(max);
	}
	/**
	 * Set the validator to use when checking for a duplicate filter string name.
	 */
	public void setFilterStringValidator(IInputValidator v)
	{
		form.setFilterStringValidator(v);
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

	/**
	 * The type of filter this is, to correctly label the AliasName prompt
	 */
	protected String type;

	protected SystemFilterForm     form;
	/**
	 * Never assigned here; the parent pool is read from the form instead.
	 */
	protected SystemFilterPool     parentPool;
}
