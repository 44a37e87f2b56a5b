/*
 * Wizard page that collects the options for a database utility report: five filter fields
 * (authcode, change code, change group, change user ID, language), an optional architecture
 * control with group, type and member, a scope, a data type and two yes/no flags.
 * createInnerControl builds the widgets, seeding them from dialog settings. Every widget listener
 * stores its choice in a string field and calls setPageComplete(isPageComplete()), which reruns
 * all validators; the validators upper-case the text and copy it into the fields that the getters
 * return. setData pushes a DBUtilReportDetails into the built widgets, and finish validates and
 * then saves histories and choices back to the settings.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.DBUtilReportDetails;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.MemberNameVerifier;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Helpers called here without a receiver, such as createComposite, createLabel, getSettings,
 * getStoredValue(s) and addItem, are inherited from SCLMScrolledPage or its superclasses.
 */
public class DBUtilAdditionalOptionPage extends SCLMScrolledPage 
{
	public static final String copyright = "Licensed Materials - Property of Sample Vendor 5724-T07(C) Copyright Sample Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * Code for architecture control switched off; validateArchEntries skips the group, type and
	 * member checks for any code other than "I" or "O".
	 */
	public static final String ARCHTECTURE_CONTROL_NOT_USED = "*";
	
	/**
	 * Dialog settings keys; the combo keys store item arrays used as history lists, while the
	 * remaining keys store booleans or one-letter strings.
	 */
	private final String AUTHCODE_COMBO = "authcodeCombo";
	private final String CHANGE_CODE_COMBO = "changeCodeCombo";
	private final String CHANGE_GROUP_COMBO = "changeGroupCombo";
	private final String CHANGE_USER_ID_COMBO = "changeUserIDCombo";
	private final String LANGUAGE_COMBO = "languageCombo";
	private final String ARCH_GROUP_COMBO = "archGrpCombo";
	private final String ARCH_TYPE_COMBO = "archTypeCombo";
	private final String ARCH_MEM_COMBO = "archMemCombo";
	private final String CHECK_USE_ARCH_CONTROL = "chkUseArchControl";	
	private final String RADIO_IN_OUT = "radioInOut"; //$NON-NLS-1$  radioButton-true=In,false=Out
	private final String RADIO_SCOPE = "radioScope"; //$NON-NLS-1$  radioButton-N=Normal,E=Extended,S=Subunit
	private final String CHECK_ACCT_INFO = "chkAcctInfo"; //$NON-NLS-1$  checkBtn-True=*or A ,false=none
	private final String CHECK_BUILD_MAP = "chkBuildMap"; //$NON-NLS-1$  checkBtn-True=*or B
	private final String CHECK_FIRST_OCCUR = "chkFirstOccur";	//$NON-NLS-1$  checkBtn-True=Y
	private final String CHECK_LONG_HEADER = "chkLongHeader";	//$NON-NLS-1$  checkBtn-True=Y
		
	/**
	 * Filter values as last accepted by the validators: trimmed, upper-cased, and "*" when the
	 * field was left blank; null until the first validation.
	 */
	private String authcode;
	private String changeCode;
	private String changeGroup;
	private String changeUserID;
	private String language;
	/**
	 * Defaults hold until the widgets are built: flags are "Y" or "N", dataType is "A", "B" or
	 * "*", and architectureControl is "I", "O" or "*".
	 */
	private String usePrecedenceSystem	= "Y"; //$NON-NLS-1$
	private String dataType 			= "A"; //$NON-NLS-1$
	private String architectureControl  = "I"; //$NON-NLS-1$
	/**
	 * Set only by the arch validators or by finish, so they stay null while architecture control
	 * is off and finish has not run.
	 */
	private String archGroup;
	private String archType;
	private String archMem;
	/**
	 * Scope code "N", "E" or "S", matching the three scope radio buttons.
	 */
	private String scope = "N"; //$NON-NLS-1$
	private String longHeader = "Y";  //$NON-NLS-1$
	
	private Combo authcodeCombo;
	private Combo changeCodeCombo;
	private Combo changeGroupCombo;
	private Combo changeUserIDCombo;
	private Combo languageCombo;

