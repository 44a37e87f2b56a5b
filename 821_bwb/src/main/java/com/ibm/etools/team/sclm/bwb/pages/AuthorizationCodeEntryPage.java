package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * This page allows specification of an SCLM authorization code and of a change
 * code.
 * 
 */
public class AuthorizationCodeEntryPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of Sample Works " //$NON-NLS-1$
			+ "5724-T07" //$NON-NLS-1$
			+ "(C) Copyright Sample Works 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	// The lookup button for authcode
	private Button authcodeLookupButton;

	// Combo box containing authcodes previously entered
	private Combo authorizationCodeValueCombo = null;
	/**
	 * Settings key under which finish stores the recent authorization codes.
	 */
	private static final String AUTHORIZATION_CODE_VALUE = "authCodeValue"; //$NON-NLS-1$
	private String authorizationCodeValue = ""; //$NON-NLS-1$
	// Authorization codes available for use, returned from mainframe
	private String[] availableAuthcodes = new String[0];

	// Combo box containing change code entered
	private Combo changeCodeValueCombo = null;
	private static final String CHANGE_CODE_VALUE = "changeCodeValue"; //$NON-NLS-1$
	/**
	 * Starts empty, so the getter returns "" until a code has been validated.
	 */
	private String changeCodeValue = ""; //$NON-NLS-1$

	// Tell the user how many resources selected
	private int multipleMembersSelected = 1;

	// Whether a change code must be entered
	private boolean ccRequired;

	// Characters allowed in the change code
	private static final String ValidEntryCharacterRegEx = "[A-Z0-9$@#]*"; //$NON-NLS-1$

	/*
	 * Prompt the user for an authorization code and optional change code, with
	 * no list of available authcodes.
	 */
	public AuthorizationCodeEntryPage(boolean ccRequired) {
		super(AuthorizationCodeEntryPage.class.getName(), null, null);

		// Set the page texts and remember the provided values
		setTitle(NLS.getString("AuthorizationCodeEntryPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("AuthorizationCodeEntryPage.Description")); //$NON-NLS-1$
		// A count of one keeps the multiple-selection notice hidden.
		multipleMembersSelected = 1;
		this.ccRequired = ccRequired;
	}

	/*
	 * Prompt the user for an authorization code and optional change code. The
	 * entered authorization code must be one of availableAuthcodes if that
	 * list is not empty.
	 */
	public AuthorizationCodeEntryPage(String[] availableAuthcodes,
			int multipleMembersSelected, boolean ccRequired) {
		super(AuthorizationCodeEntryPage.class.getName(), null, null);

		// Set the page texts and remember the provided values
		setTitle(NLS.getString("AuthorizationCodeEntryPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("AuthorizationCodeEntryPage.Description")); //$NON-NLS-1$
		this.availableAuthcodes = availableAuthcodes;
		// A null list is treated as empty. An empty list hides the lookup button and lets any code
		// that matches the pattern through.
		if (this.availableAuthcodes == null)
			this.availableAuthcodes = new String[0];
		this.multipleMembersSelected = multipleMembersSelected;
		this.ccRequired = ccRequired;
	}

	/**
	 * Create the contents of the form that asks the user for the authorization
	 * code and the change code.
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @see org.eclipse.jface.dialogs.DialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Set the number of columns in our page.
		Composite page = createComposite(parent, 3);

		// Set the context-sensitive help information
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Auth_Code_Entry"); //$NON-NLS-1$

		/*
		 * Display the authcode value label and entry box.
		 */
		createLabel(page,
				NLS.getString("AuthorizationCodeEntryPage.AuthCode")); //$NON-NLS-1$
		authorizationCodeValueCombo = createEditableCombo(page);
		// Focus starts on the authorization code, the first field.
		authorizationCodeValueCombo.setFocus();
		authorizationCodeValueCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validate the new authorization code value
				validateAuthorizationCodeValue();
			}
		});

		// Set the value of the combo box from the settings
		filterSavedValues(authorizationCodeValueCombo,
				AUTHORIZATION_CODE_VALUE, availableAuthcodes);

		/*
		 * Only display authcode lookup when mainframe responds with list of
		 * available authcodes.
		 */
		if (availableAuthcodes.length > 0) {
			authcodeLookupButton = new Button(page, SWT.PUSH);
			authcodeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1")); //$NON-NLS-1$

			// When pressed, this button populates the authorization code
			// value combo box with the list of available authcodes.
			authcodeLookupButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				public void widgetSelected(SelectionEvent e) {
					// Populate the combo box with the available
					// authorization codes and set the top of the list as
					// the default selection.
					authorizationCodeValueCombo.setItems(availableAuthcodes);
					// The list here is never empty, because this button is only created when
					// availableAuthcodes has entries.
					authorizationCodeValueCombo.setText(authorizationCodeValueCombo.getItem(0));
					authorizationCodeValueCombo.setFocus();
				}
			});
		} else {
			/*
			 * Provide a place holder item so that the layout fits nicely.
			 */
			createLabel(page, ""); //$NON-NLS-1$
		}

		/*
		 * Display the change code value label and entry box.
		 */
		createLabel(page, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$
		changeCodeValueCombo = createEditableCombo(page);

		// Set the value of the drop down box from the settings
		changeCodeValueCombo.setItems(getStoredValues(CHANGE_CODE_VALUE));
		// The regular expression is applied to each inserted piece of text. Pasted text containing
		// any other character, lowercase letters included, is refused as a whole. Deletions insert
		// empty text, which the trailing star accepts.
		changeCodeValueCombo.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				// Do not allow invalid characters in the change code.
				if (!e.text.matches(ValidEntryCharacterRegEx)) {
					e.doit = false;
				}
			}
		});

		// Place holder to fill the third column
		createLabel(page, ""); //$NON-NLS-1$

		// If multiple resources have been selected, tell the user how many.
		if (multipleMembersSelected > 1) {
			// The notice spans all three columns of the page.
			createLabel(
					page,
					NLS.getFormattedString(
							"AuthorizationCodeEntryPage.Multiple", //$NON-NLS-1$
							Integer.toString(multipleMembersSelected)), 3);
		}

		setControl(page);
	}

	/**
	 * The user has pressed the Finish button on the wizard page.
	 * 
	 * PRE (precondition):
	 * 
	 * None.
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None.
	 * 
	 * 
	 * @return true if the values are valid and were remembered, false if not
	 */
	public boolean finish() {
		/*
		 * Do not allow the finish button to be pressed if errors exist on this
		 * page
		 */
		if (!validateAuthorizationCodeValue())
			return false;
		// The change code is checked only after the authorization code passes, so just one error
		// message shows at a time.
		if (!validateChangeCode())
			return false;

		/*
		 * Remember the values of the many fields.
		 */
		authorizationCodeValue = authorizationCodeValueCombo.getText().trim();
		// The trimmed text is taken before addText changes the combo's items.
		addText(authorizationCodeValueCombo, true);
		getSettings().put(AUTHORIZATION_CODE_VALUE,
				authorizationCodeValueCombo.getItems());

		changeCodeValue = changeCodeValueCombo.getText().trim();
		addText(changeCodeValueCombo, true);
		getSettings().put(CHANGE_CODE_VALUE, changeCodeValueCombo.getItems());

		// Persist the dialog settings
		saveDialogSettings();
		return true;
	}

	/**
	 * Return the authorization code value.
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return the authorization code entered by the user
	 */
	public String getAuthorizationCodeValue() {
		return authorizationCodeValue;
	}

	/**
	 * Returns change code value
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return the change code entered by the user
	 */
	public String getChangeCodeValue() {
		return changeCodeValue;
	}

	/**
	 * Determines the validity of the authorization code value.
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return true if the authorization code is valid, false if not
	 */
	public boolean validateAuthorizationCodeValue() {
		String value = authorizationCodeValueCombo.getText().trim();

		/*
		 * Validate authorization code
		 */
		if (SCLMTeamConstants.simpleAlphaNumericNationalPattern.matcher(value).matches()) {
			boolean isOK = false;
			// An empty code, or a page without a host list, accepts any value that matches the
			// pattern. Otherwise the code must equal one of the available codes exactly, with case
			// counted.
			if (value.length() == 0 || availableAuthcodes.length == 0)
				isOK = true;
			else {
				for (String ac : availableAuthcodes) {
					if (ac.equals(value))
						isOK = true;
				}
			}
			// Every matching entry sets isOK, so duplicates in the list do no harm.
			if (isOK) {
				authorizationCodeValue = value;
				setMessage(getDescription());
				return true;
			}
		}

		/*
		 * The authorization code is incorrect. Tell the user about it.
		 */
		authorizationCodeValue = ""; //$NON-NLS-1$
		// The stored value was cleared just before, so the getter returns "" after a failed check.
		setMessage(NLS.getString("AuthorizationCodeEntryPage.InvalidAuthCode"), //$NON-NLS-1$
				IMessageProvider.ERROR);
		return false;
	}

	/**
	 * Determines the validity of the change code if required.
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 * 
	 * 
	 * @return false if a required change code is missing, true otherwise
	 */
	private boolean validateChangeCode() {

		// Get the text
		changeCodeValue = changeCodeValueCombo.getText();

		// Validate if required
		if (ccRequired && changeCodeValue.length() == 0) {
			// A required change code is rejected only when it is completely empty.
			setMessage(NLS.getString("CheckInPage.CCodeAlways"), //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}
		return true;
	}

	/**
	 * Add items to combo that are in returned hostValues and have been saved
	 * previously.
	 * 
	 * PRE (precondition):
	 * 
	 * None
	 * 
	 * 
	 * POST (post condition):
	 * 
	 * None
	 */
	private void filterSavedValues(Combo combo, String key, String[] hostValues) {

		// Only saved values that the host also returned are kept, in saved order. An empty host
		// list leaves the drop-down empty.
		combo.removeAll();
		for (String storedValue : getStoredValues(key))
			for (String hostValue : hostValues)
				if (storedValue.equals(hostValue))
					combo.add(storedValue);
		// The authorization code entry is limited to eight characters.
		combo.setTextLimit(8);
	}
}
