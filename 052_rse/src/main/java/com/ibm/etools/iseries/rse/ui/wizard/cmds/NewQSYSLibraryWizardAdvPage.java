/*
 * Builds the advanced page of the create-library wizard: a CRTAUT authority-list prompt, a
 * read-only ASP combo, an ASPDEV device prompt and a read-only CRTOBJAUD combo. Values handed in
 * before the widgets exist wait in the inp* fields and are applied by prepareControls, which needs
 * populateControls to have created every widget first. Modify listeners and the two
 * prompt-listener callbacks rebuild the command text, whose extra parameters come from
 * buildCommandStringDelta. performFinishValidation copies the widget text into the new* fields
 * that the getters return.
 */
package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSAspDevPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSAUTLPrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSAspDevPrompt;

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
 * The advanced prompt page of the create library wizard.
 */
public class NewQSYSLibraryWizardAdvPage extends AbstractNewQSYSObjectWizardAdvPage implements IQSYSAspDevPromptListener
{
	// CRTLIB prompt widgets
	private QSYSAUTLPrompt crtAutCombo;
	private Combo aspCombo;
	private Combo crtObjAudCombo;	
	private QSYSAspDevPrompt aspDevPrompt;
	// filler labels
	private Label aspFillerLabel;
	private Label crtObjAudFillerLabel;

	/**
	 * Initial values from the setters, kept so prepareControls can apply them once the widgets
	 * exist.
	 */
	private String inpASP;
	private String inpASPDev;
	private String inpCrtAut;
	private String inpCrtObjAud;
	/**
	 * Filled only by a successful performFinishValidation; they stay null until then.
	 */
	private String newASP;
	private String newASPDev;
	private String newCrtAut;
	private String newCrtObjAud;
	
	/**
	 * Raw ASP parameter values, index-aligned with the combo items built from ASP_VALUES_ADORNED,
	 * so the selection index maps a displayed label back to its value here.
	 */
	public String[] ASP_VALUES = new String[] {
			"*CMDDFT", "*ASPDEV", "1", "2",
			"3", "4", "5", "6", "7", "8",
			"9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23",
			"24", "25", "26", "27", "28",
			"29", "30", "31", "32"};

	/**
	 * A copy, so adding display labels leaves the raw values untouched; index 0 ("*CMDDFT") is
	 * never adorned because the loop in populateControls starts at 1.
	 */
	public String[] ASP_VALUES_ADORNED = (String[])ASP_VALUES.clone();

	public String[] CRTAUD_VALUES = new String[] {
			"*CMDDFT", "*SYSVAL",
			"*NONE", "*USRPRF", "*CHANGE", "*ALL"};


	/**
	 * Constructor for NewQSYSLibraryWizardAdvPage.
	 */
	public NewQSYSLibraryWizardAdvPage(
			Wizard wizard,
			IHost connection)
	{
		super(
				wizard, 
				connection, 
				"NewQSYSLibraryAdvPage", 
				IBMiUIResources.RESID_CRTLIB_PAGE2_TITLE, 
				IBMiUIResources.RESID_CRTLIB_PAGE2_DESCRIPTION,
				"wnl20000");
	}

	// ---------------------------------------------
	// Interface methods for parent (wizard) to call
	// ---------------------------------------------

	@Override
	public void setConnection(IHost sc)
	{
		super.setConnection(sc);
		// The prompt may not exist yet if the connection is set before populateControls; once it
		// does, this re-enables the browse button that prepareControls disables for a null
		// connection.
		if (crtAutCombo!=null)
		{		    
		    crtAutCombo.setSystemConnection(sc);			    
		    crtAutCombo.getBrowseButton().setEnabled(true);
		}
	}

	// setters...
	public void setASP(String asp)
	{
		// Each setter stores the value for prepareControls and, if the widget already exists, also
		// pushes it in at once.
		inpASP = asp;
		if (aspCombo != null)
		    aspCombo.setText(asp);		
	}

	public void setASPDEV(String aspd)
	{
		inpASPDev = aspd;
		if (aspDevPrompt != null)
		    aspDevPrompt.setText(aspd);
	}

	public void setCreateAuthority(String crtAut)
	{
		inpCrtAut = crtAut;
		if (crtAutCombo != null)
		{
		    crtAutCombo.setText(crtAut);
		}
	}

	public void setCreateObjectAuditing(String objAud)
	{
		inpCrtObjAud = objAud;
		if (crtObjAudCombo != null)
		{
		    crtObjAudCombo.setText(objAud);
		}
	}

	// getters...
	public String getASP()
	{
		// The getters return the values captured at finish validation, not the live widget text.
		return newASP;
	}

	public String getASPDDEV()
	{
		return newASPDev;
	}

	public String getCreateAuthority()
	{
		return newCrtAut;
	}

	public String getCreateObjectAuditing()
	{
		return newCrtObjAud;
	}

	// --------------------------------
	// Prompt listener methods
	// --------------------------------

	@Override
	public void authorizationNameChanged(SystemMessage error)
	{
		// The prompt's error is kept in errorMessage, so the two validate methods below return the
		// last prompt error as well.
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}

