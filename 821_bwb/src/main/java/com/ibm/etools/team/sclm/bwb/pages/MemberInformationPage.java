/*
 * Builds and checks a wizard page on which the user gives migration settings (authorization code,
 * change code, security subproject, forced and batch migrate, batch job JCL) and assigns a
 * language, type and include flag to each selected resource. createControl builds three areas in
 * order: entry fields, a member table, and buttons that edit selected rows. The table rows come
 * from a MemberTableOperation run over the wizard's selected resources and are stored in
 * tableList, which the validators, the button handlers and the wizard (via getTableContents) all
 * share. grandValidator runs after every edit and drives page completion. finish() runs last and
 * copies the field values into the fields the getters return.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.Wizard.SCLMAddMembersWizard;
import com.ibm.etools.team.sclm.bwb.bidi.BidiAttributes;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.BidiSettingsDialog;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.MemberTableOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.NonAsciiFileNameSupport;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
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

public class MemberInformationPage extends SCLMPage {
	public static final String copyright = 
		"Licensed Materials - Property of IBM " +
		"5724-T07" +
		"(C) Copyright IBM Corp. " +
		"2009" +
		" All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Rows of the member table; each inner list holds, by index, 0 resource name, 1 language, 2
	 * type, 3 long-name translation Yes/No, 4 include-in-migrate Yes/No, 5 resource path, 6 host
	 * bidi attributes, 7 local bidi attributes.
	 */
	private ArrayList<ArrayList<String>> tableList; 
	private IProject project;
	private Table table;
	private TableViewer viewer;
	private  Button forceMigrateButton;
	private Button batchMigrateButton;
	private Button batchMigrateJCLCardButton;
	private Button updateSelectedButton;
	private Button selectAllButton;
	private Button deselectAllButton;
	private Combo authCodeCombo;
	private Button authcodeLookupButton;
	/**
	 * authCode, changeCode and securitySubproject are set only by finish(), upper-cased, so their
	 * getters return null until finish succeeds.
	 */
	private String authCode;
	private Combo changeCodeCombo;
	private String changeCode;
	private Combo securityCombo;
	private String securitySubproject;
	private Button bidiOptionsButton;
	/**
	 * Set only by the bidi options dialog handler, which hands both objects to BidiSettingsDialog
	 * to edit.
	 */
	private BidiAttributes hostAttrs = null;
	private BidiAttributes clientAttrs = null;
    private static final String AUTH_CODE_COMBO = "authCodeCombo";
    private static final String CHANGE_CODE_COMBO = "changeCodeCombo";
    private static final String SS_COMBO = "securitySubprojectCombo";
	
	/**
	 * Read once in the constructor; a non-empty array adds the lookup button next to the
	 * authorization code field.
	 */
	private String [] availableAuthcodes;

	/**
	 * Error text that the most recent failing validation step left behind; grandValidator shows it
	 * when the page is invalid.
	 */
	private String localMessage = "";
	private boolean forceMigrate = false;
	/**
	 * Tracks the batch checkbox as it changes and is set again from the checkbox in finish().
	 */
	private boolean batchMigrate = false;


	
	/**
	 * Cache for getProjectValues; it stays null while lookups return null, so the lookup is tried
	 * again on the next call.
	 */
	private SclmProject projectInformation = null;

	private String jclText;
	/**
	 * List of selected resources from the last canFlipToNextPage call, used to detect when the
	 * wizard's selection changed and the table must be rebuilt.
	 */
	private List selectedResources = null;
	
	  /**
	   * Short member name rule used by isValidMemberName: the first character is an upper-case
	   * letter, $, @ or #, and the rest are upper-case letters or digits.
	   */
	  private static final Pattern memberNamePattern = Pattern.compile("[A-Z$@#][A-Z0-9]*");



	public MemberInformationPage(IProject proj) {
		super(MemberInformationPage.class.getName(), null, null);
		setTitle(NLS.getString("SCLMAddMemberPropertyPage.Title"));
		setDescription(NLS.getString("SCLMAddMemberPropertyPage.Description"));
		this.project = proj; 
		// Fetched once per page, so codes added to the project later are not offered until a new
		// page is built.
		this.availableAuthcodes = SCLMTeamPlugin.getAuthcodes(project);
		// Starts as the page description so that an error message shown before any validation has
		// set text falls back to the normal description.
		localMessage = getDescription();	
	}

	/**
	 * Order matters: the member table must exist before createUpdateComposite and enableButtons,
	 * which read its selection, and updateTable inside createMemberTable needs the wizard already
	 * set on this page.
	 */
	public void createControl(Composite parent) {
		Composite main = createComposite(parent, 1);
		createEntryComposite(main);
		Composite tableComposite = createComposite(main, 1);
		tableComposite.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		createMemberTable(tableComposite);
		createUpdateComposite(main);
		enableButtons();
		setControl(main);
		
	}
	private void createEntryComposite(Composite parent){
		Composite entryComposite = createComposite(parent, 1);
		Composite authCodeComposite = createComposite(entryComposite, 3);
		Composite changeSecurityComposite = createComposite(entryComposite, 2);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.team.sclm.bwb.cshelp.Member_Info_Pg");

		createLabel(authCodeComposite, NLS.getString("SCLM.AuthCode"));
		authCodeCombo = createEditableCombo(authCodeComposite, SCLMTeamConstants.EightCharWidthHint);
		authCodeCombo.setTextLimit(8);
		// Previous values come from the dialog settings that finish() writes under the same key.
		authCodeCombo.setItems(getStoredValues(AUTH_CODE_COMBO));
		authCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The trimmed but not upper-cased text goes to the wizard on each keystroke;
				// upper-casing happens only in finish().
				SCLMAddMembersWizard wiz = (SCLMAddMembersWizard)getWizard();
				if (wiz != null) {
					// pass the value on to the wizard
					wiz.setAuthCode(authCodeCombo.getText().trim());
				}
			    // Revalidates with the message shown but no prompt, so an empty inclusion set just
			    // marks the page incomplete.
			    setPageComplete(grandValidator(false, true));
			}
		});




		if (availableAuthcodes.length>0) {
			authcodeLookupButton = new Button(authCodeComposite, SWT.PUSH);
			authcodeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
			authcodeLookupButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) { }
				public void widgetSelected(SelectionEvent e) {
					// Replaces the history items with the project's available codes and selects
					// the first; getItem(0) cannot fail because this button exists only when
					// availableAuthcodes has at least one entry.
					authCodeCombo.setItems(availableAuthcodes);
					authCodeCombo.setText(authCodeCombo.getItem(0));
					authCodeCombo.setFocus();
				}
			});
		} else {
			// Empty label fills the third column of the three-column row so the layout stays
			// aligned when no lookup button is created.
			createLabel(authCodeComposite, ""); //$NON-NLS-1$
		}
		createLabel(changeSecurityComposite, NLS.getString("SCLM.ChangeCode"));
		changeCodeCombo = createEditableCombo(changeSecurityComposite, SCLMTeamConstants.EightCharWidthHint);
		changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));
		changeCodeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				SCLMAddMembersWizard wiz = (SCLMAddMembersWizard)getWizard();

				if (wiz != null) {
					// pass the value on to the wizard
					wiz.setChangeCode(changeCodeCombo.getText().trim());
				}
			    setPageComplete(grandValidator(false, true));
			}
		});

		createLabel(changeSecurityComposite, NLS.getString("SCLM.SecuritySubproject"));
		securityCombo = createEditableCombo(changeSecurityComposite, SCLMTeamConstants.EightCharWidthHint);
		securityCombo.setItems(getStoredValues(SS_COMBO));
		securityCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				SCLMAddMembersWizard wiz = (SCLMAddMembersWizard)getWizard();
				if (wiz != null) {
					// pass the value on to the wizard
					wiz.setSecuritySubproject(securityCombo.getText().trim());
				}
			    setPageComplete(grandValidator(false, true));
			}
		});

		Composite forceMigrateButtonComposite = createComposite(entryComposite, 1);
		Composite batchMigrateButtonComposite = createComposite(entryComposite, 3);

		forceMigrateButton = createCheckBox(forceMigrateButtonComposite, NLS.getString("MemberInformationPage.ForcedMigrate"));
		forceMigrateButton.setToolTipText(NLS.getString("MemberInformationPage.ForcedMigrateDescription"));
	
		batchMigrateButton = createCheckBox(batchMigrateButtonComposite, NLS.getString("MemberInformationPage.BatchMigrate"));	
		batchMigrateButton.setToolTipText(NLS.getString("MemberInformationPage.BatchMigrateDescription"));
		batchMigrateButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				// The JCL job card button is usable only while batch migrate is checked; the flag
				// is kept in step so batchBuildSelected reflects the checkbox before finish.
				if (batchMigrateButton.getSelection()){
					batchMigrate = true;
					batchMigrateJCLCardButton.setEnabled(true);
				}
				else{
					batchMigrate = false;
					batchMigrateJCLCardButton.setEnabled(false);
				}
				setPageComplete(grandValidator(false, true));
			}
			public void widgetDefaultSelected(SelectionEvent e) { }
		
		});
		
		batchMigrateJCLCardButton = new Button(batchMigrateButtonComposite,  SWT.PUSH);
		batchMigrateJCLCardButton.setText(NLS.getString("SCLM.JobCardJACL"));
		batchMigrateJCLCardButton.setEnabled(false);
		
		// Temporary editor page used only to read the saved JCL text, or the default JCL when the
		// saved text is blank; it is never shown.
		TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 8, "", true, "INFOJCL");
		ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
		// The user name is upper-cased before it is handed to the editor page; userName and
		// systemName are also captured by the JCL button listener below.
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location).toUpperCase();
		String systemName = location.toString();
		page.setUserid(userName);
		page.setSystemName(systemName);
		jclText = page.getSavedText();
		if (jclText.trim().length() == 0) {
			jclText = page.getDefaultJCL();			
		}
		page = null;

		
		batchMigrateJCLCardButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				

				// Opens the editor seeded with the current jclText; the text is replaced only when
				// the dialog closes with OK, so Cancel keeps the earlier job card.
				TextEditorPage page = new TextEditorPage(new JCLCardValidator(), 8, jclText, true, "INFOJCL");
				page.hasCancelButton = true;
				page.setUserid(userName);
				page.setSystemName(systemName);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				if (dialog.open() == Window.OK ) {
					jclText = page.getEnteredText();
				}
				setPageComplete(grandValidator(false, true));
			}
			public void widgetDefaultSelected(SelectionEvent e) { }
		});
}	
	/**
	 * Returns false without changing any state when validation fails; with prompt on, a table with
	 * nothing included asks the user to confirm and passes if they accept.
	 */
	public boolean finish() {

		if (grandValidator(true, true)) {
			forceMigrate = forceMigrateButton.getSelection();
			batchMigrate = batchMigrateButton.getSelection();
			changeCode = changeCodeCombo.getText().trim().toUpperCase();
			authCode   = authCodeCombo.getText().trim().toUpperCase();
			securitySubproject = securityCombo.getText().trim().toUpperCase();

			// Change code and security subproject histories gain the newly typed value before
			// being saved; the authorization code items are saved as they stand, without adding
			// the typed value.
			addText(changeCodeCombo, true); // Add new value to the change code field's history
			getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems());
	        getSettings().put(AUTH_CODE_COMBO, authCodeCombo.getItems());
			addText(securityCombo, true); // Add new value to the security subproject field's history
			getSettings().put(SS_COMBO, securityCombo.getItems());
			
			// Persists the histories written above so the next page instance loads them through
			// getStoredValues.
			saveDialogSettings();
			return true;
		}
		return false;
	}
	/**
	 * Runs the checks in a fixed order (project information, authorization code, change code, at
	 * least one included row, per-row entries) and stops at the first failure, whose message stays
	 * in localMessage; prompt allows the confirm dialog for an empty inclusion set and showMessage
	 * controls whether the page message is updated.
	 */
	public boolean grandValidator(boolean prompt, boolean showMessage) {
		boolean isValid = true;
		SclmProject projInfo = getProjectValues();
		if (projInfo == null) {
			localMessage = NLS.getString("NoProjInfo");
			isValid = false;
		}
		if (isValid) {
			isValid = validateAuthCode();
		}
		if (isValid) {
			isValid = validateChangeCode();
		}
		if (isValid) {
			int includedCount = 0;
			// Counts rows whose include column equals the localized Yes text exactly; rows marked
			// No, or with any other text, do not count.
			for (int i = 0; i < tableList.size(); i++) {
				ArrayList currentRow = (ArrayList) tableList.get(i);
				if (((String)currentRow.get(4)).equals(NLS.getString("SCLM.Yes"))) {
					includedCount++;
				}
			}
			// With no included rows the page fails unless prompting is on and the user confirms;
			// when prompt is false the dialog is never opened.
			if (includedCount == 0 && (!prompt || !MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), NLS.getString("MemberInformationPage.NoMemSelTitle"), NLS.getString("MemberInformationPage.NoMemSelMsg")))) {
				isValid = false;
			}
		}
		if (isValid) {
			// Only reached when projInfo is non-null, since the first check would otherwise have
			// failed.
			isValid = validateTableEntries(projInfo);
		}
		if (showMessage) {
			if (isValid) {
				setMessage(getDescription());
			} else {
				setMessage(localMessage, IMessageProvider.ERROR);
			}
		}
		return isValid;
	}
	
	/**
	 * Checks only rows whose include column is Yes, ignoring case, and on the first bad row
	 * selects it in the table, refreshes the buttons and returns false with a matching message;
	 * rows marked No are skipped even if language or type are empty.
	 */
	private boolean validateTableEntries(SclmProject projInfo) {

		List<String> langs = new ArrayList<String>();
		List<String> types = new ArrayList<String>();
		
		Iterator<SclmLanguage> iter = projInfo.getLanguages().iterator();
		while (iter.hasNext()) {
			langs.add(iter.next().getName());
		}
		Iterator<SclmType> typeIter = projInfo.getTypes().iterator();
		while (typeIter.hasNext()) {
			types.add(typeIter.next().getName());
		}

		
		// Language and type must be non-empty and must name one of the project's languages and
		// types; the name checks that follow apply only when the language is not a long-name
		// language.
		for (int i = 0; i < tableList.size(); i++) {
			ArrayList row = (ArrayList) tableList.get(i);
			String memName = (String) row.get(0);
			String lang = (String) row.get(1);
			String type = (String) row.get(2);
			String migrate = (String) row.get(4);
    		if(migrate.equalsIgnoreCase(NLS.getString("SCLM.Yes")))
			{
					if(lang.length()==0 || type.length()==0)
					{
						localMessage = NLS.getString("MemberInformationPage.LangTypeRequired");	
						table.setSelection(i);
						enableButtons();
						return false;
					}
					if(langs.contains(lang)==false)
					{
						localMessage = NLS.getFormattedString("MemberInformationPage.PrjLng", lang);	
						table.setSelection(i);
						enableButtons();
						return false;
					}
					if(types.contains(type)==false)
					{
						localMessage = NLS.getFormattedString("MemberInformationPage.PrjTyp", type);	
						table.setSelection(i);
						enableButtons();
						return false;
					}

					if (!projInfo.getLanguageByName(lang).isLongnameLanguage()) {
						// Only the part after the last slash is checked, for example src/PROG1 is
						// checked as PROG1.
						if (memName.indexOf('/') != -1) {
							memName = memName.substring(memName.lastIndexOf('/') + 1, memName.length());
						}
						if (!InputValidator.validateMemberName(memName)) {
							localMessage = NLS.getFormattedString("SCLM.InvalidShortMemberName", memName);
							table.setSelection(i);
							enableButtons();
							return false;
						}					    
						// Rejects a member when either its name or its path needs Base64 encoding.
						if (NonAsciiFileNameSupport.base64EncodingRequired(memName) ||
							NonAsciiFileNameSupport.base64EncodingRequired((String)row.get(5))) {
							localMessage = NLS.getFormattedString("SCLM.InvalidShortMemberNameNonAscii", memName);
							table.setSelection(i);
							enableButtons();
							return false;
						}					    
					}

			}
		}

		return true;
	}	
	
	private boolean validateAuthCode() {
		String value = authCodeCombo.getText().trim();
		// An empty authorization code is accepted; a non-empty one must pass InputValidator with a
		// limit of 8.
		if (value.length() > 0 && !InputValidator.validate(value, 8)) {
			localMessage = NLS.getString("MemberInformationPage.InvalidACode");
			return false;
		}
		return true;
	}
	
	private boolean validateChangeCode() {
		String value = changeCodeCombo.getText().trim();
		// A change code is checked when the project requires one or when any text was typed, so an
		// empty code fails only for projects that require a change code.
		if ((getProjectValues().isChangeCodeRequired() || value.length() > 0) && !InputValidator.validate(value, 8)) {
			localMessage = NLS.getString("MemberInformationPage.InvalidCCode");
			return false;
		}
		return true;
	}	
		/**
		 * Builds the member table with room for 8 rows; the two bidi columns are added only when
		 * the bidi setting is on, while each row still carries entries at indexes 6 and 7 that the
		 * bidi code reads.
		 */
		private void createMemberTable(Composite composite) {
		table = createTable(composite, 8);
		table.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) { }
			public void widgetSelected(SelectionEvent e) {
				enableButtons();	
				if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
				{ 
					if (bidiOptionsButton!= null)
					{
						if (table.getSelectionCount()==1) 
						{ 
							ArrayList item = (ArrayList) tableList.get(table.getSelectionIndex());
							String hAttr = new String((String)item.get(6));
							String cAttr = new String((String)item.get(7));
							// Bidi options are offered only for a single selected row that has
							// both host and local attribute strings.
							if (hAttr.length()!=0 && cAttr.length()!=0)
								bidiOptionsButton.setEnabled(true);
							else
								bidiOptionsButton.setEnabled(false);
						}
						else 
							bidiOptionsButton.setEnabled(false);
					}
				}
			}
		});
		createTableColumn(table, 0, NLS.getString("MemberInformationPage.SelectedResourceFile"), 200);
		createTableColumn(table, 1, NLS.getString("SCLM.Language"), 80);
		createTableColumn(table, 2, NLS.getString("SCLM.Type"), 80);
		createTableColumn(table, 3, NLS.getString("MemberInformationPage.LongNameTranslation"), 100);
		createTableColumn(table, 4, NLS.getString("MemberInformationPage.IncludeInMigrate"), 100);
		createTableColumn(table, 5, NLS.getString("MemberInformationPage.SelectedResourcePath"), 100);
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
		{ 	createTableColumn(table, 6, NLS.getString("TreeMember.HostBidiAttrs") + " " + NLS.getString("TreeMember.BidiAttributes"), 90);
			createTableColumn(table, 7, NLS.getString("TreeMember.LocalBidiAttrs") + " " + NLS.getString("TreeMember.BidiAttributes"), 90);
		}
		viewer = new TableViewer(table);
		// ArrayContentProvider turns tableList into one element per row, and TableMng supplies the
		// column labels.
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new TableMng());
		updateTable();
	}

	/**
	 * The null checks cover calls made before createUpdateComposite has built the buttons, and the
	 * bidi button, which is never created when the bidi setting is off.
	 */
	protected void enableButtons() {
		if (updateSelectedButton != null ) {
			updateSelectedButton.setEnabled(table.getSelectionCount() > 0);
		}
		if (deselectAllButton != null ) {
			deselectAllButton.setEnabled(table.getSelectionCount() > 0);
		}
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
		{ if (bidiOptionsButton!= null)
			{
				if (table.getSelectionCount()==1) 
				{ 
					ArrayList item = (ArrayList) tableList.get(table.getSelectionIndex());
					String hAttr = new String((String)item.get(6));
					String cAttr = new String((String)item.get(7));
					if (hAttr.length()!=0 && cAttr.length()!=0)
						bidiOptionsButton.setEnabled(true);
					else
						bidiOptionsButton.setEnabled(false);
				}
				else {
					bidiOptionsButton.setEnabled(false);
				}
			}
		}
	}
		
	protected Table createTable(Composite composite, int height) {
		Table table = new Table(composite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Height is sized for the requested number of rows, plus 2 pixels.
		gd.heightHint = table.getItemHeight()*height + 2;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				enableButtons();
			}
		});
		return table;
	}

	private void createUpdateComposite(Composite parent) {
		Composite buttonComposite = createComposite(parent, 4);
		updateSelectedButton = new Button(buttonComposite, SWT.PUSH);
		updateSelectedButton.setText(NLS.getString("SCLM.UpdateSelected"));
		updateSelectedButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) { }
			public void widgetSelected(SelectionEvent e) {
				// Edits every selected row at once; with nothing selected it returns without
				// opening the dialog.
				int [] selectionIndices = table.getSelectionIndices();
				if (selectionIndices.length == 0) {
					return;
				}
				boolean requireLongNameTypeLang = false;
				String tmem = ""; //$NON-NLS-1$
				// The loop stops at the first selected row that needs an explicit language and
				// type, for example a row with a non-empty path or a name such as my.prog.cbl,
				// which fails isValidMemberName because it has two dots.
				for (int i = 0; (i < selectionIndices.length)&&(requireLongNameTypeLang==false); i++) {
					ArrayList row = (ArrayList)tableList.get(selectionIndices[i]);
					tmem = (String) row.get(0); 
					if (MemberInformationPage.isNonEmptyString((String)row.get(5))) {
						requireLongNameTypeLang = true;
					}
					else if ((!InputValidator.validateMemberName(tmem)) || 
						   NonAsciiFileNameSupport.base64EncodingRequired(tmem) ||
						   NonAsciiFileNameSupport.base64EncodingRequired((String)row.get(5))) {
						 requireLongNameTypeLang = true;
					}
					else if (!isValidMemberName(tmem)) {
   	   					  requireLongNameTypeLang = true;
					 }
				}
				// The last argument tells the dialog whether the selection contains names that
				// cannot be used as short member names.
				TypeLangPage page = new TypeLangPage(NLS.getString("MemberInformationPage.UpdateSelectedDesc"), SclmResourceManager.getProjectInformation(project), true, true, requireLongNameTypeLang);
				SCLMDialog dialog = new SCLMDialog(getShell(), page);
				// stop if the dialog was cancelled
				if (dialog.open() != Window.OK ) {
					return;
				}
				String lang = page.getLanguageValue();
				String type = page.getTypeValue();
				String longNameTrans = ""; //$NON-NLS-1$
				// The long-name column follows the chosen language; getLanguageByName is called on
				// the language the dialog returned, so it is expected to exist in the project.
				if (getProjectValues().getLanguageByName(lang).isLongnameLanguage()) {
					longNameTrans = NLS.getString("SCLM.Yes"); //$NON-NLS-1$  
				}
				else {
					longNameTrans = NLS.getString("SCLM.No");  //$NON-NLS-1$
				}
				String includeText = ""; //$NON-NLS-1$
				if (page.includeSelected()) {
					includeText = NLS.getString("SCLM.Yes"); //$NON-NLS-1$  
				}
				else {
					includeText = NLS.getString("SCLM.No");  //$NON-NLS-1$
				}

				for (int i = 0; i < selectionIndices.length; i++) {
					ArrayList item = (ArrayList) tableList.get(selectionIndices[i]);
					// An asterisk from the dialog means leave that column unchanged for every
					// selected row.
					if (!type.equals("*")) { //$NON-NLS-1$
						item.set(2, type);
					}
					if (!lang.equals("*")) { //$NON-NLS-1$
						item.set(1, lang);
						item.set(3, longNameTrans);
						// A changed language resets both bidi columns to the language's defaults
						// and also stores them as persistent properties on each row's file,
						// replacing earlier per-file choices.
						if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
						{ BidiAttributes clientAttributes = new BidiAttributes(SCLMTeamPlugin.getDefaultLocalBidiAttributes(lang));
						  BidiAttributes hostAttributes = getProjectValues().getLanguageByName(lang).getBidiInformation().getBidiAttributes();
						  item.set(6, hostAttributes.asString()); // host attr
						  item.set(7, clientAttributes.asString()); //local attr
						  PrptyMng.setPersistentProperty(project.getFile((String)item.get(0)), PrptyMng.QlocalBidiAttributes, String.valueOf(SCLMTeamPlugin.getDefaultLocalBidiAttributes(lang)));
						  PrptyMng.setPersistentProperty(project.getFile((String)item.get(0)), PrptyMng.QhostBidiAttributes, String.valueOf(getProjectValues().getLanguageByName(lang).getBidiInformation().getBidiAttributes()));					//update bidi attrs stored in properties 
						}
					}
					// The include column is always overwritten, even when language and type are
					// both asterisks.
					item.set(4, includeText);
				}
				// The viewer is given the same list again so it re-reads the edited rows.
				viewer.setInput(tableList);
				table.redraw();
			    setPageComplete(grandValidator(false, true));
			}
		});

		selectAllButton = new Button(buttonComposite, SWT.PUSH);
		selectAllButton.setText(NLS.getString("MemberInformationPage.SelectAll"));
		selectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
					table.selectAll();
					enableButtons();
			}
		});

		deselectAllButton = new Button(buttonComposite, SWT.PUSH);
		deselectAllButton.setText(NLS.getString("MemberInformationPage.DeselectAll"));
		deselectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				table.deselectAll();
				enableButtons();
			}
		});
		// Empty label fills the fourth column of the button row before the optional bidi button.
		createLabel(buttonComposite,"");
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
		{
			bidiOptionsButton = new Button(buttonComposite, SWT.PUSH);
			bidiOptionsButton.setText(NLS.getString("BidiOptions"));
			bidiOptionsButton.setEnabled(false);
			bidiOptionsButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) { }
				public void widgetSelected(SelectionEvent e) {
					if (table.getSelectionCount()==1) 
					{ 
						ArrayList item = (ArrayList) tableList.get(table.getSelectionIndex());
						String hAttr = new String((String)item.get(6));
						String cAttr = new String((String)item.get(7));
						if (hAttr.length()!=0 && cAttr.length()!=0)
						{
							clientAttrs = new BidiAttributes(cAttr);
							hostAttrs = new BidiAttributes(hAttr);
							BidiSettingsDialog bidiSettingsDialog 
							= new BidiSettingsDialog(Display.getCurrent().getActiveShell(), hostAttrs, clientAttrs);
							// Only the local attributes are written back to column 7 and to the
							// file's persistent property, stored as the integer form; the host
							// attributes edited in the dialog are not saved.
							if (bidiSettingsDialog.open() != Window.OK) {return;} else { item.set(7,clientAttrs.asString()); PrptyMng.setPersistentProperty(project.getFile((String)item.get(0)), PrptyMng.QlocalBidiAttributes, String.valueOf(clientAttrs.getAttributesAsInteger())); }

							viewer.setInput(tableList);
							table.redraw();
							// Revalidates without changing the page message.
							setPageComplete(grandValidator(false, false));
						}
					}
				}
			});
		}
	}	

	
	/**
	 * Rebuilds tableList from the wizard's current selection, which discards any language, type or
	 * include edits made to earlier rows.
	 */
	protected void updateTable() {
		List fileSelection = ((SCLMAddMembersWizard)getWizard()).getSelectedResources();
		MemberTableOperation operation = new MemberTableOperation(fileSelection, project);
		executeOperation(operation);
		tableList = operation.getTableList();
		viewer.setInput(tableList);
		table.redraw();
	}

	/**
	 * Returns the live row list, not a copy, so callers see and share later edits.
	 */
	public ArrayList<ArrayList<String>> getTableContents() {
		return tableList;
	}
	public boolean forceMigrateSelected() {
		return forceMigrate;
	}
	public boolean batchBuildSelected() {
		return batchMigrate;
	}
	public String getBatchJobJCL(){
		return jclText;
	}


	public String getAuthCode() {
		return authCode;
	}
	public String getChangeCode() {
		return changeCode;
	}
	public String getSecuritySubproject() {
		return securitySubproject;
	}
	/**
	 * Lazily loads the project information on first use and returns the cached object after that.
	 */
	private SclmProject getProjectValues() {
		if (projectInformation == null) {
			projectInformation = SclmResourceManager.getProjectInformation(project);
			return projectInformation;
		} else {
			return projectInformation;
		}
	}
	/**
	 * When an export resources page exists, the first call only records the wizard's selection,
	 * and later calls rebuild the table when the selection differs in size or content; the result
	 * is the validation outcome with no prompt and no message change.
	 */
	public  boolean  canFlipToNextPage() {
		ExportResourcesPage exportResourcesPage = (ExportResourcesPage)getWizard().getPage(ExportResourcesPage.class.getName());
		if (exportResourcesPage != null) {
			List list = ((SCLMAddMembersWizard)getWizard()).getSelectedResources();
			if (selectedResources == null) {
				selectedResources = list;
			} else if (list.size() != selectedResources.size() || !selectedResources.equals(list)) {
				updateTable();
				selectedResources = list;
			}						
		}
		return grandValidator(false, false);
	}

	
	  /**
	   * Accepts a name of at most 8 characters that fits memberNamePattern after the part from a
	   * single dot onward is removed; for example prog1.cbl gives PROG1 and passes, while
	   * .properties fails on its leading dot.
	   */
	  private boolean isValidMemberName(String memberName) {
	        String basename = memberName;
	        int firstdot = memberName.indexOf("."); //$NON-NLS-1$
	        if (firstdot == 0) // eg .properties
	        	return false;  
	        // With two or more dots the name is kept whole, so its dots make the pattern fail.
	        if ((firstdot > -1) && (firstdot == memberName.lastIndexOf("."))) { //$NON-NLS-1$
	        	basename = memberName.substring(0, firstdot);
	        }
	        if (isNonEmptyString(basename) && basename.length() <= 8) {
	            // The base name is upper-cased before matching, so lower-case input is accepted.
	            Matcher m = memberNamePattern.matcher(basename.toUpperCase());
	            if (m.matches()) {
	                return true;
	            }
	        }
	        return false;
	    }
}
