package com.ibm.etools.systems.filters.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ui.actions.SystemBaseWizardAction;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.SystemFilterContainerReference;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReference;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterAbstractNewFilterWizard;

import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

/**
 *  A  base class for a new filter action, that takes care of supplying the wizard, and accepting
 *   the new value.
 * @see SystemFilter
 */
public abstract class SystemFilterBaseNewFilterAction extends SystemBaseWizardAction implements ISystemConstants
{
	public static final String copyright = "(c) Copyright Example Corp 2002.";

	protected SystemFilterPool parentPool;

	// List of pools that can be selected in the prompt dialog.
	protected SystemFilterPool[] poolsToSelectFrom;
	
	protected boolean nested = false;
	
	protected String type = null;
	
	/**
	 * Constructor for SystemFilterBaseNewFilterAction.
	 */
	public SystemFilterBaseNewFilterAction(Shell shell, SystemFilterPool parentPool, ResourceBundle rb, String titleKey, ImageDescriptor image)
	{
		// Without the flag, the action is created as not nested.
		this(shell, parentPool, rb, titleKey, image, false);
	}
	
	public SystemFilterBaseNewFilterAction(Shell shell, SystemFilterPool parentPool, ResourceBundle rb, String titleKey, ImageDescriptor image, boolean nested)
	{
		super(rb, titleKey, image, shell);
		// The action is placed in the "group.new" section of the context menu.
		setContextMenuGroup("group.new");
		this.parentPool = parentPool;
		this.nested = nested;
	}
	
	/**
	 * Set the help context id to use for the dialog.
	 * <p>
	 * Override to supply your own help id
	 */
	public void setHelpContextId(String helpId)
	{
		// The id is only forwarded to the base action's help setting.
		setHelp(helpId);
	}

	/**
	 * Set the filter pool to which to add the new filter
	 */
	public void setParentFilterPool(SystemFilterPool parentPool)
	{
		this.parentPool = parentPool;
	}
	
	/**
	 * Set the list of filter pools to select from.
	 * Once set, the list is passed on to the wizard for selecting the parent filter pool
	 */
	public void setAllowFilterPoolSelection(SystemFilterPool[] poolsToSelectFrom)
	{
		this.poolsToSelectFrom = poolsToSelectFrom;
	}

    /**
     * Allows for the specification of the type of the filter 
     */
    public void setType(String type)
    {
        this.type = type;
    }
	/**
	 * Allows for the retrieval of the type of the filter 
	 */
	public String getType()
	{
		return type;
	}

	// -----------------------------------------------
	// METHODS THAT ACTUALLY CREATE THE DIALOG OR WIZARD
	// -----------------------------------------------


	/**
	 * Creates the wizard via <code>createNewFilterWizard()</code> and passes it the
	 *  selectable pools, the filter type and the reference manager provider of the selection.
	 */
	protected IWizard createWizard()
	{
		// The wizard is built from whatever parentPool holds now, so setParentFilterPool must be
		// called before the action runs to take effect.
		SystemFilterAbstractNewFilterWizard wizard = createNewFilterWizard(parentPool);
		// Pool selection and type are passed only when set; a null leaves the wizard's own
		// defaults in place.
		if (poolsToSelectFrom != null)
			wizard.setAllowFilterPoolSelection(poolsToSelectFrom);	
		if (type != null)
			wizard.setType(type);
			
		// The provider comes from the first selection at the time the wizard is created, and may
		// be null when nothing usable is selected; it is passed to the wizard even then.
		SystemFilterPoolReferenceManagerProvider sfprmp = getSystemFilterPoolReferenceManagerProvider();
		wizard.setSystemFilterPoolReferenceManagerProvider(sfprmp);
		return wizard;
	}
	
    /**
     * Factory method: Create, customize and return your new filter wizard. 
     */
    protected abstract SystemFilterAbstractNewFilterWizard createNewFilterWizard(SystemFilterPool parentPool);
	
    /**
     * Ensures the selected type is one of those supported by this action
     * <p>
     * By default, the selection must be a filter container, a filter container reference
     * or a filter pool reference manager provider.
     * Override for other types.
     */
    public boolean checkObjectType(Object selectedObject)
    {
    	// Any one of these three kinds is accepted; every other object, including null, is
    	// rejected.
    	if (selectedObject instanceof SystemFilterContainer ||
    		selectedObject instanceof SystemFilterContainerReference ||
			selectedObject instanceof SystemFilterPoolReferenceManagerProvider)
    		return true;
    	else
    	    return false;
    }
    
    /**
     * Returns the filter pool reference manager provider for the selection within 
     * this action takes place
     * 
     * returns null if nothing is selected
     * @return filter pool reference manager provider
     */
    public SystemFilterPoolReferenceManagerProvider getSystemFilterPoolReferenceManagerProvider()
    {
    	SystemFilterPoolReferenceManagerProvider sfprmp = null;
    	
    	Object selectedObject = getFirstSelection();
    	
    	if (selectedObject != null)
    	{
			// A filter reference and a pool reference each name their provider, while a selected
			// provider is used as is. Any other selection, such as a bare filter container, yields
			// null.
			if (selectedObject instanceof SystemFilterReference)
			{
				sfprmp = ((SystemFilterReference)selectedObject).getProvider();
			}
			else if (selectedObject instanceof SystemFilterPoolReference)
			{	
				sfprmp = ((SystemFilterPoolReference)selectedObject).getProvider();
			}
			else if (selectedObject instanceof SystemFilterPoolReferenceManagerProvider)
				sfprmp = (SystemFilterPoolReferenceManagerProvider)selectedObject;				
    	}
    		
    	return sfprmp;
    }
    

	/**
	 * Get the new filter created from within the wizard
	 */
	public SystemFilter getNewFilter()
	{
		// The cast assumes the value handed back by the wizard is a SystemFilter, or null when
		// none was set.
		return (SystemFilter)getValue();
	}
	
}
