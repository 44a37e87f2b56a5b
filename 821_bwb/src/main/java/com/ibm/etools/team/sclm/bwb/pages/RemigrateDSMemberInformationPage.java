/*
 * Collects authorization and change codes, plus a language for each data set member being
 * remigrated, on a wizard page. The constructor receives parallel comma-separated lists of member
 * names, projects, groups, types and languages. populateTable splits them and runs
 * RemigrateDSMemberTableOperation to build tableList, the row list that the viewer shows and that
 * the Update Selected dialog edits in place. Each code edit or language update recomputes page
 * completion through isValid and validateTableEntries. getTableData then reads the edited
 * languages back from tableList, groups members by project and group, and puts combo history into
 * the dialog settings that finish saves.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.operations.RemigrateDSMemberTableOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.RemigInfo;
import com.ibm.etools.team.sclm.bwb.util.RemigrateDSData;
import com.ibm.etools.team.sclm.bwb.util.TableMng;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class RemigrateDSMemberInformationPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private boolean prevPageComplete = false;

	/**
	 * Rows built by RemigrateDSMemberTableOperation; this class reads index 1 as the language, 2
	 * as the type and 4 as the included flag, and treats row i as describing the i-th name in
	 * DSNameList.
	 */
	private ArrayList<ArrayList> tableList;

	private Table table;

	private TableViewer viewer;

	private Button updateSelectedButton;

	private Button selectAllButton;

	private Button deselectAllButton;

	private Combo authCodeCombo;

	private Combo changeCodeCombo;

	private static final String AUTH_CODE_COMBO = "authCodeCombo"; //$NON-NLS-1$

	private static final String CHANGE_CODE_COMBO = "changeCodeCombo"; //$NON-NLS-1$

	private String[] availableAuthcodes;

	private boolean forceMigrate = false;

	/**
	 * Set after the Update Selected dialog changes languages; the next populateTable passes a null
	 * language list to the table operation instead of DSLangList, then clears the flag.
	 */
	private boolean dontResetTable = false;

	TreeElement selectedElement;

	String projectName;

	String projectDefinition;

	RemigrateDSData remigrateDSData = new RemigrateDSData();

	SclmProject projInfo;

	RemigrateTypeLangPage page;

	/**
	 * Comma-separated list; entry i of DSNameList, DSProjList, DSGrpList, DSTypeList and
	 * DSLangList all describe the same member, because getTableData and populateTable index them
	 * with the same position.
	 */
	String DSNameList;

	String DSProjList;

	String DSGrpList;

	String DSTypeList;
	
	String DSLangList;

	/**
	 * Only stores the inputs; no widgets exist yet, so the table is built later by createControl.
	 * authCodes may be empty but not null, since createEntryComposite reads its length.
	 */
	public RemigrateDSMemberInformationPage(SclmProject projInfo,
			String DSNameList, String DSProjList, String DSGrpList,
			String DSTypeList,String DSLangList, String[] authCodes) {
		super(RemigrateDSMemberInformationPage.class.getName(), null, null);
		setTitle(NLS.getString("RemigrateSCLMAddMemberPropertyPage.Title")); //$NON-NLS-1$
		setDescription(NLS
				.getString("RemigrateSCLMAddMemberPropertyPage.Description")); //$NON-NLS-1$
		this.projInfo = projInfo;
		this.DSNameList = DSNameList;
		this.DSProjList = DSProjList;
		this.DSGrpList = DSGrpList;
		this.DSTypeList = DSTypeList;
		this.DSLangList = DSLangList;
		this.availableAuthcodes = authCodes;
	}

	/**
	 * Builds the page from top to bottom: the code entry row, then the member table, which
	 * updateTable fills at once, then the selection buttons. The grid layout places them in this
	 * creation order.
	 */
	public void createControl(Composite parent) {

		Composite main = createComposite(parent, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Reset_Acct_InfoPage"); //$NON-NLS-1$
		createEntryComposite(main);

		Composite tableComposite = createComposite(main, 1);
		createMemberTable(tableComposite);

		createUpdateComposite(main);
		setControl(main);
	}

	private void createEntryComposite(Composite parent) {
		Composite entryComposite = createComposite(parent, 2);
		Composite authCodeComposite = createComposite(entryComposite, 3);
		Composite changeCodeComposite = createComposite(entryComposite, 2);

		createLabel(authCodeComposite, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$
		authCodeCombo = createEditableCombo(authCodeComposite,
				SCLMTeamConstants.EightCharWidthHint);
		authCodeCombo.setTextLimit(8);
		// Stored history seeds the list. When the caller supplied authorization codes, the next
		// block replaces that history with those codes plus a leading blank entry, which is
		// selected, so no code is chosen by default.
		authCodeCombo.setItems(getStoredValues(AUTH_CODE_COMBO));

		if (availableAuthcodes.length > 0) {
			authCodeCombo.setItems(availableAuthcodes);
			authCodeCombo.add("", 0); //$NON-NLS-1$
			authCodeCombo.setText(authCodeCombo.getItem(0));
		}

		authCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The validator runs on every keystroke so the message line shows the current
				// error, and the table is re-checked because page completion needs both checks to
				// pass.
				validateAuthCode();
				setPageComplete(isValid()
						&& validateTableEntries(getProjectValues()));
			}
		});

		// Empty label fills the third column of the three-column authorization code grid.
		createLabel(authCodeComposite, ""); //$NON-NLS-1$

		createLabel(changeCodeComposite, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$
		changeCodeCombo = createEditableCombo(changeCodeComposite,
				SCLMTeamConstants.EightCharWidthHint);
		changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));

		changeCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateChangeCode();
				setPageComplete(isValid()
						&& validateTableEntries(getProjectValues()));
			}
		});
	}

	/**
	 * Persists the dialog settings, including the combo histories that getTableData placed there;
	 * it performs no validation itself and always returns true.
	 */
	public boolean finish() {
		saveDialogSettings();
		return true;
	}

	/**
	 * Builds the remigration request. Names, projects, groups and types come from the original
	 * lists, but languages come from tableList, so edits made with Update Selected are included.
	 * Both codes are trimmed and upper-cased. Members are then grouped by project and group,
	 * compared ignoring case: entries (A, P1, G1), (B, p1, g1) and (C, P2, G1) give two RemigInfo
	 * entries, [A, B] and [C].
	 */
	public RemigrateDSData getTableData(SclmProject projInfo, String devGroup,
			ISCLMLocation location) {
		remigrateDSData.setStrDSMembNameLst(Arrays.asList(DSNameList.split(","))); //$NON-NLS-1$
		remigrateDSData.setStrDSMembProjLst(Arrays.asList(DSProjList.split(","))); //$NON-NLS-1$
		remigrateDSData.setStrDSMembGrpLst(Arrays.asList(DSGrpList.split(","))); //$NON-NLS-1$
		remigrateDSData.setStrDSMembTypeLst(Arrays.asList(DSTypeList.split(","))); //$NON-NLS-1$
		remigrateDSData.setStrDSMembLangLst(new ArrayList());
		String tempLang = ""; //$NON-NLS-1$
		ArrayList row = null;
		for (int i=0; i < tableList.size(); i++) {
			row = (ArrayList)tableList.get(i);
			tempLang = (String)row.get(1);
			remigrateDSData.getStrDSMembLangLst().add(tempLang);
		}
		remigrateDSData
				.setChangeCode(changeCodeCombo.getText().trim().toUpperCase());
		remigrateDSData
				.setAuthCode(authCodeCombo.getText().trim().toUpperCase());
		remigrateDSData.setLocation(location);
		// The combos' item lists are written under the same keys that getStoredValues reads in
		// createEntryComposite, so the entered codes come back as history once finish saves the
		// settings.
		addText(changeCodeCombo, true);
		getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems());
		addText(authCodeCombo, true);
		getSettings().put(AUTH_CODE_COMBO, authCodeCombo.getItems());
	
		boolean foundSameProjectGroup = false;
		ArrayList<RemigInfo> listOfUniqueProjGroup = new ArrayList<RemigInfo>();
		String memName;
		String lang;
		int i = 0;

		// Indexes the language list with the name list's position, so tableList must hold one row
		// per name.
		while ( i < remigrateDSData.getStrDSMembNameLst().size() ) {
			memName = (String) remigrateDSData.getStrDSMembNameLst().get(i);
			lang = (String) remigrateDSData.getStrDSMembLangLst().get(i);
			foundSameProjectGroup = false;
			// Linear search over the groups found so far; break stops at the first match, so a
			// member joins exactly one group.
			for (int j=0; j<listOfUniqueProjGroup.size(); j++) {
				if (listOfUniqueProjGroup.get(j).getProjectName().equalsIgnoreCase((String) remigrateDSData.getStrDSMembProjLst().get(i)) &&
				listOfUniqueProjGroup.get(j).getGroup().equalsIgnoreCase((String) remigrateDSData.getStrDSMembGrpLst().get(i)) ) {
					foundSameProjectGroup = true;
					listOfUniqueProjGroup.get(j).getMemberName().add(memName);
					listOfUniqueProjGroup.get(j).getMemberLang().add(lang);
					break;
				}
			}
			
			// The first member of a new project and group pair creates the entry, and its type
			// becomes the type of the whole group.
			if (!foundSameProjectGroup) {
				listOfUniqueProjGroup.add(new RemigInfo());
				listOfUniqueProjGroup.get(listOfUniqueProjGroup.size()-1).setProjectName((String) remigrateDSData.getStrDSMembProjLst().get(i));
				listOfUniqueProjGroup.get(listOfUniqueProjGroup.size()-1).setGroup((String) remigrateDSData.getStrDSMembGrpLst().get(i));
				listOfUniqueProjGroup.get(listOfUniqueProjGroup.size()-1).setType((String) remigrateDSData.getStrDSMembTypeLst().get(i));
				listOfUniqueProjGroup.get(listOfUniqueProjGroup.size()-1).getMemberName().add(memName);
				listOfUniqueProjGroup.get(listOfUniqueProjGroup.size()-1).getMemberLang().add(lang);
			}
			i++;
		} // end-while
		remigrateDSData.setListOfUniqueProjGroup(listOfUniqueProjGroup);

				
		return remigrateDSData;
	}

	/**
	 * Runs the checks in order: the code fields, then the project info, then a count of included
	 * rows. When no row is included, the user is asked to confirm; cancelling stops here, and
	 * confirming goes on to the language and type check for each row. Returns true only when every
	 * step passes.
	 */
	public boolean grandValidator() {
		if (isValid()) {
			SclmProject projInfo = getProjectValues();
			if (projInfo == null) {
				setMessage(NLS.getString("NoProjInfo"), ERROR); //$NON-NLS-1$
				return false;
			}
			int includedCount = 0;
			String included = ""; //$NON-NLS-1$
			ArrayList currentRow = null;

			for (int i = 0; i < tableList.size(); i++) {
				currentRow = (ArrayList) tableList.get(i);
				// Column 4 holds the included flag as display text, so the comparison uses the
				// same localized Yes string.
				included = (String) currentRow.get(4);
				if (included.equals(NLS.getString("SCLM.Yes"))) { //$NON-NLS-1$
					includedCount++;
				}
			}

			if (includedCount == 0
					&& !MessageDialog.openConfirm(Display.getCurrent()
							.getActiveShell(), NLS
							.getString("DSMemberInformationPage.NoMemSelTitle"), //$NON-NLS-1$
							NLS
									.getString("DSMemberInformationPage.NoMemSelMsg"))) { //$NON-NLS-1$
				return false;
			}

			if (!validateTableEntries(projInfo)) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Validates the items in the table. If they are invalid, displays an
	 * error message and selects the invalid item.
	 * 
	 * @param projInfo
	 *            project information used to determine the valid value for the
	 *            attributes
	 * @return false if invalid, true if valid.
	 */
	public boolean validateTableEntries(SclmProject projInfo) {
		// Names are collected into lists so each row needs only contains(), which compares with
		// exact case.
		List<String> langs = new ArrayList<String>();
		List<String> types = new ArrayList<String>();

		Iterator<SclmLanguage> langIter = projInfo.getLanguages().iterator();
		while (langIter.hasNext()) {
			langs.add(langIter.next().getName());
		}

		Iterator<SclmType> typeIter = projInfo.getTypes().iterator();
		while (typeIter.hasNext()) {
			types.add(typeIter.next().getName());
		}

		String lang = ""; //$NON-NLS-1$
		String type = ""; //$NON-NLS-1$
		ArrayList row = null;
		for (int i = 0; i < tableList.size(); i++) {
			row = (ArrayList) tableList.get(i);
			lang = (String) row.get(1);
			type = (String) row.get(2);

			// Rows are checked in order and the first failing row is selected, so one error is
			// reported at a time; an empty language or type is reported before an unknown one.
			if (lang.length() == 0 || type.length() == 0) {
				setMessage(NLS
						.getString("DSMemberInformationPage.LangTypeRequired"), //$NON-NLS-1$
						ERROR);
				table.setSelection(i);
				return false;
			}
			if (!langs.contains(lang)) {
				setMessage(NLS
						.getFormattedString(
								"DSMemberInformationPage.PrjLng", lang), ERROR); //$NON-NLS-1$
				table.setSelection(i);
				return false;
			}
			if (!types.contains(type)) {
				setMessage(NLS
						.getFormattedString(
								"DSMemberInformationPage.PrjTyp", type), ERROR); //$NON-NLS-1$
				table.setSelection(i);
				return false;
			}
		}
		return true;
	}

	/**
	 * Resets the message to the description first, so a stale error is cleared when the codes
	 * become valid.
	 */
	public boolean isValid() {
		setMessage(getDescription());
		return validateEntry();
	}

	private boolean validateEntry() {
		// validateAuthCode runs first, and && skips validateChangeCode when it fails, leaving the
		// authorization code error on the message line.
		if (validateAuthCode() && validateChangeCode()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Validates, if applicable, that the account code is valid.
	 */
	private boolean validateAuthCode() {
		String value = authCodeCombo.getText().trim();
		// An empty authorization code is accepted; any other value must pass InputValidator with a
		// maximum length of 8.
		if (value.length() > 0 && !InputValidator.validate(value, 8)) {
			setMessage(
					NLS.getString("DSMemberInformationPage.InvalidACode"), //$NON-NLS-1$
					ERROR);
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	/**
	 * Validates, if applicable, that the change code is valid.
	 */
	private boolean validateChangeCode() {
		String value = changeCodeCombo.getText().trim();
		// When the project requires a change code, the value goes to InputValidator even when
		// empty; otherwise, as with the authorization code, an empty value is accepted.
		if (getProjectValues().isChangeCodeRequired()) {
			if (!InputValidator.validate(value, 8)) {
				setMessage(NLS
						.getString("DSMemberInformationPage.InvalidCCode"), //$NON-NLS-1$
						ERROR);
				return false;
			}
			setMessage(getDescription());
			return true;
		}
		if (value.length() > 0 && !InputValidator.validate(value, 8)) {
			setMessage(NLS.getString("DSMemberInformationPage.InvalidCCode"), //$NON-NLS-1$
					ERROR);
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private void createMemberTable(Composite composite) {
		// Only three columns are created, for resource, language and type; TableMng supplies their
		// labels from each row.
		table = createTable(composite, 8);
		createTableColumn(table, 0, NLS
				.getString("DSMemberInformationPage.SelectedResource"), 200); //$NON-NLS-1$
		createTableColumn(table, 1, NLS.getString("SCLM.Language"), 80); //$NON-NLS-1$
		createTableColumn(table, 2, NLS.getString("SCLM.Type"), 80); //$NON-NLS-1$
		viewer = new TableViewer(table);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		updateTable();
	}

	protected Table createTable(Composite composite, int height) {
		Table table = new Table(composite, SWT.FULL_SELECTION | SWT.MULTI
				| SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Leaves room for height rows plus 2 pixels: with an item height of 18 and 8 rows,
		// heightHint is 146.
		gd.heightHint = table.getItemHeight() * height + 2;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}

	private void createUpdateComposite(Composite parent) {
		Composite buttonComposite = createComposite(parent, 4);
		updateSelectedButton = new Button(buttonComposite, SWT.PUSH);
		updateSelectedButton.setText(NLS
				.getString("SCLM.UpdateSelected")); //$NON-NLS-1$
		updateSelectedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Several rows may be selected. The dialog is seeded with the language of the row
				// returned by getSelectionIndex, but the chosen language is applied to every
				// selected row.
				int[] selectionIndices = table.getSelectionIndices();
				if (selectionIndices.length == 0) {
					return;
				}
				int selectedIndex = table.getSelectionIndex();			
				ArrayList row = (ArrayList)tableList.get(selectedIndex);
				String tempLang = (String)row.get(1);

				page = new RemigrateTypeLangPage(
						NLS
								.getString("RemigrateDSMemberInformationPage.UpdateSelectedDesc"), //$NON-NLS-1$
						projInfo, true, tempLang);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				if (dialog.open() == IDialogConstants.OK_ID) {
					String lang = page.getLanguageValue();
					ArrayList item;
					for (int i = 0; i < selectionIndices.length; i++) {
						item = (ArrayList) tableList.get(selectionIndices[i]);
						// The dialog accepts "*" because wildcard entry is enabled here, and it
						// means keep each row's current language.
						if (!lang.equals("*")) { //$NON-NLS-1$
							item.set(1, lang);
						}
					}
					// The rows were changed in place, so setInput shows tableList again directly;
					// the flag only affects a later populateTable.
					dontResetTable = true;
					viewer.setInput(tableList);
					table.redraw();
					setPageComplete(isValid()
							&& validateTableEntries(getProjectValues()));
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		selectAllButton = new Button(buttonComposite, SWT.PUSH);
		selectAllButton.setText(NLS
				.getString("DSMemberInformationPage.SelectAll")); //$NON-NLS-1$
		selectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				table.selectAll();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		deselectAllButton = new Button(buttonComposite, SWT.PUSH);
		deselectAllButton.setText(NLS
				.getString("DSMemberInformationPage.DeselectAll")); //$NON-NLS-1$
		deselectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				table.deselectAll();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// Filler label for the fourth column of the button grid.
		createLabel(buttonComposite, ""); //$NON-NLS-1$

	}

	/**
	 * populateTable replaces the tableList object, so lists obtained earlier from getTableContents
	 * still hold the old rows.
	 */
	protected void updateTable() {
		populateTable();
		table.redraw();
	}

	public ArrayList getTableContents() {

		return tableList;
	}

	public boolean forceMigrateSelected() {

		return forceMigrate;
	}

	/**
	 * Returns the value stored by getTableData, which is trimmed and upper-cased, not the combo's
	 * live text.
	 */
	public String getAuthCode() {
		return remigrateDSData.getAuthCode();
	}

	public String getChangeCode() {
		return remigrateDSData.getChangeCode();
	}

	public SclmProject getProjectValues() {
		return projInfo;
	}

	public void setPrevPageComplete(boolean prevPageComplete) {
		this.prevPageComplete = prevPageComplete;
	}

	/**
	 * Splits the constructor lists with String.split, which drops trailing empty strings, so
	 * "A,B," gives two names. It then runs the operation through executeOperation and hands the
	 * resulting row list to the viewer.
	 */
	public void populateTable() {

		List strDSMembNameLst = Arrays.asList(DSNameList.split(",")); //$NON-NLS-1$
		List strDSMembTypeLst = Arrays.asList(DSTypeList.split(",")); //$NON-NLS-1$
		List strDSMembLangLst;
		// The original languages are used unless dontResetTable is set; the flag is cleared here
		// so it affects one rebuild only.
		if (!dontResetTable) {
			strDSMembLangLst = Arrays.asList(DSLangList.split(",")); //$NON-NLS-1$
		} else {
			strDSMembLangLst = null;
			dontResetTable = false;
		}
		RemigrateDSMemberTableOperation operation = new RemigrateDSMemberTableOperation(
				strDSMembNameLst, strDSMembTypeLst, strDSMembLangLst);

		executeOperation(operation);
		tableList = operation.getTableList();

		viewer.setInput(tableList);
	}

	public boolean isPrevPageComplete() {
		return prevPageComplete;
	}
}
