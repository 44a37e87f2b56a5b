/*
 * A wizard page that collects either a set of SCLM filters (group, type, language, member,
 * authority code, change code) or an architecture definition, with two radio buttons choosing the
 * mode. A constructor records the project identity and connection and makes the history keys
 * specific to that project. createControl then builds combos that show saved history matched
 * against host names from SclmResourceManager, and an ArchdefPage for the other mode. init copies
 * preset values into the widgets. finish validates, uppercases and stores the results and their
 * history, after which the getters return them. Initial-value setters and viewBidiAttributes must
 * be called before createControl, init must run after it, and the getters are meaningful only
 * after finish returns true.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.FilterFieldVerifier;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * 
 *         The SCLMFiltersPage class is the filters entry page for SCLM
 *         project selection. The user either enters group, type, language,
 *         member, authority code and change code filters or selects an
 *         architecture definition.<br>
 * <b>Use:</b><br>
 * 
 *         Provide an IProject and a boolean indicating if a group filter
 *         entry is desired on the instance where the page is
 *         constructed: <br>
 * 
 *         SCLMFiltersPage filtersPage = new SCLMFiltersPage(project,
 *         true); <br> <br>
 * 
 *         After creating the page you may set the initial values. All of the
 *         following set methods are optional: <br> <br>
 * 
 *         filtersPage.setInitialValues(group, type, member); <br>
 *         filtersPage.setInitialAuthCode(authCode); <br>
 *         filtersPage.setInitialChangeCode(changeCode); <br>
 *         filtersPage.setInitialLanguage(language); <br>
 *         filtersPage.setInitialType(type); <br>
 *         filtersPage.setInitialMember(member); <br>
 *         filtersPage.setInitialArchdef(member, group, type); <br>
 *         filtersPage.setGroupFilter(groupFilterValue); <br> <br>
 * 
 *         After finish() succeeded the input fields may be retrieved: <br> <br>
 * 
 *         filtersPage.getMemberFilter() <br>
 *         filtersPage.getGroupFilter() <br>
 *         filtersPage.getTypeFilter() <br>
 *         filtersPage.getLanguageFilter() <br>
 *         filtersPage.getArchdef() <br>
 *         filtersPage.getArchdefGroup() <br>
 *         filtersPage.getArchdefType() <br> <br>
 */

public class SCLMFiltersPage extends SCLMPage
{

	// Filter combination box constants
	private String	GROUP_COMBO			= "groupCombo";
	/**
	 * These history keys, like the group key above, are not final: each public constructor calls
	 * updatePropertyKeys exactly once to append a per-project suffix, so a second call would
	 * double the suffix.
	 */
	private String	TYPE_COMBO			= "typeCombo";
	private String	MEMBER_COMBO		= "memberCombo";
	private String	LANGUAGE_COMBO		= "languageCombo";
	private String	AUTHORITY_CODE_COMBO= "authorityCodeCombo";
	private String	CHANGE_CODE_COMBO	= "changeCodeCombo";
	/**
	 * Splits a type filter into several names; validateTypeField checks each piece against the
	 * 8-character limit.
	 */
	private static final String FILTER_DESC_SEPARATOR = " ";
	/**
	 * The wildcard value: a trailing '*' on the group filter means the group's hierarchy is
	 * included, and a lone '*' is the fallback for blank fields.
	 */
	private static final String SPLAT = "*"; 	
	// Widgets
	private Combo memberCombo;
	private Combo groupCombo;
	private Combo typeCombo;
	private Combo languageCombo;
	private Combo authorityCodeCombo;
	private Combo changeCodeCombo;
	/**
	 * True while the filters radio is chosen, false in archdef mode; finish, isValid,
	 * getFilterDescription and getLastFilterType all branch on it.
	 */
	private boolean	filterSelected	= true;			// Default
	/**
	 * Set by setInitialValues and setIntialValuesFromTreeProjectView; when true, init forces the
	 * radio buttons and field enablement to filterSelectedOverrideValue.
	 */
	private boolean filterSelectedOverride = false;
	private boolean filterSelectedOverrideValue = false;

	// Knobs
	private boolean enableDevGroupEntry = true;


	// Values
	private String memberFilter;
	private String groupFilter;
	private String typeFilter;
	private String languageFilter;
	private String authorityCodeFilter;
	private String changeCodeFilter;
	/**
	 * The archdef results default to empty strings, so getFilterDescription can skip them and
	 * finish's filter branch can reset them.
	 */
	private String archdefValue		= "";
	private String archdefGroup		= "";
	private String archdefType 		= "";
	

	// Archdef Check
	private ArchdefPage archdef;

	// Settings
	private String projectName;
	private String projDef;
	private String devGrp;

	/**
	 * Connection properties resolved by the constructors, either from the IProject, from the
	 * location or passed in directly.
	 */
	protected Properties	connection;
	private ISCLMLocation			location;

	// Variables
	private Button lookupGroup;
	private Button lookupType;
	private Button lookupLanguage;
	/**
	 * Lazy cache filled by getProjectValues; every combo's host name list and the bidi dialog's
	 * language list come from it.
	 */
	private SclmProject prjValues;
	private Listener listener;
	private IProject project;
	/**
	 * Only the two non-IProject constructors set this; getCurrentValue reads tree-view values from
	 * it and createControl hands it to ArchdefPage when project is null.
	 */
	private SclmProject sclmProject;

	/**
	 * Read only while createControl builds the combos, so the matching setters have no effect once
	 * the page controls exist.
	 */
	private String initialType = null;
	private String initialLanguage = null;
	private String initialMember = null;
	private String initialAuthCode = null; 
	private String initialChangeCode = null;
	private Button filterButton;
	private Button archdefButton;
	private Button includeHierachy;
	private Button bidiAttrsButton;
	
	/**
	 * When true, finish appends '*' to a group filter that lacks one, and init strips that '*'
	 * back off for display while ticking the checkbox.
	 */
	protected boolean bIncludeHierarchy = false;
	
	/**
	 * Set by finish after validation succeeds so the modify listeners fired by resetting the combo
	 * items skip group, type and member checks; nothing resets it afterwards.
	 */
	private boolean	stopChecking;
	/**
	 * Must be set before createControl: bidiAttrsButton is created only when this flag and the
	 * plugin's bidi preference are both true, and finish and enableDisableControls test the same
	 * pair before touching the button.
	 */
	private boolean viewBidiAttrs;


