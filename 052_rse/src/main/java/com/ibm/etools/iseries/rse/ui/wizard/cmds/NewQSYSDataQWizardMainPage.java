package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSDataQPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ValidatorIntegerRangeInput;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * The main page in the New QSYS Data Queue command wizard.
 */
public class NewQSYSDataQWizardMainPage extends AbstractNewQSYSObjectWizardMainPage
{
	public static final String   copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
		
	protected Text           maxEntryLenText;	

	private ValidatorIntegerRangeInput   intValidator;
	
	
	
	/**
	 * Constructor NewQSYSDataQWizardMainPage.
	 */
	public NewQSYSDataQWizardMainPage(Wizard wizard, IHost conn) 
	{
		super(wizard, conn, "NewQSYSDtaQMainPage", IBMiUIResources.RESID_CRTDTAQ_PAGE1_TITLE, IBMiUIResources.RESID_CRTDTAQ_PAGE1_DESCRIPTION, "wndq1000"); //$NON-NLS-1$
		// Maximum entry length is limited to 1 through 64512; the five-character text limit is
		// enough for the largest value.
		intValidator = new ValidatorIntegerRangeInput(1,64512);
	}

	// ---------------------------------
	
	/**
	 * This validates that the max message length user input is OK.
	 * @return the error message, or null if the input is valid.
	 */
	public SystemMessage validateMaxLenInput()
	{
		errorMessage = null;
		
		String  maxLen = maxEntryLenText.getText().trim();
		// *CMDDFT is accepted as typed, in any case, and passed straight into MAXLEN.
		if (maxLen.equalsIgnoreCase("*CMDDFT")) //$NON-NLS-1$
			; // value is OK
		else
			errorMessage = intValidator.validate(maxLen);
		
		setErrorMessage(errorMessage);
		buildCommandString();
		setPageComplete(isPageComplete());
		return errorMessage;
	}
		
	
	// OVERRIDABLE METHODS FOR CLIENTS TO CUSTOMIZE
    
    /**
     * Return the label string to place in front of the text entry field for prompting for user
     *  text, customized for data queues.
     */    
    protected String getTextLabel()
    {
    	return IBMiUIResources.RESID_CRTDTAQ_TEXT_PREFIX_LABEL;    	
    }    
    /**
     * Return the tool tip string for the text entry field, customized for data queues.
     */     
    protected String getTextTooltip()
    {
    	return IBMiUIResources.RESID_CRTDTAQ_TEXT_PREFIX_TOOLTIP;
    }
    
    /**
     * Get the object prompt: a data queue prompt whose library and object labels and
     *  tool tips are customized for this command.
     */
    protected QSYSBasePrompt getObjectPrompt(Composite composite_prompts, int nbrColumns)
    {
    	// The two false flags are passed as the prompt's construction options; the labels and tool
    	// tips are then replaced with data-queue wording.
    	QSYSObjectPrompt entryObjPrompt = new QSYSDataQPrompt(composite_prompts,SWT.NONE,false,false);
		
		// override the default prompting labels, create phrases that fit this command prompt's semantics
		entryObjPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CRTDTAQ_LIBRARY_PREFIX_LABEL);
		entryObjPrompt.setLibraryToolTipText(IBMiUIResources.RESID_CRTDTAQ_LIBRARY_PREFIX_TOOLTIP);
		entryObjPrompt.setObjectPromptLabel(IBMiUIResources.RESID_CRTDTAQ_QUEUE_PREFIX_LABEL);
		entryObjPrompt.setObjectToolTipText(IBMiUIResources.RESID_CRTDTAQ_QUEUE_PREFIX_TOOLTIP);    	

    	return entryObjPrompt;
    }
	
    // -----------------------------------
    // ABSTRACT METHOD REQUIRED
    // -----------------------------------
	
    /**
     * Populate any special controls.
     */
    protected void populateControls(Composite composite_prompts, int nbrColumns)
    {
	    // max entry length
	    maxEntryLenText = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null, IBMiUIResources.RESID_CRTDTAQ_MAXLEN_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_MAXLEN_PREFIX_TOOLTIP);
	    maxEntryLenText.setTextLimit(5);
	    // The field starts at 128 so the page is complete and the command is buildable without
	    // user input.
	    maxEntryLenText.setText("128"); // default //$NON-NLS-1$
    }
 	// ---------------------------------------
    // OPTIONAL OVERRIDABLE METHODS
    // ---------------------------------------

    protected void prepareControls()
    {
	    maxEntryLenText.addModifyListener(new ModifyListener() {
	         public void modifyText(ModifyEvent e) {
	        	 validateMaxLenInput();
	         }
       });    	
    }
	/**
     * Perform any required sizing of the custom controls.
	 */
	protected void sizeControls(Composite composite_prompts, int nbrColumns)
	{
		// nothing to size on this page
	}    
    
	
	// -----------------------------------------------------
	// HELPER METHODS
	// -----------------------------------------------------

	/**
	 * Get the base part of the command string.
	 */
	protected String getCommandStart()
	{
		// The open parenthesis is left for the caller to close after the qualified queue name.
		return "CRTDTAQ DTAQ("; //$NON-NLS-1$ 
	}
	
	// Build part of the command string: called from our buildCommandString method.
	protected String buildCommandStringDelta()
	{
		// MAXLEN is always emitted with the field text as typed, including *CMDDFT, and TYPE is
		// fixed to *STD; the result carries no trailing space.
		String cmdStringDelta = "TYPE(*STD) MAXLEN("+maxEntryLenText.getText().trim()+")"; //$NON-NLS-1$ //$NON-NLS-2$
		return cmdStringDelta;
	}
	
	/**
	 * DataQ-specific validation logic for Finish button.
	 * @return the control in error, or null if all input is valid.
	 */	
	protected Control performFinishValidation()
	{
		Control controlInError = null;
		if (null!=validateMaxLenInput())  
			controlInError = maxEntryLenText;
		return controlInError;
	}
	
	protected boolean internalIsPageComplete()
	{		
		String  s = maxEntryLenText.getText().trim();
		
		// Only blankness is checked here; out-of-range values are caught by validateMaxLenInput on
		// each edit and again at finish.
		if (s.length()>0)
			return true;
		else
		    return false; // user did something to blank out his entry
		    
	}


}
