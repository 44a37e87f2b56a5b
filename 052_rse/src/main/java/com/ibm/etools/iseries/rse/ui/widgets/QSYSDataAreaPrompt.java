package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSDataArea;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A complete two-part library-dtaara prompt widget.
 * It contains a label and two combo boxes, one for the library part, 
 *  and one for the object part.
 * <p>
 * Optionally allows generic and *libl.
 */

public class QSYSDataAreaPrompt extends QSYSObjectPrompt implements IIBMiConstants, ISelectionProvider, IIBMiHistoryKeys
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    /**
     * Constructor when you need to create a subcomposite to hold the widgets.
     * Creates its own composite.
     * Defaults to generic on (ie no separate dtaara list).
     */
	public QSYSDataAreaPrompt(Composite parent)
	{
	    this(parent, SWT.NULL, true, true);
	}
	/**
	 * Constructor when you need to create a subcomposite to hold the widgets.
	 * Creates its own composite.
	 * Defaults to generic on (ie no separate dtaara list).
	 */
	public QSYSDataAreaPrompt(Composite parent, int style)
	{
	    this(parent, style, true, true);
	}
    /**
     * Constructor when you need to create a subcomposite to hold the widgets.
     * Creates its own composite.
     * @param allowGeneric If true, allow generic names
     *                     If false, only allow simple names of each 
     * @param allowLibl  If true, add *libl to list of library prefixes 
     *                                    and make it the first in the list                   
     */
	public QSYSDataAreaPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl)
	{
	    // The superclass calls the empty createObjectWidgets and init overrides here; the real
	    // widgets are created afterwards in this constructor.
	    super(parent, style, allowGeneric, allowLibl);

		// Must run before doInit, which populates and attaches listeners to promptObjectCombo
		// created here.
		createOurWidgets(allowGeneric);
		doInit(allowGeneric, allowLibl);

        // Restricts browsing to the *DTAARA type with any attribute.
        setObjectTypes(new String[]{"*DTAARA:*"});       // only one we do
	}

	/**
	 * Register a listener that is told the result of validating the input
	 *  each time it changes.
	 */
	public void setDataAreaChangeListener(IQSYSObjectPromptListener listener)
	{
	  super.setObjectChangeListener(listener);
	}


	/**
	 * Get the data area entry combo, in the event you want to do your own thing with it.
	 */
	public SystemHistoryCombo getDataAreaCombo()
	{
		return super.getObjectCombo();
	}

	/**
	 * Get the currently entered (or selected) dtaara name. 
 	 */
	public String getDataAreaName()
	{
		return super.getObjectName();
	}

    /**
     * Set the dtaara name part of the two part name.
     */
    public void setDataAreaName(String name)
    {
        super.setObjectName(name);    
    }
	/**
	 * Get the dtaara dropdown "browse" button
 	 */
	public Button getDataAreaBrowseButton()
	{
		return super.getObjectBrowseButton();
	}


    /**
     * Set the items in the dtaara combo dropdown
     */
    public void setDataAreaItems(String[] items)
    {
        super.setObjectItems(items);  
    }

    /**
     * Get the items in the dtaara combo dropdown
     */
    public String[] getDataAreaItems()
    {
    	return super.getObjectItems();
    }
    
    /**
     * Change the default label text on the dtaara prompt label
     */
    public void setDataAreaPromptLabel(String label)
    {
        super.setObjectPromptLabel(label);    
    }
    /**
     * Set the tooltip text of the dtaara part of the prompt
     */
    public void setDataAreaToolTipText(String tip)
    {
        super.setObjectToolTipText(tip);
    }
    /**
     * Set the tooltip text of the dtaara "browse" button
     */
    public void setDataAreaBrowseButtonToolTipText(String tip)
    {
        super.setObjectBrowseButtonToolTipText(tip);
    }
    /**
     * Assign focus to the dtaara input field.
     */
    public boolean setDataAreaFocus()
    {
		return super.setObjectFocus();
    }
    /**
     * Set the focus to the dropdown "browse" button
     */
    public void setDataAreaBrowseButtonFocus()
    {
        super.setObjectBrowseButtonFocus();    
    }
    /**
     * Add a modify listener to the dtaara combo
	 * This is done is the parent who instantiates the prompt,
	 * since only the parent knows enough about where in its container grid layout the prompt will go,
     * and to validate the full text as you type completing perhaps the object or dtaara part
     * of a two part name.
     * <p>
     * This would typically be used like
     * <pre>
     *  dtaaraPrompter.addDataAreaModifyListener(
     *    new ModifyListener() {
     *		    public void modifyText(ModifyEvent e)
     *		    {
     *		      errorMessage = validate();
     *	          if (errorMessage != null)
     *			      setErrorMessage(errorMessage);
     *			  else   
     *			      clearErrorMessage();
     *		    }
     *		}
     *	);
     *	
     * </pre>
     */
    public void addDataAreaModifyListener(ModifyListener listener)
    {
        super.addObjectModifyListener(listener);
    }
    
    /**
     * Remove a modify listener from the dtaara combo
     */
    public void removeDataAreaModifyListener(ModifyListener listener)
    {
        super.removeObjectModifyListener(listener);
    }
    
    /**
     * Overrideable method to insert a different input edit validator on the object part.
     * Overrides the default one which is created in the constructor.
     * When using this you must pass in an instance of a validator that is subclassed from
     * our own QSYS v-tree, such as {@link com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSPhys}.
     * Note this is only looked at if no listener overrides the normal editing 
     * validation, which you can do via {@link #setDataAreaChangeListener(IQSYSObjectPromptListener)}.
     */
   public void setDataAreaValidator(ValidatorIBMiObject objValidator)
   {
       super.setObjectValidator(objValidator);
   }
   

    // --------------------------
    // COMMON METHODS SUBCLASSES WE USE A LOT...
    // --------------------------
    
    protected void createObjectWidgets(boolean allowGeneric)
    {
    	// do nothing, abstract superclass wants to do this but not needed in our case
    }

    /**
     * Left empty on purpose so the superclass constructor does not populate combos; doInit does
     * that once the widgets exist.
     */
    protected void init(boolean allowGeneric, boolean allowLibl)
    {
    	// do nothing, abstract superclass wants to do this but not needed in our case    	
    }


    protected void createOurWidgets(boolean allowGeneric)
    {
        String label, tooltip, browseLabel, browseTooltip;
    	String historyKey = null;
        
        // Generic and simple modes use separate history keys, so typed history stays separate
        // between the two modes.
        if (allowGeneric)
        {        	
        	label = IBMiUIResources.RESID_PROMPT_DTAARA_ROOT_LABEL;
        	tooltip = IBMiUIResources.RESID_PROMPT_DTAARA_ROOT_TOOLTIP;
	        browseLabel = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_LABEL;
	        browseTooltip = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_TOOLTIP;
			historyKey = "com.ibm.etools.iseries.rse.ui.generic.dtaara"; //$NON-NLS-1$
        }
        else
        {
        	label = IBMiUIResources.RESID_PROMPT_DTAARA_SIMPLE_ROOT_LABEL;
        	tooltip = IBMiUIResources.RESID_PROMPT_DTAARA_SIMPLE_ROOT_TOOLTIP;
	        browseLabel = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_LABEL;
	        browseTooltip = IBMiUIResources.RESID_PROMPT_DTAARA_BROWSEBUTTON_ROOT_TOOLTIP;
			historyKey = "com.ibm.etools.iseries.rse.ui.dtaara"; //$NON-NLS-1$
        }

        // create and prefill label
        promptObjectLabel = SystemWidgetHelpers.createLabel(this, label, tooltip);
        String text = promptObjectLabel.getText();
        if (!text.endsWith(":"))            
          promptObjectLabel.setText(text+":");  

        // create and prefill command prompter combo
        promptObjectCombo = createHistoryCombo(this, historyKey, false);
        promptObjectCombo.setToolTipText(tooltip);

        // create and prefill browse button
        browseObjectButton = createPushButton(this, browseLabel);
        browseObjectButton.setToolTipText(browseTooltip);
        // Must follow button creation; the listener is attached to browseObjectButton.
        addObjectButtonSelectionListener(); // add selection listener       
        
    }




    private void doInit(boolean allowGeneric, boolean allowLibl)
    {
    	// Library combo setup relies on promptCombo having been created by the superclass
    	// constructor.
    	populateLibraryCombo(promptCombo, allowGeneric, allowLibl);
    	populateObjectCombo(promptObjectCombo, allowGeneric);

        promptCombo.setTextLimit(10);
        // Both name parts are capped at 10 characters.
        promptObjectCombo.setTextLimit(10);
        
        // create our validators
        this.allowGeneric = allowGeneric;
        this.allowLibl = allowLibl;
        if (allowGeneric)
        {
          libValidator = new ValidatorIBMiLibrary();
          objValidator = new ValidatorQSYSDataArea();
        } 
        else
        {
          // The two false flags limit the validators to simple names for non-generic prompts.
          libValidator = new ValidatorIBMiLibrary(false,false);        	
          objValidator = new ValidatorQSYSDataArea(false,false);        	
        }	
        
        // initialize validator for library
	    promptCombo.addModifyListener(
	    	    		new ModifyListener() {
	    	    		    public void modifyText(ModifyEvent e)
	    	    		    {
	    	    		      // Each library edit is validated immediately, and the object part is
	    	    		      // validated separately.
	    	    		      validateLibInput();
	    	    		    }
	    	    		}
    	);

        // initialize validator on data area
        promptObjectCombo.addModifyListener(
			    		new ModifyListener() {
			    		    public void modifyText(ModifyEvent e)
			    		    {
							  validateObjInput();
			    		    }
			    		}
	    );
    }

   /**
    * The object types this prompt selects
    */
   protected String[] getObjectTypes()
   {
   	return new String[]{"*DTAARA:*"};
   }

	/**
     * Overridable
     */
    protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric)
    {
        // Only generic mode adds a default "*" history entry; simple mode adds no defaults.
        String[] items = (String[])null;    
   	    if (allowGeneric)
   	    {
   	    	items = new String[1];
   		    // add * to top of list
   			items[0] = "*";  //$NON-NLS-1$
   	    }
   	    if (items != null)
   	      combo.setDefaultHistory(items);
        // Selecting index 0 shows the first history entry, which is "*" in generic mode.
        combo.select(0);
		combo.clearTextSelection();	
    }

    protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
    {
        // Browse action
		QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell,
                                                                   IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL,
			   	                                                   IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP,
			   	                                                   64);
		if (defaultConnection != null)
		{
		 if (onlyConnection)
            	   action.setSystemConnection(defaultConnection);
             else
                   action.setDefaultConnection(defaultConnection);
		}
        // Turns off the select action's "your libraries" prompt for this browse.
        action.setShowYourLibrariesPrompt(false);
        return action;
    }
    
    /**
     * Despite its name, this validates the data area object part and returns the same result as
     * validateObjInput.
     */
    public SystemMessage validateDataQInput()
    {
    	return validateObjInput();
    }
}
