package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSCCSIDPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSCCSIDPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * The second page of the wizard to create a new I5/OS source physical file
 */
public class NewQSYSSourceFileWizardAdvPage extends AbstractNewQSYSObjectWizardAdvPage implements IQSYSCCSIDPromptListener {

	/**
	 * Copyright
	 */
	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	/**
	 * Created in populateControls; until then setCCSID and setFileIGCDTA only store into the inp
	 * fields, which prepareControls applies later.
	 */
	private QSYSCCSIDPrompt ccsidCombo;
	private Label igcdtaLabel;
	private Combo igcdtaCombo;

	private String inpCCSID;
	private String inpIGCDTA;

	/**
	 * Filled only by performFinishValidation, so the getters return null until Finish validation
	 * has run.
	 */
	private String newCCSID;
	private String newIGCDTA;

	/**
	 * The first entry doubles as the default: a combo showing "*CMDDFT" adds no IGCDTA keyword to
	 * the command.
	 */
	public static final String[] IGCDTA_VALUES = new String[] { "*CMDDFT", "*YES", "*NO" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Constructor
	 */
	public NewQSYSSourceFileWizardAdvPage(Wizard wizard, IHost connection) {
		super(wizard, connection, "NewISeriesSrcFileAdvPage", //$NON-NLS-1$
				IBMiUIResources.RESID_CRTSRCPF_PAGE2_TITLE,
				IBMiUIResources.RESID_CRTSRCPF_PAGE2_DESCRIPTION,
				"wnf20000"); //$NON-NLS-1$
	}

	/**
	 * Set input value for CCSID prompt
	 */
	public void setCCSID(String ccsid) {
		inpCCSID = ccsid;
		// Before the controls exist the value is only kept, so callers may set it either before or
		// after the page is built.
		if (ccsidCombo != null) ccsidCombo.setText(ccsid);
	}

	/**
	 * Set input value for file IGCDTA
	 */
	public void setFileIGCDTA(String igcdta) {
		inpIGCDTA = igcdta;
		if (igcdtaCombo != null) igcdtaCombo.setText(igcdta);
	}

	/**
	 * Get the entered CCSID
	 */
	public String getCCSID() {
		return newCCSID;
	}

	/**
	 * Get the entered IGCDTA
	 */
	public String getIGCDTA() {
		return newIGCDTA;
	}

	// Overwritten events

	public void authorizationNameChanged(SystemMessage error) {
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}

	/**
	 * Takes the prompt's error as the page error, then rebuilds the command preview and recomputes
	 * completeness so both reflect the new CCSID.
	 */
	public void ccsidChanged(SystemMessage error) {
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}

	/**
	 * The user wants to verify the IGCDTA input
	 */
	public SystemMessage validateIGCDTAInput() {
		// The combo is read-only with fixed values, so there is nothing to reject; it only
		// refreshes the command and completeness and always returns null.
		buildCommandString();
		setPageComplete(isPageComplete());
		return null;
	}

	// Overwritten methods

	/**
	 * Refer to superclass
	 */
	protected void populateControls(Composite composite_prompts,
			int nbrColumns) {
		// the CCSID prompt
		ccsidCombo = new QSYSCCSIDPrompt(composite_prompts, SWT.NULL, true,
				nbrColumns - 2);
		((GridData) ccsidCombo.getLayoutData()).horizontalSpan = nbrColumns;
		String label = IBMiUIResources.RESID_CRTSRCPF_IGCDTA_PREFIX_LABEL;
		String tooltip = IBMiUIResources.RESID_CRTSRCPF_IGCDTA_PREFIX_TOOLTIP;
		igcdtaLabel = SystemWidgetHelpers.createLabel(
				composite_prompts, label);
		igcdtaLabel.setToolTipText(tooltip);
		igcdtaCombo = SystemWidgetHelpers.createReadonlyCombo(
				composite_prompts, null,
				tooltip);
		igcdtaCombo.setItems(IGCDTA_VALUES);
		igcdtaCombo.setText("*CMDDFT"); //$NON-NLS-1$
	}

	/**
	 * Overridable method for additional setup
	 */
	protected void prepareControls() {
		// Runs after populateControls, so a preset value replaces the default; the listener is
		// attached afterwards, so this setText fires no change callback.
		if (inpCCSID != null) ccsidCombo.setText(inpCCSID);
		ccsidCombo.setCCSIDChangeListener(this);

		if (inpIGCDTA != null) igcdtaCombo.setText(inpIGCDTA);
		// Added after the initial setText so that presetting the value does not trigger a rebuild
		// before the page is ready.
		igcdtaCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateIGCDTAInput();
			}
		});
	}
	/**
	 * Overridable method for additional setup
	 */
	protected void sizeControls(Composite composite_prompts,
			int nbrColumns) {
		// no controls left to worry about
	}

	/**
	 * For internal use.
	 * Build the current string of the Create command as the user makes choices
	 */
	protected String buildCommandStringDelta() {
		String cmdStringDelta = ""; //$NON-NLS-1$
		// This value is overwritten on the next line and never used.
		String s = autCombo.getText();
		s = ccsidCombo.getText();
		// Both an empty entry and "*CMDDFT" leave the keyword out; for example "37" with "*YES"
		// gives "CCSID(37) IGCDTA(*YES) ".
		if (!s.equals("*CMDDFT") && (s.length() > 0)) //$NON-NLS-1$
			cmdStringDelta += "CCSID(" + s + ") "; //$NON-NLS-1$ //$NON-NLS-2$

		s = igcdtaCombo.getText();
		if (!s.equals("*CMDDFT") && (s.length() > 0)) //$NON-NLS-1$
			cmdStringDelta += "IGCDTA(" + s + ") "; //$NON-NLS-1$ //$NON-NLS-2$

		// Null, not an empty string, means this page adds nothing to the command.
		if (cmdStringDelta.length() == 0)
			cmdStringDelta = null;

		return cmdStringDelta;
	}

	/**
	 * For internal use.
	 * Additional finish page validation
	 */
	public Control performFinishValidation() {
		Control controlInError = null;
		// An invalid CCSID marks the combo as the control in error, yet the values below are still
		// captured.
		if (ccsidCombo.validateCCSIDInput() != null) {
			controlInError = ccsidCombo.getCombo();
		}
		newCCSID = ccsidCombo.getText();
		newIGCDTA = igcdtaCombo.getText().trim();
		return controlInError;
	}

	/**
	 * For internal use.
	 * Determine if we are complete from this page's perspective
	 */
	public boolean internalIsPageComplete() {
		// Only the CCSID makes the page incomplete; IGCDTA always has a value from the read-only
		// list.
		String s = ((QSYSCCSIDPrompt)ccsidCombo).getText().trim();
		if (s.length() == 0)
			return false;
		return true;
	}

}
