package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.Wizard.SCLMAddMembersFromDatasetWizard;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.operations.DSMemberTableOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.DatasetInformation;
import com.ibm.etools.team.sclm.bwb.util.DatasetToSCLMInformation;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MigProcessingInfo;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TableMng;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

/**
 * DSMemberInformationPage is the Add Members from Dataset Wizard page for
 * setting the migration information of the selected dataset members.
 */
public class DSMemberInformationPage extends SCLMPage {

	private boolean prevPageComplete = false;
	private ArrayList tableList; // The actual table list
	private Table table;
	private TableViewer viewer;

	// Page controls and entered values
	private Button forceMigrateButton;
	private Button updateSelectedButton;
	private Button selectAllButton;
	private Button deselectAllButton;
	private Combo authCodeCombo;
	private Button authcodeLookupButton;
	private String authCode;
	private Combo changeCodeCombo;
	private String changeCode;
	private boolean isForceMigrate;

	private static final String AUTH_CODE_COMBO = "authCodeCombo";
	private static final String CHANGE_CODE_COMBO = "changeCodeCombo";

	private String[] availableAuthcodes;

	TreeElement selectedElement; //Parent
	String projectName; //Project info
	String projectDefinition;
	String type;

	// Projectinformation for language, type, ... validation
	SclmProject projInfo;

	// Dialog page for updating language/type of the selected rows
	TypeLangPage page;

	// Set once the user updated language/type entries, so populateTable
	// does not reload the table
	private boolean updateLangTypeOnly = false;

	/**
	 * Creates the page for the given project and available authorization codes.
	 */
	public DSMemberInformationPage(SclmProject projInfo, String[] authCodes) {
		super(DSMemberInformationPage.class.getName(), null, null);

		this.setTitle(NLS.getString("SCLMAddMemberPropertyPage.Title")); //$NON-NLS-1$
		this.setDescription(NLS.getString("SCLMAddMemberPropertyPage.Description")); //$NON-NLS-1$

		this.projInfo = projInfo;

		availableAuthcodes = authCodes;
		// A null list becomes empty, so the length check in createEntryComposite never meets a
		// null.
		if (availableAuthcodes == null) {
			availableAuthcodes = new String[0];
		}
	}

	/**
	 * Creates the code entry fields, the member table and the update buttons.
	 */
	public void createControl(Composite parent) {
		Composite main = createComposite(parent, 1);

		// Change code and auth code
		createEntryComposite(main);

		Composite tableComposite = createComposite(main, 1);
		createMemberTable(tableComposite);

		//Create update selected and select<->deselect all buttons
		createUpdateComposite(main);

		setControl(main);
		// This attaches the context help to the parent composite of the page.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Member_Info_Pg");
	}

