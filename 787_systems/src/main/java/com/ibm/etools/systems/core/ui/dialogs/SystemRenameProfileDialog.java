package com.ibm.etools.systems.core.ui.dialogs;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.view.ISystemPropertyConstants;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog box for renaming or copying a profile.
 * <p>
 * Given a SystemSimpleContentElement or a SystemProfile, this dialog 
 *  prompts the user for the new name of the profile
 * <p>
 * Call getNewName() to get the new name.
 * Also provides support to additionally specify whether or not the new profile should become active.
 */
public class SystemRenameProfileDialog
       extends SystemPromptDialog
       implements ISystemMessages, ISystemPropertyConstants, ISystemConstants
{

	public static final String copyright =
   "(c) Copyright IBM Corporation 2002.";

    private ResourceBundle rb;
	private org.eclipse.swt.widgets.Text newName;
    private org.eclipse.swt.widgets.Label newNamePrompt;
    private Button makeActiveCB;
	private String newNameString;
	private String inputName;
	private boolean makeActive = false;
	private String errorMessage;	
	private IInputValidator nameValidator;
	private boolean initialized = false;
	private boolean copyMode = false;
	
	private SystemProfile profile;
	
    /**
     * Constructor for SystemRenameProfileDialog
     * @param parent - parent Shell
     * @param copyMode - whether we are copying profiles instead of renaming them
     */
    public SystemRenameProfileDialog(Shell parent, boolean copyMode) {
    	this(parent, null, copyMode);
    }
    
    /**
     * Constructor for SystemRenameProfileDialog
     * @param parent - parent Shell
     * @param profile - the profile we are copying or renaming
     * @param copyMode - whether we are copying profiles instead of renaming them
     */
    public SystemRenameProfileDialog(Shell parent, SystemProfile profile, boolean copyMode) {
		super(parent, SystemPlugin.getString(copyMode ? 
				"com.ibm.etools.systems.ui.Copy.Profile.title" : //$NON-NLS-1$ 
			    "com.ibm.etools.systems.ui.Rename.Profile.title")); //$NON-NLS-1$ 
		
		this.profile = profile;
		this.copyMode = copyMode;
		rb = SystemPlugin.getResourceBundle();	

		
			
		// With no profile, the caller must supply the input through setInputObject, or the field
		// starts empty and initialize never fills it.
		if (profile != null)
			setInputObject(profile);
	
		// Default validator from the profile manager, passed a null argument; setNameValidator can
		// replace it before the dialog opens.
		nameValidator = SystemPlugin.getTheSystemRegistry().getSystemProfileManager().getProfileNameValidator((String)null);
		
		pack();
		setHelp("com.ibm.etools.systems.core.drnp0000");
	
	}
	
	/**
	 * Override of parent to return our own message line implementation.
	 */
	protected ISystemMessageLine createMessageLine(Composite parent)
	{
		super.createMessageLine(parent);
		// Returns the field the parent sets up, not the parent's return value.
		return fMessageLine;
	}
	
   	/**
	 * Return the preferred control to get initial focus.
	 * For most dialogs, it is the first entry field in the dialog.
	 */
	protected Control getInitialFocusControl()
	{
		return newName;
	}

    /**
     * User can optionally set their own validator.
     */
    public void setNameValidator(IInputValidator validator)
    {
    	nameValidator = validator;
    }
    
	protected Control createInner(Composite parent)
	{
		int nbrColumns = 2;
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		
		// first row...
		newName =
		  SystemWidgetHelpers.createLabeledTextField(
		  		composite_prompts, null, rb, (copyMode ?
		               "com.ibm.etools.systems.ui.Copy.Profile.prompt."  : //$NON-NLS-1$
		               "com.ibm.etools.systems.ui.Rename.Profile.prompt.")); //$NON-NLS-1$
		// Entry is capped at 100 characters.
		newName.setTextLimit(100);		
		
		// second row...
		if (copyMode)
          makeActiveCB =
		    SystemWidgetHelpers.createCheckBox(
		  		composite_prompts, nbrColumns, null, rb, "com.ibm.etools.systems.ui.NewProfile.makeactive."); //$NON-NLS-1$
		    
		if (!copyMode)
		  SystemWidgetHelpers.setHelp(newName,"com.ibm.etools.systems.core.drnp0001","com.ibm.etools.systems.core.drnp0000"); //rename
		else
		{
		  SystemWidgetHelpers.setHelp(newName,"com.ibm.etools.systems.core.drnp0002","com.ibm.etools.systems.core.drnp0000"); //copy
		  SystemWidgetHelpers.setHelp(makeActiveCB,"com.ibm.etools.systems.core.drnp0003","com.ibm.etools.systems.core.drnp0000"); //copy
		}
		    	
		// Called before the modify listener is attached, so the prefill does not trigger
		// validation or an error message.
		initialize();
		
		newName.addModifyListener(
			  new ModifyListener() 
			  {public void modifyText(ModifyEvent e) 
			     {validateNameInput();}
			  }
		    );			
		
		return composite_prompts;
	}
	
	/**
	 * Override of parent, to extract out the old profile name to display.
	 */
	public void setInputObject(Object inputObject)
	{
		super.setInputObject(inputObject);
		if (inputObject instanceof SystemSimpleContentElement) {
			SystemSimpleContentElement element = ((SystemSimpleContentElement)inputObject);
			inputName = element.getName();
		}
		else
		  if (inputObject instanceof ISelection) {
		  	// A selection is assumed to be structured, with a SystemSimpleContentElement first;
		  	// any other selection fails the cast here.
		  	SystemSimpleContentElement element = (SystemSimpleContentElement)((IStructuredSelection)inputObject).getFirstElement();
			inputName = element.getName();
		  }
		  else if (inputObject instanceof SystemProfile) {
		  	inputName = ((SystemProfile)inputObject).getName();
		  }
		  
		// Covers the case where the input arrives after the controls have been created.
		initialize();
	}
	
	protected void initialize()
	{
		// fill in the name field once, as soon as both the field and the input name exist
		if (!initialized && (newName != null) && (inputName != null))
		{
          initialized = true;	
          newName.setText(inputName);
          newName.selectAll();
          
          // In copy mode the new profile is proposed as active by default.
          if (makeActiveCB != null)
            makeActiveCB.setSelection(true);
            
          // The prefilled text equals the old name, so OK stays disabled until the user changes
          // it.
          setPageComplete(false);
		}
	}
	
    /**
     * Verify the user input and, if valid, record the new name and makeActive choice.
     * @return true if the dialog may close.
     */
	protected boolean processOK()
	{

		// The new name is recorded before verify so it is set even when verify rejects it; the
		// output object and makeActive change only on success.
		newNameString = newName.getText().trim();
		
		boolean closeDialog = verify();
		if (closeDialog)
		{
		  // The checkbox exists only in copy mode; in rename mode makeActive stays false.
		  if (makeActiveCB != null)
		    makeActive = makeActiveCB.getSelection();		 
		  setOutputObject(newNameString);
		}
		
		return closeDialog;	
	}	
	
	/**
	 * Verify if the entered name is a valid profile name.
	 * If invalid, the error message is set.
	 */
	public boolean verify()
	{
		clearErrorMessage();
		String errMsg = validateNameInput();
		// On failure focus returns to the name field so the user can correct it.
		if (errMsg != null)
		  ((Control)newName).setFocus();
		if (errMsg == null)
			return true;
		else
			return false;
	}


    protected String validateNameInput()
    {
    	// Validates the untrimmed text, while isPageComplete and processOK trim it; a name with
    	// edge blanks is checked as typed but stored trimmed.
    	errorMessage = nameValidator.isValid(newName.getText());
        displayErrorMessage(errorMessage);
       	// Recomputes the OK state after every edit using the error just stored.
       	setPageComplete();
        return errorMessage;
    }
    
    public boolean isPageComplete()
    {
    	boolean pageComplete = false;
    	// A validator error always wins over the length and sameness checks.
    	if (errorMessage == null)
    	{	    	
	    	String theNewName = newName.getText().trim();
    		// A name that differs from the old one only by case is treated as unchanged, e.g.
    		// "Team" renamed to "team" leaves the page incomplete.
    		pageComplete = (theNewName.length() > 0) && !theNewName.equalsIgnoreCase(inputName);	
    	}
		return pageComplete;
    }
    
    public void setPageComplete()
    {
    	boolean pageComplete = isPageComplete();
      	setPageComplete(pageComplete);
    }

   	/**
	 * Return the user-selected new name
	 */
	public String getNewName()
	{
		// Null until OK succeeds at least once.
		return newNameString;
	}


   	/**
	 * Return the user-selected makeActive boolean
	 */
	public boolean getMakeActive()
	{
		return makeActive;
	}

   	/**
	 * Get array of new names. 
	 * Always holds exactly one name.
	 */
	public String[] getNewNameArray()
	{
		String[] newNames = new String[1];
	    newNames[0] = newNameString;
	    
	    return newNames;
	}
}
