package com.ibm.etools.systems.filters.ui.dialogs;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.ValidatorFilterString;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.filters.SystemFilterStringReference;
import com.ibm.etools.systems.filters.gen.SystemFilterStringGen;
import com.ibm.etools.systems.filters.ui.SystemFilterStringForm;
import com.ibm.etools.systems.filters.ui.SystemFilterStringFormInterface;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class defines a dialog to update an existing filter string.
 * It uses a SystemFilterStringForm to do most of the work; sub-classes may
 * override getForm() to supply their own form.
 */
public class SystemFilterUpdateFilterStringDialog extends SystemPromptDialog implements ISystemConstants
{
	public static final String copyright =
	  "(c) Copyright Example Vendor 2002.";
	  
	/**
	 * Inner form that does the real work
	 */
	protected SystemFilterStringFormInterface form;
	/**
	 * A list of existing strings for validation
	 */
	protected String[] existingStrings;
	/**
	 * Paired with existingStrings; only read when existingStrings is non-null.
	 */
	protected boolean caseSensitive;
	/**
	 * An alternate validator
	 */
	protected IInputValidator validator = null;
	
	
    /**
     * Constructor using the default title.
     */
	public SystemFilterUpdateFilterStringDialog(Shell parent)
	{
		this(parent, SystemPlugin.getString("com.ibm.etools.systems.ui.ChangeFilterString.title")); 
	}
    /**
     * Constructor when given the shell and title for the dialog.
     */
	public SystemFilterUpdateFilterStringDialog(Shell parent, String title)
	{
		super(parent, title);
		// getForm may be overridden to return null, hence the guard before initializing.
		form = getForm();
		if (form != null)
		  initializeForm(form);
		pack(); 	
	}
	/**
	 * Called from the constructor to initialize the form.
	 */
	protected void initializeForm(SystemFilterStringFormInterface form)
	{
		form.setCaller(this);
	}