	/**
	 * createEntryComposite creates the components that the user will enter data 
	 * in to change the attributes of the added resources. 
	 */
	private void createEntryComposite(Composite parent) {

		// First, create a composite for the entire page
		Composite entryComposite = createComposite(parent, 2);

		// Create a composite for the authorization code label and entry field
		Composite authCodeComposite = createComposite(entryComposite, 3);

		Composite changeCodeComposite = createComposite(entryComposite, 2);

		// Create label and input for the authorization code field
		createLabel(authCodeComposite, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$

		authCodeCombo = createEditableCombo(authCodeComposite, SCLMTeamConstants.EightCharWidthHint);
		// Maximum length of authorization code is eight characters.
		authCodeCombo.setTextLimit(8);
		// When auth code is edited, make sure it is still valid
		authCodeCombo.setItems(getStoredValues(AUTH_CODE_COMBO));
		authCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateAuthCode();
				authCode = authCodeCombo.getText();
				// Page completion is recomputed on every keystroke, so both the entry fields and
				// the member rows must be valid before the wizard can finish.
				setPageComplete(isValid() && validateTableEntries(getProjectValues()));
			}
		});

		//Only add a retrieve button if we have authcodes retrieved.
		if (availableAuthcodes.length >= 1) {
			// the button for retrieving the authcodes list..
			authcodeLookupButton = new Button(authCodeComposite, SWT.PUSH);
			authcodeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
			// Add the selection listener for the retrieve button
			authcodeLookupButton.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					// The first item exists because the lookup button is only created when at
					// least one code was supplied.
					authCodeCombo.setItems(availableAuthcodes);
					authCodeCombo.setText(authCodeCombo.getItem(0));
					authcodeLookupButton.setFocus();
					authCode = authCodeCombo.getText();
					authCodeCombo.setFocus();
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		} else {
			createLabel(authCodeComposite, "");
		}

		// Create label and input for the change code field
		createLabel(changeCodeComposite, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$

		changeCodeCombo = createEditableCombo(changeCodeComposite, SCLMTeamConstants.EightCharWidthHint);
		// When change code is edited, make sure it is still valid
		changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));
		changeCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateChangeCode();
				changeCode = changeCodeCombo.getText();
				setPageComplete(isValid() && validateTableEntries(getProjectValues()));
			}
		});

		//create composite for the force migrate button
		Composite forceMigrateButtonComposite = createComposite(entryComposite, 1);

		// Create a check box for the Forced Migrate To Production function
		forceMigrateButton = createCheckBox(forceMigrateButtonComposite, NLS.getString("DSMemberInformationPage.ForcedMigrate"));
		forceMigrateButton.setToolTipText(NLS.getString("DSMemberInformationPage.ForcedMigrateDescription"));

		// Add the selection listener for the check box
		forceMigrateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				// The state is copied on every toggle so it is current even if finish is never
				// called.
				isForceMigrate = ((Button) arg0.getSource()).getSelection();
				super.widgetSelected(arg0);
			}
		});
	}

	/**
	 * finish is called when the wizard finishes; it stores the entered values.
	 */
	public boolean finish() {
		// Codes are stored trimmed and upper-cased, whatever case the user typed.
		changeCode = changeCodeCombo.getText().trim().toUpperCase();
		authCode = authCodeCombo.getText().trim().toUpperCase();

		// If the change code is null, set it to an empty string for SCLM
		if (changeCode == null) {
			changeCode = "";
		}
		//If the authorization code is null, set it to an empty string for SCLM
		if (authCode == null) {
			authCode = "";
		}

		isForceMigrate = forceMigrateButton.getSelection();

		saveDialogSettings();

		return true;
	}

	/**
	 * process table and create a combined array list of 
	 * all the unique types.
	 * 
	 * @param migProcInfo
	 */
	public void processTableFindUniqueTypes(MigProcessingInfo migProcInfo) {

		// The force-migrate state comes from the check box listener or from finish. Whichever set
		// it last is the value passed on.
		migProcInfo.setForceMigrate(isForceMigrate);

		if (!changeCodeCombo.isDisposed()) {
			// The code is taken from the migration info passed in rather than from the combo, and
			// normalized in the same way as in finish.
			changeCode = migProcInfo.getChangeCode().trim().toUpperCase();
			if (changeCode == null) {
				changeCode = "";
			}
			migProcInfo.setChangeCode(changeCode);
			// The entered code is added to the combo's items, and those items are saved in the
			// dialog settings. They are offered again the next time the wizard opens.
			addText(changeCodeCombo, true);
			getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems());
		}

		if (!authCodeCombo.isDisposed()) {
			authCode = migProcInfo.getAuthCode().trim().toUpperCase();
			if (authCode == null) {
				authCode = "";
			}
			migProcInfo.setAuthCode(authCode);
			addText(authCodeCombo, true);
			getSettings().put(AUTH_CODE_COMBO, authCodeCombo.getItems());
		}

		if (changeCode == null) {
			changeCode = "";
		}
		// If the authorization code is null, set it to an empty string for SCLM
		if (authCode == null) {
			authCode = "";
		}
		// Process the table list to cache some values, such as total number of listed members,
		// number of unique types, etc.
		migProcInfo.setTotalNumMembers(0);
		migProcInfo.setNumTypes(0);

		// The type list is searched sequentially, so many members with many
		// unique types make this routine quadratic.
		boolean uniqueType = false;
		// Every row is counted and its type is collected, whether or not the row is included in
		// the migrate. So totalNumMembers is the table size, not the number of included members.
		for (int i = 0; i < tableList.size();) {
			ArrayList row = (ArrayList) tableList.get(i);
			String type = (String) row.get(2);
			uniqueType = true;
			for (int listSearchIndex = 0; listSearchIndex < migProcInfo.getTypeArrayList().size(); ++listSearchIndex) {
				// Types are compared ignoring case, and the spelling that appears first is the one
				// kept. For example, "cobol" followed by "COBOL" yields one entry, "cobol".
				if (((String) migProcInfo.getTypeArrayList().get(listSearchIndex)).equalsIgnoreCase(type)) {
					uniqueType = false;
				}
			}
			if (uniqueType) {
				migProcInfo.getTypeArrayList().add(type);
			}

			migProcInfo.setTotalNumMembers(migProcInfo.getTotalNumMembers() + 1);
			i++;
		}
		migProcInfo.setNumTypes(migProcInfo.getTypeArrayList().size());
	}

	/**
	 * Sort all selected members based on their type.
	 * uses unique type list from the previous step.
	 * 
	 * @param migProcInfo
	 */
	public void sortMembersBasedOnType(MigProcessingInfo migProcInfo) {

		// This relies on processTableFindUniqueTypes having filled the type list and numTypes, and
		// on the migration sets having been created first. getOperationMigrationInfo calls them in
		// that order.
		for (int k = 0; k < migProcInfo.getNumTypes(); k++) {
			int numDSN = 0;
			int numMembersInType = 0;
			for (int index = 0; index < tableList.size(); index++) {
				ArrayList row = (ArrayList) tableList.get(index);
				String tmpMemName = (String) row.get(0);
				// Column 0 holds the member as "DATASET(MEMBER)". The dataset name is the text
				// before '(' and the member is the text between the parentheses, both upper-cased.
				// For example, "a.b(c)" gives dataset "A.B" and member "C".
				String dsetName = tmpMemName.substring(0, tmpMemName.indexOf('(')).toUpperCase();
				String memName = tmpMemName.substring(tmpMemName.indexOf('(') + 1, tmpMemName.indexOf(')')).toUpperCase();
				String lang = (String) row.get(1);
				String type = (String) row.get(2);
				String migrate = (String) row.get(3);

				// Set the information we just read into the migration info object
				migProcInfo.getMigInfo().setMEM(memName, 0);
				migProcInfo.getMigInfo().setDNS(dsetName, 0);
				migProcInfo.getMigInfo().setLANG(lang, 0);
				migProcInfo.getMigInfo().setType(type);
				migProcInfo.getMigInfo().setMigrate(migrate.equalsIgnoreCase("Yes"), 0);

				// Only rows whose type matches this pass (ignoring case) and whose include column
				// is "Yes" are added. A type whose rows are all excluded ends up with an empty
				// set.
				if (((String) migProcInfo.getTypeArrayList().get(k)).equalsIgnoreCase(type) && migrate.equalsIgnoreCase("Yes")) {

					// Add the member to the set we are currently building, at the correct index
					migProcInfo.getMigInfoArray()[k].getMigInfo()[migProcInfo.getMigInfoArray()[k].getNumInserted()] = new DatasetInformation(migProcInfo.getMigInfo().getMigInfo()[0]);
					migProcInfo.getMigInfoArray()[k].setNumInserted(migProcInfo.getMigInfoArray()[k].getNumInserted() + 1);

					migProcInfo.getMigInfoArray()[k].setType(migProcInfo.getMigInfo().getType());

					// Remember each dataset name once
					if (!migProcInfo.getDsnHistory().contains(dsetName)) {
						migProcInfo.getDsnHistory().add(dsetName);
					}
					// The dataset history is shared by all types and is never cleared here. The
					// count stored for a type is therefore the number of distinct datasets seen so
					// far across every type processed up to this one.
					numDSN = migProcInfo.getDsnHistory().size();
					migProcInfo.getMigInfoArray()[k].setNumDSNinType(numDSN);

					//update the member count for this type
					numMembersInType++;
					migProcInfo.getMigInfoArray()[k].setNumMembersInType(numMembersInType);

				}
			}
		}
	}

	/**
	 * Gathers the migration information entered on this page, grouped by type.
	 * 
	 * @param projInfo details about the project
	 * @param devGroup development group
	 * @param location SCLM location
	 * 
	 * @return the collected migration information
	 */
	public MigProcessingInfo getOperationMigrationInfo(SclmProject projInfo, String devGroup, ISCLMLocation location) {

		MigProcessingInfo migProcInfo = new MigProcessingInfo();
		migProcInfo.setProjInfo(projInfo);

		// If the change code is null, set it to an empty string for SCLM
		if (changeCode == null) {
			changeCode = "";
		}
		// If the authorization code is null, set it to an empty string for SCLM
		if (authCode == null) {
			authCode = "";
		}

		migProcInfo.setAuthCode(authCode);
		migProcInfo.setChangeCode(changeCode);

		processTableFindUniqueTypes(migProcInfo);

		migProcInfo.setOperationResult(true);

		// One migration set per unique type, each able to hold all members
		migProcInfo.setMigInfoArray(new DatasetToSCLMInformation[migProcInfo.getNumTypes()]);
		for (int i = 0; i < migProcInfo.getNumTypes(); i++) {
			migProcInfo.getMigInfoArray()[i] = new DatasetToSCLMInformation(migProcInfo.getTotalNumMembers());
		}
		// This is the scratch holder used while reading each row during the sort.
		migProcInfo.setMigInfo(new DatasetToSCLMInformation(migProcInfo.getTotalNumMembers()));

		sortMembersBasedOnType(migProcInfo);

		return migProcInfo;
	}

	/**
	 * grandValidator - validates the entry fields and the table entries, asking for
	 * confirmation when no member is included. Return true if success.
	 */
	public boolean grandValidator() {
		if (isValid()) {
			SclmProject projInfo = getProjectValues();

			// need to check with project information 
			if (projInfo == null) {
				setMessage(NLS.getString("NoProjInfo"), DialogPage.ERROR);
				return false;
			}

			// The deletion of all members is OK, but let's throw up an extra dialog first.
			// That way the user will be warned if it was an accident.
			int includedCount = 0;
			for (int i = 0; i < tableList.size(); i++) {
				ArrayList currentRow = (ArrayList) tableList.get(i);
				if (((String) currentRow.get(4)).equals(NLS.getString("SCLM.Yes"))) {
					includedCount++;
				}
			}

			if (includedCount == 0) {

				boolean ok = MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), NLS.getString("DSMemberInformationPage.NoMemSelTitle"), NLS.getString("DSMemberInformationPage.NoMemSelMsg"));

				if (!ok) {
					return false;
				}
			}

			// If we have a problem with the table, get out... don't permit invalid data in the table.
			if (!validateTableEntries(projInfo)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/** 
	 * validateTableEntries - checks the table entries for correction language/type combos.
	 * @param projInfo
	 * @return
	 */
	public boolean validateTableEntries(SclmProject projInfo) {
		List<String> langs = new ArrayList<String>();
		List<String> types = new ArrayList<String>();

		// Create a list of valid project languages
		Iterator<SclmLanguage> iter = projInfo.getLanguages().iterator();
		while (iter.hasNext()) {
			langs.add(iter.next().getName());
		}

		// Create a list of valid project types
		Iterator<SclmType> iter1 = projInfo.getTypes().iterator();
		while (iter1.hasNext()) {
			types.add(iter1.next().getName());
		}

		// Check each table entry and ensure that the lang/type entries 
		// match project data
		for (int i = 0; i < tableList.size(); i++) {
			ArrayList row = (ArrayList) tableList.get(i);
			String lang = (String) row.get(1);
			String type = (String) row.get(2);
			String migrate = (String) row.get(3);
			if (migrate.equalsIgnoreCase(NLS.getString("SCLM.Yes"))) {

				// Language and type are required for members to migrate
				if (lang.length() == 0 || type.length() == 0) {
					setMessage(NLS.getString("DSMemberInformationPage.LangTypeRequired"), DialogPage.ERROR);
					//Select bad row
					table.setSelection(i);
					return false;
				}
				if (!langs.contains(lang)) {
					setMessage(NLS.getFormattedString("DSMemberInformationPage.PrjLng", lang), DialogPage.ERROR);
					//Select bad row
					table.setSelection(i);
					return false;
				}
				if (!types.contains(type)) {
					setMessage(NLS.getFormattedString("DSMemberInformationPage.PrjTyp", type), DialogPage.ERROR);
					//Select bad row
					table.setSelection(i);
					return false;
				}
			}
		}
		// An empty table never completes the page, even though no row was found invalid.
		if (tableList.size() == 0) { //Don't finish with empty table
			return false;
		}
		return true;
	}

	/**
	 * isValid
	 * Check for valid values in each field.  If not valid, display an error message.
	 */
	public boolean isValid() {
		// The earlier message is reset first, so only errors from this round of checks remain on
		// the page.
		setMessage(this.getDescription()); //Remove info or warning message
		boolean valid = validateEntry();
		return valid;
	}

	/**
	 * validateEntry
	 * Update the error message text with anything that is wrong with the page
	 */
	private boolean validateEntry() {

		// First, validate the authorization code.  If it's invalid, return
		// immediately.

		if (!validateAuthCode())
			return false;

		// Validate the change code.  If it's invalid, return immediately.
		if (!validateChangeCode())
			return false;

		// Everything is valid, so we're golden
		return true;
	}

	/**
	 * Validate the authorization code...  Check for:
	 * 
	 *  Valid characters 
	 * 
	 * @return true if the contents of the authorization codeare valid, false otherwise
	 */

	private boolean validateAuthCode() {
		String value = authCodeCombo.getText().trim();

		// If there's a value entered, validate it
		if (value.length() > 0) {
			// The limit of 8 matches the combo's text limit.
			boolean isValid = InputValidator.validate(value, 8);

			if (!isValid) {
				setMessage(NLS.getString("DSMemberInformationPage.InvalidACode"), DialogPage.ERROR); //$NON-NLS-1$
				return false;
			}
		}

		setMessage(this.getDescription());
		return true;
	}

	/**
	 * validateChangeCode
	 * 
	 * Checks the change code, which must be given if the project requires one.
	 * 
	 * @return true if the contents of change code are valid, false otherwise
	 */
	private boolean validateChangeCode() {

		String value = changeCodeCombo.getText().trim();

		// When the project requires a change code, the text goes to the validator even when it is
		// empty. When it is not required, an empty text passes.
		if (getProjectValues().isChangeCodeRequired()) {

			// a change code is required, so always validate it
			boolean isValid = InputValidator.validate(value, 8);

			if (!isValid) {
				setMessage(NLS.getString("DSMemberInformationPage.InvalidCCode"), DialogPage.ERROR); //$NON-NLS-1$
				return false;
			}
			setMessage(this.getDescription());
			return true;

		}

		// If there's a value entered, validate it
		if (value.length() > 0) {
			boolean isValid = InputValidator.validate(value, 8);

			if (!isValid) {
				setMessage(NLS.getString("DSMemberInformationPage.InvalidCCode"), DialogPage.ERROR); //$NON-NLS-1$
				return false;
			}
		}

		// If we get this far, the change code is valid
		setMessage(this.getDescription());

		return true;

	}

	private void createMemberTable(Composite composite) {

		// Create the table
		table = createTable(composite, 8);
		createTableColumn(table, 0, NLS.getString("DSMemberInformationPage.SelectedResource"), 200);
		createTableColumn(table, 1, NLS.getString("SCLM.Language"), 80);
		createTableColumn(table, 2, NLS.getString("SCLM.Type"), 80);
		createTableColumn(table, 3, NLS.getString("DSMemberInformationPage.IncludeInMigrate"), 100);

		viewer = new TableViewer(table);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		updateTable();
	}

	protected Table createTable(Composite composite, int height) {
		Table table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// height is given in rows
		gd.heightHint = table.getItemHeight() * height + 2;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}

	private void createUpdateComposite(Composite parent) {

		// Create a composite for the buttons
		Composite buttonComposite = createComposite(parent, 4);

		// Update selected button
		updateSelectedButton = new Button(buttonComposite, SWT.PUSH);
		updateSelectedButton.setText(NLS.getString("SCLM.UpdateSelected"));
		updateSelectedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {

				// Which rows did the user select?
				int[] selectionIndices = table.getSelectionIndices();
				// Nothing happens when no row is selected, and no dialog is opened.
				if (selectionIndices.length == 0) {
					return;
				}

				// Get the new data from a dialog
				page = new TypeLangPage(NLS.getString("DSMemberInformationPage.UpdateSelectedDesc"), projInfo, true, true);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);

				// If the dialog is cancelled, the table is left unchanged.
				if (dialog.open() != Window.OK) {
					return;
				}

				// Read the return type, lang, and include values
				String lang = page.getLanguageValue();
				String type = page.getTypeValue();

				String includeText;

				if (page.includeSelected()) {
					includeText = NLS.getString("SCLM.Yes");
				} else {
					includeText = NLS.getString("SCLM.No");
				}

				for (int i = 0; i < selectionIndices.length; i++) {
					ArrayList item = (ArrayList) tableList.get(selectionIndices[i]);

					// "*" keeps the current value
					if (!type.equals("*")) {
						item.set(2, type);
					}
					if (!lang.equals("*")) {
						item.set(1, lang);
					}

					// The include column is always overwritten with the dialog's choice, unlike
					// language and type.
					item.set(3, includeText);
				}

				// The input is set again so the viewer shows the changed rows.
				viewer.setInput(tableList);
				table.redraw();

				// Keep the edited entries when the page is shown again
				updateLangTypeOnly = true;

				setPageComplete(isValid() && validateTableEntries(getProjectValues()));
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		// Select all button
		selectAllButton = new Button(buttonComposite, SWT.PUSH);
		selectAllButton.setText(NLS.getString("DSMemberInformationPage.SelectAll"));
		selectAllButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent arg0) {
				table.selectAll();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		// Deselect all button
		deselectAllButton = new Button(buttonComposite, SWT.PUSH);
		deselectAllButton.setText(NLS.getString("DSMemberInformationPage.DeselectAll"));
		deselectAllButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent arg0) {
				table.deselectAll();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		createLabel(buttonComposite, "");
	}

	protected void updateTable() {
		table.redraw();
	}

	public ArrayList getTableContents() {
		return tableList;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getChangeCode() {
		return changeCode;
	}

	public SclmProject getProjectValues() {
		return projInfo;
	}

	public void setPrevPageComplete(boolean prevPageComplete) {
		this.prevPageComplete = prevPageComplete;
	}

	public void populateTable() {

		// Build the table from the wizard's dataset member list
		if (prevPageComplete && !updateLangTypeOnly) {
			// The wizard supplies the selected members as one comma-separated string, and each
			// piece becomes one table row.
			List strDSMembNameLst = Arrays.asList(((SCLMAddMembersFromDatasetWizard) this.getWizard()).getDs_memb_name_list().split(","));
			DSMemberTableOperation operation = new DSMemberTableOperation(strDSMembNameLst);
			try {
				operation.execute(new NullProgressMonitor());
			} catch (SCLMException e) {

			} catch (InterruptedException e) {

			}
			// The table list is taken from the operation even if execute threw. Whatever list the
			// operation holds at that point is shown.
			tableList = operation.getTableList();
			viewer.setInput(tableList);
			// The flag is reset so that returning to this page does not rebuild the table until
			// the previous page completes again.
			prevPageComplete = false;
		}
	}

	public boolean isPrevPageComplete() {
		return prevPageComplete;
	}

	public void emptyTable() {
		List<String> strDSMembNameLst = new ArrayList<String>();
		DSMemberTableOperation operation = new DSMemberTableOperation(strDSMembNameLst);
		try {
			// Execute the table list generation
			operation.execute(new NullProgressMonitor());
		} catch (SCLMException e) {

		} catch (InterruptedException e) {

		}
		// Running the operation on an empty name list gives the viewer an empty table list rather
		// than leaving the previous rows in place.
		tableList = operation.getTableList();
		viewer.setInput(tableList);
	}

	/**
	 * @return Returns the updateLangTypeOnly.
	 */
	public boolean isUpdateLangTypeOnly() {
		return updateLangTypeOnly;
	}

	/**
	 * @param updateLangTypeOnly
	 *            The updateLangTypeOnly to set.
	 */
	public void setUpdateLangTypeOnly(boolean updateLangTypeOnly) {
		this.updateLangTypeOnly = updateLangTypeOnly;
	}

}
