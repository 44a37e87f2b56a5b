/*
 * Builds a message-file prompt: a library combo inherited from the object prompt plus a
 * message-file name combo with a browse button. The constructor runs the parent constructor, then
 * createFileWidgets to make the label, combo and button, then doInit to fill both combos, cap
 * their length, pick validators and attach revalidating modify listeners. Finally it limits the
 * object types to message files. The public file-named methods pass straight through to the
 * matching object methods of the parent, so the file combo is the parent's object combo.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSMsgFile;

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

public class QSYSMsgFilePrompt 
       extends QSYSObjectPrompt 
       implements ISelectionProvider, IIBMiHistoryKeys 
{
    
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2002, 2003.";

	public QSYSMsgFilePrompt(Composite parent)
	{
		this(parent, SWT.NULL, true, true);
	}

	/**
	 * Constructor with a style, allowing generics and *LIBL
	 */
	public QSYSMsgFilePrompt(Composite parent, int style)
	{
		this(parent, style, true, true);
	}

	public QSYSMsgFilePrompt(Composite parent, 
	                         int    style, 
	                         boolean allowGeneric,
	                         boolean allowLibl
	                        )
	{
		super(parent, style, allowGeneric, allowLibl);
		// createFileWidgets must run before doInit, because doInit reads promptObjectCombo, which
		// is only assigned there.
		createFileWidgets( allowGeneric );		
		doInit( allowGeneric, allowLibl);
		
		// "*MSGF:*" matches the value getObjectTypes returns, so both paths name the same object
		// type.
		setObjectTypes( new String[] {"*MSGF:*"} );
	}

	public void setFileChangeListener(IQSYSObjectPromptListener listener)
	{		
		super.setObjectChangeListener(listener);		
	}

	/**
	 * Return the widget representing the file combo.
	 */
	public SystemHistoryCombo getFileCombo()
	{
		return super.getObjectCombo();	
	}

	/**
	 * Get the name of the file the user entered
	 */
	public String getFileName()
	{
		return super.getObjectName();		
	}

	/**
	 * Set the name of the file to display
	 */
	public void setFileName(String name)
	{
		super.setObjectName(name);		
	}
	
	/**
	 * Return the widget representing the file combo push button.
	 * Useful for checking its enabled state.
	 */
	public Button getFileBrowseButton()
	{
		return super.getObjectBrowseButton();		
	}

	/**
	 * Set the file combo items
	 */
	public void setFileItems(String[] items)
	{
		super.setObjectItems(items);		
	}

	/**
	 * Return the file combo items
	 */
	public String[] getFileItems()
	{
		return super.getObjectItems();		
	}
	
	public void setFilePromptLabel(String label)
	{
		super.setObjectPromptLabel(label);
	}

	public void setFileToolTipText(String tip)
	{
		super.setObjectToolTipText(tip);
	}
	
	public void setFileBrowseButtonToolTipText(String tip)
	{
		super.setObjectBrowseButtonToolTipText(tip);		
	}
	
	/**
	 * Set focus to my prompt widget
	 */
	public boolean setFileFocus()
	{
		return super.setObjectFocus();		
	}
	
	/**
	 * Set focus to my browse button (if not null)
	 */
	public void setFileBrowseButtonFocus()
	{
		super.setObjectBrowseButtonFocus();
	}

    /**
     * Add a modify listener to the file combo
     */
    public void addFileModifyListener(ModifyListener listener)
    {
      super.addObjectModifyListener(listener);    
    }

    /**
     * Remove a modify listener from the file combo
     */
    public void removeFileModifyListener(ModifyListener listener)
    {
      super.removeObjectModifyListener(listener);    
    }

	public void setFileValidator(ValidatorIBMiObject objValidator)
	{
		super.setObjectValidator(objValidator);		
	}

	 // ------------
	 // BASIC LOGIC
	 // ------------

     protected void createObjectWidgets(boolean allowGeneric)
     {
    	 // Override
     }
     
     
     /**
      * This is left empty, like createObjectWidgets above. Setup for this class comes from
      * createFileWidgets and doInit, which the constructor calls after super returns.
      */
     protected void init(boolean allowGeneric, boolean allowLibl)
     {
         // Override - do nothing
     }
     
     protected void createFileWidgets(boolean allowGeneric)
     {
 		// Message File
 		// -- Label
 		// -- Message File Name Combo Box
 		// -- Browse Button
 		
 		String fileLabel = (allowGeneric) ?
 			IBMiUIResources.RESID_PROMPT_MSGFILE_ROOT_LABEL : 
 			IBMiUIResources.RESID_PROMPT_MSGFILE_SIMPLE_ROOT_LABEL;
 		String fileTooltip = (allowGeneric) ?
 		    IBMiUIResources.RESID_PROMPT_MSGFILE_ROOT_TOOLTIP :
   		    IBMiUIResources.RESID_PROMPT_MSGFILE_SIMPLE_ROOT_TOOLTIP;
 		String fileBrowseLabel = IBMiUIResources.RESID_PROMPT_MSGFILE_BROWSEBUTTON_ROOT_LABEL;
 		String fileBrowseTooltip = IBMiUIResources.RESID_PROMPT_MSGFILE_BROWSEBUTTON_ROOT_TOOLTIP;
 		
 		String historyKey = null; 		

 		// Generic and non-generic prompts keep separate saved histories, so generic entries such
 		// as "*" never show up in a prompt that rejects them.
 		historyKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.msgf" : "com.ibm.etools.iseries.rse.ui.msgf";  
 		promptObjectLabel = SystemWidgetHelpers.createLabel(this, fileLabel, fileTooltip);
        String labelStr = promptObjectLabel.getText();
        // The colon is added only when missing, so a label "Message file" becomes "Message file:"
        // and "Message file:" stays as is.
        if (!(labelStr.endsWith(":")))
           promptObjectLabel.setText(labelStr+":");      
 		promptObjectCombo = createHistoryCombo(this, historyKey, false);
 		promptObjectCombo.setToolTipText(fileBrowseTooltip); 		
 		browseObjectButton = createPushButton(this, fileBrowseLabel);
 		
 		addObjectButtonSelectionListener();
 		
     }
     
	private void doInit(boolean allowGeneric, boolean allowLibl)
	{		
		// promptCombo is the library combo. It is filled here with the same generic and *LIBL
		// flags passed to the constructor.
		populateLibraryCombo(promptCombo, allowGeneric, allowLibl);
	    populateObjectCombo(promptObjectCombo, allowGeneric);		
	    
		// Both combos are capped at ten characters, so longer names cannot be typed into either
		// field.
		promptCombo.setTextLimit(10);
        promptObjectCombo.setTextLimit(10);
                
        // The flags are stored because doInit is the only place this class sets them; later code
        // reading allowGeneric or allowLibl sees these values.
        this.allowGeneric = allowGeneric;
        this.allowLibl    = allowLibl;
        
		// With generics allowed, the no-argument validators are used. Otherwise both library and
		// file validators are built with (false, false), the same pattern the module prompt uses
		// for its non-generic validator.
		if (allowGeneric) {	
		  libValidator = new ValidatorIBMiLibrary();
		  objValidator = new ValidatorQSYSMsgFile();
		}
		else {
		  libValidator = new ValidatorIBMiLibrary(false, false);
		  objValidator = new ValidatorQSYSMsgFile(false, false);
		}
			
		// Each edit of either combo revalidates that field at once. The returned message is
		// discarded here, so callers must call validateLibInput or validateFileInput to read the
		// error.
		promptCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateLibInput();
			}});

			promptObjectCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					validateObjInput();
			}});    	
	}
    
    protected String[] getObjectTypes()
    { 	
    	// A new array is built on every call, so callers can change the result without affecting
    	// later calls.
    	String[] objTypes = new String[] {"*MSGF:*"};    			
        return objTypes;    	
    }

	/** 
	 * Called from constructor to fill the contents of the object combo.
	 */
	protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric)
	{
		String[] items = null;
		
		// Only generic prompts get "*" as a default history entry; non-generic ones start from
		// saved history alone.
		if (allowGeneric)
   		{
		   items = new String[1];
		   items[0] = "*";
		}
	    
	    if (items != null)
	      combo.setDefaultHistory(items);
	    
	    // The first item is selected, which is "*" when it is the only entry. clearTextSelection
	    // then removes the highlight from the preselected text.
	    combo.select(0);
	    combo.clearTextSelection();

	}
	
		/**
	 * For getting an action to browse the message files.
	 */
	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		QSYSSelectObjectAction action;
		
		action = new QSYSSelectObjectAction(shell,
		         IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL,
		         IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP,
		         16
		);

		// With no connection the action gets none. With onlyConnection true, setSystemConnection
		// is used instead of setDefaultConnection.
		if (defaultConnection!=null)
		{
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
			    action.setDefaultConnection(defaultConnection);
		}
        // The browse dialog opens without the "your libraries" prompt.
        action.setShowYourLibrariesPrompt(false);
		
		return action;
	}
	
    public SystemMessage validateFileInput()
    {    
    	// This uses objValidator, which is a ValidatorQSYSMsgFile from doInit unless
    	// setFileValidator has been called since.
    	return validateObjInput();  
    }
}