	@Override
	public void aspDevNameChanged(SystemMessage error)
	{
		errorMessage = error;
		buildCommandString();
		setErrorMessage(error);
		setPageComplete(isPageComplete());
	}

	// --------------------------------
	// SUPERCLASS METHODS USED/OVERRIDE
	// --------------------------------

	//Check for valid ASP. Note that all values can be singly keyed. In such case, 
	//we need to force a validate in order to update the ASPDEV Prompt enablement
	protected SystemMessage validateASPInput()
	{
			// A selection index below zero falls back to 0 ("*CMDDFT"); for example, picking the
			// "*ASPDEV (>=V5R2)" item gives index 1, ASP_VALUES[1] is "*ASPDEV", and the device
			// prompt is enabled.
			int idx = aspCombo.getSelectionIndex();
			if (idx < 0)
				idx = 0;
			String aspValue = ASP_VALUES[idx];
			aspDevPrompt.setEnabled(aspValue.equalsIgnoreCase("*ASPDEV"));
		buildCommandString();
		return errorMessage;
	}

	/**
	 * Runs no check of its own; it only rebuilds the command and reports the last prompt error.
	 */
	protected SystemMessage validateCrtObjAudInput()
	{
			buildCommandString();
		return errorMessage;
	}

	/**
	 * Create and retain references to all remote prompts required on this page
	 */
	@Override
	protected void populateControls(Composite composite_prompts, int nbrColumns)
	{
		// CRTAUT prefix
		crtAutCombo = new QSYSAUTLPrompt(composite_prompts,SWT.NONE, false, connection);
		((GridData)crtAutCombo.getLayoutData()).horizontalSpan = nbrColumns;

		// ASP prefix
		aspCombo = SystemWidgetHelpers.createLabeledReadonlyCombo(composite_prompts, null, IBMiUIResources.RESID_CRTLIB_ASP_PREFIX_LABEL, IBMiUIResources.RESID_CRTLIB_ASP_PREFIX_TOOLTIP);
		// ASP values are at most two characters, "1" to "32"; the special values come only from
		// the drop-down list.
		aspCombo.setTextLimit(2);
		// ASP drop-down
        String aspUser = (new StringBuilder("(").append(IBMiUIResources.RESID_CRTLIB_ASP_USER).append(")")).toString();
		// Index 1 gets a release note, index 2 (ASP "1") the system label, and every later index
		// the bracketed user label, so "5" shows as "5 (" plus the user label plus ")".
		for (int idx = 1; idx < ASP_VALUES_ADORNED.length; idx++)
		{
			if (idx == 1)
				ASP_VALUES_ADORNED[idx] = (new StringBuilder(String.valueOf(ASP_VALUES_ADORNED[idx]))).append(" (>=V5R2)").toString();
			else
			if (idx == 2)
                ASP_VALUES_ADORNED[idx] = (new StringBuilder(String.valueOf(ASP_VALUES_ADORNED[idx]))).append(" (").append(IBMiUIResources.RESID_CRTLIB_ASP_SYSTEM).append(")").toString();
			else
				ASP_VALUES_ADORNED[idx] = (new StringBuilder(String.valueOf(ASP_VALUES_ADORNED[idx]))).append(" ").append(aspUser).toString();
		}
		aspCombo.setItems(ASP_VALUES_ADORNED);
		// Starts on "*CMDDFT", which buildCommandStringDelta leaves out of the command.
		aspCombo.select(0);

		// ASPDEV prompt
		aspDevPrompt = new QSYSAspDevPrompt(composite_prompts,SWT.NONE, connection);
		((GridData)aspDevPrompt.getLayoutData()).horizontalSpan = nbrColumns;
		// Stays disabled until the ASP value is "*ASPDEV".
		aspDevPrompt.setEnabled(false);
		// Filler labels exist only with more than two columns; sizeControls uses aspFillerLabel's
		// presence to decide whether to set widths.
		if (nbrColumns > 2)
		    aspFillerLabel = AbstractNewQSYSObjectWizardMainPage.createRigidFillerLabel(composite_prompts, nbrColumns-2);

		// CRTOBJAUD prefix
		crtObjAudCombo = SystemWidgetHelpers.createLabeledReadonlyCombo(composite_prompts, null, IBMiUIResources.RESID_CRTLIB_CRTAUD_PREFIX_LABEL, IBMiUIResources.RESID_CRTLIB_CRTAUD_PREFIX_TOOLTIP);
		crtObjAudCombo.setTextLimit(10);

		// CRTOBJAUD drop-down
		crtObjAudCombo.setItems(CRTAUD_VALUES);
		// Starts on "*CMDDFT", so no CRTOBJAUD parameter is generated until the user picks a
		// value.
		crtObjAudCombo.setText("*CMDDFT");
		if (nbrColumns > 2)
		    crtObjAudFillerLabel = AbstractNewQSYSObjectWizardMainPage.createRigidFillerLabel(composite_prompts, nbrColumns-2);
	}