	/**
	 * Construct a SCLMFiltersPage
	 * 
	 * @param enableDevGroupEntry - true indicates a group filter entry combo should be populated, false a default value, '*', will be used instead
	 */
	private SCLMFiltersPage(boolean enableDevGroupEntry)
	{
		// The class name is used as the page name, with no title or image passed; the title and
		// description are set just below from NLS.
		super(SCLMFiltersPage.class.getName(), null, null);
		
		setTitle(NLS.getString("SCLMFilterPage.Title"));
		setDescription(NLS.getString("SCLMFilterPage.Description"));
		filterSelected = true;
		this.enableDevGroupEntry = enableDevGroupEntry;
	}
	
	/**
	 * Construct a SCLMFiltersPage for a project
	 * 
	 * @param project
	 * @param enableDevGroupEntry - true indicates a group filter entry combo should be populated, false a default value, '*', will be used instead
	 */

	public SCLMFiltersPage(IProject project, boolean enableDevGroupEntry)
	{
		this(enableDevGroupEntry);

		this.project = project;
		this.sclmProject = null;

		// Project name and definition come from persistent properties on the workspace project;
		// together with location they form the history-key suffix.
		this.projectName = PrptyMng.getPersistentProperty(project, PrptyMng.QprojectName);
		this.projDef = PrptyMng.getPersistentProperty(project, PrptyMng.Qprojdef);

		this.connection = SCLMTeamPlugin.getConnections().getConnection(project);
		this.location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project);
		filterSelected = true;
		// Must follow the assignments of location, projectName and projDef, because the suffix is
		// built from them.
		updatePropertyKeys();
	}
	
	public SCLMFiltersPage(SclmProject sclmProject, String projectName, String projectDefinition, String devGrp, boolean enableDevGroupEntry)
	{
		this(enableDevGroupEntry);

		this.project = null;
		this.sclmProject = sclmProject;

		this.projectName = projectName;
		this.devGrp = devGrp;
		this.projDef = projectDefinition;

		// The location is resolved from the SCLM project's own location first, and the connection
		// is then looked up by that location.
		this.location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(sclmProject.getLocation());
		this.connection = SCLMTeamPlugin.getConnections().getConnection(this.location);
		filterSelected = true;
		// Needs sclmProject already assigned, since every value is read through getCurrentValue
		// from it.
		setIntialValuesFromTreeProjectView();
		updatePropertyKeys();
	}

    /**
     * Construct a SCLMFiltersPage for a location and project definition
     */

    public SCLMFiltersPage(ISCLMLocation location,
            Properties connection,
            String projectName, 
            String projectDefinition, 
            String devGrp,
            boolean enableDevGroupEntry)
    {
        this(enableDevGroupEntry);

        this.project = null;
        // Project information is fetched here so createControl's non-project branch has an
        // SclmProject for the ArchdefPage.
        this.sclmProject= SclmResourceManager.getProjectInformation(projectName, projectDefinition, location, false);

        this.projectName = projectName;
        this.devGrp = devGrp;
        this.projDef = projectDefinition;
        this.connection = connection;
        this.location = location;
        filterSelected = true;
        updatePropertyKeys();
    }


	private void updatePropertyKeys()
	{
		String projDefKey = "";
		// For a location whose string form is "L", project "P" and definition "D", the suffix is
		// "L_+P_D", giving keys such as "groupComboL_+P_D".
		projDefKey = projDefKey + this.location + "_+"  + this.projectName + "_" + this.projDef;
		GROUP_COMBO = GROUP_COMBO + projDefKey;
		TYPE_COMBO =  TYPE_COMBO  + projDefKey;
		MEMBER_COMBO = MEMBER_COMBO + projDefKey;
		LANGUAGE_COMBO= LANGUAGE_COMBO + projDefKey;
		AUTHORITY_CODE_COMBO = AUTHORITY_CODE_COMBO + projDefKey;
		CHANGE_CODE_COMBO = CHANGE_CODE_COMBO + projDefKey;
	}
	
	/**
	 * Must run after createControl, because it writes into the combos, the checkbox and the
	 * archdef page; only values set before this call are shown.
	 */
	public void init()
	{
		archdef.setDialog(dialog);
		if (memberFilter != null)
		{
			memberCombo.setText(memberFilter);
		}
		// Without a group entry the group is always searched with its hierarchy.
		if (!enableDevGroupEntry)
		{
			bIncludeHierarchy = true;
		}
		if (groupFilter != null)
		{
			// For example "DEV1*" becomes "DEV1" with hierarchy on; a lone "*" is left as it is
			// because of the length check.
			if (groupFilter.endsWith(SPLAT) && groupFilter.length() > 1)
			{
				bIncludeHierarchy = true;
				groupFilter = groupFilter.substring(0, groupFilter.length()-1);
			}
			groupCombo.setText(groupFilter);
			// includeHierachy exists only when group entry is enabled, so it is touched only under
			// that flag.
			if (enableDevGroupEntry)
			{
				includeHierachy.setSelection(bIncludeHierarchy);
			}
		}

		if (typeFilter != null)
		{
			typeCombo.setText(typeFilter);
		}

		if (languageFilter != null)
		{
			languageCombo.setText(languageFilter);
		}
		
		if (authorityCodeFilter != null)
		{
			authorityCodeCombo.setText(authorityCodeFilter);
		}

		if (changeCodeFilter != null)
		{
			changeCodeCombo.setText(changeCodeFilter);
		}
		
		// The override replaces the filter-mode default that createControl set, syncing both radio
		// buttons, the filter fields and the archdef fields.
		if (filterSelectedOverride)
		{
			filterSelected = filterSelectedOverrideValue;
			filterButton.setSelection(filterSelected);
			archdefButton.setSelection(!filterSelected);
			enableDisableControls(filterSelected);
			if (filterSelected)
			{
				archdef.disableField();
			}
			else
			{
				archdef.enableField();
			}
		}
	}

	public void createControl(Composite parent)
	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Project_Selection");
		Composite main = createComposite(parent, 1);
		Composite filtersOrArchdefComposite = createComposite(main, 2);
		filterButton = createRadioButton(filtersOrArchdefComposite, NLS.getString("SCLM.Filters") , 1);
		filterButton.setSelection(true);
		archdefButton = createRadioButton(filtersOrArchdefComposite, NLS.getString("SCLM.Archdef"), 1);

		// Switching to filters enables the filter widgets, disables the archdef fields and
		// revalidates so the message area reflects the new mode.
		filterButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

			public void widgetSelected(SelectionEvent e)
			{
				filterSelected = true;
				enableDisableControls(filterSelected);
				archdef.disableField();
				isValid();
			}
		});
		// Switching to archdef enables its fields and disables the filter widgets; isValid then
		// only resets the message because filter checks are skipped.
		archdefButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

			public void widgetSelected(SelectionEvent e)
			{
				archdef.enableField();
				filterSelected = false;
				enableDisableControls(filterSelected);
				isValid();
			}
		});

		// Three columns per row: label, combo and either a lookup button or a dummy label.
		Group filterGroup = createGroup(main, 3, NLS.getString("SCLMFilterPage.FilterOptions"));
		createFilterEntryComposite(filterGroup);

		createLabel(main, "");

		Group archdefGrp = createGroup(main, 3, NLS.getString("SCLMFilterPage.ArchdefOptions")); 

		// With an IProject, ArchdefPage gets the cached project values; otherwise it gets the SCLM
		// project and dev group plus any archdef values preset from the tree view.
		if (project != null)
		{
			this.archdef = new ArchdefPage(project, getProjectValues());
		}
		else
		{
			this.archdef = new ArchdefPage(this.sclmProject, this.devGrp);
			this.archdef.setInitialValues(this.archdefValue, this.archdefGroup, this.archdefType);
		}
		archdef.setDescription(getDescription());
		archdef.createControl(archdefGrp);

		createLabel(main, NLS.getString("SCLM.OptionalFields"));
		setControl(main);	

		// The page always starts in filter mode with archdef fields disabled; init may switch this
		// through the override.
		filterSelected = true;
		archdef.disableField();
	}

	private void createFilterEntryComposite(Composite entryArea)
	{
		// Rows are laid into the three-column grid in call order, so reordering these calls
		// reorders the rows and can misalign cells.
		createGroupFilterEntry(entryArea);
		createTypeFilterEntry(entryArea);
		createLanguageFilterEntry(entryArea);
		createMemberFilterEntry(entryArea);
		createAuthorityCodeFilterEntry(entryArea);
		createChangeCodeFilterEntry(entryArea);
	}

	private void createGroupFilterEntry(Composite entryArea)
	{
		createLabel(entryArea, NLS.getString("SCLM.GroupFilter"));

		groupCombo = createEditableCombo(entryArea);
		groupCombo.addVerifyListener(new FilterFieldVerifier());

		lookupGroup = new Button(entryArea, SWT.PUSH);
		lookupGroup.setText(NLS.getString("SCLM.RetrieveButton1"));
		lookupGroup.addListener(SWT.Selection, getListener());
		// The combo is still created when group entry is off, because init, finish and
		// getFilterDescription read its text.
		groupCombo.setEnabled(enableDevGroupEntry);
		lookupGroup.setVisible(enableDevGroupEntry);
		if (enableDevGroupEntry)
		{
			// An empty label fills the first column so the checkbox, spanning two columns, lines
			// up under the combo.
			createLabel(entryArea, ""); 
			includeHierachy = createCheckBox(entryArea, NLS.getString("SCLMFilterPage.ScanHierarchy")); 
			GridData gd = new GridData(SWT.NONE);
			gd.verticalAlignment = GridData.CENTER;
			gd.horizontalSpan = 2;
			gd.horizontalIndent = 10;
			includeHierachy.setLayoutData(gd);
			includeHierachy.setEnabled(enableDevGroupEntry);
			includeHierachy.addSelectionListener(new SelectionListener()
			{
				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
	
				public void widgetSelected(SelectionEvent e)
				{
					// Unticking the checkbox clears a lone '*' so the field does not keep the
					// whole-hierarchy wildcard.
					bIncludeHierarchy = ((Button)e.getSource()).getSelection();
					if (!bIncludeHierarchy)
					{
						if (groupCombo.getText().equals(SPLAT))
						{
							groupCombo.setText("");
						}
					}
				}
			});
		}

		if (this.devGrp != null)
		{
			groupCombo.setText(this.devGrp);
			if (enableDevGroupEntry)
			{
				includeHierachy.setSelection(bIncludeHierarchy);
			}
		}

		
		// Typing a lone '*' turns hierarchy on and ticks the checkbox, keeping the flag and the
		// text consistent.
		groupCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateGroupCombo();
				if (groupCombo.getText().equals(SPLAT))
				{
					bIncludeHierarchy = true;
					if (enableDevGroupEntry)
					{
						includeHierachy.setSelection(true);
					}
				}
			}
		});
		
		// Runs before each edit, and only when the field already has text. With hierarchy on, any
		// inserted '*' is rejected, and while the text is "*" only an edit that covers position 0
		// through at least 1 is allowed: typing after the star (start 1) or before it (start 0,
		// end 0) is refused.
		groupCombo.addVerifyListener(new VerifyListener()
		{
			public void verifyText(VerifyEvent e)
			{
				if (isNonEmptyString(groupCombo.getText()))
				{
					if (bIncludeHierarchy)
					{
						if (e.text.indexOf('*') > -1)
						{
							e.doit = false;
						}
						else if (groupCombo.getText().equals("*") && (e.start > 0 || e.end == 0))
						{
							e.doit = false;
						}
					}
					else
					{
						// Without hierarchy, inserted text containing '*' is refused when it
						// equals a known group name plus '*', ignoring case, so pasting "dev1*"
						// fails if DEV1 exists; otherwise the edit is kept and the checkbox
						// disabled.
						if (e.text.indexOf(SPLAT) > -1)
						{
							String[] groups = getProjectValues().getGroupNames();
							e.doit = true;

							for (String s : groups)
							{
								if ((s+SPLAT).compareToIgnoreCase(e.text) == 0)
								{
									e.doit = false;
									break;
								}
							}

							if (e.doit)
							{
								if (enableDevGroupEntry)
								{
									includeHierachy.setEnabled(false);
								}
							}
							return;
						}
						
						else
						{
							// Text without '*' re-enables the checkbox that a wildcard edit may
							// have disabled.
							if (enableDevGroupEntry)
							{
								includeHierachy.setEnabled(true);
							}
						}
					}
				}
			}
		});
		// The combo is rebuilt from history matched against host group names; filterSavedValues
		// always leaves at least "*", so getItem(0) below has an item.
		filterSavedValues(groupCombo, GROUP_COMBO, 
				getProjectValues().getGroupNames());
		
		
		// The first history entry replaces the dev group text set above; only when that entry is
		// blank does the dev group, or else "*", take over with hierarchy on.
		groupCombo.setText(groupCombo.getItem(0));
		if (isEmptyString(groupCombo.getText().trim()))
		{
			if (isNonEmptyString(this.devGrp))
			{
				groupCombo.setText(this.devGrp);
			}
			else
			{
				groupCombo.setText(SPLAT);
			}
			bIncludeHierarchy = true;
		}
		if (enableDevGroupEntry)
		{
			includeHierachy.setSelection(bIncludeHierarchy);
		}
	}

	private void createTypeFilterEntry(Composite entryArea)
	{
		createLabel(entryArea, NLS.getString("SCLM.TypeFilter"));
		typeCombo = createEditableCombo(entryArea);
		filterSavedValues(typeCombo, TYPE_COMBO, 
				getProjectValues().getTypeNames());
		
		// Raised from the 8 set by filterSavedValues so several space-separated type names fit.
		typeCombo.setTextLimit(128);
		// Removes the first "*", which filterSavedValues adds, so the type list does not offer the
		// whole-type wildcard first.
		int ind = typeCombo.indexOf(SPLAT);
		if (ind > -1)
		{
			typeCombo.remove(ind);
		}
		
		if (typeCombo.getItemCount() > 0)
		{
			typeCombo.setText(typeCombo.getItem(0));
		}
		else
		{
			typeCombo.setText("");
		}

		// initial type value from the project tree view
		if (!isEmptyString(initialType))
			typeCombo.setText(initialType);

		// no need to see the asterisk in the type filter
		if (typeCombo.getItemCount() > 0 && typeCombo.getItem(0).equals(SPLAT))
		{
			typeCombo.setText("");
		}
		
		typeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateTypeCombo();
			}
		});
		lookupType = new Button(entryArea, SWT.PUSH);
		lookupType.setText(NLS.getString("SCLM.RetrieveButton2"));
		lookupType.addListener(SWT.Selection, getListener());
	}


	private void createLanguageFilterEntry(Composite entryArea)
	{

		createLabel(entryArea, NLS.getString("SCLM.LanguageFilter")+SPLAT );
		languageCombo = createEditableCombo(entryArea);
		filterSavedValues(languageCombo, LANGUAGE_COMBO, 
				getProjectValues().getLanguageNames());
		// filterSavedValues guarantees at least the "*" item; a blank result falls back to "*"
		// below.
		languageCombo.setText(languageCombo.getItem(0));
		
		// initial language value from project tree view
		if (!isEmptyString(initialLanguage))
			languageCombo.setText(initialLanguage);
		
		if (languageCombo.getText().trim().length() == 0) {
			languageCombo.setText(SPLAT);
		}
		languageCombo
				.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						validateLanguageCombo();
					}
				});
		languageCombo.addVerifyListener(new FilterFieldVerifier());
		lookupLanguage = new Button(entryArea, SWT.PUSH);
		lookupLanguage.setText(NLS.getString("SCLM.RetrieveButton3"));
		lookupLanguage.addListener(SWT.Selection, getListener());
		
		// Shown only when the bidi preference and viewBidiAttrs are both true; it spans the whole
		// row and starts ticked, so finish opens the bidi dialog unless the user unticks it.
		if ((SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"))&&
				viewBidiAttrs){
		   bidiAttrsButton = new Button(entryArea, SWT.CHECK);
   	 	   bidiAttrsButton.setText(NLS.getString("SCLM.BidiAttrsButton"));
            GridData gd = new GridData();
            gd.horizontalSpan = 3;
            bidiAttrsButton.setLayoutData(gd); 
		   bidiAttrsButton.setSelection(true);
		}
	
	}
	
	private void createAuthorityCodeFilterEntry(Composite entryArea)
	{

		createLabel(entryArea, NLS.getString("SCLM.AuthCodeFilter")+SPLAT );
		authorityCodeCombo = createEditableCombo(entryArea);
		authorityCodeCombo.setItems(getStoredValues(AUTHORITY_CODE_COMBO));
		
		// Collects the distinct authorization codes of all groups in first-seen order; groups with
		// {A,B} and {B,C} give [A,B,C].
		SclmProject projInfo = getProjectValues();
		Vector<String> knownAuthCodes = new Vector<String>();
		
		Iterator<SclmGroup> iter = projInfo.getGroups().iterator();
		while (iter.hasNext()) {
			SclmGroup group = iter.next();
			if (group.getAuthorizationCodes().size() > 0) {
				Iterator<String> iter2 = group.getAuthorizationCodes()
						.iterator();
				while (iter2.hasNext()) {
					String authCode = iter2.next();
					if (!knownAuthCodes.contains(authCode)) {
						knownAuthCodes.add(authCode);
					}
				}
			}
				
		}
		String[] authCodeArray = new String[knownAuthCodes.size()];
		authCodeArray = knownAuthCodes.toArray(authCodeArray);
		
		// History is kept only where a saved code contains '*' or matches one of these codes; the
		// items set just above are cleared by filterSavedValues.
		filterSavedValues(authorityCodeCombo, AUTHORITY_CODE_COMBO, 
				authCodeArray);
		authorityCodeCombo.setText(authorityCodeCombo.getItem(0));
		
		// initial authority code value from project tree view
		if (!isEmptyString(initialAuthCode))
			authorityCodeCombo.setText(initialAuthCode);
		
		if (authorityCodeCombo.getText().trim().length() == 0) {
			authorityCodeCombo.setText(SPLAT);
		}
		authorityCodeCombo
				.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						validateAuthorityCodeCombo();
					}
				});
		authorityCodeCombo.addVerifyListener(new FilterFieldVerifier());
		createLabel(entryArea, ""); // dummy

	}

	private void createChangeCodeFilterEntry(Composite entryArea)
	{
		createLabel(entryArea, NLS.getString("SCLM.ChangeCodeFilter")+SPLAT );
		changeCodeCombo = createEditableCombo(entryArea);
		// Change codes have no host list, so history is used as stored, with "*" added when absent
		// and an 8-character limit.
		changeCodeCombo.setTextLimit(8);
		changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));
		if (changeCodeCombo.indexOf(SPLAT) < 0)
		{
			changeCodeCombo.add(SPLAT);
		}
		changeCodeCombo.setText(changeCodeCombo.getItem(0));
		
		// initial change code value from project tree view
		if (!isEmptyString(initialChangeCode))
			changeCodeCombo.setText(initialChangeCode);
		
		if (changeCodeCombo.getText().trim().length() == 0) {
			changeCodeCombo.setText(SPLAT);
		}
		changeCodeCombo
				.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						validateChangeCodeCombo();
					}
				});
		changeCodeCombo.addVerifyListener(new FilterFieldVerifier());
		createLabel(entryArea, ""); // dummy
	}
	
	private void createMemberFilterEntry(Composite entryArea)
	{
		createLabel(entryArea, NLS.getString("SCLM.MemberFilter"));
		memberCombo = createEditableCombo(entryArea);
		// Member history is used as stored, since members are not checked against host names; "*"
		// is added if missing, which makes getItem(0) safe.
		memberCombo.setItems(getStoredValues(MEMBER_COMBO));
		if (memberCombo.indexOf(SPLAT) < 0)
		{
			memberCombo.add(SPLAT);
		}
		memberCombo.setTextLimit(8);
		memberCombo.setText(memberCombo.getItem(0));
		
		// initialize member value from project tree view
		if (!isEmptyString(initialMember))
		{
			memberCombo.setText(initialMember);
		}
		
		if (memberCombo.getText().trim().length() == 0)
		{
			memberCombo.setText(SPLAT);
		}
		
		memberCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateMemberText();
			}
		});
		memberCombo.addVerifyListener(new FilterFieldVerifier());
		createLabel(entryArea, ""); // dummy
	}

	/**
	 * One listener is created lazily and shared by the three lookup buttons; event.widget selects
	 * which combo gets the host names, sorted, with the first selected and focused.
	 */
	private Listener getListener()
	{
		if (listener == null)
		{

			listener = new Listener()
			{
				public void handleEvent(Event event)
				{
					SclmProject info = getProjectValues();
					
					// If project information cannot be loaded, only an error message is shown and
					// the combos keep their items.
					if (info == null)
					{
						setMessage(NLS.getString("SCLMFilterPage.ProjValuesError"), IMessageProvider.ERROR); 
						return;
					}

					if (event.widget == lookupGroup)
					{
						groupCombo.setItems(getProjectValues().getGroupNames());
						sort(groupCombo);
						groupCombo.setText(groupCombo.getItem(0));
						groupCombo.setFocus();
					}
					else if (event.widget == lookupType)
					{
						typeCombo.setItems(getProjectValues().getTypeNames());
						sort(typeCombo);
						typeCombo.setText(typeCombo.getItem(0));
						typeCombo.setFocus();
					}
					else if (event.widget == lookupLanguage)
					{

						languageCombo.setItems(getProjectValues().getLanguageNames());
						sort(languageCombo);
						languageCombo.setText(languageCombo.getItem(0));
						languageCombo.setFocus();

					}
				}
			};
		}
		return listener;
	}

	/**
	 * @return Returns the projectValues.
	 */
	private SclmProject getProjectValues()
	{
		// A null result is not cached, so the next call asks the resource manager again.
		if (prjValues == null)
		{
			prjValues = SclmResourceManager.getProjectInformation(projectName, projDef, location);
		}
		return prjValues;
	}

	/**	
	 * Finish was pressed, store all values and pass control back to the parent 
	 * dialog 
	 */
	public boolean finish()
	{
		// Filter mode validates every field, then stores trimmed uppercase values, clears archdef
		// results and updates each history list; archdef mode defers to ArchdefPage.ok.
		if (filterSelected)
		{
			if (!isValid())
			{
				return false;
			}
			// Set before the combos are reset below so their modify listeners do not revalidate;
			// it is not reset if the user then cancels the '*' type warning.
			stopChecking = true;
			memberFilter = memberCombo.getText().trim().toUpperCase();
			groupFilter = groupCombo.getText().trim().toUpperCase();
			typeFilter = typeCombo.getText().trim().toUpperCase();
			languageFilter = languageCombo.getText().trim().toUpperCase();
			authorityCodeFilter = authorityCodeCombo.getText().trim().toUpperCase();
			changeCodeFilter = changeCodeCombo.getText().trim().toUpperCase();
			archdefValue = "";
			archdefGroup = "";
			archdefType  = "";


			// A lone '*' type asks for confirmation; declining keeps the page open by returning
			// false.
			if (typeFilter.equals("*"))
			{
				boolean confirm = MessageDialog.openConfirm(getShell(), NLS.getString("SCLM.Warning"),
                    NLS.getString("SCLMFilterPage.AsteriskWarning")); 
				if (!confirm)
				{
					return false;
				}
			}

			// Group Combo
			groupCombo.setItems(getStoredValues(GROUP_COMBO));
			// History is reloaded from settings and the new entry added. A blank group stores "*"
			// while groupFilter stays ""; "DEV1" with hierarchy becomes "DEV1*" and is stored as
			// such.
			if (groupFilter.length() == 0) // blanked out
			{
				addItem(groupCombo, SPLAT);
				bIncludeHierarchy = true;
			}
			else
			{
				if (bIncludeHierarchy && !groupFilter.endsWith(SPLAT))
				{
					groupFilter = groupFilter+SPLAT;
				}
				addItem(groupCombo, groupFilter);
			}

			// Put under the per-project key; saveDialogSettings at the end writes these settings.
			getSettings().put(GROUP_COMBO, groupCombo.getItems());

			// Type Combo
			typeCombo.setItems(getStoredValues(TYPE_COMBO));
			if (typeFilter.trim().length() == 0)
			{
				addItem(typeCombo, SPLAT);
			}
			else
			{
				addItem(typeCombo, typeFilter);
			}

			getSettings().put(TYPE_COMBO, typeCombo.getItems());

			memberCombo.setItems(getStoredValues(MEMBER_COMBO));
			// Unlike the other fields, a blank member is added as is, with no "*" fallback.
			addItem(memberCombo, memberFilter);
			getSettings().put(MEMBER_COMBO, memberCombo.getItems());
			
			languageCombo.setItems(getStoredValues(LANGUAGE_COMBO));
			if (languageFilter.trim().length() == 0) {
				addItem(languageCombo, SPLAT);
			} else {
				addItem(languageCombo, languageFilter);
			}
			getSettings().put(LANGUAGE_COMBO, languageCombo.getItems());
			
			authorityCodeCombo.setItems(getStoredValues(AUTHORITY_CODE_COMBO));
			if (authorityCodeFilter.trim().length() == 0) {
				addItem(authorityCodeCombo, SPLAT);
			} else {
				addItem(authorityCodeCombo, authorityCodeFilter);
			}
			getSettings().put(AUTHORITY_CODE_COMBO, authorityCodeCombo.getItems());

			changeCodeCombo.setItems(getStoredValues(CHANGE_CODE_COMBO));
			if (changeCodeFilter.trim().length() == 0) {
				addItem(changeCodeCombo, SPLAT);
			} else {
				addItem(changeCodeCombo, changeCodeFilter);
			}
			getSettings().put(CHANGE_CODE_COMBO, changeCodeCombo.getItems());

		}
		else
		{
			// Archdef fields are checked only by ArchdefPage.ok; the filter combos are not
			// validated in this branch.
			if (!archdef.ok())
			{
				return false;
			}
			
			// The group still comes from the combo: blank means hierarchy, so "" becomes "*", and
			// "DEV1" with hierarchy becomes "DEV1*".
			groupFilter = groupCombo.getText().trim().toUpperCase();
			if (isEmptyString(groupFilter))
			{
				bIncludeHierarchy = true;
			}
			if (bIncludeHierarchy && !groupFilter.endsWith(SPLAT))
			{
				groupFilter = groupFilter+SPLAT;
			}
			// Archdef mode replaces the member, type and language filters with wildcards and
			// empties the authority and change codes.
			memberFilter = SPLAT;
			typeFilter = SPLAT;
			languageFilter = SPLAT;
			authorityCodeFilter = "";
			changeCodeFilter = "";
			archdefValue = archdef.getArchdefName();
			archdefGroup = archdef.getArchdefGroup();
			// A blank archdef group falls back to the group filter without its trailing '*', so
			// "DEV1*" gives "DEV1".
			if (isEmptyString(archdefGroup))
			{
				archdefGroup = getGroupFilter();
				if (archdefGroup.endsWith(SPLAT))
				{
                    archdefGroup = archdefGroup.substring(0, archdefGroup.length()-1);					
				}
			}
			archdefType = archdef.getArchdefType();
		}
		
		// Runs for both modes and only on success, after every history list has been put above.
		saveDialogSettings();
		//Bidi support
		if ((SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) && 
				viewBidiAttrs){
			// The bidi dialog opens after the filters are saved; its outcome does not change
			// finish's return value.
			boolean isBidiDialog = bidiAttrsButton.getSelection();
			if (isBidiDialog)
			{
				SetDefaultLocalBidiAttributes dialog= new SetDefaultLocalBidiAttributes(getShell());
				dialog.open();
			}	
		}
		return true;
	}

	/**
	 * Get the group filter collected as result from the group filter entry page
	 * 
	 * @return String of the input filter
	 */

	public String getGroupFilter()
	{
		return groupFilter;
	}

	/**
	 * Get the member filter collected as result from the member filter entry
	 * page
	 * 
	 * @return String of the input filter
	 */
	public String getMemberFilter()
	{
		return memberFilter;
	}

	/**
	 * Get the type filter collected as result from the type filter entry page
	 * 
	 * @return String of the input filter
	 */
	public String getTypeFilter()
	{
		return typeFilter;
	}

	/**
	 * Get the archdef name that was collected as result from the archdef entry
	 * page
	 * 
	 * @return String
	 */
	public String getArchdef()
	{
		return archdefValue;
	}

	/**
	 * Get the archdef group that was collected as result from the archdef entry
	 * page
	 * 
	 * @return String
	 */
	public String getArchdefGroup()
	{
		return archdefGroup;
	}

	/**
	 * Get the archdef type that was collected as result from the archdef entry
	 * page
	 * 
	 * @return String
	 */
	public String getArchdefType()
	{
		return archdefType;
	}
	
	public String getLanguageFilter()
	{
		return languageFilter;
	}

	public String getAuthorityCodeFilter()
	{
		return authorityCodeFilter;
	}

	public String getChangeCodeFilter()
	{
		return changeCodeFilter;
	}
	/**
	 * Returns a flag indicating that this page was created with the group filter combo box enabled or not
	 * @return
	 */
	public boolean groupFilterEntryeEnabled()
	{
		// Read by getFilterDescription to decide whether the group filter appears in the
		// description.
		return enableDevGroupEntry;
	}
	
	/**
	 * Set the projects default group filter value
	 */
	public void setGroupFilter(String groupFilter)
	{
		this.groupFilter = groupFilter;
	}

	/**
	 * Set the project groups default group filter value
	 */
	public void setArchdefGroup(String groupFilter)
	{
		archdefGroup = groupFilter;
	}

	/**
	 * Set the projects default initial values
	 */
	public void setInitialValues(String group, String type, String member)
	{
		groupFilter = group;
		// group must be non-null; a trailing '*' is stripped and turns hierarchy on, so "DEV1*"
		// gives "DEV1" with the checkbox ticked.
		bIncludeHierarchy = groupFilter.endsWith(SPLAT);
		if (bIncludeHierarchy)
		{
			groupFilter = groupFilter.substring(0, groupFilter.length()-1);			
		}
		typeFilter = type;
		
		memberFilter = member;
		
		// Besides setting the mode now, the override makes init restore filter mode after
		// createControl has reset the buttons.
		setFilterSelected(true);
		filterSelectedOverride = true;
    	filterSelectedOverrideValue = true;
	}
	
	 public void setIntialValuesFromTreeProjectView()
	 {
		 // Each value is read from the SCLM project's function properties, with a missing property
		 // becoming "*"; the group's trailing '*' is left for init to strip.
		 groupFilter = getCurrentValue("REPGRP");
		 bIncludeHierarchy = groupFilter.endsWith(SPLAT);
		 typeFilter = getCurrentValue("REPTYPE");
		 languageFilter = getCurrentValue("REPLANG");
		 memberFilter = getCurrentValue("REPMEM");
		 authorityCodeFilter = getCurrentValue("REPACODE");
		 changeCodeFilter = getCurrentValue("REPCCODE");
		 archdefValue = getCurrentValue("REPARCHM");
		 archdefGroup = getCurrentValue("REPARCHG");
		 archdefType  = getCurrentValue("REPARCHT");
		 
		 filterSelectedOverride = true;
		 // Filter mode is chosen only when the stored archdef type is empty; otherwise init
		 // switches the page to archdef mode.
		 filterSelectedOverrideValue = isEmptyString(archdefType);
	 }
	 
	 private String getCurrentValue(String prop)
	 {
	    	// A new SCLMFunctionProperties is filled from sclmProject on every call, so each of
	    	// the nine lookups above repeats that work.
	    	SCLMFunctionProperties p = new SCLMFunctionProperties();
	    	p.setProperties(this.sclmProject);
	        String value = p.getProperty(prop);
	        // A missing property becomes the wildcard rather than null, so callers such as
	        // groupFilter.endsWith never see null.
	        return value!=null?value:SPLAT;
	 }

	private boolean isValid()
	{
		// Checks run in row order and stop at the first failure, leaving that field focused with
		// its error message; archdef mode always passes here.
		if (filterSelected)
		{
			if (!validateGroupCombo()) return false;
			if (!validateTypeCombo()) return false;
			if (!validateLanguageCombo()) return false;
			if (!validateAuthorityCodeCombo()) return false;
			if (!validateChangeCodeCombo()) return false;
			if (!validateMemberText()) return false;
		}
		
		setMessage(getDescription());
		return true;
	}

	private boolean validateGroupCombo()
	{
		// Skipped after finish, and when group entry is off, because the combo is then disabled
		// and not user-edited.
		if (stopChecking) return true;
		if (!enableDevGroupEntry) return true;
		String value  = groupCombo.getText().trim();
		
		// a trailing asterisk allows one extra character
		if (!InputValidator.validate(value, value.endsWith(SPLAT)?9:8))
		{
			groupCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidGroupFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateTypeCombo()
	{
		if (stopChecking) return true;
		String value = typeCombo.getText().trim();
		
		// An empty type is invalid, unlike language, authority code and change code, which accept
		// blanks.
		if (!validateTypeField(value))
		{
			typeCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidTypeFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}

	private static boolean validateTypeField(String value)
	{
		// Null or empty fails, so the type field must hold at least one name.
		if (value == null || value.length() == 0)
		{
			return false;
		}

		// "SOURCE COBOL" splits into two names, each checked against the 8-character limit.
		String[] fields = value.split(FILTER_DESC_SEPARATOR);
		for (String field : fields)
		{
			if (!InputValidator.validate(field, 8))
			{
				return false;
			}
		}
		return true;		
	}
	
	private boolean validateLanguageCombo()
	{
		String value  = languageCombo.getText().trim();
		// Blank is accepted here because finish substitutes "*"; this check ignores stopChecking.
		if (value.length() == 0)
		{
			return true;
		}
		
		if (!InputValidator.validate(value, 8))
		{
			languageCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidLangFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}
	
	private boolean validateAuthorityCodeCombo()
	{
		String value  = authorityCodeCombo.getText().trim();
		if (value.length() == 0)
		{
			return true;
		}
		if (!InputValidator.validate(value, 8))
		{
			authorityCodeCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidAuthCodeFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}


	private boolean validateChangeCodeCombo()
	{
		String value  = changeCodeCombo.getText().trim();
		if (value.length() == 0)
		{
			return true;
		}
		if (!InputValidator.validate(value, 8))
		{
			changeCodeCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidCCodeFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}
	
	
	private boolean validateMemberText()
	{
		if (stopChecking) return true;
		String value  = memberCombo.getText().trim();
		// No blank exemption: whatever InputValidator decides for an empty member is final.
		if (!InputValidator.validate(value, 8))
		{
			memberCombo.setFocus();
			setMessage(NLS.getString("SCLM.InvalidMemberFilter"), IMessageProvider.ERROR); 
			return false;			
		}
		setMessage(getDescription());
		return true;
	}

	private void enableDisableControls(boolean enable)
	{
		memberCombo.setEnabled(enable);
		// The group combo and checkbox stay disabled when group entry is off, whatever the mode.
		groupCombo.setEnabled(enable&&enableDevGroupEntry);
		if (enableDevGroupEntry)
		{
			includeHierachy.setEnabled(enable&&enableDevGroupEntry);
		}
		typeCombo.setEnabled(enable);
		// The group lookup button follows the mode alone; when group entry is off it stays
		// invisible anyway.
		lookupGroup.setEnabled(enable);
		lookupType.setEnabled(enable);
		authorityCodeCombo.setEnabled(enable);
		changeCodeCombo.setEnabled(enable);
		languageCombo.setEnabled(enable);
		lookupLanguage.setEnabled(enable);
		
		// The bidi checkbox is toggled only under the same condition that created it.
		if ((SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) 
				&& viewBidiAttrs){
			bidiAttrsButton.setEnabled(enable);
		}
	}
	
	public boolean retrieveByFilters()
	{
		return filterSelected;
	}

	public String getFilterDescription()
	{
		// Filter mode joins the non-empty stored results, each followed by a space; archdef mode
		// reads name, group and type straight from the archdef page.
		StringBuffer result = new StringBuffer();
		if (filterSelected)
		{
			if (groupFilterEntryeEnabled())
			{
				// For group "DEV1*", type "COBOL" and "*" elsewhere with empty archdef values, the
				// result is "DEV1* COBOL * * * * ".
				if (isNonEmptyString(getGroupFilter()))
				{
					result.append(getGroupFilter()+" ");
				}
			}
			if (isNonEmptyString(getTypeFilter()))
			{
				result.append(getTypeFilter()+" ");
			}
			if (isNonEmptyString(getMemberFilter()))
			{
				result.append(getMemberFilter()+" ");
			}
			if (isNonEmptyString(getLanguageFilter()))
			{
				result.append(getLanguageFilter()+" ");
			}
			if (isNonEmptyString(getAuthorityCodeFilter()))
			{
				result.append(getAuthorityCodeFilter()+" ");
			}
			if (isNonEmptyString(getChangeCodeFilter()))
			{
				result.append(getChangeCodeFilter()+" ");
			}
			// After finish in filter mode these archdef values are empty, so they are appended
			// only when set by another path.
			if (isNonEmptyString(getArchdef()))
			{
				result.append(getArchdef()+" ");
			}
			if (isNonEmptyString(getArchdefGroup()))
			{
				result.append(getArchdefGroup()+" ");
			}
			if (isNonEmptyString(getArchdefType()))
			{
				result.append(getArchdefType());
			}
		}
		else
		{
			result.append(archdef.getArchdefName()+" ");
			result.append(archdef.getArchdefGroup()+" ");
			result.append(archdef.getArchdefType());
		}
		return result.toString();
	}
	/**
	 * @param initialAuthCode the initialAuthCode to set
	 */
	public void setInitialAuthCode(String initialAuthCode) {
		this.initialAuthCode = initialAuthCode;
	}

	/**
	 * @param initialChangeCode the initialChangeCode to set
	 */
	public void setInitialChangeCode(String initialChangeCode) {
		this.initialChangeCode = initialChangeCode;
	}

	/**
	 * @param initialLanguage the initialLanguage to set
	 */
	public void setInitialLanguage(String initialLanguage) {
		this.initialLanguage = initialLanguage;
	}

	/**
	 * @param initialMember the initialMember to set
	 */
	public void setInitialMember(String initialMember) {
		this.initialMember = initialMember;
	}

	/**
	 * @param initialType the initialType to set
	 */
	public void setInitialType(String initialType) {
		this.initialType = initialType;
	}

	public void setInitialArchdef(String member, String group, String type)
	{
		archdefValue = member;
		archdefGroup = group;
		archdefType  = type;
		// The group filter gets a trailing '*', so init later shows the archdef group with
		// hierarchy ticked.
		groupFilter = this.archdefGroup + SPLAT;
	}
	
	public String getLastFilterType()
	{
		// "F" for filter mode and "A" for archdef mode.
		return filterSelected?"F":"A";
	}

	public void setFilterSelected(boolean b)
	{
		filterSelected = b;
	}
	
	private void filterSavedValues(Combo combo, String filterComboCategory, String[] hostValues)
	{
		// Keeps each saved entry that holds '*' or exactly matches a host name, in saved order,
		// then adds "*" if absent; saved [DEV*, OLD, DEV1] with host [DEV1, DEV2] gives [DEV*,
		// DEV1, *].
		combo.removeAll();
		
		for (String sv : getStoredValues(filterComboCategory))
		{
			if (sv.indexOf(SPLAT) > -1)
			{
				combo.add(sv);
			}
			else
			{
				for (String hv : hostValues)
				{
					if (sv.equals(hv))
					{
						combo.add(sv);
					}
				}
			}
				
		}
		// Every combo built here is limited to 8 characters; createTypeFilterEntry raises the type
		// combo's limit afterwards.
		combo.setTextLimit(8);
		if (combo.indexOf(SPLAT) < 0)
		{
			combo.add(SPLAT);
		}
	}
	/**
	 * Must precede createControl, since it decides whether the bidi checkbox is created.
	 */
	public void viewBidiAttributes(boolean viewBidiAttrs){
		this.viewBidiAttrs = viewBidiAttrs;
	}
	
	/**
	 * Bidi dialog for configuring Bidi languages
	 */  
	private class SetDefaultLocalBidiAttributes extends TitleAreaDialog
	{
		/**
		 * Created in createDialogArea; performOk reads its language list through
		 * convertListToString.
		 */
		BidiLanguagePage page  ;
		public SetDefaultLocalBidiAttributes(Shell parent)
		{
			super(parent);
		}
		protected Control createDialogArea(Composite parent)
		{
			Composite fMainComposite = (Composite) super.createDialogArea(parent);
			setTitle(NLS.getString("SCLM.BidiAttrsButton")); 
			setMessage(NLS.getString("SCLM.UpdateBidiPreferences")); 
			getShell().setText(NLS.getString("SCLM.BidiAttrsButton")); 
			// The language page gets the plugin data and the project's language names.
			page = new BidiLanguagePage(SCLMTeamPlugin.getSCLMData(), getProjectValues().getLanguageNames());
			page.createControl(fMainComposite);
			fMainComposite.setFocus();
			return fMainComposite;
		}
		protected void buttonPressed(int buttonId)
		{
			// OK closes the dialog only when performOk succeeds; other buttons fall straight
			// through to the default handling.
			if (buttonId == IDialogConstants.OK_ID)
			{
				if (!performOk())
					return;
			}
			super.buttonPressed(buttonId);
		}
		public boolean performOk()
		{
			// Duplicate language keys block saving with an error; otherwise the joined list is
			// stored under the bidi languages preference.
			String strList = convertListToString();	
			if (strList == null)
			{
				setErrorMessage(NLS.getString("SCLMPreferences.Errbidi"));
				return false;
			}
			else
			  SCLMTeamPlugin.getSCLMData().setValue("sclm bidi languages",strList); 
		
			// The new value is set before saving, so it stays in the in-memory store even if save
			// fails and the dialog stays open with a warning.
			try
			{
				SCLMTeamPlugin.getSCLMData().save();
				return true;
			}
			catch (Exception e)
			{
				setMessage(NLS.getString("SCLMPreferences.ErrSvPref"), IMessageProvider.WARNING); 
				return false;
			}
		}
		// returns null when a language key occurs more than once
		private String convertListToString()
		{
			// Each entry must contain "KEY=VALUE", with both tokens present; entries are joined by
			// "|", so ["A=1","B=2"] gives "A=1|B=2".
			ArrayList list = page.getLanguageList();
			Hashtable tab = new Hashtable();
			StringBuffer buf= new StringBuffer("");
			for (int i =0 ; i<list.size(); i++)
			{
				if (i>0)
					buf.append("|");
				String lang =((StringBuffer)list.get(i)).toString();
				StringTokenizer st = new StringTokenizer(lang, "=");
				// Keys are trimmed for the duplicate check, so "A" and " A" clash, but the
				// untrimmed entry is what gets appended.
				String key = st.nextToken().trim();
				String value = st.nextToken();
				if (tab.get(key)==null)
						tab.put(key, value);
				else
					return null;
				buf.append(list.get(i));
			}
			return buf.toString();
		}
	}

}
