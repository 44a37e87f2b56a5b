package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterReference;
import com.ibm.etools.systems.filters.ui.SystemFilterForm;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog is used to update an existing filter, including its name and list of filter strings.
 * <p>
 * It uses a SystemFilterForm to do the real work.
 */
public class SystemFilterUpdateFilterDialog 
             extends SystemPromptDialog
             implements SystemFilterUpdateFilterDialogInterface
{
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";	

	
    /**
	 * Constructor when given the shell and caption for the dialog.
	 */
	public SystemFilterUpdateFilterDialog(Shell parent, SystemFilterPool parentPool)
	{
		// Falls back to the plug-in's translated title so callers that pass no caption still get a
		// localized one.
		this(parent,
			 SystemPlugin.getString("com.ibm.etools.systems.ui.ChgFilter.title"), parentPool);
	}
    /**
	 * Constructor when given the shell and caption for the dialog and the filter pool this dialog will edit/view
	 */
	public SystemFilterUpdateFilterDialog(Shell parent, String cap, SystemFilterPool parentPool)
	{
		super(parent, cap);
		// The pool must be stored before getForm runs, because the form is built with it and only
		// once.
		this.parentPool = parentPool;
        // Forces the form to exist now so the setters below never see a null form after
        // construction.
        getForm();
		pack();
	}   
	
    /**
     * Call this method to set the string associated with the prompt for the parent filter pool.
     */
    public void setParentPoolPromptLabel(String label, String tip)
    {
    	// Every label setter forwards to the form, which is always non-null once the constructor
    	// returns.
    	form.setParentPoolPromptLabel(label, tip);
    }

    /**
     * Call this method to change the string associated with the name field of the form.
     */
    public void setNamePromptLabel(String label, String tip)
    {
    	form.setNamePromptLabel(label, tip);
    }

    /**
     * Call this method to change the string associated with the list of filter strings.
     */
    public void setListLabel(String label, String tip)
    {
    	form.setListLabel(label, tip);
    }
    //
    // INTERNALS
    //
	protected SystemFilterForm form;
	protected SystemFilterPool parentPool;
	
	/**
	 * This is called from constructor. If you need data that could be set after construction time, 
	 *  pass it in via the constructor.
	 */
    public SystemFilterForm getForm()
    {
    	// Lazy creation; a subclass overriding getForm still gets called from the constructor,
    	// before its own fields are initialized.
    	if (form == null)
    	{    		
    		// At this point the message line may not exist yet; createMessageLine later pushes the
    		// real one into the form.
    		form = new SystemFilterForm(getMessageLine(), this, parentPool);    		
    	}    	
    	return form;
    }
    
	/**
	 * Call this method to set the filter pool reference manager provider for this dialog
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider mgrProvider)
	{
	    form.setSystemFilterPoolReferenceManagerProvider(mgrProvider);
	}	
    /**
	 * Override of parent.
	 * Here we create and return an instance of a MessageLine, and set it in the form.
	 */
	protected ISystemMessageLine createMessageLine(Composite parent)
	{
		ISystemMessageLine msgLine = super.createMessageLine(parent);
		// Must run after the form exists, otherwise the form would report errors to a stale or
		// null line.
		form.setMessageLine(msgLine);
	    return msgLine;
	}	 
    /**
     * Indicate which widget gets initial focus. Specify immediate child control of dialog area!
     */    
    protected Control getInitialFocusControl()
    {
    	return form.getInitialFocusControl();    	
    }

	/**
	 * Override of parent.
	 * Inherit default dialog area, but return form's visual container instead
	 */
	protected Control createInner(Composite parent)
	{
		// The true flag is passed straight to the form; its meaning is defined by
		// SystemFilterForm.
		Control c = form.createContents(parent, true);
		return c;
	}			
	
    /**
     * For the form to be happy, it needs the input filter
     */
    public void setInputObject(Object inputObject)
    {
    	super.setInputObject(inputObject);    // invoke super so our input object is just whatever is passed to us
    	// Any input that is not a SystemFilter is cast to SystemFilterReference, so other types
    	// throw ClassCastException.
    	SystemFilter filter = getSystemFilter(inputObject);
    	form.initializeInputFields(filter);
        // Name validation is scoped to the filter's own container and excludes the filter itself,
        // so keeping the current name stays valid.
        form.setAliasNameValidator(SystemFilterForm.getFilterNameValidator(filter.getParentFilterContainer(),filter));
    }
    /**
     * Returns the selected system filter
     */
    protected SystemFilter getSystemFilter(Object selectedObject)
    {
    	SystemFilter selectedFilter = null;
    	// Non-filter input is assumed to be a reference; null input also takes this branch and
    	// fails on the dereference.
    	if (selectedObject instanceof SystemFilter)
    	   selectedFilter = (SystemFilter)selectedObject;
        else // a filter reference ...
           selectedFilter = ((SystemFilterReference)selectedObject).getReferencedFilter();
        return selectedFilter;
    }
    /**
     * Returns the selected filter's parent filter. Could be a pool or another filter
     */
    private Object getParent(Object selectedObject)
    {
        // Same assumption as getSystemFilter: anything not a filter is treated as a reference.
        if (selectedObject instanceof SystemFilter)
    	   return ((SystemFilter)selectedObject).getParentFilterContainer();
        else // a filter reference ...
           return ((SystemFilterReference)selectedObject).getParent();
    }
    
    /**
     * Called when user presses OK or Alt-OK.
     */
    protected boolean processOK()    
    {
     	// get input info from form
     	boolean closeDialog = form.verify();  
    	// Only a form that passed verification reaches the manager update.
    	if (closeDialog)
    	{
    		SystemFilter selectedFilter = getSystemFilter(getInputObject());
    		// The pool is taken from the filter itself, not the constructor argument, so a
    		// reference edits the referenced filter's real pool.
    		SystemFilterPool parentPool = selectedFilter.getParentFilterPool();
    		SystemFilterPoolManager mgr = parentPool.getSystemFilterPoolManager();
    		try
    		{    			
    			// One call for both references and filters; the manager decides what a reference
    			// update means.
    			mgr.updateSystemFilter(selectedFilter, form.getAliasName(), form.getFilterStringsArray());  // do it for refs and filters, let manager sort it out!
    		}
    	    catch (Exception exc) 
    	    { 
    	    	String excString = exc.getMessage();  
    	    	displayErrorMessage("Error updating filter: " + excString);    	    	    
    	    	// Keeps the dialog open so the user can see the error and retry.
    	    	closeDialog = false; 
    	    }    	   
    	}
 
	 	// if returning true, listeners will be notified
	 	return closeDialog;    
    }    	
}
