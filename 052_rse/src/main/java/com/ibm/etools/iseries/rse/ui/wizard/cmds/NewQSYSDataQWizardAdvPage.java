package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSAUTLPromptListener;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ValidatorIntegerRangeInput;
import org.eclipse.rse.ui.validators.ValidatorLongRangeInput;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The advanced page in the New QSYS Data Queue command wizard.
 */
public class NewQSYSDataQWizardAdvPage extends AbstractNewQSYSObjectWizardAdvPage implements IIBMiConstants, SelectionListener, QSYSAUTLPromptListener, Listener
{		
	public static final String   copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
	
	// Combo boxes
	private Combo  sizeInitialCombo;
	private Combo  sizeMaximumCombo;
	
	private Label  sizeInitialLabel;
	private Label  sizeMaximumLabel;
	
	private Combo  forceCombo;
	private Combo  seqCombo;		
	private Combo  senderIdCombo;	
	private Combo  autoRclCombo;	

	private Label  forceLabel;
	private Label  seqLabel;		
	private Label  senderIdLabel;	
	private Label  autoRclLabel;	

	private Label  forceFillerLabel;
	private Label  seqFillerLabel;		
	private Label  senderIdFillerLabel;	
	private Label  autoRclFillerLabel;	
		
	private Label  keyLenLabel;
	private Text   keyLenEntry;
	
	private ValidatorLongRangeInput   longValidator;	
	private ValidatorIntegerRangeInput   keyLenValidator;	
	
	//Constants
	
	public static final String[] SIZE_MAX_VALUES = {
		"*CMDDFT", //$NON-NLS-1$
		"*MAX16MB", //$NON-NLS-1$
		"*MAX2GB"}; //$NON-NLS-1$

	public static final String[] SIZE_INITIAL_VALUES = {
		"*CMDDFT", //$NON-NLS-1$
		"16"}; //$NON-NLS-1$

	public static final String[] SEQ_VALUES = {
		"*CMDDFT", //$NON-NLS-1$
		"*FIFO", //$NON-NLS-1$
		"*LIFO", //$NON-NLS-1$
		"*KEYED" }; //$NON-NLS-1$

	/**
	 * Constructor NewQSYSDataQWizardAdvPage.
	 */
	public NewQSYSDataQWizardAdvPage(Wizard wizard, IHost conn) 
	{
		super(wizard, conn, "NewQSYSDtaQAdvPage", IBMiUIResources.RESID_CRTDTAQ_PAGE2_TITLE, IBMiUIResources.RESID_CRTDTAQ_PAGE2_DESCRIPTION, "wndq2000"); //$NON-NLS-1$
		// The upper bound is 2147483648, one past the largest int, so sizes up to 2^31 are
		// accepted as longs without int overflow.
		longValidator = new ValidatorLongRangeInput(1,2147483648L); // one greater
		keyLenValidator = new ValidatorIntegerRangeInput(1,256);
	}
	
	// ---------------------------------
	/**
	 * Event handler for changes, typically by radio buttons and checkboxes.
	 * In this wizard page, this manages the enablement of the key length entry field.
	 */	
	public void widgetSelected(SelectionEvent event) 
	{
		Object src = event.getSource();
		if (src==seqCombo)
		{
			// Key length only applies to keyed queues; the comparison ignores case, so typed
			// "*keyed" enables the field too.
			boolean enable = seqCombo.getText().equalsIgnoreCase("*KEYED"); //$NON-NLS-1$
			keyLenLabel.setEnabled(enable);
			keyLenEntry.setEnabled(enable);
			if (enable) keyLenEntry.setFocus();			
		}

		// The superclass handler runs for every selection, including seqCombo, so shared handling
		// still happens after the key-length enablement.
		super.widgetSelected(event);
	}

	// ---------------------------------
	
