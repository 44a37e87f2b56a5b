/*
 * Builds and validates the wizard page where a user picks the group, type and member filters for a
 * DB Utilities report on one SCLM project. Each combo is filled from saved dialog settings, always
 * offers "*" as a choice, and re-runs validation on every edit to set the page-complete state.
 * Validation writes error or description messages and caches the trimmed, upper-cased filter
 * values that the getters return. The retrieve buttons refill a combo with names from the project.
 * A successful finish writes each combo's items back to the dialog settings under the same keys
 * used to fill it.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.DBUtilReportDetails;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This class implements the wizard page for the DB Utilities member information
 */

public class DBUtilMemberInfoPage extends SCLMScrolledPage {

	 public static final String copyright =
	     	"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Dialog-settings keys; getStoredValues reads the combo items under these keys when the page
	 * is built and finish writes them back, so renaming a key drops the saved history.
	 */
	private static final String GROUP1_COMBO = "groupCombo1";
	private static final String GROUP2_COMBO = "groupCombo2";
	private static final String GROUP3_COMBO = "groupCombo3";
	private static final String GROUP4_COMBO = "groupCombo4";
	private static final String GROUP5_COMBO = "groupCombo5";
	private static final String GROUP6_COMBO = "groupCombo6";
	private static final String TYPE_COMBO = "typeCombo";
	private static final String MEMBER_COMBO = "memberCombo";
	/**
	 * Filter values cached by the validate methods; they hold the last values that passed
	 * validation, not necessarily the current combo text.
	 */
	private String group1, group2, group3, group4, group5, group6, type, member;

	protected Text projectDefinitionText;
	protected Combo developmentGroup;
	protected Button lookupButton;
	protected Combo group1Combo, group2Combo, group3Combo, group4Combo, group5Combo, group6Combo, typeCombo, memberCombo;
	/**
	 * Maps each group retrieve button to its combo so the one shared lookupListener can find which
	 * combo to refill from the event source.
	 */
	protected Hashtable groupLookupButtons = new Hashtable();
	protected Button typeLookupButton;

	protected SclmProject project=null;
	
	protected SelectionListener lookupListener = null;
	
	public DBUtilMemberInfoPage (SclmProject project) {
		super(DBUtilMemberInfoPage.class.getName(), null, null);
		setTitle(NLS.getString("DBUtilMemberInfoPage.Title"));
		setDescription(NLS.getString("DBUtilMemberInfoPage.Description"));
		this.project = project;
		// Until a validation pass succeeds, every filter getter returns null.
		this.group1 = this.group2 = this.group3 = this.group4 = this.group5 = this.group6 = this.type = this.member = null;
	}

	/**
	 * Needs createInnerControl to have run, since it writes straight into the combos.
	 */
	public void setData(DBUtilReportDetails data) {
		group1Combo.setText(data.getGroup1());
		group2Combo.setText(data.getGroup2());
		group3Combo.setText(data.getGroup3());
		group4Combo.setText(data.getGroup4());
		group5Combo.setText(data.getGroup5());
		group6Combo.setText(data.getGroup6());
		typeCombo.setText(data.getType());
		memberCombo.setText(data.getMember());
		
		// Each setText already fires the modify listeners, so this final call only makes sure the
		// state reflects all eight values together.
		setPageComplete(this.isPageComplete());
	}

	/**
	 *  Create the wizard page controls
	 *
	 *  This method is invoked to create all of the wizard page's widgets.
	 *
	 *  @param parent The parent wizard control
	 */
	public Composite createInnerControl(Composite parent)
	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Mem_Info");
		
		Composite mainComposite = createComposite(parent, 2);
		GridData gd = (GridData)mainComposite.getLayoutData();
		gd.horizontalIndent = 20;
		gd.verticalAlignment = SWT.FILL;
		gd.horizontalAlignment = 64;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(gd);

		// Must run before the createGroupLine calls, which register lookupListener on each group
		// retrieve button.
		createListeners ();

		createLabel(mainComposite, NLS.getString("SCLM.Project") + ":");
		createLabel(mainComposite, project.getName());

		createLabel(mainComposite, NLS.getString("SCLM.ProjDef") + ":");
		createLabel(mainComposite, project.getAlternate());

		createLabel(mainComposite, "", 2);
		
		createLabel(mainComposite, NLS.getString("SCLM.Groups"));
		Composite groupComposite = createComposite(mainComposite, 3);

		// The numbers passed in are only shown as row labels; the id decides which saved history
		// fills each combo.
		group1Combo = createGroupLine(groupComposite, GROUP1_COMBO, 1);
		group2Combo = createGroupLine(groupComposite, GROUP2_COMBO, 2);
		group3Combo = createGroupLine(groupComposite, GROUP3_COMBO, 3);
		group4Combo = createGroupLine(groupComposite, GROUP4_COMBO, 4);
		group5Combo = createGroupLine(groupComposite, GROUP5_COMBO, 5);
		group6Combo = createGroupLine(groupComposite, GROUP6_COMBO, 6);
	
