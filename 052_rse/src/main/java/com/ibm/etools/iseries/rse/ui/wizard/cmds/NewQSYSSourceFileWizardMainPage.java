package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSRecordLengthValue;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSFilePromptTypes;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSFilePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The first page of the wizard to create a new I5/OS source physical file
 */
public class NewQSYSSourceFileWizardMainPage extends AbstractNewQSYSObjectWizardMainPage implements IQSYSFilePromptTypes {

	/**
	 * Copyright
	 */
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	private Combo rcdLenCombo;

	/**
	 * Holds a preset length until prepareControls applies it; newRcdLen is set only once Finish
	 * validation passes.
	 */
	private String inpRcdLen;

	private String newRcdLen;

	private ValidatorQSYSRecordLengthValue rcdLenValidator;

	/**
	 * Constructor
	 */
	public NewQSYSSourceFileWizardMainPage(Wizard wizard, IHost connection)
	{
		super(wizard, connection, "NewISeriesFileMainPage", //$NON-NLS-1$
				IBMiUIResources.RESID_CRTSRCPF_PAGE1_TITLE,
				IBMiUIResources.RESID_CRTSRCPF_PAGE1_DESCRIPTION,
				"wnf10000"); //$NON-NLS-1$
		rcdLenValidator = new ValidatorQSYSRecordLengthValue();
	}

	/**
	 * Set input value for RcdLen prompt
	 */
	public void setFileRecordLength(String rcdLen)
	{
		inpRcdLen = rcdLen;
		if (rcdLenCombo != null)
		{
			rcdLenCombo.setText(rcdLen);
		}
	}

	/**
	 * Return value for RcdLen
	 */
	public String getFileRecordLength()
	{
		return newRcdLen;
	}

	/**
	 * The user wants to verify the RcdLen CL keyword
	 */
	protected SystemMessage validateRcdLenInput()
	{
		// Trimmed before validation, so surrounding blanks alone do not cause a validation error.
		errorMessage = rcdLenValidator.validate(rcdLenCombo.getText().trim());
		setErrorMessage(errorMessage);
		buildCommandString();
		setPageComplete(isPageComplete());
		return errorMessage;
	}

	// Overwritten methods

	/**
	 * Return the label for the text field
	 */
	protected String getTextLabel()
	{
		return IBMiUIResources.RESID_CRTSRCPF_TEXT_PREFIX_LABEL;
	}

	/**
	 * Return the tooltip for the text field
	 */
	protected String getTextTooltip()
	{
		return IBMiUIResources.RESID_CRTSRCPF_TEXT_PREFIX_TOOLTIP;
	}

	/**
	 * Override of parent. Must return entry widget to use for entry object name and library name fields.
	 */
	protected QSYSBasePrompt getObjectPrompt(Composite composite_prompts, int nbrColumns)
	{
		// the entry object name prompt, restricted to source files
		int fileType = 2;
		// New mode is switched on below because this prompt names a file that is about to be
		// created.
		QSYSObjectPrompt entryObjPrompt = new QSYSFilePrompt(composite_prompts, SWT.NULL, false, false, fileType);
		entryObjPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CRTSRCPF_LIBRARY_PREFIX_LABEL);
		entryObjPrompt.setLibraryToolTipText(IBMiUIResources.RESID_CRTSRCPF_LIBRARY_PREFIX_TOOLTIP);
		entryObjPrompt.setObjectPromptLabel(IBMiUIResources.RESID_CRTSRCPF_FILE_PREFIX_LABEL);
		entryObjPrompt.setObjectToolTipText(IBMiUIResources.RESID_CRTSRCPF_FILE_PREFIX_TOOLTIP);
		((QSYSFilePrompt)entryObjPrompt).setNewMode(true);
		return entryObjPrompt;
	}

	/**
	 * Refer to superclass
	 */
	protected void populateControls(Composite composite_prompts, int nbrColumns)
	{
		// the record length combo box
		rcdLenCombo = SystemWidgetHelpers.createLabeledCombo(
				composite_prompts, null,
				IBMiUIResources.RESID_CRTSRCPF_RCDLEN_PREFIX_LABEL,
				IBMiUIResources.RESID_CRTSRCPF_RCDLEN_PREFIX_TOOLTIP);
		String[] rcdLens = new String[] { "92", "112" }; //$NON-NLS-1$ //$NON-NLS-2$ 
		rcdLenCombo.setItems(rcdLens);
		// Set before the modify listener is attached, so the default causes no validation pass
		// while controls are still being built.
		rcdLenCombo.setText("112"); //$NON-NLS-1$
		rcdLenCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateRcdLenInput();
			}
		});
	}
	/**
	 * Overridable method for additional setup
	 */
	protected void prepareControls()
	{
		// The modify listener is already attached here, so a preset value is validated and the
		// command rebuilt at once.
		if (inpRcdLen != null)
			rcdLenCombo.setText(inpRcdLen);
	}

	/**
	 * Size the controls with appropriate constraints
	 */
	protected void sizeControls(Composite composite_prompts, int nbrColumns)
	{
		// no controls to manage
	}

	/**
	 * For internal use.
	 * Stub for subclasses to override or add to first part of command string
	 */
	protected String getCommandStart()
	{
		return "CRTSRCPF FILE("; //$NON-NLS-1$
	}

	/**
	 * For internal use.
	 * Stub for subclasses to override to build second part of command string
	 */
	protected String buildCommandStringDelta()
	{
		// Always adds RCDLEN, unlike the optional keywords on the advanced page; the raw text is
		// used, so it may contain blanks.
		return "RCDLEN(" + rcdLenCombo.getText() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * For internal use.
	 * Stub for subclasses to override to validate user input when they click Finish.
	 */
	protected Control performFinishValidation()
	{
		Control controlInError = null;
		if (validateRcdLenInput() != null)
		{
			// On failure newRcdLen keeps its earlier value, so getFileRecordLength may return
			// stale data or null.
			controlInError = rcdLenCombo;
		}
		else
		{
			newRcdLen = rcdLenCombo.getText().trim();
		}
		return controlInError;
	}

	/**
	 * For internal use.
	 * Stub for subclasses to determine page complete status
	 */
	protected boolean internalIsPageComplete()
	{
		String r = rcdLenCombo.getText().trim();
		// Only checks that something was entered; the range is checked by the validator on each
		// edit and at Finish.
		if (r.length() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