	/**
	 * This validates that the size maximum user input is OK.
	 */
	public SystemMessage validateSizeMaximumInput()
	{
		errorMessage = null;
		
		String  sizeMax = sizeMaximumCombo.getText().trim();
		if (sizeMax.equalsIgnoreCase("*CMDDFT") || 
	        sizeMax.equalsIgnoreCase(SIZE_MAX_VALUES[1]) || sizeMax.equalsIgnoreCase(SIZE_MAX_VALUES[2]))
			{
			// *MAX16MB takes no initial size, so the initial-size combo is disabled; any other
			// special value or a number re-enables it.
			if (sizeMax.equalsIgnoreCase(SIZE_MAX_VALUES[1]))
				sizeInitialCombo.setEnabled(false);				
			else	
				sizeInitialCombo.setEnabled(true);				
			}
		else
		{
			sizeInitialCombo.setEnabled(true);
			// The literal "2147483648" is explicitly let through when the validator rejects it, so
			// the top of the range is always accepted as typed.
			errorMessage = longValidator.validate(sizeMax);
			if (errorMessage!=null)
				if (sizeMax.equals("2147483648")) //$NON-NLS-1$
					errorMessage = null; // one byte over the limit
			    // TODO: check for other strings that DO match "2147483648" that we don't want to allow?,
			    //         not sure what the validator class checks for!    				
		}
		
		// Every validator sets the shared errorMessage, rebuilds the command and refreshes
		// completion, so the last field edited decides the message shown.
		setErrorMessage(errorMessage);
		buildCommandString();
		setPageComplete(isPageComplete());
		return errorMessage;
	}
	/**
	 * This validates that the size initial user input is OK.
	 */
	public SystemMessage validateSizeInitialInput()
	{
		errorMessage = null;
		
		String  sizeInitial = sizeInitialCombo.getText().trim();
		if (sizeInitial.equalsIgnoreCase("*CMDDFT")) 
			; // value is OK
		else
		{
			errorMessage = longValidator.validate(sizeInitial);
			if (errorMessage!=null)
			{
				if (sizeInitial.equals("2147483648")) //$NON-NLS-1$
					errorMessage = null; // one byte over the limit
			    // TODO: check for other strings that DO match "2147483648" that we don't want to allow?,
			    //         not sure what the validator class checks for!
			}
		}
		
		setErrorMessage(errorMessage);
		buildCommandString();
		setPageComplete(isPageComplete());
		return errorMessage;
	}
	/**
	 * This validates that the key length user input is OK. We assume this is only called
	 *  when that field is enabled. In other words, takes no responsibility for testing
	 *  whether that field is enabled.
	 */
	public SystemMessage validateKeyLengthInput()
	{
		errorMessage = null;
		
		String  keyLength = keyLenEntry.getText().trim();
		errorMessage = keyLenValidator.validate(keyLength);
				
		setErrorMessage(errorMessage);
		buildCommandString();
		setPageComplete(isPageComplete());
		return errorMessage;
	}
	
	
	// Populate any additional prompts that come under a "Nested>" title.
	protected void populateControls(Composite composite_prompts, int nbrColumns) 
	{
		// force combo box
		this.forceCombo = super.createYesNoCombo(composite_prompts, nbrColumns, IBMiUIResources.RESID_CRTDTAQ_FORCE_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_FORCE_PREFIX_TOOLTIP);
		// createYesNoCombo leaves its label and filler in previousLabel and previousFillerLabel,
		// which must be captured before the next helper call overwrites them.
		this.forceLabel = previousLabel;
		this.forceFillerLabel = previousFillerLabel;

		
		// queue sequence combo box
		seqCombo = SystemWidgetHelpers.createLabeledCombo(composite_prompts, null, IBMiUIResources.RESID_CRTDTAQ_SEQUENCE_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_SEQUENCE_PREFIX_TOOLTIP);
		((GridData)seqCombo.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)seqCombo.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData)seqCombo.getLayoutData()).widthHint = -1;
		seqLabel = SystemWidgetHelpers.getLastLabel();
		seqCombo.setItems(SEQ_VALUES);
		seqCombo.setText("*CMDDFT"); //$NON-NLS-1$
		// The filler pads the row to nbrColumns; with two or fewer columns the combo and its label
		// fill the row and seqFillerLabel stays null.
		if (nbrColumns>2)
			seqFillerLabel = AbstractNewQSYSObjectWizardMainPage.createRigidFillerLabel(composite_prompts,nbrColumns-2);
		
		// key length entry field
		keyLenEntry = SystemWidgetHelpers.createLabeledTextField(composite_prompts, null, IBMiUIResources.RESID_CRTDTAQ_KEYLEN_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_KEYLEN_PREFIX_TOOLTIP);
		keyLenLabel = SystemWidgetHelpers.getLastLabel();
		((GridData)keyLenLabel.getLayoutData()).horizontalIndent = 10;
		((GridData)keyLenEntry.getLayoutData()).horizontalSpan = nbrColumns-1;
		// Three characters fit the largest allowed key length, 256.
		keyLenEntry.setTextLimit(3);
		keyLenEntry.setEnabled(false);
		keyLenLabel.setEnabled(false);

		
		// Sender id combo box
		this.senderIdCombo = super.createYesNoCombo(composite_prompts, nbrColumns, IBMiUIResources.RESID_CRTDTAQ_SENDERID_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_SENDERID_PREFIX_TOOLTIP);
		this.senderIdLabel = previousLabel;
		this.senderIdFillerLabel = previousFillerLabel;
		
	    // SIZE group...
	    int nbrSizeColumns=2;
	    Composite sizeGroup = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrSizeColumns, IBMiUIResources.RESID_CRTDTAQ_SIZE_GROUP_PREFIX_LABEL);		
		 ((GridData)sizeGroup.getLayoutData()).grabExcessVerticalSpace = false;
		 ((GridData)sizeGroup.getLayoutData()).verticalAlignment = GridData.CENTER;
		((GridData)sizeGroup.getLayoutData()).horizontalSpan = nbrColumns;
		sizeGroup.setToolTipText(IBMiUIResources.RESID_CRTDTAQ_SIZE_GROUP_PREFIX_TOOLTIP);
		
		// ... size maximum
		// TODO: is this a spin box? A fixed values list? Free-form combo box!?!
		sizeMaximumCombo = SystemWidgetHelpers.createLabeledCombo(sizeGroup, null, IBMiUIResources.RESID_CRTDTAQ_SIZE_MAX_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_SIZE_MAX_PREFIX_TOOLTIP);
		sizeMaximumLabel = SystemWidgetHelpers.getLastLabel();		
		sizeMaximumCombo.setItems(SIZE_MAX_VALUES);
	
		// ... size initial
		// TODO: is this a spin box? A fixed values list? Free-form combo box!?!
		sizeInitialCombo = SystemWidgetHelpers.createLabeledCombo(sizeGroup, null, IBMiUIResources.RESID_CRTDTAQ_SIZE_INIT_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_SIZE_INIT_PREFIX_TOOLTIP);
		sizeInitialLabel = SystemWidgetHelpers.getLastLabel();
		sizeInitialCombo.setItems(SIZE_INITIAL_VALUES);
		sizeInitialCombo.setText("*CMDDFT"); //$NON-NLS-1$

		// The maximum is set after the initial combo exists, since its modify listener is only
		// added in prepareControls and the setters must not depend on the other combo.
		sizeMaximumCombo.setText("*CMDDFT"); //$NON-NLS-1$

	    // Ten characters fit 2147483648, the largest accepted size.
	    sizeInitialCombo.setTextLimit(10);
	    sizeMaximumCombo.setTextLimit(10);
		
		// AUTORCL combo box
		this.autoRclCombo = super.createYesNoCombo(composite_prompts, nbrColumns, IBMiUIResources.RESID_CRTDTAQ_AUTORCL_PREFIX_LABEL, IBMiUIResources.RESID_CRTDTAQ_AUTORCL_PREFIX_TOOLTIP);
		this.autoRclLabel = previousLabel;
		this.autoRclFillerLabel = previousFillerLabel;
	}
	protected void prepareControls()
	{
		// Listeners are attached here rather than when controls are created so the default texts
		// set during population do not trigger validation.
		seqCombo.addSelectionListener(this);

		sizeInitialCombo.addModifyListener(new ModifyListener() {
	         public void modifyText(ModifyEvent e) {
	        	 validateSizeInitialInput();
	         }
       });
		
		sizeMaximumCombo.addModifyListener(new ModifyListener() {
	         public void modifyText(ModifyEvent e) {
	        	 validateSizeMaximumInput();
	         }
       });

		keyLenEntry.addModifyListener(new ModifyListener() {
	         public void modifyText(ModifyEvent e) {
	        	 validateKeyLengthInput();
	         }
      });

	}
	
	protected void sizeControls(Composite composite_prompts, int nbrColumns) 
	{

	}
	
	// -----------------------------------------------------
	// HELPER METHODS
	// -----------------------------------------------------
	
	// Build part of the command string: called from our buildCommandString method.
	protected String buildCommandStringDelta()
	{
		String cmdStringDelta = ""; //$NON-NLS-1$
		String s;
		
		// FORCE(*YES)
		s = forceCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT")) // dflt //$NON-NLS-1$
			cmdStringDelta += "FORCE("+s+") "; //$NON-NLS-1$ //$NON-NLS-2$
		
		// SEQ(*LIFO)
		s = seqCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT")) // dflt //$NON-NLS-1$
			cmdStringDelta += "SEQ("+s+") "; //$NON-NLS-1$ //$NON-NLS-2$	
		
		// KEYLEN(100)
		if (keyLenEntry.isEnabled())
		{
			s = keyLenEntry.getText().trim();
			cmdStringDelta += "KEYLEN("+s+") "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// SENDERID(*YES)
		s = senderIdCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT")) // dflt //$NON-NLS-1$
			cmdStringDelta += "SENDERID("+s+") "; //$NON-NLS-1$ //$NON-NLS-2$
		
		// SIZE group
		s = sizeMaximumCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT") && s.length()>0) // dflt //$NON-NLS-1$
		{
			// SIZE is emitted only for a non-blank, non-default maximum; the initial size is
			// appended as a second value except after *MAX16MB, e.g. "SIZE(100 16) ".
			cmdStringDelta += "SIZE("+s; //$NON-NLS-1$
		    // first value
			if (!s.equalsIgnoreCase("*MAX16MB")) //$NON-NLS-1$ 
			{
			    // second value (if any)
				s = sizeInitialCombo.getText().trim();
				if (!s.equalsIgnoreCase("*CMDDFT") && s.length()>0) // dflt //$NON-NLS-1$
					cmdStringDelta += " "+s; //$NON-NLS-1$
			}
		    cmdStringDelta += ") "; //$NON-NLS-1$				
		}
		
		// AUTORCL(*YES)
		s = autoRclCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT")) // dflt //$NON-NLS-1$
			cmdStringDelta += "AUTORCL("+s+") "; //$NON-NLS-1$ //$NON-NLS-2$
		
		// An empty delta is returned as null rather than "", and otherwise trimmed to drop the
		// trailing space each parameter adds.
		if (cmdStringDelta.length()==0)
			cmdStringDelta = null;
		else
			cmdStringDelta = cmdStringDelta.trim();
		
		return cmdStringDelta;
	}
	
	/**
	 * DataQ-specific validation logic for Finish button.
	 * @return the control in error, or null if all input is valid.
	 */	
	public Control performFinishValidation()
	{
		Control controlInError = null;
		// Fields are checked in a fixed order (initial size, maximum size, key length), and the
		// first failure is the control returned; later fields are not validated then.
		if (null!=validateSizeInitialInput())		
			controlInError = sizeInitialCombo;
		else if (null!=validateSizeMaximumInput())
			controlInError = sizeMaximumCombo;
		else 
		{
			// key length validation only applies if enabled
			if (keyLenEntry.isEnabled() && null!=validateKeyLengthInput())		
				controlInError = keyLenEntry;
		}
		return controlInError;
	}
	
	public boolean internalIsPageComplete()
	{
		String  s1 = sizeInitialCombo.getText().trim();
		String  s2 = sizeMaximumCombo.getText().trim();
		// A blank size field makes the page incomplete even though the validators accept neither;
		// blank is only caught here.
		if ((s1.length()==0) || (s2.length()==0))
			return false; // user did something to blank out one of these entries
		    
		if (keyLenEntry.isEnabled())
		{
			String  s = keyLenEntry.getText().trim();
			if (s.length()>0)
				return true; 
			else
			    return false; // user did something to blank out one of these entries
		}
		
		return true;	    
	}
}