	/**
	 * Add listeners in this method
	 */
	@Override
	protected void prepareControls()
	{
		// Without a connection there is nothing to browse, so both browse buttons are disabled.
		if (connection == null)
		{
			crtAutCombo.getBrowseButton().setEnabled(false);
			aspDevPrompt.getBrowseButton().setEnabled(false);
		}

		if (inpASP != null)
		{
			aspCombo.setText(inpASP);
			// The ASP modify listener is not attached yet, so validateASPInput won't run here and
			// the device prompt must be enabled directly.
			if (inpASP.equalsIgnoreCase("*ASPDEV"))
				aspDevPrompt.setEnabled(true);
		}
		if (inpASPDev != null)
			aspDevPrompt.setText(inpASPDev);
		if (inpCrtAut != null)
			crtAutCombo.setText(inpCrtAut);

		if (inpCrtObjAud != null)
			crtObjAudCombo.setText(inpCrtObjAud);

		// Attach listeners...
		crtAutCombo.setAUTLChangeListener(this);
		aspDevPrompt.setAspDevChangeListener(this);
		// The listeners are attached only after the initial values are applied, so applying them
		// triggers no validation.
		aspCombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e){NewQSYSLibraryWizardAdvPage.this.validateASPInput();}});
			crtObjAudCombo.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e){NewQSYSLibraryWizardAdvPage.this.validateCrtObjAudInput();}});

	}

	@Override
	protected void sizeControls(Composite composite_prompts, int nbrColumns)
	{
		// Sizes the combos to the CRTAUT combo's width and the fillers to its browse button's
		// width so the columns line up; crtObjAudFillerLabel is created under the same column
		// condition as aspFillerLabel.
		if (aspFillerLabel != null) 
		{
			((GridData) aspCombo.getLayoutData()).widthHint = crtAutCombo.getCombo().getSize().x;
			((GridData) aspDevPrompt.getLayoutData()).widthHint = crtAutCombo.getCombo().getSize().x;
			((GridData) aspFillerLabel.getLayoutData()).widthHint = crtAutCombo.getBrowseButton().getSize().x;
			((GridData) crtObjAudCombo.getLayoutData()).widthHint = crtAutCombo.getCombo().getSize().x;
			((GridData) crtObjAudFillerLabel.getLayoutData()).widthHint = crtAutCombo.getBrowseButton().getSize().x;

			composite_prompts.layout(true);
		}
	}

	/**
	 * Update command string based on state of all controls...
	 */
	@Override
	protected String buildCommandStringDelta()
	{
		// A parameter is added only when it is non-empty and not "*CMDDFT"; ASPDEV is added only
		// when ASP is "*ASPDEV". For example, selecting index 3 (value "2") and "*ALL" for
		// auditing gives "ASP(2) CRTOBJAUD(*ALL) ".
		String cmdStringDelta = "";
		String s = aspCombo.getText().trim();
		if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
		{
			// The combo text carries the display label, so the raw value is read from ASP_VALUES
			// by selection index.
			s = ASP_VALUES[aspCombo.getSelectionIndex()];
			cmdStringDelta += ("ASP(" + s + ") ");
			// Check Device
			if (s.equalsIgnoreCase("*ASPDEV"))
			{
				s = aspDevPrompt.getText().trim();
				if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
					cmdStringDelta += ("ASPDEV(" + s + ") ");
			}
		}
		s = crtAutCombo.getText();
		if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
			cmdStringDelta += ("CRTAUT(" + s + ") ");

		s = crtObjAudCombo.getText();
		if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
			cmdStringDelta += ("CRTOBJAUD(" + s + ") ");

		// null signals that every advanced parameter keeps its command default.
		if (cmdStringDelta.length() == 0)
			cmdStringDelta = null;
		return cmdStringDelta;
	}

	/**
	 * Validate user's input. If an error is found, return the control in error.
	 * If no error, save the entered values.
	 * @return null if no error, else control in error.
	 */
	@Override
	public Control performFinishValidation()
	{
		// The CRTAUT error is reported before the ASPDEV error; values are saved and history
		// updated only when both prompts pass.
		Control controlInError = null;
		// if either is in error, the tab will change to page and call ensureControlsAreValidated
		// which will drive the buttons and the local error message.
			
		if (crtAutCombo.validateAutlInput() != null)
			controlInError = crtAutCombo.getCombo();
		else if (aspDevPrompt.validateAspDevInput() != null)
			controlInError = aspDevPrompt.getCombo();
		else
		{
			newASP = aspCombo.getText().trim();
			newASPDev = aspDevPrompt.getText();
			newCrtAut = crtAutCombo.getText();
			newCrtObjAud = crtObjAudCombo.getText();
			crtAutCombo.updateHistory();
		}
		return controlInError;
	}
	@Override
	public boolean internalIsPageComplete()
	{
			// The page is incomplete while any field is blank; the ASPDEV text is checked
			// untrimmed, even while that prompt is disabled.
			String s = aspCombo.getText().trim();
			if (s.length() == 0)
				return false;
 			s = crtAutCombo.getText().trim();
 			if (s.length() == 0)
 				return false;
 			if (aspDevPrompt.getText().length()==0)
 				return false;
 			s = crtObjAudCombo.getText().trim();
 			if (s.length() == 0)
 				return false;
            return true;
	}
			
}