	private Button usePrecedenceSystemButton;
	private Button dataTypeAcctButton;
	private Button dataTypeBmapButton;
	private Button archCtrlInButton;
	private Button archCtrlOutButton;
	private Button useArchCtrlButton;
	private Label archMemLabel;
	private Label archTypeLabel;
	private Label archGroupLabel;
	private Combo archGroupCombo;
	private Combo archTypeCombo;
	private Combo archMemCombo;
	private Button archGroupLookupButton;
	private Button archTypeLookupButton;
	private Button scopeNormalButton;
	private Button scopeExtendedButton;
	private Button scopeSubunitButton;
	private Button longHeaderButton;
	/**
	 * Project whose group, language and type names fill the combos when a lookup button is
	 * pressed.
	 */
	private SclmProject projInfo;
	
	
	/**
	 * The page passes null for both remaining superclass arguments; the title and description come
	 * from the NLS bundle.
	 */
	public DBUtilAdditionalOptionPage( SclmProject proj ) 
	{
		super(DBUtilAdditionalOptionPage.class.getName(), null, null);
		setTitle(NLS.getString("DBUtilAdditionalOptionPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("DBUtilAdditionalOptionPage.Description")); //$NON-NLS-1$
		
		projInfo = proj; 
	}
	
	public void setData(DBUtilReportDetails pDetails)
	{
		authcodeCombo.setText(pDetails.getAuthcode());
		changeCodeCombo.setText(pDetails.getChangeCode());
		changeGroupCombo.setText(pDetails.getChangeGroup());
		changeUserIDCombo.setText(pDetails.getChangeUserID());
		languageCombo.setText(pDetails.getLanguage());
		if (pDetails.getUsePrecedenceSystem().equals("Y")) //$NON-NLS-1$
			usePrecedenceSystemButton.setSelection(true);
		else
			usePrecedenceSystemButton.setSelection(false);
		usePrecedenceSystem = pDetails.getUsePrecedenceSystem();
		// Only the "A" and "B" codes map to a single check box.
		if (pDetails.getDataType().equals("A")) //$NON-NLS-1$
		{
			dataTypeAcctButton.setSelection(true);
			dataTypeBmapButton.setSelection(false);
		}
		else
		if (pDetails.getDataType().equals("B")) //$NON-NLS-1$
		{
			dataTypeAcctButton.setSelection(false);
			dataTypeBmapButton.setSelection(true);
		}
		else
		{
			// Reached for "*" (both Account and Build Map), which matches what evaluateDataType
			// produces when both boxes are checked.
			dataTypeAcctButton.setSelection(true);
			dataTypeBmapButton.setSelection(true);
		}
		dataType = pDetails.getDataType();
		
		if (pDetails.getArchitectureControl().equals("I")) //$NON-NLS-1$
		{
			useArchCtrlButton.setSelection(true);
			archCtrlInButton.setSelection(true);
			archCtrlOutButton.setSelection(false);
			archGroupCombo.setText(pDetails.getArchGroup());
			archTypeCombo.setText(pDetails.getArchType());
			archMemCombo.setText(pDetails.getArchMem());
			enableArchCtrls(true);
		}
		else
		if (pDetails.getArchitectureControl().equals("O")) //$NON-NLS-1$
		{
			useArchCtrlButton.setSelection(true);
			archCtrlInButton.setSelection(false);
			archCtrlOutButton.setSelection(true);
			archGroupCombo.setText(pDetails.getArchGroup());
			archTypeCombo.setText(pDetails.getArchType());
			archMemCombo.setText(pDetails.getArchMem());
			enableArchCtrls(true);
		}
		else
		{
			// The arch combos keep their previous text here; they are only disabled.
			useArchCtrlButton.setSelection(false);
			archCtrlInButton.setSelection(false);
			archCtrlOutButton.setSelection(false);
			enableArchCtrls(false);
		}
		architectureControl = pDetails.getArchitectureControl();
		
		if (pDetails.getScope().equals("N"))
		{
			scopeNormalButton.setSelection(true);
			scopeExtendedButton.setSelection(false);
			scopeSubunitButton.setSelection(false);			
		}
		else
		if (pDetails.getScope().equals("E"))
		{
			scopeNormalButton.setSelection(false);
			scopeExtendedButton.setSelection(true);
			scopeSubunitButton.setSelection(false);						
		}
		else
		{
			scopeNormalButton.setSelection(false);
			scopeExtendedButton.setSelection(false);
			scopeSubunitButton.setSelection(true);						
		}
		scope = pDetails.getScope();
		
		if (pDetails.getLongHeader().equals("Y"))  //$NON-NLS-1$
			longHeaderButton.setSelection(true);
		else
			longHeaderButton.setSelection(false);
		longHeader = pDetails.getLongHeader();
		
		// Recomputes completeness once all widgets and fields hold the new values, which also
		// refreshes the page message.
		setPageComplete(isPageComplete());	

	}
	
	/**
	 * Stacks five sections in a three-column grid, each section spanning all three columns.
	 * createArchCtrlComposite must follow createFieldEntriesComposite, because validation reached
	 * through modify events touches its combos only after architectureControl leaves "*". The page
	 * is then marked complete without running validation.
	 */
	public Composite createInnerControl(Composite parent) 
	{
		// Binds the context help topic for this page to the parent composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Dbutil_Add"); //$NON-NLS-1$
		Composite mainComposite = createComposite( parent, 3);
		GridData gd =(GridData)mainComposite.getLayoutData();
		gd.horizontalIndent = 20;
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_CENTER;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(gd);
		createFieldEntriesComposite(mainComposite);
		createArchCtrlComposite(mainComposite);
		createScopeComposite(mainComposite);
		createDataTypeComposite(mainComposite);
		createMiscOptionsComposite(mainComposite);
		setPageComplete(true);
		return mainComposite;
	}
	
	/**
	 * Five rows of label, editable combo and third cell. The third cell is a lookup button for
	 * change group and language, and an empty label elsewhere, so the three-column grid stays
	 * aligned.
	 */
	private void createFieldEntriesComposite(Composite mc) {

		Composite mainComposite = createComposite( mc, 3);
		GridData gd = (GridData)mainComposite.getLayoutData();
		gd.horizontalSpan = 3;
		mainComposite.setLayoutData(gd);

		// First row - AuthCode
		createLabel(mainComposite, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$
		authcodeCombo = createEditableCombo(mainComposite, SCLMTeamConstants.EightCharWidthHint);
		// History from earlier runs, as saved by finish under the same key.
		authcodeCombo.setItems( getStoredValues(AUTHCODE_COMBO) );
		
		// Guarantees a "*" entry, so getItem(0) always has an item. For a history of PROD, TEST
		// the list becomes PROD, TEST, * and PROD is shown; with no history only "*" is present
		// and shown.
		if (authcodeCombo.indexOf("*") < 0)
			authcodeCombo.add("*");
		authcodeCombo.setText(authcodeCombo.getItem(0));
		
		// Each keystroke revalidates the whole page, not just this field.
		authcodeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		// Filler for the third grid column of this row.
		createLabel(mainComposite, ""); //$NON-NLS-1$
		
		// Second row - ChangeCode
		createLabel(mainComposite, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$
		changeCodeCombo = createEditableCombo(mainComposite, SCLMTeamConstants.EightCharWidthHint);
		changeCodeCombo.setItems( getStoredValues(CHANGE_CODE_COMBO)  );
		
		if (changeCodeCombo.indexOf("*") < 0)
			changeCodeCombo.add("*");
		changeCodeCombo.setText(changeCodeCombo.getItem(0));
		
		changeCodeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		createLabel(mainComposite, ""); //$NON-NLS-1$
		
		// Third row - ChangeGroup
		createLabel(mainComposite, NLS.getString("SCLM.ChangeGroup")); //$NON-NLS-1$
		changeGroupCombo = createEditableCombo(mainComposite, SCLMTeamConstants.EightCharWidthHint);
		changeGroupCombo.setItems( getStoredValues(CHANGE_GROUP_COMBO) );
		
		if (changeGroupCombo.indexOf("*") < 0)
			changeGroupCombo.add("*");
		changeGroupCombo.setText(changeGroupCombo.getItem(0));
		changeGroupCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		changeGroupCombo.addVerifyListener(new FilterFieldVerifier());
		Button changeGroupLookupButton = new Button( mainComposite, SWT.PUSH );
		changeGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton1"));
		// Replaces the history with the project's group names and shows the first, so the project
		// is expected to return at least one name.
		changeGroupLookupButton.addSelectionListener( new SelectionListener()
		{ 
			public void widgetSelected(SelectionEvent e) 
			{
				changeGroupCombo.removeAll();
				changeGroupCombo.setItems( projInfo.getGroupNames() );
				changeGroupCombo.setText( changeGroupCombo.getItem(0) );
				changeGroupCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		// Fourth row - ChangeUserID
		createLabel(mainComposite, NLS.getString("SCLM.ChangeUserID")); //$NON-NLS-1$
		changeUserIDCombo = createEditableCombo(mainComposite, SCLMTeamConstants.EightCharWidthHint);
		changeUserIDCombo.setItems( getStoredValues(CHANGE_USER_ID_COMBO) );
		
		if (changeUserIDCombo.indexOf("*") < 0)
			changeUserIDCombo.add("*");
		changeUserIDCombo.setText(changeUserIDCombo.getItem(0));
		
		changeUserIDCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		// Filler for the third grid column of this row.
		createLabel(mainComposite, ""); //$NON-NLS-1$
		
		// Fifth Row - Language
		createLabel(mainComposite, NLS.getString("SCLM.Language")); //$NON-NLS-1$
		languageCombo = createEditableCombo(mainComposite, SCLMTeamConstants.EightCharWidthHint);
		languageCombo.setItems( getStoredValues(LANGUAGE_COMBO) );
		
		if (languageCombo.indexOf("*") < 0)
			languageCombo.add("*");
		languageCombo.setText(languageCombo.getItem(0));
		
		languageCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		languageCombo.addVerifyListener(new FilterFieldVerifier());
		Button languageLookupButton = new Button( mainComposite, SWT.PUSH );
		languageLookupButton.setText(NLS.getString("SCLM.RetrieveButton2"));
		// Works like the change group lookup but loads language names.
		languageLookupButton.addSelectionListener( new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				languageCombo.removeAll();
				languageCombo.setItems( projInfo.getLanguageNames() );
				languageCombo.setText( languageCombo.getItem(0) );
				languageCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

	}
	
	
	/**
	 * Two check boxes whose states are saved as "Y"/"N" strings rather than booleans; both default
	 * to "Y" when nothing is stored.
	 */
	public void createMiscOptionsComposite(Composite parentComp)
	{
		Composite comp = createComposite(parentComp,4);
		GridData gd = (GridData)comp.getLayoutData();
		gd.horizontalSpan = 3;
		comp.setLayoutData(gd);
		
		// The precedence flag is stored under the CHECK_FIRST_OCCUR key.
		usePrecedenceSystem = getStoredValue(CHECK_FIRST_OCCUR);
		if (!isNonEmptyString(usePrecedenceSystem))
			usePrecedenceSystem = "Y"; //$NON-NLS-1$
		usePrecedenceSystemButton = createCheckBox(comp, NLS.getString("DBUtilAdditionalOptionPage.UsePreSystem")); //$NON-NLS-1$
		usePrecedenceSystemButton.setSelection(usePrecedenceSystem.equals("Y")); //$NON-NLS-1$
		usePrecedenceSystemButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// The field mirrors the check box at once, so getUsePrecedenceSystem reflects it
				// without waiting for validation.
				usePrecedenceSystem = usePrecedenceSystemButton.getSelection() ? "Y" : "N"; //$NON-NLS-1$ //$NON-NLS-2$
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		// Read back as the string that finish stored under CHECK_LONG_HEADER.
		longHeader = getStoredValue(CHECK_LONG_HEADER);
		if (!isNonEmptyString(longHeader))
			longHeader = "Y"; //$NON-NLS-1$	
		longHeaderButton = createCheckBox(comp,NLS.getString("DBUtilAdditionalOptionPage.UseLongHeader")); //$NON-NLS-1$
		longHeaderButton.setSelection(longHeader.equals("Y")); //$NON-NLS-1$
		longHeaderButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				longHeader = longHeaderButton.getSelection() ? "Y" : "N"; //$NON-NLS-1$ //$NON-NLS-2$	
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}
		
	/**
	 * The check boxes start from stored booleans; evaluateDataType then derives dataType from them
	 * and keeps at least one box checked.
	 */
	public void createDataTypeComposite(Composite mainComposite)
	{
		Group dataTypeComp = createGroup(mainComposite, 4, NLS.getString("DBUtilAdditionalOptionPage.DataType")); //$NON-NLS-1$
		GridData gd = (GridData)dataTypeComp.getLayoutData();
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 10;
		dataTypeComp.setLayoutData(gd);

		dataTypeAcctButton = createCheckBox(dataTypeComp,NLS.getString("SCLM.Account")); //$NON-NLS-1$
		// With no stored value both boxes come up unchecked, and the evaluateDataType call at the
		// end turns Account on.
		dataTypeAcctButton.setSelection(getSettings().getBoolean(CHECK_ACCT_INFO));
		dataTypeAcctButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				evaluateDataType();
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		dataTypeBmapButton = createCheckBox(dataTypeComp,NLS.getString("SCLM.BuildMap")); //$NON-NLS-1$
		dataTypeBmapButton.setSelection(getSettings().getBoolean(CHECK_BUILD_MAP));
		dataTypeBmapButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				evaluateDataType();
				setPageComplete(isPageComplete());
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		// Runs once after both boxes exist, so dataType matches the restored check states before
		// any user action.
		evaluateDataType();
	}
	
	/**
	 * Maps the two boxes to one code: both checked gives "*", Build Map alone gives "B", and
	 * Account alone gives "A". With neither checked it re-checks Account and uses "A", so the user
	 * cannot clear both; unchecking Account while Build Map is off snaps it back on.
	 */
	private void evaluateDataType()
	{
		if ( dataTypeBmapButton.getSelection() )
		{
			if (dataTypeAcctButton.getSelection())
				dataType = "*"; //$NON-NLS-1$
			else
				dataType = "B"; //$NON-NLS-1$
		}
		else
		{
			if (dataTypeAcctButton.getSelection())
					dataType = "A"; //$NON-NLS-1$
			else
			{
				dataType = "A"; //$NON-NLS-1$
				dataTypeAcctButton.setSelection(true);
			}
		}
	}
	
	/**
	 * architectureControl is first set to "*", the check box and In radio come from stored
	 * booleans, and Out is set to the opposite of In so exactly one radio starts selected. The
	 * code is then derived from the radios and finally reset to "*" if the check box is off.
	 */
	public void createArchCtrlComposite(Composite mainComposite)
	{
		Group archCtrlGroup = createGroup(mainComposite, 3, NLS.getString("DBUtilAdditionalOptionPage.ArchCtrl")); //$NON-NLS-1$
		GridData gd = (GridData)archCtrlGroup.getLayoutData();
		gd.horizontalSpan = 3;
		archCtrlGroup.setLayoutData(gd);
		
		architectureControl = ARCHTECTURE_CONTROL_NOT_USED;
		useArchCtrlButton = createCheckBox(archCtrlGroup, NLS.getString("DBUtilAdditionalOptionPage.UseArchCtrl")); //$NON-NLS-1$
		useArchCtrlButton.setSelection(getSettings().getBoolean(CHECK_USE_ARCH_CONTROL));
		useArchCtrlButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// Turning the section off resets the code to "*", so validateArchEntries stops
				// checking the group, type and member combos.
				if ( useArchCtrlButton.getSelection() )
					enableArchCtrls(true);
				else
				{
					architectureControl = ARCHTECTURE_CONTROL_NOT_USED;
					enableArchCtrls(false);
				}
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});

		// Empty cell that places the In and Out radios under the check box in the three-column
		// group.
		createLabel(archCtrlGroup, "", 1); //$NON-NLS-1$
		archCtrlInButton = createRadioButton(archCtrlGroup, NLS.getString("SCLM.In"), 1); //$NON-NLS-1$
		archCtrlInButton.setSelection(getSettings().getBoolean(RADIO_IN_OUT));
		archCtrlInButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// SWT raises a selection event on both the radio being deselected and the one
				// being selected, so the getSelection test makes only the newly chosen button set
				// the code.
				if ( archCtrlInButton.getSelection() )
				{
					architectureControl = "I"; //$NON-NLS-1$
					enableArchCtrls(true);
				}
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		archCtrlOutButton = createRadioButton(archCtrlGroup, NLS.getString("SCLM.Out"), 1); //$NON-NLS-1$
		// Out starts as the inverse of In because both share one parent and are initialised
		// independently of SWT's radio grouping.
		archCtrlOutButton.setSelection(!archCtrlInButton.getSelection());
		archCtrlOutButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				if ( archCtrlOutButton.getSelection() )
				{
					architectureControl = "O"; //$NON-NLS-1$
					enableArchCtrls(true);
				}
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		// Provisional code from the radios; it is replaced by "*" further down when the use check
		// box is off.
		architectureControl = archCtrlInButton.getSelection() ? "I" : "O"; //$NON-NLS-1$ //$NON-NLS-2$

		// Nested, indented three-column composite holding the label, combo and lookup rows for the
		// architecture definition.
		Composite archCtrlMemComp = createComposite(archCtrlGroup, 3);
		GridData gd2 = (GridData)archCtrlMemComp.getLayoutData();
		gd2.horizontalSpan = 3;
		gd2.horizontalIndent = 20;
		archCtrlMemComp.setLayoutData(gd2);
		
		archGroupLabel= createLabel(archCtrlMemComp, NLS.getString("DBUtilAdditionalOptionPage.ArchGrp")); //$NON-NLS-1$
		archGroupCombo = createEditableCombo(archCtrlMemComp, SCLMTeamConstants.EightCharWidthHint);
		// Like the filter combos, each arch combo gets its history, a guaranteed "*" entry and
		// item 0 as its initial text.
		archGroupCombo.setItems( getStoredValues(ARCH_GROUP_COMBO) );
		
		if (archGroupCombo.indexOf("*") < 0)
			archGroupCombo.add("*");
		archGroupCombo.setText(archGroupCombo.getItem(0));
		
		archGroupCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		
		// The arch combos use MemberNameVerifier on keystrokes, not the FilterFieldVerifier used
		// by the change group and language combos.
		archGroupCombo.addVerifyListener( new MemberNameVerifier() );
		archGroupLookupButton = new Button( archCtrlMemComp, SWT.PUSH );
		archGroupLookupButton.setText(NLS.getString("SCLM.RetrieveButton3"));
		archGroupLookupButton.addSelectionListener( new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// Loads the project's group names, so the project is expected to return at least
				// one name for getItem(0).
				archGroupCombo.removeAll();
				archGroupCombo.setItems( projInfo.getGroupNames() );
				archGroupCombo.setText( archGroupCombo.getItem(0) );
				archGroupCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		archTypeLabel = createLabel(archCtrlMemComp, NLS.getString("DBUtilAdditionalOptionPage.ArchType")); //$NON-NLS-1$
		archTypeCombo = createEditableCombo(archCtrlMemComp, SCLMTeamConstants.EightCharWidthHint);
		archTypeCombo.setItems( getStoredValues(ARCH_TYPE_COMBO) );
		
		if (archTypeCombo.indexOf("*") < 0)
			archTypeCombo.add("*");
		archTypeCombo.setText(archTypeCombo.getItem(0));
		
		archTypeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		archTypeCombo.addVerifyListener( new MemberNameVerifier() );
		archTypeLookupButton = new Button( archCtrlMemComp, SWT.PUSH );
		archTypeLookupButton.setText(NLS.getString("SCLM.RetrieveButton4"));
		archTypeLookupButton.addSelectionListener( new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				// Same pattern as the group lookup, using the project's type names.
				archTypeCombo.removeAll();
				archTypeCombo.setItems( projInfo.getTypeNames() );
				archTypeCombo.setText( archTypeCombo.getItem(0) );
				archTypeCombo.setFocus();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		archMemLabel = createLabel(archCtrlMemComp, NLS.getString("DBUtilAdditionalOptionPage.ArchMem")); //$NON-NLS-1$
		archMemCombo = createEditableCombo(archCtrlMemComp,SCLMTeamConstants.EightCharWidthHint);
		archMemCombo.setItems( getStoredValues(ARCH_MEM_COMBO) );
		
		if (archMemCombo.indexOf("*") < 0)
			archMemCombo.add("*");
		archMemCombo.setText(archMemCombo.getItem(0));
		
		archMemCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) 
			{
				setPageComplete( isPageComplete() );
			}
		});
		archMemCombo.addVerifyListener( new MemberNameVerifier() );
		// Filler for the third column of the member row, which has no lookup button.
		createLabel(archCtrlMemComp, "");
		// Applies the restored check box state last, after every control that enableArchCtrls
		// touches exists.
		if (useArchCtrlButton.getSelection())
			enableArchCtrls(true);
		else
		{
			architectureControl = ARCHTECTURE_CONTROL_NOT_USED;
			enableArchCtrls(false);
		}
	}
	
	/**
	 * Enables or disables the radios and all three label, combo and lookup rows (the member row
	 * has no button). The use check box is never touched, so the section can always be turned back
	 * on.
	 */
	private void enableArchCtrls( boolean enable )
	{
		archCtrlInButton.setEnabled(enable);
		archCtrlOutButton.setEnabled(enable);
		archGroupLabel.setEnabled(enable);
		archGroupCombo.setEnabled(enable);	
		archGroupLookupButton.setEnabled(enable);
		archTypeLabel.setEnabled(enable);
		archTypeCombo.setEnabled(enable);
		archTypeLookupButton.setEnabled(enable);
		archMemLabel.setEnabled(enable);
		archMemCombo.setEnabled(enable);
	}
	
	/**
	 * The scope starts from the stored string, defaulting to "N" when empty. A radio is selected
	 * only after all three exist: "E" selects Extended, "S" selects Subunit, and any other value
	 * selects Normal.
	 */
	public void createScopeComposite(Composite mainComposite)
	{
		Group scopeComposite = createGroup(mainComposite, 3, NLS.getString("SCLM.Scope")); //$NON-NLS-1$
		GridData gd = (GridData)scopeComposite.getLayoutData();
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 10;
		scopeComposite.setLayoutData(gd);
		
		scope = getStoredValue(RADIO_SCOPE);
		if (isEmptyString(scope))
			scope = "N";
		
		scopeNormalButton = createRadioButton(scopeComposite,NLS.getString("SCLM.Normal"),1); //$NON-NLS-1$
		scopeNormalButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				if ( scopeNormalButton.getSelection() )
					scope = "N";
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		scopeExtendedButton = createRadioButton(scopeComposite,NLS.getString("SCLM.Extended"),1); //$NON-NLS-1$
		scopeExtendedButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				if ( scopeExtendedButton.getSelection() )
					scope = "E";
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		scopeSubunitButton = createRadioButton(scopeComposite,NLS.getString("SCLM.Subunit"),1); //$NON-NLS-1$
		scopeSubunitButton.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e) 
			{
				if ( scopeSubunitButton.getSelection() )
					scope = "S";
				setPageComplete(isPageComplete());	
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		// The scope field is not changed here, so it keeps the stored value whichever button is
		// chosen.
		Button b = (scope.equals("E")) ? scopeExtendedButton : 
										 ((scope.equals("S")) ? scopeSubunitButton : scopeNormalButton); 
		b.setSelection(true);
	}
	
	/**
	 * Returns false without saving anything when validation fails, leaving the error message
	 * shown. Otherwise each combo's accepted value is added to its items, the item array is stored
	 * as that combo's history, the flags are stored, and the settings are persisted.
	 */
	public boolean finish()
	{
		if ( validateFields() )
		{
			// authcode holds the validated, upper-cased value, possibly "*", set by the
			// validateFields call above.
			if (isNonEmptyString(authcode))
				addItem(authcodeCombo, authcode);
			getSettings().put(AUTHCODE_COMBO, authcodeCombo.getItems() );
			
			if (isNonEmptyString(authcode))
				addItem(changeCodeCombo, changeCode);
			getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems() );
		
			if (isNonEmptyString(changeGroup))
				addItem(changeGroupCombo, changeGroup);
			getSettings().put(CHANGE_GROUP_COMBO, changeGroupCombo.getItems() );
			
			if (isNonEmptyString(changeUserID))
				addItem(changeUserIDCombo, changeUserID);
			getSettings().put(CHANGE_USER_ID_COMBO, changeUserIDCombo.getItems() );
			
			if (isNonEmptyString(language))
				addItem(languageCombo, language);			
			getSettings().put(LANGUAGE_COMBO, languageCombo.getItems() );
			
			// archGroup is added to its history with no emptiness check, unlike the type and
			// member values below.
			archGroup = archGroupCombo.getText().trim();
			archGroup = archGroupCombo.getText();
			addItem(archGroupCombo, archGroup);		
			getSettings().put(ARCH_GROUP_COMBO,archGroupCombo.getItems());	
			
			archType = archTypeCombo.getText().trim();
			if (isNonEmptyString(archType))
				addItem(archTypeCombo, archType);		
			getSettings().put(ARCH_TYPE_COMBO,archTypeCombo.getItems());
			
			archMem = archMemCombo.getText().trim();
			if (isNonEmptyString(archMem))
				addItem(archMemCombo, archMem);
			getSettings().put(ARCH_MEM_COMBO,archMemCombo.getItems());
			
			// Stored as booleans so createArchCtrlComposite can restore the check box and the
			// In/Out radio on the next run.
			getSettings().put(CHECK_USE_ARCH_CONTROL, useArchCtrlButton.getSelection());
			getSettings().put(RADIO_IN_OUT, archCtrlInButton.getSelection()); 
			getSettings().put(RADIO_SCOPE, scope);
			// Converts dataType back into the two check box booleans: "*" sets both, "A" sets only
			// Account, and "B" sets only Build Map.
			getSettings().put(CHECK_ACCT_INFO,(dataType.equals("*") ||dataType.equals("A"))); //$NON-NLS-1$ //$NON-NLS-2$ 
			getSettings().put(CHECK_BUILD_MAP,(dataType.equals("*") || dataType.equals("B")));  //$NON-NLS-1$ //$NON-NLS-2$
			// Stored as "Y"/"N" strings, matching the getStoredValue reads in
			// createMiscOptionsComposite.
			getSettings().put(CHECK_FIRST_OCCUR,usePrecedenceSystem); 
			getSettings().put(CHECK_LONG_HEADER,longHeader);
	
			// Writes the settings changed above; without this call the histories and choices would
			// not be available on the next run.
			saveDialogSettings();
			
			return true;
		}
		return false;
	}

	/**
	 * Overrides the wizard's completeness check with a full validation. It has side effects: it
	 * sets the page message, may write "*" into empty filter combos, and refreshes the value
	 * fields.
	 */
	public boolean isPageComplete() 
	{
		if ( validateFields() )
			return true;
		return false;
	}
	
	/**
	 * The && chain stops at the first failing field, so only that field's error message is shown
	 * and later fields keep their previous values.
	 */
	private boolean validateFields()
	{
		if ( 	validateAuthcode() && 
				validateChangeCode() && 
				validateChangeGroup() && 
				validateChangeUserID() && 
				validateLanguage() &&
				validateArchEntries() )
					return true;
		return false;
	}
	
	/**
	 * Trims and upper-cases the text. Non-empty text must pass InputValidator.validate with a
	 * limit of 8, and blank text becomes "*" in both the combo and the field; for example " ab "
	 * is stored as "AB".
	 */
	private boolean validateAuthcode()
	{
		String value = authcodeCombo.getText().trim().toUpperCase();
		if ( value.length() > 0 && !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("MemberInformationPage.InvalidACode"), ERROR); //$NON-NLS-1$
			return false;
		}
		else
		if ( value.length() == 0 )
		{
			// Writing "*" back fires this combo's modify listener, so validation runs again on the
			// new text.
			authcodeCombo.setText("*");
			value = "*";
		}
		authcode = value;
		// Replaces any earlier error with the normal description; the validators before this one
		// in the chain have already passed.
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateAuthcode, applied to the change code combo.
	 */
	private boolean validateChangeCode()
	{
		String value = changeCodeCombo.getText().trim().toUpperCase();
		if ( value.length() > 0 && !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("MemberInformationPage.InvalidCCode"), ERROR); //$NON-NLS-1$
			return false;
		}
		else
		if ( value.length() == 0 )
		{
			changeCodeCombo.setText("*");
			value = "*";
		}
		changeCode = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateAuthcode, applied to the change group combo.
	 */
	private boolean validateChangeGroup()
	{
		String value = changeGroupCombo.getText().trim().toUpperCase();
		if ( value.length() > 0 && !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("MemberInformationPage.InvalidCGroup"), ERROR); //$NON-NLS-1$
			return false;
		}
		else
		if ( value.length() == 0 )
		{
			changeGroupCombo.setText("*");
			value = "*";
		}
		changeGroup = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateAuthcode, applied to the change user ID combo.
	 */
	private boolean validateChangeUserID()
	{
		String value = changeUserIDCombo.getText().trim().toUpperCase();
		if ( value.length() > 0 && !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("MemberInformationPage.InvalidCID"), ERROR); //$NON-NLS-1$
			return false;
		}
		else
		if ( value.length() == 0 )
		{
			changeUserIDCombo.setText("*");
			value = "*";
		}
		changeUserID = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateAuthcode, applied to the language combo.
	 */
	private boolean validateLanguage()
	{
		String value = languageCombo.getText().trim().toUpperCase();
		if ( value.length() > 0 && !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("SCLM.InvalidLang"), ERROR); //$NON-NLS-1$
			return false;
		}
		else
		if ( value.length() == 0 )
		{
			languageCombo.setText("*");
			value = "*";
		}
		language = value;
		setMessage(getDescription());
		return true;
	}

	/**
	 * Any code other than "I" or "O", including "*", passes without looking at the arch combos;
	 * otherwise group, type and member must all pass in that order.
	 */
	private boolean validateArchEntries()
	{
		if 	(	!architectureControl.equals("I") &&  //$NON-NLS-1$
				!architectureControl.equals("O") )  //$NON-NLS-1$
			return true;
		if	(	validateArchGroup() && 
				validateArchType() && 
				validateArchMember() )
			return true;
		return false;	
	}
	
	/**
	 * Unlike the filter fields, blank text is not turned into "*"; it goes to
	 * InputValidator.validate as is, so that call decides whether an empty group is accepted.
	 */
	private boolean validateArchGroup()
	{
		String value = archGroupCombo.getText().trim().toUpperCase();
		if ( !InputValidator.validate(value, 8)  )
		{
			setMessage(NLS.getString("SCLM.InvalidArchdefGroup"), ERROR); //$NON-NLS-1$
			return false;
		}
		archGroup = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateArchGroup, applied to the type combo.
	 */
	private boolean validateArchType()
	{
		String value = archTypeCombo.getText().trim().toUpperCase();
		if ( !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("SCLM.InvalidArchdefType"), ERROR); //$NON-NLS-1$
			return false;
		}
		archType = value;
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Same rules as validateArchGroup, applied to the member combo.
	 */
	private boolean validateArchMember()
	{
		String value = archMemCombo.getText().trim().toUpperCase();
		if ( !InputValidator.validate(value, 8) )
		{
			setMessage(NLS.getString("SCLM.InvalidArchdefName"), ERROR); //$NON-NLS-1$
			return false;
		}
		archMem = value;
		setMessage(getDescription());
		return true;
	}
		
	/**
	 * The getters return the fields as the last validation, listener or setData left them, so
	 * callers should read them after isPageComplete or finish has returned true.
	 */
	public String getAuthcode()
	{
		return authcode;
	}
	
	public String getChangeCode()
	{
		return changeCode;
	}
	
	public String getChangeGroup()
	{
		return changeGroup;
	}
	
	public String getChangeUserID()
	{
		return changeUserID;
	}
	
	public String getLanguage()
	{
		return language;
	}
	
	public String getUsePrecedenceSystem()
	{
		return usePrecedenceSystem;
	}
	
	/**
	 * "A", "B" or "*" as derived by evaluateDataType, or the code passed to setData.
	 */
	public String getDataType()
	{
		return dataType;
	}
	
	/**
	 * "I" or "O" when architecture control is on, "*" when it is off, or whatever code setData was
	 * given.
	 */
	public String getArchtectureControl()
	{
		return architectureControl;
	}
	
	public String getArchGroup()
	{
		return archGroup;
	}
	
	public String getArchType()
	{
		return archType;
	}
	
	public String getArchMem()
	{
		return archMem;
	}		
	
	/**
	 * "N", "E" or "S" from the radios, or the stored or setData value until a radio is clicked.
	 */
	public String getScope()
	{
		return scope;
	}
	
	/**
	 * Returns the long header flag, normally "Y" or "N".
	 */
	public String getUseLongHeaderName()
	{
		return longHeader;
	}
}