		createLabel(mainComposite, "", 2);
		createLabel(mainComposite, NLS.getString("SCLM.Type"));
		Composite typeComposite = createComposite(mainComposite, 3);

		typeCombo = createEditableCombo(typeComposite, SCLMTeamConstants.EightCharWidthHint);
		typeCombo.setItems(getStoredValues(TYPE_COMBO));
		// Appends "*" only if the saved history lacks it; with no saved history "*" becomes item 0
		// and so the initial text.
		if (typeCombo.indexOf("*") == -1)
			typeCombo.add("*");
		typeCombo.setText(typeCombo.getItem(0));
		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isPageComplete());
			}
		});
		typeCombo.addVerifyListener(new FilterFieldVerifier());
		typeLookupButton = new Button(typeComposite, SWT.PUSH);
		typeLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
		typeLookupButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// Replaces any saved history with the project's type names plus "*", then sorts
				// and selects the first entry, which discards the user's typed text.
				typeCombo.setItems(project.getTypeNames());
				typeCombo.add("*");
				sort(typeCombo);
				typeCombo.select(0);
				typeCombo.setFocus();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		createLabel(mainComposite, NLS.getString("SCLM.Member"));
		Composite memerComposite = createComposite(mainComposite, 3);

		memberCombo = createEditableCombo(memerComposite, SCLMTeamConstants.EightCharWidthHint);
		memberCombo.setItems(getStoredValues(MEMBER_COMBO));	
		if (memberCombo.indexOf("*") < 0)
			memberCombo.add("*");
		memberCombo.setText(memberCombo.getItem(0));
		memberCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isPageComplete());
			}
		});
		memberCombo.addVerifyListener(new FilterFieldVerifier());

		// Fallback when item 0 of a saved history is empty. Only group 1 gets a default because
		// groups 2 to 6 may be left blank.
		if(group1Combo.getText().length() == 0)
			group1Combo.setText("*");
		if(typeCombo.getText().length() == 0)
			typeCombo.setText("*");
		if(memberCombo.getText().length() == 0)
			memberCombo.setText("*");

		return mainComposite;
	}

	/**
	 * Create listeners for interesting controls
	 */
	protected void createListeners(){
		lookupListener = new SelectionListener () {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			// One listener serves all six group buttons. A source not in the map yields null and
			// is ignored.
			public void widgetSelected(SelectionEvent e) {
				Combo combo = (Combo) groupLookupButtons.get(e.getSource());
				if (combo != null) {
					combo.setItems(project.getGroupNames());
					combo.add("*");
					sort(combo);
					// After sorting, the first item becomes the text, for example "*" if it sorts
					// before every group name.
					combo.setText(combo.getItem(0));
					combo.setFocus();
				}
			}
		};
	}	
	protected Combo createGroupLine(Composite groupComposite, String id, int seq) {
		Combo combo;
		createLabel(groupComposite, Integer.toString(seq));
		combo = createEditableCombo(groupComposite, SCLMTeamConstants.EightCharWidthHint);
		// Initial text is item 0: the first saved entry, or "*" when nothing was saved.
		combo.setItems(getStoredValues(id));
		if (combo.indexOf("*") < 0)
			combo.add("*");
		combo.setText(combo.getItem(0));
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(isPageComplete());
			}
		});
		combo.addVerifyListener(new FilterFieldVerifier());
		// The button is added after the combo, so each row of the three-column composite reads
		// number, combo, button.
		Button groupLookupButton = new Button(groupComposite, SWT.PUSH);
		groupLookupButton.setText(NLS.getString("SCLM.RetrieveButton2"));
		groupLookupButton.addSelectionListener(lookupListener);
		groupLookupButtons.put(groupLookupButton, combo);
		return combo;
	}

	/**
	 * Validate the user's input and save it for later use
	 */
	public boolean finish() {
		// Nothing is saved unless every field passes, so invalid text never enters the stored
		// histories.
		if (validateFields()) {
			// addText runs before getItems so the list stored under each key includes whatever
			// addText changed for the current text.
			addText(group1Combo, true);
			getSettings().put(GROUP1_COMBO, group1Combo.getItems());
			addText(group2Combo, true);
			getSettings().put(GROUP2_COMBO, group2Combo.getItems());
			addText(group3Combo, true);
			getSettings().put(GROUP3_COMBO, group3Combo.getItems());
			addText(group4Combo, true);
			getSettings().put(GROUP4_COMBO, group4Combo.getItems());
			addText(group5Combo, true);
			getSettings().put(GROUP5_COMBO, group5Combo.getItems());
			addText(group6Combo, true);
			getSettings().put(GROUP6_COMBO, group6Combo.getItems());
			addText(typeCombo, true);
			getSettings().put(TYPE_COMBO, typeCombo.getItems());
			addText(memberCombo, true);
			getSettings().put(MEMBER_COMBO, memberCombo.getItems());
			// Persists all eight histories written above in a single save.
			saveDialogSettings();
			//do not validate project
			return true;	
		}
		return false;
	}

	public boolean isPageComplete() {
		// Not a pure check: validation also sets the page message and refreshes the cached filter
		// values on every keystroke.
		if (validateFields()) {
			return true;
		} else
			return false;
	}

	/**
	 * Validate entered information
	 */
	protected boolean validateFields() {
		// Short-circuits, so a bad group leaves type and member unvalidated and the group error
		// message stays visible.
		if (validateGroups() && validateType() && validateMember()) {
			return true;
		} else
			return false;
	}

	protected boolean validateGroups() {
		// Group 1 must be non-blank; groups 2 to 6 may be empty, which caches an empty string for
		// them.
		if (validateGroup(group1Combo, false) && validateGroup(group2Combo, true)
				&& validateGroup(group3Combo, true) && validateGroup(group4Combo, true)
				&& validateGroup(group5Combo, true) && validateGroup(group6Combo, true)){
			// Values are cached only when all six pass; after a failure the getters keep the last
			// valid set.
			this.group1 = group1Combo.getText().trim().toUpperCase();
			this.group2 = group2Combo.getText().trim().toUpperCase();
			this.group3 = group3Combo.getText().trim().toUpperCase();
			this.group4 = group4Combo.getText().trim().toUpperCase();
			this.group5 = group5Combo.getText().trim().toUpperCase();
			this.group6 = group6Combo.getText().trim().toUpperCase();
			return true;
		} else
			return false;
	}
	protected boolean validateGroup(Combo group, boolean blankOk) {
		// Only trimmed here, while validateType and validateMember also upper-case before
		// checking, so case handling for groups is left to InputValidator.
		String value = group.getText().trim();
		
		if (blankOk && value.length() == 0) {
			// A blank optional group clears any earlier error back to the page description.
			this.setMessage(this.getDescription());
			return true;
		}

		// Each field is checked with the same limit of 8 used for type and member.
		if(!InputValidator.validate(value, 8)) {
			this.setMessage(NLS.getString("SCLM.InvalidGroupFilter"), ERROR);
			return false;
		}
		
		this.setMessage(this.getDescription());
		return true;
	}
	
	protected boolean validateType() {
		String value = typeCombo.getText().trim().toUpperCase();
		
		if(!InputValidator.validate(value, 8)) {
			this.setMessage(NLS.getString("SCLM.InvalidTypeFilter"), ERROR);
			return false;
		}
		
		this.setMessage(this.getDescription());
		// Stored only on success, so a failing type leaves the previous cached value in place.
		this.type = value;
		return true;
	}

	protected boolean validateMember() {
		String value = memberCombo.getText().trim().toUpperCase();
		
		if(!InputValidator.validate(value, 8)) {
			this.setMessage(NLS.getString("SCLM.InvalidMemberFilter"), ERROR);
			return false;
		}
		
		this.setMessage(this.getDescription());
		// The cached member is already upper-cased, for example " abc* " becomes "ABC*".
		this.member = value;
		return true;
	}

	
	/**
	 * Returns the project name
	 */

	public String getProjName() {
		return project.getName();
	}

	/**
	 * Returns the project definition
	 */

	public String getProjDef() {
		return project.getAlternate();
	}

	/**
	 * Returns the group 1 filter
	 */

	public String getGroup1() {
		// Each filter getter returns the value cached by the last successful validation, or null
		// if none has succeeded yet.
		return group1;
	}

	/**
	 * Returns the group 2 filter
	 */

	public String getGroup2() {
		return group2;
	}

	/**
	 * Returns the group 3 filter
	 */

	public String getGroup3() {
		return group3;
	}

	/**
	 * Returns the group 4 filter
	 */

	public String getGroup4() {
		return group4;
	}

	/**
	 * Returns the group 5 filter
	 */

	public String getGroup5() {
		return group5;
	}

	/**
	 * Returns the group 6 filter
	 */

	public String getGroup6() {
		return group6;
	}

	/**
	 * Returns the type filter
	 */

	public String getType() {
		return type;
	}

	/**
	 * Returns the member filter
	 */

	public String getMember() {
		return member;
	}

	/**
	 * Returns the project information
	 */

	public SclmProject getProjInfo() {
		// Returns the same project instance passed to the constructor, which also supplies the
		// group and type names for the retrieve buttons.
		return project;
	}

}