    /**
	 * Tell the dialog of the currently existing filter strings so it can do validation
	 */
	public void setExistingStrings(String[] filterStrings, boolean isCaseSensitive)
	{
		// Stored only in the form, not in this dialog's existingStrings field, so getFormValidator
		// still falls back to the parent filter.
		form.setExistingStrings(filterStrings, isCaseSensitive);		
	}
    /**
	 * Tell the dialog to use this as the validator on the filter string input field.
	 * If not called, we will default to getting the list of existing strings for validation,
	 * and getting the case sensitivity from the filter.
	 */
	public void setValidator(IInputValidator v)
	{
		// A validator set here wins over any derived one, since getFormValidator only builds one
		// when this is null.
		this.validator = v;		
	}
    /**
	 * Call this method to set the filter pool reference manager provider for this dialog
	 */
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider mgrProvider)
	{
		form.setSystemFilterPoolReferenceManagerProvider(mgrProvider);
	}
	/**
	 * Construct and return an instance of a SystemFilterStringForm here.
	 */
    public SystemFilterStringFormInterface getForm()
    {
    	// Lazy default; subclasses may return their own form instead.
    	if (form == null)
    	  form = new SystemFilterStringForm();    		
    	return form;
    }
    
    /**
	 * Override of parent.
	 * Here we create and return an instance of a MessageLine, and set it in the form.
	 */
	protected ISystemMessageLine createMessageLine(Composite parent)
	{
		ISystemMessageLine msgLine = super.createMessageLine(parent);
		// Ties the form's error reporting to the line the parent dialog just created.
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
    // -------------------
    // CREATION OF WIDGETS
    // -------------------

	/**
	 * Override of parent.
	 * Inherit default dialog area, but return form's visual container instead
	 */
	protected Control createInner(Composite parent)
	{
		Control c = form.createContents(parent);
        // OK starts disabled until the form reports valid input.
        setPageComplete(false);
		return c;			
	}	
	
    /**
     * Override of parent.
     * For the form to be happy, it needs the input filter string
     */
    public void setInputObject(Object inputObject)
    {
    	super.setInputObject(inputObject);     
    	String inputString = getInputString(inputObject);
    	form.initializeInputFields(inputString);
    	// The derived validator is cached in the field, so later calls reuse it instead of
    	// rebuilding.
    	validator = getFormValidator();
    	if (validator != null)
    	  form.setFilterStringValidator(validator);
    }
  
    /**
     * Return an input validator that will reject any input present in the
     *  existing strings or the parent filter.
     */
    protected IInputValidator getFormValidator()
    {
    	if (validator == null)
    	{
    		// Explicit existing strings take priority over the parent filter's own strings.
    		if (existingStrings != null)
    		{
    			validator = new ValidatorFilterString(existingStrings, caseSensitive);
    		}
    		else
    		{
    	   	    SystemFilter parentFilter = getParentFilter();    		
    	   	    // No parent filter means no validator at all, so input is accepted unchecked.
    	   	    if (parentFilter != null)
    		      validator = new ValidatorFilterString(parentFilter.getSystemFilterStrings(), parentFilter.areStringsCaseSensitive());
    		}    		    	    		
    	}
    	return validator;
    }
	/**
	 * Returns the selected filter string
	 */
	protected SystemFilterString getSystemFilterString(Object selectedObject)
	{
		SystemFilterString selectedFilterString = null;
		// Unlike the filter dialog, unknown types yield null here instead of throwing.
		if (selectedObject instanceof SystemFilterString)
		   selectedFilterString = (SystemFilterString)selectedObject;
		else if (selectedObject instanceof SystemFilterStringReference) // a filter string reference ...
		   selectedFilterString = ((SystemFilterStringReference)selectedObject).getReferencedFilterString();
	    return selectedFilterString;
	}
	/**
	 * Returns the selected filter string's parent filter
	 */
	protected SystemFilter getParentFilter()
	{
		SystemFilterString selectedFilterString = getSystemFilterString(getInputObject());
		if (selectedFilterString != null)
		   return selectedFilterString.getParentSystemFilter();
		else
           return null;
	}
	
	/**
	 * Returns the input object's value, which is a filter string.
	 */
	protected String getInputString(Object selectedObject)
	{
		String selectedString = null;
		SystemFilterString fs = getSystemFilterString(selectedObject);
		// The value is read through the generated base type SystemFilterStringGen.
		if (fs != null)
		   selectedString = ((SystemFilterStringGen)fs).getString();
		else
		{
		   // A plain String input is edited directly, with no filter string to update on OK.
		   if (selectedObject instanceof String)
		      selectedString = (String)selectedObject;		   
		}
	    return selectedString;
	}	
    /**
     * Called when user presses the Test button.
     */
    protected boolean processTest()
    {
    	form.processTest(getShell());
    	// Returning false keeps the dialog open after Test.
    	return false;
    }
    /**
     * Called when user presses the Browse button.
     */
    protected boolean processBrowse()
    {
    	form.processBrowse(getShell());
    	// Returning false keeps the dialog open after Browse.
    	return false;
    }
    /**
     * Called when user presses OK or Alt-OK in panel.
     */
    protected boolean processOK()
    {
    	boolean closeDialog = true;
       	// ask form to verify the contents are all filled in
     	closeDialog = form.verify();
      
     	// if OK then set the output object to the filter string text itself...
     	if (closeDialog) 
     	{
 	     	 String newString = form.getFilterString();
     	     // The output is set even if the later update fails, so callers can see the text while
     	     // the dialog stays open.
     	     setOutputObject(newString);     	     
     	     
     	     SystemFilterString filterString = getSystemFilterString(getInputObject());
     	     if (filterString != null)
     	     {      	     
     	     	SystemFilterString newFilterString = updateFilterString(filterString, newString);
    	        // A null result means the manager update threw, so the dialog stays open.
    	        closeDialog = (newFilterString != null);
     	     }  
     	     else
     	       closeDialog = true;
         }
 
	 	// if returning true, listeners will be notified
	 	return closeDialog;
    }	
    /**
	 * Update the selected filter string with the value entered in this dialog's entry field
	 */
	protected SystemFilterString updateFilterString(SystemFilterString selectedFilterString, String newString)
	{
		// Returns the same object on success; the manager updates it in place.
		SystemFilterString newFilterString = selectedFilterString;
	 	SystemFilter parentFilter = selectedFilterString.getParentSystemFilter();
	 	SystemFilterPoolManager filterPoolManager = parentFilter.getSystemFilterPoolManager();
	 	try
	 	{
	 		filterPoolManager.updateSystemFilterString(selectedFilterString, newString);
	 	}
	    catch (Exception exc)
	    {
	    	// Failure is only written to the console and stack trace; the user just sees the
	    	// dialog stay open.
	    	System.out.println("Unexpected error in updateFilterString of SystemFilterUpdateFilterStringDialog: " + exc.getMessage());
	    	exc.printStackTrace();
	    	newFilterString = null;
	    }	 				      
		return newFilterString;
	}    	


}
