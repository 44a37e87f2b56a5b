/*
 * Builds an Eclipse preference and property page for local syntax-check settings of COBOL and PL/I
 * sources: compile options, SYSLIB, CICS preprocessing, embedded DB2 SQL with a connection name,
 * and environment variables. createContents builds the widgets, fills the language choice, picks
 * the store for the current language and then copies stored values into the fields. performOk
 * writes the fields back through storeValues and saves them. On the workbench preference page a
 * combo switches the page's store to a per-language child of the root store; on a property page
 * the language is fixed by the resource and values go through the overlay store built in
 * createOverlayStore. The isCobolLanguage and isPLILanguage flags, set as a side effect of
 * checkLanguageMatch, decide which set of preference keys each read and write uses.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.preferences;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.pages.TypeLangPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.preferences.INestingPreferenceStore;
import com.ibm.etools.team.sclm.bwb.preferences.PatternPreferences;
import com.ibm.etools.team.sclm.bwb.preferences.PreferencePropertyStore;
import com.ibm.etools.team.sclm.bwb.preferences.SCLMPreferencePropertiesPage;
import com.ibm.etools.team.sclm.bwb.sclmzservices.Activator;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.ftt.builders.IBuilderConstants;
import com.ibm.ftt.core.language.manager.ILanguageActionCorrellatorConstants;
import com.ibm.ftt.core.language.manager.ILanguageManager;
import com.ibm.ftt.database.connections.util.wizard.ZIDEDatabaseConnectionWizard;
import com.ibm.ftt.language.manager.LanguageManagerFactory;
import com.ibm.ftt.ui.propertypages.PropertyPagesResources;
import com.ibm.ftt.ui.propertypages.util.GeneralTableBrowerDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.connectivity.IConnection;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.IManagedConnection;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.sqm.internal.core.connection.ConnectionInfo;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;

public class LocalSyntaxPreferences extends SCLMPreferencePropertiesPage 
                                    implements ISyntaxConstants, IBuilderConstants {
    
    public static final String copyright = 
        "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved." + //$NON-NLS-1$
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    public static final String LANGUAGES = "languages"; //$NON-NLS-1$
    public static final String SEPARATOR = "|"; //$NON-NLS-1$
    
    /**
     * The resource whose settings are shown when the page is a property page. setElement sets it,
     * mapping an SclmMember to its remote edit file and adapting anything else to IResource;
     * getElement and createOverlayStore read it.
     */
    private IResource element;
    
    private Composite main;
    private Text syslibText;
    private Text compileoptionsText;
    private Text preprocOptsText;
    private Combo langCombo;
    private Label languageText;
    private Text sqlOptsText;
    private Text compileEnvironmentVariablesTextField = null;
    private Button cicsCheckbox;
    /**
     * Which language family the page is showing. checkLanguageMatch sets one flag true and the
     * other false on a COBOL or PL/I match, and leaves both as they were otherwise. initFields
     * reads the PL/I keys whenever isCobolLanguage is false, while storeValues writes nothing
     * unless one of the two is true.
     */
    private boolean isCobolLanguage;
    private boolean isPLILanguage;
    
    /**
     * Filtered, de-duplicated language names offered on the page. It starts as an empty array so
     * that toArray in initLanguage allocates a new array of the right size.
     */
    private String[] languageList = new String[0];
    
    /**
     * The rootSyntaxPrefStore variable will hold the User Build's Local Syntax Preference store.
     * 
     * This variable is set to the root store of the Local Syntax Preference page, in the event that either
     *  - the page is a property page and the specified resource has no language setting, or
     *  - the page is not a property page
     *  
     * This variable is set to a child store of the root store, in the event that the page is a property page and the
     *  specified resource has a language setting.
     */
    private INestingPreferenceStore rootSyntaxPrefStore = null;
    
    /**
     * Two-column composite holding the description, the options group and the SQL and CICS
     * sections.
     */
    private Composite optionsComposite;
    
    /**
     * Shared language manager that checkLanguageMatch uses to map a file extension to a language
     * name and to test that name against the COBOL and PL/I groups.
     */
    protected ILanguageManager langManager = LanguageManagerFactory.getSingleton();

	private Group cicsGroup;

    /**
     * Text the CICS preprocessor field held when the CICS box was last cleared, so that ticking
     * the box again restores it. handleLanguageSelected resets it to null on a language change so
     * that one language's text is not carried into another.
     */
    private String preprocOptsString = null;
    
    private Group sqlGroup;
    
    /**
     * The SQL check box, the two connection buttons and the connection name field are all created
     * in createSQLComposite and enabled or disabled together by setSQLEnablement.
     */
    public Button containsEmbeddedSQLCheckbox; 
    public Button browseExistingDB2ConnectionButton;
    public Button createDB2ConnectionButton;
    public Text selectedConnectionField;

    /**
     * Plays the same role as preprocOptsString for the other SQL options field, but it is not
     * reset when the language changes.
     */
    private String sqlOptsString;
    
    private Label preprocLabel;

    private Label sqlOptsLabel;

    private Label sqlGroupLabel;

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected Control createContents(Composite parent) {
 
        setTitle(NLS.getString("LocalSyntaxPreferences.Title"));

        main = createComposite(parent, 1);
        
        // The top composite must exist before initLanguage, which fills the combo or label created
        // there. The options composite must exist before initFields writes into its fields.
        createTopComposite(main);
        initLanguage();
        createOptionsComposite(main);

        // The stored LANGUAGE value wins. When nothing is stored, the language now shown by the
        // combo or label is used; initLanguage has just set it, which on the preference page is
        // the first entry when no language is stored.
        String language = getLanguageFromStore();
        
        if (isEmptyString(language)) {
            language = getLanguage();
        }
        
        // Sets the COBOL or PL/I key choice and, on the preference page, switches to that
        // language's store, so it has to run before initFields reads any values.
        handleLanguageSelected(language);
               
        initFields();
        
        // If this is a property page, set the title of the page to the
        // name of the selected member.
        if (isPropertyPage()){
        	// getElement returns the IResource set by setElement, so the cast holds. This replaces
        	// the generic title set at the start of the method.
        	setTitle(((IResource)getElement()).getName());
        }
        return main;
    }
    
    /**
     * Gathers candidate languages from the extension preferences first and the project language
     * list second, keeping only COBOL or PL/I matches and dropping duplicates, so the combo order
     * follows the lists' order. For example, if the extension list gives A and B and the project
     * list gives B and C, with C not matching, the result is A, B. Each checkLanguageMatch call
     * also updates the language flags, so afterwards they reflect the last matching candidate
     * until handleLanguageSelected sets them again.
     */
    private void initLanguage(){
        INestingPreferenceStore prefStore = (INestingPreferenceStore)getPreferenceStore();
        String selectedLanguage = getLanguageFromStore();
        
        ArrayList<String> extensionLangs = ExtensionPreferences.getLanguageList(prefStore);
        ArrayList<String> langList = new ArrayList<String>();
        Iterator it = extensionLangs.iterator();
        while (it.hasNext()) {
            String lang = (String) it.next();
        
            if (!langList.contains(lang) && checkLanguageMatch(lang))
                langList.add(lang);
        }

        String[] projectLanguages = TypeLangPage.getAllLanguages();
        
        for (int i = 0; i < projectLanguages.length; i++) {
            String nextLanguage = projectLanguages[i];
            
            if (!langList.contains(nextLanguage) && checkLanguageMatch(nextLanguage))
                langList.add(nextLanguage);
        }
        
        // make sure the selected language is listed
        if (!langList.contains(selectedLanguage) && checkLanguageMatch(selectedLanguage))
            langList.add(selectedLanguage);
        
        langList.trimToSize();
        languageList = langList.toArray(languageList);
        
        if (isPropertyPage()) {
            // only show the selected language for the property page
            // this should not be a drop down and you shouldn't be able to change it
			if (isNonEmptyString(selectedLanguage) && checkLanguageMatch(selectedLanguage)) {
				languageText.setText(selectedLanguage);
				// if the text changes, need to repack
				languageText.pack(true);
				languageText.redraw();
			}
		} else {
			// With no matching languages the combo is left with no items and no selection.
			if (languageList.length > 0) {
				langCombo.setItems(languageList);
				if (isNonEmptyString(selectedLanguage)) {
					// A stored language that the combo does not list falls back to the first
					// entry, so the language shown can differ from the stored one.
					int currentLangIndex = langCombo.indexOf(selectedLanguage);
					if (currentLangIndex >= 0) {
						langCombo.select(currentLangIndex);
					} else {
						langCombo.select(0);
					}
				} else {
					langCombo.select(0);
				}
			}
		}
    }
    
    /**
     * Returns true if the passed in selectedLanguage matches the filters
     * @param selectedLanguage
     * @return true if the selectedLanguage matches the filters
     */
    public boolean checkLanguageMatch(String selectedLanguage){
    	boolean useLanguage = false;
    	// A language is judged by its file extension. No extension means no match, and a leading
    	// dot is stripped, so ".cbl" is looked up as "cbl".
    	String extension = ExtensionPreferences.getExtension(selectedLanguage);
    	if (isEmptyString(extension)){
    		return false;
    	} else {
    		if (extension.startsWith(".")) //$NON-NLS-1$
    			extension = extension.substring(1);
    	}
    	// The language manager maps the bare extension to its language name. That name is tested
    	// against the COBOL group before the PL/I group, and a match in either sets the flags to
    	// that family.
    	String wdzLangName = langManager.getExtensionLanguage(extension, false);
    	if (langManager.matches(wdzLangName, ILanguageActionCorrellatorConstants.CobolLanguageGroup)){
    		setCobolLanguage(true);
    		setPLILanguage(false);
    		useLanguage = true;
    	} else
    	if (langManager.matches(wdzLangName, ILanguageActionCorrellatorConstants.PliLanguageGroup)){
    		setPLILanguage(true);
    		setCobolLanguage(false);
    		useLanguage = true;
    	}
    	// needs to be Cobol or PL/I to matter
		return useLanguage;
	}

	protected void initFields() {

        // Copies stored values from the page's current store into every field, choosing COBOL keys
        // when isCobolLanguage is true and PL/I keys otherwise. The null checks matter because
        // SWT's Text.setText rejects null.
        INestingPreferenceStore prefStore = (INestingPreferenceStore) getPreferenceStore();
        // on compile

        String optionKey = ""; //$NON-NLS-1$
        if(isCobolLanguage) {
            optionKey = "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEOPTS";  
        } else {
            optionKey = "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS";
        }
        String localCompileOpts = prefStore.getString(optionKey);
        if (localCompileOpts != null)
            compileoptionsText.setText(localCompileOpts); 
        
        // Unlike the other settings, the SYSLIB key has no COBOL or PL/I variant.
        String localCompileSyslib= prefStore.getString("sclm.custom.syslib");
        if (localCompileSyslib != null) syslibText.setText(localCompileSyslib);
        
        optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS";   
        // getBoolean yields false for a key with no value, so the CICS box is left unticked.
        boolean processCics = 
            prefStore.getBoolean(optionKey);
        cicsCheckbox.setSelection(processCics);
        
        optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPREPROC"; 
        String doPreproc = prefStore.getString(optionKey);
        if (doPreproc != null) preprocOptsText.setText(doPreproc);

        optionKey = isCobolLanguage ? 
        		"com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALENVIRONMENTVARIABLES"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES";
        String envVars = prefStore.getString(optionKey);
        if (envVars != null) {
        	compileEnvironmentVariablesTextField.setText(envVars);
        }
        
        optionKey = isCobolLanguage ? 
            "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL"
            : "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL";
        boolean containsSQL = prefStore.getBoolean(optionKey);
        containsEmbeddedSQLCheckbox.setSelection(containsSQL); 
        
        optionKey = isCobolLanguage ?
            "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2OTHERSQLOPTIONS"
            : "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2OTHERSQLOPTIONS";
        String sqlOpts = prefStore.getString(optionKey);
        if (sqlOpts != null)
            sqlOptsText.setText(sqlOpts);

        optionKey = isCobolLanguage ?
            "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2CONNECTIONNAME"
            : "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2CONNECTIONNAME";
        String db2Name = prefStore.getString(optionKey);
        if (db2Name != null)
            selectedConnectionField.setText(db2Name);
        
        // make sure the sqlopts are ok
        setSQLEnablement(containsEmbeddedSQLCheckbox.getSelection());
        setPreprocOptions(cicsCheckbox.getSelection());
        
    }
    
    /**
     * Reads LANGUAGE from the current store. When that is empty on a property page, the resource's
     * file extension is given a leading dot ("cbl" becomes ".cbl") and resolved through the
     * pattern preferences. Returns an empty string rather than null when nothing is found.
     */
    public String getLanguageFromStore() {
        String selectedLanguage = ""; //$NON-NLS-1$
        INestingPreferenceStore prefStore = (INestingPreferenceStore) getPreferenceStore();
        if(prefStore != null)
            selectedLanguage = prefStore.getString("LANGUAGE");
        
        if (isEmptyString(selectedLanguage)) {
            // nothing is stored for this setting, check for a language override

            if (isPropertyPage()) {
                IResource resource = (IResource) getElement();
                String extension = resource.getFileExtension();
                if (isNonEmptyString(extension) && !extension.startsWith(".")) //$NON-NLS-1$
                    extension = "." + extension; //$NON-NLS-1$
                if (isNonEmptyString(extension))
                    selectedLanguage = PatternPreferences.getLanguage(extension, SCLMTeamPlugin.getSCLMData());
            } 
            if (selectedLanguage == null) {
                selectedLanguage = ""; //$NON-NLS-1$
            }
        }
        return selectedLanguage;
    }
    
    private void createTopComposite(Composite main) {
        // The label and its value sit side by side in a two-column composite. A property page
        // shows a read-only label instead of a combo, since the resource fixes its language.
        Composite choiceComposite = createComposite(main, 2);
        
        Label langLabel = new Label(choiceComposite, SWT.NULL);
        langLabel.setText(NLS.getString("LocalSyntaxPreferences.language")); //$NON-NLS-1$
        
        if (isPropertyPage()) {
            languageText = createLabel(choiceComposite, ""); //$NON-NLS-1$
        } else {
            langCombo = createCombo(choiceComposite);
            GridData gd = new GridData();
            gd.horizontalSpan = 1;
            gd.grabExcessHorizontalSpace = false;
            gd.widthHint = SCLMTeamConstants.CharacterWidth * 8;
            langCombo.setLayoutData(gd);
            // Picking a language switches the store and reloads every field from it, so edits not
            // yet applied are replaced by the stored values of the newly chosen language.
            langCombo.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                    
                }
                
                public void widgetSelected(SelectionEvent e) {
                    // show the correct set of options for the selected language
                    String language = 
                        langCombo.getItem(langCombo.getSelectionIndex());
                    handleLanguageSelected(language);
                    initFields();
                }
            });
        }
    }
    
    /**
     * Lays out the description, then the options group with compile options, SYSLIB and
     * environment variables, then the SQL and CICS sections. The SQL and CICS parts go into
     * optionsComposite rather than optionsGroup, so they appear below the group even though they
     * are created before the environment-variable widgets, which still go inside the group.
     */
    private void createOptionsComposite(Composite parent) {
        optionsComposite = createComposite(parent, 2);
        Composite descriptionComposite = createComposite(optionsComposite, 1);
        
        String description = 
			isPropertyPage() ?
			NLS.getString("LocalSyntaxPreferences.ExplainOverride") :
			NLS.getString("LocalSyntaxPreferences.SettingsDescription");
		createMultilineLabel(descriptionComposite, description, 2, 400);
      
        // Insert a blank line before the options group.
		createLabel(optionsComposite, "", 2);
		
		String groupName =
			isPropertyPage() ?		
            NLS.getString("LocalSyntaxPreferences.SyntaxOptions") :
			NLS.getString("LocalSyntaxPreferences.LanguageOptions");

        Group optionsGroup = createGroup(optionsComposite, 2, groupName);
        
        // add value selection message
        createLabel(optionsGroup, NLS.getString("LocalSyntaxPreferences.MultipleValues"), 2);
        createLabel(optionsGroup, "", 2); //$NON-NLS-1$
        
        createLabel(optionsGroup, NLS.getString("LocalSyntaxPreferences.CompileOptions"), 2);
        compileoptionsText = createTextField(optionsGroup, 20);
        
        createLabel(optionsGroup, NLS.getString("LocalSyntaxPreferences.SYSLIB"), 2);
        syslibText = createTextField(optionsGroup, 20);

        createSQLComposite(optionsComposite);
        
        createCICSComposite(optionsComposite);
        
        // blank line
        createLabel(optionsGroup, "", 2);
        
        createLabel(optionsGroup, NLS.getString("LocalSyntaxPreferences.EnvironVars"), 2);
      
        compileEnvironmentVariablesTextField = createTextArea(optionsGroup, 4, true);
    }

	/**
	 * The CICS check box sits above an indented group holding the preprocessor options. Toggling
	 * the box calls setPreprocOptions, which enables or disables the group and saves or restores
	 * its text.
	 */
	private void createCICSComposite(Composite optionsComposite2) {
		cicsCheckbox = createCheckBox(optionsComposite2, NLS.getString("LocalSyntaxPreferences.UseCics"));
        
        cicsGroup = createGroup(optionsComposite2, 2, NLS.getString("LocalSyntaxPreferences.CICSSyntaxOpts"));
        GridData gd1 = ((GridData) cicsGroup.getLayoutData());
        gd1.horizontalIndent = 30;
        cicsGroup.setLayoutData(gd1);
        
        preprocLabel = 
        createLabel(cicsGroup, NLS.getString("LocalSyntaxPreferences.PreProcOptions"), 2);
        
        preprocOptsText = createTextField(cicsGroup);
        GridData gd = ((GridData) preprocOptsText.getLayoutData());
        gd.horizontalIndent = 30;
        gd.horizontalSpan = 4;
        preprocOptsText.setLayoutData(gd);
        
        cicsCheckbox.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent event) {
                boolean sel = ((Button)event.getSource()).getSelection();
                setPreprocOptions(sel);
            }
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }});
	}

    /**
     * Follows the same pattern as the CICS section: the SQL check box controls an indented
     * three-column group. The group holds the connection name with browse and create buttons, and
     * the other SQL options field spanning two columns.
     */
    private void createSQLComposite(Composite optionsComposite2) {
        containsEmbeddedSQLCheckbox = createCheckBox(optionsComposite2, NLS.getString("LocalSyntaxPreferences.UseDB2"));
        
        sqlGroup = createGroup(optionsComposite2, 3, NLS.getString("LocalSyntaxPreferences.ContainsSQL"));
        GridData gd = ((GridData) sqlGroup.getLayoutData());
        gd.horizontalIndent = 30;
        sqlGroup.setLayoutData(gd);
        
        containsEmbeddedSQLCheckbox.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent event) {
                boolean sel = ((Button)event.getSource()).getSelection();
                setSQLEnablement(sel);
            }
            public void widgetDefaultSelected(SelectionEvent arg0) {
            }});

        
        sqlGroupLabel = createLabel(sqlGroup, PropertyPagesResources.GeneralTableBrowser_DB2Connection);
        selectedConnectionField = createTextField(sqlGroup, 20);
        
        browseExistingDB2ConnectionButton = new Button(sqlGroup, SWT.PUSH | SWT.RIGHT);
        browseExistingDB2ConnectionButton.setText(PropertyPagesResources.PBLocalCompilePreferencePage_BrowseExistingDB2Connections);
        browseExistingDB2ConnectionButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleBrowseExistingConnectionsPressed(event);
            }
        });

        createDB2ConnectionButton = new Button(sqlGroup, SWT.PUSH);
        createDB2ConnectionButton.setText(PropertyPagesResources.PBLocalCompilePreferencePage_CreateNewDB2Connection);
        createDB2ConnectionButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                handleCreateConnectionPressed(event);
            }
        });

        // blank line
        createLabel(sqlGroup, "", 2);

        sqlOptsLabel = createLabel(sqlGroup, NLS.getString("LocalSyntaxPreferences.OtherSQLOptions"));
        sqlOptsText = createTextField(sqlGroup, 40);
        GridData gds = ((GridData) sqlOptsText.getLayoutData());
        gds.horizontalSpan = 2;
        sqlOptsText.setLayoutData(gds);
    }

    /**
     * Clearing the box saves the field's text and empties the field. Ticking it restores the saved
     * text only if some was saved, so a field that was empty stays empty. For example, text "X"
     * with the box cleared leaves the field blank and preprocOptsString "X"; ticking the box again
     * puts "X" back.
     */
    private void setPreprocOptions(boolean sel) {
        if (!sel) {
            preprocOptsString = preprocOptsText.getText();
            preprocOptsText.setText("");
        } else {
            if (isNonEmptyString(preprocOptsString)) {
                preprocOptsText.setText(preprocOptsString);
            }
        }

        cicsGroup.setEnabled(sel);
        preprocLabel.setEnabled(sel);
        preprocOptsText.setEnabled(sel);
    }

    /**
     * Mirrors setPreprocOptions for the other SQL options field, then enables or disables every
     * widget of the SQL group together. The connection name field keeps its text either way.
     */
    private void setSQLEnablement(boolean sel) {
        if (!sel) {
            sqlOptsString = sqlOptsText.getText();
            sqlOptsText.setText("");
        } else {
            if (isNonEmptyString(sqlOptsString)) {
                sqlOptsText.setText(sqlOptsString);
            }
        }

        sqlGroup.setEnabled(sel);
        sqlGroupLabel.setEnabled(sel);
        sqlOptsText.setEnabled(sel);
        sqlOptsLabel.setEnabled(sel);
        selectedConnectionField.setEnabled(sel);
        browseExistingDB2ConnectionButton.setEnabled(sel);
        createDB2ConnectionButton.setEnabled(sel);
    }

	//silly nasty inner class to hold the various bits of db2 information. 
    private class DBConnectionData {

        /**
         * One immutable row for the connection browser table, built from a profile's
         * ConnectionInfo and its stored user name.
         */
        private final String name;
        private final String dbName;
        private final String userName;
         
        public DBConnectionData(String name, String dbName, String userName) {
            this.name = name;
            this.dbName = dbName;
            this.userName = userName;
        }
        
        public String getName() {
            return name;
        }

        public String getDbName() {
            return dbName;
        }

        public String getUserName() {
            return userName;
        }
        
    }
    
    /**
     * Handle the browse existing connections button being pressed. This will further bring the table built below up
     * and allow the user to select one of the existing connections
     * 
     * @param e
     */

    public void handleBrowseExistingConnectionsPressed(final SelectionEvent e) {

        // Runs on the UI thread through syncExec and parents the dialog on a new Shell. A profile
        // is kept only when it has a ConnectionInfo managed connection that is connected or holds
        // a connection. Any exception is logged and leaves the connection field unchanged.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                try {
                    // And the list of db connection info objects (custom wrapper used to hold the bits we want to display
                    // in the table below)
                    final Shell shell = new Shell(Display.getCurrent());
                    final IConnectionProfile[] profiles = ProfileManager.getInstance().getProfiles();
                    final List<DBConnectionData> connectionList = new ArrayList<DBConnectionData>();

                    // Now loop through the available connection profiles locating ConnectionInfo managed connection objects
                    int totalProfiles = profiles.length;

                    for (int profileCount = 0; profileCount < totalProfiles; profileCount++) {
                        IConnectionProfile profile = profiles[profileCount];

                        // look up the managed connection of type
                        // "org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"
                        IManagedConnection managedConnection =
                                profile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$

                        Properties properties = profile.getBaseProperties();

                        if (managedConnection != null) {
                            String userName = properties.getProperty("org.eclipse.datatools.connectivity.db.username");
                        
                            // A profile with no stored user name shows an empty user column rather
                            // than null.
                            if (userName == null) {
                                userName = ""; //$NON-NLS-1$
                            }

                            // only profiles that are connected or hold a connection are listed
                            if (managedConnection.isConnected() || managedConnection.getConnection() != null) {

                                IConnection con = managedConnection.getConnection();
                                ConnectionInfo conInfo = (ConnectionInfo) con.getRawConnection();
                                DBConnectionData data = 
                                    new DBConnectionData(conInfo.getName(), conInfo.getDatabaseName(), userName);
                                connectionList.add(data);
                            }
                        }
                    }

                    // The table is not a true table object which you can create and add entries to.
                    // You must supply 3 lists which contain the display info to the display(...) method the table object

                    final List<String> names = new ArrayList<String>(); // DB2 Connection display info
                    final List<String> dbNames = new ArrayList<String>(); // DB alias display info
                    final List<String> userNames = new ArrayList<String>(); // User name display info

                    // Now walk through the connection list adding info to the 3 display lists
                    Iterator<DBConnectionData> iter = connectionList.iterator();
                    // The dialog takes three parallel lists, so index i in each list belongs to
                    // the same connection.
                    while (iter.hasNext()) {
                        DBConnectionData info = iter.next();

                        names.add(info.getName());
                        dbNames.add(info.getDbName());
                        userNames.add(info.getUserName());
                    }

                    // Show the table displaying all the connections so one can be selected

                    GeneralTableBrowerDialog dConnectionTable =
                            new GeneralTableBrowerDialog(
                                                         shell,
                                                         PropertyPagesResources.GeneralTableBrowser_dialogTitle,
                                                         PropertyPagesResources.GeneralTableBrowser_labelTitle,
                                                         PropertyPagesResources.GeneralTableBrowser_description,
                                                         PropertyPagesResources.GeneralTableBrowser_DB2Connection,
                                                         PropertyPagesResources.GeneralTableBrowser_DB2Alias,
                                                         PropertyPagesResources.GeneralTableBrowser_UserID);

                    dConnectionTable.display(names, dbNames, userNames);
                    dConnectionTable.open();
                    // A cancelled dialog, or one with no result, leaves the connection field as it
                    // was.
                    if (!dConnectionTable.isCancelled() && dConnectionTable.getResult() != null) {

                        selectedConnectionField.setText(dConnectionTable.getResult());
                    }
                } catch (Exception e) {
                    SCLMTeamPlugin.log(Status.ERROR, e.toString(), e);
                }
            }
        });
    }

    /**
     * Handles the pressing of the new connection button. 
     * Opens the new connection wizard and, if a new connection was added,
     * puts its name into the connection field.
     * 
     * @param e
     */
    public void handleCreateConnectionPressed(SelectionEvent e) {
        try {
            // Records the names of connected profiles, opens the database connection wizard, then
            // scans the profiles again. Only if more connections exist afterwards than before does
            // it put the first name not found among the earlier names into the connection field.
            // Errors are logged rather than shown.
            IConnectionProfile[] profiles = ProfileManager.getInstance().getProfiles();
            final List<ConnectionInfo> infoList = new ArrayList<ConnectionInfo>();

            int totalProfiles = profiles.length;

            for (int profileCount = 0; profileCount < totalProfiles; profileCount++) {
                IConnectionProfile profile = profiles[profileCount];
                IManagedConnection managedConnection =
                        profile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
                if (managedConnection != null) {
                    if ((managedConnection.isConnected()) && (managedConnection.getConnection() != null)) {
                        infoList.add((ConnectionInfo) managedConnection.getConnection().getRawConnection());
                    }
                }
            }

            ConnectionInfo[] allInfos = new ConnectionInfo[infoList.size()];

            for (int i = 0; i < infoList.size(); i++) {
                allInfos[i] = infoList.get(i);
            }

            // Names are trimmed and joined with a trailing space into one string for the later
            // indexOf test; for example, "A" and "B" give "A B ".
            String existingNames = ""; //$NON-NLS-1$
            int sizeOfConnectionVectorBeforeDialog = allInfos.length;
            for (int i = 0; i < sizeOfConnectionVectorBeforeDialog; i++) {
                existingNames += allInfos[i].getName().trim() + " ";
            }

            ZIDEDatabaseConnectionWizard wizard = new ZIDEDatabaseConnectionWizard();
            wizard.setNeedsProgressMonitor(true);
            WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
            dialog.create();
            // open blocks until the wizard closes, so the second scan sees any profile the wizard
            // created.
            dialog.open();

            profiles = ProfileManager.getInstance().getProfiles();
            infoList.clear();
            int totalProfiles1 = profiles.length;
            for (int profileCount = 0; profileCount < totalProfiles1; profileCount++) {
                IConnectionProfile profile = profiles[profileCount];
                IManagedConnection managedConnection =
                        profile.getManagedConnection("org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo"); //$NON-NLS-1$
                if (managedConnection != null && managedConnection.getConnection() != null) {
                    infoList.add((ConnectionInfo) managedConnection.getConnection().getRawConnection());
                }
            }
            allInfos = infoList.toArray(new ConnectionInfo[infoList.size()]);

            int sizeOfConnectionVectorAfterDialog = allInfos.length;

            Vector<String> newNames = new Vector<String>();
            // If the count did not grow, for instance because the wizard was cancelled, the field
            // is left as it was.
            if (sizeOfConnectionVectorAfterDialog > sizeOfConnectionVectorBeforeDialog) {
                for (int i = 0; i < sizeOfConnectionVectorAfterDialog; i++) {

                    newNames.add(allInfos[i].getName().trim());
                }
                for (int i = 0; i < newNames.size(); i++) {

                    if (existingNames.indexOf((String) newNames.elementAt(i)) > -1) {} else {
                        // its a new name
                        selectedConnectionField.setText((String) newNames.elementAt(i));
                        return;
                    }
                }

            }

        } catch (Exception e2) {
            SCLMTeamPlugin.log(Status.ERROR, e2.toString(), e2);
        }
    }
    
	public void init(IWorkbench workbench) {
		// do nothing
	}

	protected void performApply() {
		// Apply and OK share one path, so Apply also saves a persistent store.
		performOk();
	}

	/**
	 * Writes the fields into the page's current store, then saves the store if it is persistent. A
	 * save failure is shown as a warning and false is returned, which keeps the page from closing.
	 */
	public boolean performOk() {
		// store values
        IPreferenceStore prefStore = getPreferenceStore();
		storeValues(prefStore);
		
		// save
        if (prefStore instanceof IPersistentPreferenceStore) {
            try {
                ((IPersistentPreferenceStore)prefStore).save();
            } catch (Exception ioe) {
                setMessage(ioe.getMessage(), WARNING);
                return false;
            }
        }
        
        return true;
	}

    /**
     * @see org.eclipse.jface.preference.IPreferencePage#performDefaults()
     */
    @Override
    public void performDefaults() {
        // On a property page the current store is reset by copying each named value, as a string,
        // from the root syntax store; that is the language store or plugin store chosen in
        // createOverlayStore. On the preference page each name is set back to its default. Only
        // stores of the two listed types give names, so any other store is left unchanged.
        IPreferenceStore prefStore = getPreferenceStore();
        String[] prefNames = null;
        
        if(prefStore instanceof PreferenceStore) {
            prefNames = ((PreferenceStore)prefStore).preferenceNames();
        } else if (prefStore instanceof INestingPreferenceStore) {
            prefNames = ((INestingPreferenceStore)prefStore).preferenceNames();
        }
        
        if (prefNames != null) {
	        if (isPropertyPage()) {
	            // set the cache store to match the root store values
	            INestingPreferenceStore rootPrefStore = getRootSyntaxPrefStore();
	            for (int i = 0; i < prefNames.length; i++) {
	                String prefname = prefNames[i];
	                prefStore.setValue(prefname, rootPrefStore.getString(prefname));
	            }
	        } else {
		        for (int i = 0; i < prefNames.length; i++) {
		            prefStore.setToDefault(prefNames[i]);
		        }
	        }
        }
        
        // get the correct language store and selected language
        String language = getLanguageFromStore();
        // Re-resolving the language after the reset picks the key set and store again, and
        // initFields then reloads the fields before super.performDefaults runs.
        handleLanguageSelected(language);
        
        // refresh the fields from the store
        initFields();
        
        super.performDefaults();
    }

	protected void storeValues(IPreferenceStore prefStore) {
        // Writes the fields to the given store under the COBOL or PL/I keys, and returns without
        // writing when neither flag is set. Text values are written only when non-empty, so an
        // emptied field leaves the earlier stored value in place. Compile options are trimmed
        // first; the other text is stored as typed, and both check boxes are always written.
        String optionKey = ""; //$NON-NLS-1$
        if(isCobolLanguage) {
            optionKey = "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEOPTS";  
        } else if(isPLILanguage) {
            optionKey = "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEOPTS";  
        } else {
        	// get out, it doesnt matter
        	return;
        }
        String value = compileoptionsText.getText().trim();
        if (isNonEmptyString(value)) {
            prefStore.setValue(optionKey, value);
        }

        value = syslibText.getText();
        if (isNonEmptyString(value)) {
            prefStore.setValue("sclm.custom.syslib", value);
        }

        optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPROCESSCICS"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPROCESSCICS";   
        boolean selection = cicsCheckbox.getSelection();
        prefStore.setValue(optionKey, selection);

        optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDPREPROC"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDPREPROC"; 
        value = preprocOptsText.getText();
        if (isNonEmptyString(value)) {
            prefStore.setValue(optionKey, value);
        }
        optionKey = isCobolLanguage ? 
        		"com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALENVIRONMENTVARIABLES"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALENVIRONMENTVARIABLES";
        value = compileEnvironmentVariablesTextField.getText();
        if (isNonEmptyString(value)) {
            prefStore.setValue(optionKey, value);
        }

        optionKey = isCobolLanguage ? "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILECONTAINSSQL"
        		: "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILECONTAINSSQL";
        selection = containsEmbeddedSQLCheckbox.getSelection();
        prefStore.setValue(optionKey, selection);

        optionKey = isCobolLanguage ?
            "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2OTHERSQLOPTIONS"
            : "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2OTHERSQLOPTIONS";
        value = sqlOptsText.getText();
        if (isNonEmptyString(value)) {
            prefStore.setValue(optionKey, value);
        }

        optionKey = isCobolLanguage ?
            "com.ibm.ftt.ui.views.navigator.PRE_PBBLDLOCALCOMPILEDB2CONNECTIONNAME"
            : "com.ibm.ftt.ui.views.navigator.PRE_PBPLIBLDLOCALCOMPILEDB2CONNECTIONNAME";
        value = selectedConnectionField.getText();
        if (isNonEmptyString(value)) {
            prefStore.setValue(optionKey, value);
        }
	}

    /**
     * @see org.eclipse.jface.preference.PreferencePage#doGetPreferenceStore()
     */
    protected IPreferenceStore doGetPreferenceStore() {
        // Each call resets rootSyntaxPrefStore to the plugin's preference store.
        // createOverlayStore relies on this by calling it first and then narrowing the root to a
        // language store.
        INestingPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
        rootSyntaxPrefStore = prefStore;
        return rootSyntaxPrefStore;
    }

    protected PreferencePropertyStore createOverlayStore() {
        INestingPreferenceStore prefStore = (INestingPreferenceStore) doGetPreferenceStore();
        
        // The resource's LANGUAGE property selects a child of the plugin store, and a non-null
        // child becomes the root that performDefaults copies from. The cast requires the chosen
        // store to be a SyntaxPreferenceStore.
        String language = SCLMLocalResourcePropertyUtils.getProperty(element, "LANGUAGE");
        if (isNonEmptyString(language)) {
            prefStore = prefStore.getChildPreferenceStore(language);
            if (prefStore != null)
            	rootSyntaxPrefStore = prefStore;
        }
        
        SyntaxPreferencePropertyStore store =
            new SyntaxPreferencePropertyStore((IResource)getElement(), (SyntaxPreferenceStore) prefStore);
        return store;
    }
	
	public IAdaptable getElement() {
		return element;
	}

	public void setElement(IAdaptable newElement){
		// An SCLM member is mapped to its remote edit file, and anything else is adapted to
		// IResource. Once the control exists, the resource name is appended to the title unless
		// the title already contains it, so repeated calls do not repeat the name.
		if (newElement instanceof SclmMember){
			element = ResourceOperations.findRemoteEditFile((SclmMember)newElement);
		} else {
			element = (IResource)newElement.getAdapter(IResource.class);
		}
	
		if (isControlCreated()){
			String currentTitle = getTitle();
			String name = element.getName();
			// if its already showing, don't change again.
			if (!currentTitle.contains(name))
				setTitle(currentTitle + " " + element.getName());  //$NON-NLS-1$
		}
	}

    public String getPageId() {
        // Fixed identifier of this page, equal to the fully qualified class name.
        return "com.ibm.etools.team.sclm.bwb.sclmzservices.preferences.LocalSyntaxPreferences";  //$NON-NLS-1$
    }
    
    /**
     * Gets the current language setting for the page
     * @return
     */
    public String getLanguage(){
    	// Reads whichever widget createTopComposite made: the label on a property page, otherwise
    	// the combo text. It therefore needs createTopComposite to have run.
    	String lang;
    	if (isPropertyPage())
    		lang = languageText.getText();
    	else
    		lang = langCombo.getText();
    	return lang;
    }

    public void handleLanguageSelected(String language) {
        // Updates the language flags first. Only on the preference page does it switch the page's
        // store: an empty language uses the root store, any other language uses its child store,
        // and a null child leaves the current store in place. A property page keeps its overlay
        // store.
        checkLanguageMatch(language);
        if (!isPropertyPage()) {
            // get the correct store for the language and reset the page's store
            INestingPreferenceStore languagePreferences;
            if (isEmptyString(language)) {
                languagePreferences = getRootSyntaxPrefStore();
            } else {
                languagePreferences =
                    getRootSyntaxPrefStore().getChildPreferenceStore(language);
            }
            if (languagePreferences != null)
                setPreferenceStore(languagePreferences);
            
            // clear the stored string for the preproc options - this is an override
            // from the defaults 
            preprocOptsString = null;
        }
    }
    
    /**
     * @return the rootSyntaxPrefStore
     */
    protected INestingPreferenceStore getRootSyntaxPrefStore() {
        // This is the plugin store, or on a property page whose resource has a language, that
        // language's child store.
        return rootSyntaxPrefStore;
    }
    
    /**
     * @param rootStore the rootSyntaxPrefStore to set
     */
    protected void setRootSyntaxPrefStore(SyntaxPreferenceStore rootStore) {
        this.rootSyntaxPrefStore = rootStore;
    }

	/**
	 * @return the isCobolLanguage
	 */
	public boolean isCobolLanguage() {
		return isCobolLanguage;
	}

	/**
	 * @param isCobolLanguage the isCobolLanguage to set
	 */
	public void setCobolLanguage(boolean isCobolLanguage) {
		// Called by checkLanguageMatch together with setPLILanguage, so after a match exactly one
		// family flag is true.
		this.isCobolLanguage = isCobolLanguage;
	}

	/**
	 * @return the isPLILanguage
	 */
	public boolean isPLILanguage() {
		return isPLILanguage;
	}

	/**
	 * @param isPLILanguage the isPLILanguage to set
	 */
	public void setPLILanguage(boolean isPLILanguage) {
		this.isPLILanguage = isPLILanguage;
	}
}
