/*
 * Collects the length, decimal positions and initial value for a new data area, validates each
 * entry as it is typed, and supplies the LEN and VALUE parts of the command string. The data area
 * type is pushed in from the main page through setDataAreaType, which picks the length validator
 * for that type and enables or disables the length and decimals combos. Each validate method
 * clears the error, checks its combo, then rebuilds the command string and recomputes page
 * completion. populateControls must run before setDataAreaType or any validate method, because
 * they all read the combos it creates.
 */
package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSAUTLPromptListener;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ValidatorIntegerRangeInput;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;

public class NewQSYSDataAreaWizardAdvPage
       extends AbstractNewQSYSObjectWizardAdvPage
       implements SelectionListener, QSYSAUTLPromptListener, Listener
{
    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003.";

    private Combo lenCombo;
    private Combo decsCombo;
    private Combo initialValueCombo;

    /**
     * Points at one of the three length validators below; setDataAreaType chooses which, so length
     * checks always follow the current type.
     */
    private ValidatorIntegerRangeInput currLenValidator;
    private ValidatorIntegerRangeInput decLenValidator;
    private ValidatorIntegerRangeInput decDecsValidator;
    private ValidatorIntegerRangeInput charLenValidator;
    private ValidatorIntegerRangeInput lglLenValidator;

    /**
     * Starts as *CHAR to match the character radio button that the main page selects when no type
     * was passed in.
     */
    private String currType = "*CHAR";
    private boolean currTypeDec = false;

    private static final String DEFAULTDEC_DEC = "5";

    /**
     * Choices offered in the decimals combo: the command default, or five decimal positions.
     */
    private static final String[] DEC_VALUES =
      { "*CMDDFT", //$NON-NLS-1$
        DEFAULTDEC_DEC
      };

    public NewQSYSDataAreaWizardAdvPage(Wizard wizard, IHost connection)
    {
    	super(wizard, connection,
    	      "NewQSYSDtaAraAdvPage",    // page name //$NON-NLS-1$
              IBMiUIResources.RESID_CRTDTAARA_PAGE2_TITLE, // page title
              IBMiUIResources.RESID_CRTDTAARA_PAGE2_DESCRIPTION, // page description
    	      "wnda2000"                 // help id    //$NON-NLS-1$
    	     );

        // Ranges: a decimal length of 1 to 24 with 0 to 9 decimals, a character length of 1 to
        // 2000, and a logical length of exactly 1.
        decLenValidator = new ValidatorIntegerRangeInput(1, 24);
        decDecsValidator = new ValidatorIntegerRangeInput(0, 9);
        charLenValidator = new ValidatorIntegerRangeInput(1, 2000);
        lglLenValidator = new ValidatorIntegerRangeInput(1, 1);

        currLenValidator = charLenValidator;
    }

    /**
     * Reads the type straight from the main page's radio buttons, so page 1 of the wizard must be
     * a NewQSYSDataAreaWizardMainPage.
     */
    protected String getDataAreaType()
    {
        return ((NewQSYSDataAreaWizardMainPage)getOurWizard().getPage1()).internalGetDataAreaType();
    }

    /**
     * Example: "*LGL" selects the 1-to-1 validator, sets both combos to *CMDDFT and disables them,
     * while "*DEC" enables both and selects the 1-to-24 validator.
     */
    protected void setDataAreaType(String newType)
    {
        currType = newType;
        currTypeDec = false;

        boolean enableDecLen = false;
        boolean enableLenLen = true;

        // Any type other than *DEC or *CHAR is handled as logical.
        if (currType.equals("*DEC"))
        {
            currLenValidator = decLenValidator;
            enableDecLen = true;
            currTypeDec = true;
        }
        else if (currType.equals("*CHAR"))
        {
            currLenValidator = charLenValidator;
        }
        else
        {
            currLenValidator = lglLenValidator;
            enableLenLen = false;
        }

        // Putting *CMDDFT back means a length typed for the old type is dropped rather than
        // checked against the new type's range.
        if (!enableLenLen)
        {
            lenCombo.setText("*CMDDFT"); //$NON-NLS-1$
        }
        if (!enableDecLen)
        {
            decsCombo.setText("*CMDDFT"); //$NON-NLS-1$
        }

        lenCombo.setEnabled(enableLenLen);
        decsCombo.setEnabled(enableDecLen);

        // Re-runs every check against the new validator, so a length of 30 that passed for *CHAR
        // is now reported against the *DEC range of 1 to 24.
        performFinishValidation();

        // Rebuild the command string so it reflects the new type
        buildCommandString();
    }

    // Validation methods

    public SystemMessage validateLengthInput()
    {
        errorMessage = null;
        String len = lenCombo.getText().trim();
        // *CMDDFT in any letter case skips the range check, so the default is accepted for every
        // type.
        boolean cmdDftSelected = len.equalsIgnoreCase("*CMDDFT"); //$NON-NLS-1$

        if (!cmdDftSelected)
        {
            errorMessage = currLenValidator.validate(len);
        }

        // For a decimal area the decimals combo is usable only while the length is an explicit,
        // valid number. The decimals limit is the smaller of 9 and that length: a length of 4
        // allows 0 to 4 decimals, and a length of 20 allows 0 to 9.
        if (currTypeDec)
        {
            if (!cmdDftSelected && errorMessage == null && len.length() > 0)
            {
                decsCombo.setEnabled(true);
                decDecsValidator.setRange(0, Math.min(9, currLenValidator.getNumber()));
            }
            else
            {
                // A default, blank or out-of-range length disables decimals, but the text already
                // in that combo is kept.
                decsCombo.setEnabled(false);
            }
        }

        // Order matters: the error is shown first, then the command string is rebuilt, then
        // completion is recomputed from the updated state.
        setErrorMessage(errorMessage);
        buildCommandString();
        setPageComplete(isPageComplete());
        return errorMessage;
    }

    public SystemMessage validateDecimalsInput()
    {
        errorMessage = null;
        String decs = decsCombo.getText().trim();
        if (!decs.equalsIgnoreCase("*CMDDFT")) //$NON-NLS-1$
        {
            // Checked against the range that validateLengthInput last set from the length.
            errorMessage = decDecsValidator.validate(decs);
        }
        setErrorMessage(errorMessage);
        buildCommandString();
        setPageComplete(isPageComplete());
        return errorMessage;
    }

    /**
     * Nothing is rejected here, so this always returns null. It only refreshes the command string
     * and completion after an edit.
     */
    public SystemMessage validateInitialValueInput()
    {
        errorMessage = null;
        setErrorMessage(errorMessage);
        buildCommandString();
        setPageComplete(isPageComplete());
        return errorMessage;
    }

    protected void populateControls(Composite composite_prompts, int nbrColumns)
    {
        int nbrGroupColumns = 2;

        // The length group has two columns so that each combo sits beside its label.
        Composite lenGroup = SystemWidgetHelpers.createGroupComposite(composite_prompts,
                                                          nbrGroupColumns,
                                                          IBMiUIResources.RESID_CRTDTAARA_LEN_GROUP_PREFIX_LABEL);
        lenGroup.setToolTipText(IBMiUIResources.RESID_CRTDTAARA_LEN_GROUP_PREFIX_TOOLTIP);
        
        ((GridData)lenGroup.getLayoutData()).horizontalSpan = nbrColumns;

        lenCombo = SystemWidgetHelpers.createLabeledCombo(lenGroup, null,
                                               IBMiUIResources.RESID_CRTDTAARA_LEN_LENGTH_PREFIX_LABEL,
                                               IBMiUIResources.RESID_CRTDTAARA_LEN_LENGTH_PREFIX_TOOLTIP);
        
        ((GridData)lenCombo.getLayoutData()).horizontalSpan = nbrGroupColumns - 1;
        
        lenCombo.setItems(CMDDFT_ARRAY);
        lenCombo.setText("*CMDDFT"); //$NON-NLS-1$
        // Text limits of 4 for length, 2 for decimals and 2000 for the value fit the largest
        // numbers the validators accept.
        lenCombo.setTextLimit(4);

        decsCombo = SystemWidgetHelpers.createLabeledCombo(lenGroup, null,
                                               IBMiUIResources.RESID_CRTDTAARA_LEN_DECS_PREFIX_LABEL,
                                               IBMiUIResources.RESID_CRTDTAARA_LEN_DECS_PREFIX_TOOLTIP);
        
        ((GridData)decsCombo.getLayoutData()).horizontalSpan = nbrGroupColumns - 1;

        decsCombo.setItems(DEC_VALUES);
        decsCombo.setText("*CMDDFT"); //$NON-NLS-1$
        decsCombo.setTextLimit(2);
        // Disabled at first because the starting type is *CHAR.
        decsCombo.setEnabled(false);

        initialValueCombo = SystemWidgetHelpers.createLabeledCombo(composite_prompts, null,
                                               IBMiUIResources.RESID_CRTDTAARA_VALUE_PREFIX_LABEL,
                                               IBMiUIResources.RESID_CRTDTAARA_VALUE_PREFIX_TOOLTIP);
        
        ((GridData)initialValueCombo.getLayoutData()).horizontalSpan = nbrColumns - 1;

        initialValueCombo.setItems(CMDDFT_ARRAY);
        initialValueCombo.setText("*CMDDFT"); //$NON-NLS-1$
        initialValueCombo.setTextLimit(2000);
    }

    protected void prepareControls()
    {
		// Attached only after the combos exist and hold their defaults, so each keystroke from
		// then on runs the matching validation.
		lenCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateLengthInput();
			}
		});
		decsCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDecimalsInput();
			}
		});
		initialValueCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInitialValueInput();
			}
		});
    }

    protected void sizeControls(Composite composite_prompts, int nbrColumns)
    {
    }

    /**
     * Example: *DEC with length 7 and decimals 2 gives "LEN(7 2) ", while *CHAR with length 10
     * gives "LEN(10) ". Every part ends with a space, and *CMDDFT or blank values are left out.
     */
    protected String buildCommandStringDelta()
    {
        String cmdStringDelta = ""; //$NON-NLS-1$

        String len = lenCombo.getText().trim();
        if (!len.equalsIgnoreCase("*CMDDFT") && len.length() > 0) //$NON-NLS-1$
        {
            String decs = decsCombo.getText().trim();
            if (currTypeDec && !decs.equalsIgnoreCase("*CMDDFT") && //$NON-NLS-1$
                    decs.length() > 0)
            {
                cmdStringDelta += "LEN(" + len + " " + decs + ") "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            else
            {
                cmdStringDelta += "LEN(" + len + ") "; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        String initialValue = initialValueCombo.getText().trim();
        if (!initialValue.equalsIgnoreCase("*CMDDFT") && initialValue.length() > 0) //$NON-NLS-1$
        {
            // Character and logical values are wrapped in quotes unless they are longer than two
            // characters and already start with a quote. So abc becomes VALUE('abc'), 'abc' is
            // kept as it is, and a decimal 12.5 gives VALUE(12.5).
            boolean quotedType = (currType.equals("*CHAR") || currType.equals("*LGL")); //$NON-NLS-1$ //$NON-NLS-2$
            if (quotedType && (initialValue.length() <= 2 || initialValue.charAt(0) != '\''))
            {
                cmdStringDelta += "VALUE('" + initialValue + "') ";
            }
            else
            {
                cmdStringDelta += "VALUE(" + initialValue + ") "; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        return cmdStringDelta;
    }

    /**
     * Runs the checks in order and stops at the first failure, returning its combo so it can take
     * focus. It returns null when all pass. Each check also rebuilds the command string on the
     * way.
     */
    public Control performFinishValidation()
    {
        Control controlInError = null;

        if (validateLengthInput() != null)
        {
            controlInError = lenCombo;
        }
        else if (validateDecimalsInput() != null)
        {
            controlInError = decsCombo;
        }
        else if (validateInitialValueInput() != null)
        {
            controlInError = initialValueCombo;
        }

        return controlInError;
    }

    /**
     * Only blank text blocks completion. Range errors are reported through the error message
     * instead.
     */
    public boolean internalIsPageComplete()
    {
        String lengthText = lenCombo.getText().trim();
        String decsText = decsCombo.getText().trim();

        if (lengthText.length() == 0 || decsText.length() == 0) return false;
        
        return true;
    }

}
