/*
 * Builds a preference page with two tabs: one holds a Java home directory, the other holds build
 * options kept separately for SQL and Java, with separate normal and debug values for compile and
 * runtime options. createContents builds the tabs only when SUBuilderPlugin.isDB2Installed(false)
 * is true, and each create method reads a stored value through SUBuilderOptionsMgr into a widget
 * and a shadow string field. One set of widgets serves both languages: widgetSelected copies the
 * shadow values for the chosen language and debug state into the widgets, and focusLost copies
 * edits back into the matching shadow field. performOk and performApply call storePreferences,
 * which writes the shadow fields back through SUBuilderOptionsMgr, and performDefaults reloads
 * every field and widget from the manager's defaults.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.OptionResources;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogTextField;
import com.ibm.etools.subuilder.view.MultiLineLabel;

import java.util.Hashtable;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Preferences page for specifying build options for workbench projects.
 * It holds a general tab and a DB2 for z/OS tab.
 */
public class SUBuilderBuildOptionsPreferencePage
	extends PreferencePage
	implements IWorkbenchPreferencePage, SelectionListener, FocusListener {
	
		
	//zos fields
	protected Label tabDesc;		
	protected Label langLabel;	
	protected Label lBuildUtilityName;
	protected Label lBuildUtilitySchema;
	protected Label lBindOpts;
	protected Label lCompileOpts;
	protected Label lPreCompileOpts;
	protected Label lLinkOpts;
	protected Label lPreLinkOpts;
	protected Label lRuntimeOpts;
	protected Label lWLMEnv;
	/**
	 * Option entry widgets built from DialogTextField; their focus listeners sit on the inner
	 * widget returned by getTextWidget, so focusLost matches event sources against that inner
	 * widget, not the field itself.
	 */
	protected DialogTextField tCompileOpts;
	protected DialogTextField tLinkOpts;
	protected DialogTextField tBindOpts;
	protected DialogTextField tPrelinkOpts;
	protected DialogTextField tRuntimeOpts;
	protected DialogTextField tPrecompileOpts;
	/**
	 * Read-only combo whose only items are "SQL" at index 0 and "Java" at index 1; the handlers
	 * compare the selected item's text with these two strings to pick the shadow set in use.
	 */
	protected Combo language;
	/**
	 * When checked, the compile and runtime widgets show and receive the debug variants held in
	 * the s_d and j_d fields instead of the normal ones.
	 */
	protected Button settingsForDebug;
	protected Text buildUtilityName;
	protected Text buildUtilitySchema;
	protected Text tWLMEnv;
	/**
	 * Fields prefixed s_ hold the SQL value of an option and fields prefixed j_ hold the Java
	 * value; the widgets display only one set at a time, and storePreferences writes these strings
	 * rather than reading the widgets.
	 */
	protected String s_buildUtilityName;
	protected String j_buildUtilityName;
	protected String s_buildUtilitySchema;
	protected String j_buildUtilitySchema;
	protected String s_wlmenv;
	protected String j_wlmenv;
	/**
	 * Precompile, prelink and link options have only an SQL field; in Java mode their widgets are
	 * blanked and made read-only, so no Java value exists for them.
	 */
	protected String s_precompileOpts;
	protected String s_linkOpts;
	/**
	 * Debug variants exist only for compile and runtime options, read with keys 15 and 65 beside
	 * the normal keys 14 and 64.
	 */
	protected String s_dCompileOpts;
	protected String j_dCompileOpts;
	protected String s_prelinkOpts;
	protected String s_runtimeOpts;
	protected String j_runtimeOpts;
	protected String s_compileOpts;
	protected String j_compileOpts;
	protected String s_bindOpts;
	protected String j_bindOpts;
	protected String s_dRuntimeOpts;
	protected String j_dRuntimeOpts;
	/**
	 * Attribute tables passed to each SUBuilderOptionsMgr read and write to pick the SQL or Java
	 * variant of an option; both hold the same value under OptionResources.get(147) and differ
	 * only under OptionResources.get(143), where one maps to "SQL" and the other to "Java". They
	 * start empty with capacity 2 and are filled in createContents.
	 */
	protected Hashtable sqlAttribs = new Hashtable(2);
    protected Hashtable javaAttribs = new Hashtable(2);
	/**
	 * Group around the per-language options; its caption switches among CMResources strings 1850
	 * (SQL), 1851 (Java), 1852 (SQL debug) and 1853 (Java debug) to match what the widgets
	 * currently hold.
	 */
	protected Group group;
	
	/**
	 * Tab folder holding the general tab at index 0 and the per-language options tab at index 1.
	 */
	protected TabFolder optionsArea;	
	protected TabItem generalTab;
	protected TabItem options390Tab;
	
	//general tab fields...
	protected Button browse;
	/**
	 * Recreated on each browse click; kept only as the most recent dialog.
	 */
	protected DirectoryDialog fileDialog;
	/**
	 * Java home path: empty until the general tab is built, then set from the stored value,
	 * replaced by a browsed directory, and re-read from directoryText just before storing.
	 */
	protected String javaHome = "";
	protected Combo jdkCombo ;
	/**
	 * Editable field; its text reaches javaHome only in storePreferences, while a browse selection
	 * writes both javaHome and this field at once.
	 */
	protected Text directoryText;
	
	/**
	 * entry point for this preference UI
	 * shows the build options tabs if DB2 is installed, otherwise an error label
	 */
	protected Control createContents(Composite parent) {
		// if DB2 is not installed show a label saying ERROR_ADC_INSTALLED instead of the tab area...
		if ( SUBuilderPlugin.isDB2Installed(false) ) {
		
			// set help for zos (default...)
			WorkbenchHelp.setHelp(parent, "com.ibm.etools.subuilder.preferences_buildoptions_zos_default");
				
			// initialize object variables
			sqlAttribs.put(OptionResources.get(147),OptionResources.get(223));
			// These puts must come before createTabFolder because every create method below reads
			// stored values through sqlAttribs and javaAttribs; put replaces an earlier value
			// under the same key, so each table keeps exactly two entries.
			sqlAttribs.put(OptionResources.get(143),"SQL");
			javaAttribs.put(OptionResources.get(147),OptionResources.get(223));
			javaAttribs.put(OptionResources.get(143),"Java");
			return createTabFolder(parent);
		}
		else
		{
			// On this path none of the option widgets are created; the page holds only the message
			// label.
			return createNoDB2InstalledLabel(parent);
		}
	}
	
	/**
	 * Builds a one-column composite holding only the ERROR_ADC_INSTALLED message, whose label
	 * fills and claims the spare vertical space.
	 */
	protected Composite createNoDB2InstalledLabel(Composite parent) {
		Composite group = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);
		Label label = new Label(group, SWT.LEFT | SWT.TOP);
		label.setText(SUBuilderPlugin.getString("ERROR_ADC_INSTALLED"));
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		label.setLayoutData(data);
		
		return group;
	}

	/**
	 * Wraps the TabFolder in a FillLayout composite so the folder fills the page area; the general
	 * tab is added first and becomes index 0.
	 */
	protected Composite createTabFolder(Composite parent) {
		
		// create composite to contain all tabs
		Composite group = new Composite(parent, SWT.NONE);
		FillLayout layout = new FillLayout();	
		group.setLayout(layout);
				
		// create tab folder for all the different options pages
		optionsArea = new TabFolder(group, SWT.TOP);
		// Tab switches also reach widgetSelected, whose source checks act only on browse, language
		// and settingsForDebug, so changing tabs changes nothing there.
		optionsArea.addSelectionListener(this);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		optionsArea.setLayoutData(data);
				
		//instantiate the first tab
		generalTab = new TabItem(optionsArea, SWT.NULL);
		generalTab.setText(SUBuilderPlugin.getString("PREF_GENERAL_OPTIONS"));		
		// setControl requires a control whose parent is the TabFolder, so each page is built with
		// optionsArea as its parent.
		generalTab.setControl(createGeneralBuildOptionsPage(optionsArea));
		
		//instantiate the second tab
		options390Tab = new TabItem(optionsArea, SWT.NULL);
		options390Tab.setText(SUBuilderPlugin.getString("PREF_DB2_ZOS"));
		options390Tab.setControl(create390BuildOptionsPage(optionsArea));

	    // Index 0 is the general tab, so the page opens on the Java home settings.
	    optionsArea.setSelection(0);
					
		return group;
	}
	
	
	
	/**
	 * Creates the DB2 for z/OS build options tab.
	 */
    protected Composite create390BuildOptionsPage(Composite parent) {
		// Children are created in layout order because GridLayout places them in creation order:
		// the description, the language label and combo, the debug checkbox, then the group whose
		// two columns pair each option label with its entry widget.
		Composite page = new Composite(parent, SWT.NONE);
	
		GridLayout layout0 = new GridLayout();
		layout0.numColumns = 2;
		layout0.verticalSpacing = 12;
		page.setLayout(layout0);
	
		createDescLabel(page);	
		 
		createLanguage(page);
	
		createSettingsForDebugCheckbox(page);
	
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		// The group spans both page columns and starts with caption 1850, matching the starting
		// state of SQL selected and debug unchecked.
		group = new Group(page, SWT.NONE);
	
		group.setText(CMResources.getString(1850));
		group.setLayoutData(data);
		group.setLayout(layout);
	
		// Each create call adds a label and then an entry widget, filling one row of the
		// two-column group; changing the call order changes the row order.
		createBuildUtilityName(group);
		
		createBuildUtilitySchema(group);
	
		createPrecompileOptions(group);
	
		createCompileOptions(group);
	
		createPrelinkOptions(group);
	
		createLinkOptions(group);
				
		createBindOptions(group);	
	
		createRuntimeOptions(group);
		
		createWLMEnvironment(group);
	
		return page;
				
	}
    
    /**
     * create the general options tab for workbench wide settings
     */
    protected Composite createGeneralBuildOptionsPage(Composite parent)
    {
    	// Two-column outer grid holding one group that spans both columns; inside the group a
    	// three-column grid puts the description across all three columns, then the label,
    	// directory text and browse button on one row.
    	Composite group = new Composite(parent, SWT.NONE);
    	GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		group.setLayout(layout);
		
////////////////////// Java Home ////////////////////////
	    Group javaHomeGroup = new Group(group, SWT.NONE);
		javaHomeGroup.setText(SUBuilderPlugin.getString("PREF_JAVA_HOME"));
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalSpan = 2;
		javaHomeGroup.setLayoutData(data2);   
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 3;
		javaHomeGroup.setLayout(layout2);
		
		MultiLineLabel java_home_desc = new MultiLineLabel(javaHomeGroup, SWT.LEFT | SWT.WRAP);
		java_home_desc.setText(SUBuilderPlugin.getString("PREF_JAVA_HOME_DESC"));
        GridData data8 = new GridData(GridData.FILL_HORIZONTAL);
		data8.horizontalSpan = 3;
		java_home_desc.setLayoutData(data8);
	    
		Label locationLabel= new Label(javaHomeGroup, SWT.LEFT);
		locationLabel.setText(SUBuilderPlugin.getString("PREF_DIRECTORY"));
		
		directoryText = new Text(javaHomeGroup, SWT.LEFT | SWT.BORDER);
		GridData data3 = new GridData(GridData.FILL_HORIZONTAL);
		data3.horizontalSpan = 1;
		directoryText.setLayoutData(data3);
		directoryText.setEditable(true);
		
		//initialize javaHome with the current Java Home stored value
		javaHome = SUBuilderOptionsMgr.getMgr().getStringValue(80, 50);
		// The Java home comes from the two-argument getStringValue(80, 50), with no attribute
		// table; performDefaults and storePreferences use the same key pair.
		directoryText.setText(javaHome);
		
		WorkbenchHelp.setHelp(directoryText ,
				"com.ibm.etools.subuilder.preferences_buildoptions_java_home");
		
				
		browse = new Button(javaHomeGroup, SWT.PUSH );
        browse.setText(SUBuilderPlugin.getString("PREF_BROWSE"));
        GridData data10 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data10.widthHint=20;
		data10.horizontalSpan = 1;
		WorkbenchHelp.setHelp(browse, 
        		"com.ibm.etools.subuilder.preferences_buildoptions_browse");
        
		// Clicks reach widgetSelected, which opens a DirectoryDialog and copies the chosen path
		// into javaHome and directoryText.
		browse.addSelectionListener(this);
	   	    	
    	return group;
    }
    
    /**
	 * Creates an information label for this tab.
	 */
	protected void createDescLabel(Composite parent) {
		// Shows CMResources string 1847 at the top of the options tab; it is created first so it
		// takes the first grid cells.
		tabDesc = new Label(parent, SWT.LEFT);
		tabDesc.setText(CMResources.getString(1847));
		GridData data = new GridData();
		data.horizontalSpan = 3;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(data);
	}
	
	/**
	 * Creates default language selection for this project.
	 */
	protected void createLanguage(Composite parent) {
		langLabel = new Label(parent, SWT.LEFT);
		langLabel.setText(SUBuilderPlugin.createMnemonic(1848));

		// READ_ONLY keeps the selection to the two items added below, so the handlers' string
		// comparisons meet either "SQL" or "Java".
		language = new Combo (parent, SWT.BORDER|SWT.DROP_DOWN|SWT.READ_ONLY);
		language.add("SQL", 0);
	    language.add("Java", 1);
		// Starting on SQL matches the widget contents filled by the create methods, which all show
		// SQL values.
		language.select(0);
		language.addSelectionListener(this);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 1;
		language.setLayoutData(data);
		WorkbenchHelp.setHelp(language, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_lang");
	}
	
	/**
	 * Creates the checkbox that switches to the debug settings.
	 */
	protected void createSettingsForDebugCheckbox(Composite parent) {
		GridData data = new GridData();
		data.horizontalSpan = 3;
		// The checkbox starts unchecked, so the compile and runtime widgets begin with normal
		// values rather than debug ones.
		settingsForDebug = new Button(parent, SWT.CHECK);
		settingsForDebug.addSelectionListener(this);
		settingsForDebug.setText(SUBuilderPlugin.createMnemonic(1849));
		settingsForDebug.setLayoutData(data);
	    WorkbenchHelp.setHelp(settingsForDebug, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_debug");
	}
	
	/**
	 * Creates build utility name option GUI.
	 */
	protected void createBuildUtilityName(Composite parent) {
		lBuildUtilityName = new Label(parent, SWT.LEFT);
		lBuildUtilityName.setText(SUBuilderPlugin.createMnemonic(1854));
	    
		// SQL value
		buildUtilityName = new Text(parent, SWT.BORDER | SWT.SINGLE);
		// Every option read passes 9, an attribute table and an option key; the same key with
		// sqlAttribs or javaAttribs picks the SQL or Java variant, here key 87. The widget shows
		// the SQL value, and the Java value waits in j_buildUtilityName until the combo switches
		// to Java.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 87);
	    buildUtilityName.setText(currentValue);
		buildUtilityName.addFocusListener(this);
		
		s_buildUtilityName = currentValue;

		// Java value
		j_buildUtilityName = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 87);
 		    
	    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buildUtilityName.setLayoutData(data);
	    WorkbenchHelp.setHelp(buildUtilityName, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutil");
	}
	
	/**
	 * Creates build utility schema option GUI.
	 */
	protected void createBuildUtilitySchema(Composite parent) {
		lBuildUtilitySchema = new Label(parent, SWT.LEFT);
		lBuildUtilitySchema.setText(SUBuilderPlugin.createMnemonic(1855));

		buildUtilitySchema = new Text(parent, SWT.BORDER | SWT.SINGLE);
		// Same pattern as the utility name, using key 88; unlike the name, this field stays
		// editable in Java mode, and focusLost records edits for both languages.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs , 88);
	    buildUtilitySchema.setText(currentValue);
		s_buildUtilitySchema = currentValue;
		buildUtilitySchema.addFocusListener(this);

		// Java value
		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 88);
	    j_buildUtilitySchema = currentValue;
		
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buildUtilitySchema.setLayoutData(data);
	    WorkbenchHelp.setHelp(buildUtilitySchema, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutilschema");
	}

	
	/**
	 * Creates precompile options GUI.
	 */
	protected void createPrecompileOptions(Composite parent) {
		lPreCompileOpts = new Label(parent, SWT.LEFT);
		lPreCompileOpts.setText(SUBuilderPlugin.createMnemonic(1856));

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tPrecompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1856), null);  
		// Only the SQL value of precompile options is loaded, with key 82; Java mode blanks this
		// field.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs , 82);
	    tPrecompileOpts.setText(currentValue);
		tPrecompileOpts.getTextWidget().addFocusListener(this);
		s_precompileOpts = currentValue;
	    tPrecompileOpts.setLayoutData(data);

		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.grabExcessHorizontalSpace = true;
	    WorkbenchHelp.setHelp(tPrecompileOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_precompile");
	};
	
	
	protected void createCompileOptions(Composite parent)
	{
		lCompileOpts = new Label(parent, SWT.LEFT);
		lCompileOpts.setText(SUBuilderPlugin.createMnemonic(1857));
		
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;		
		tCompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1857), null);
		// Four values are read here, keys 14 and 15 for each language, giving normal and debug
		// compile options; only the SQL normal value is shown, because SQL is selected and debug
		// is off.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 14);
	    tCompileOpts.setText(currentValue);
		tCompileOpts.getTextWidget().addFocusListener(this);
		s_compileOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 15);
	    s_dCompileOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 14); 
	    j_compileOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 15);
	    j_dCompileOpts = currentValue;

		tCompileOpts.setLayoutData(data);

		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.grabExcessHorizontalSpace = true;
	    WorkbenchHelp.setHelp(tCompileOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_compile");
	}
	
	protected void createPrelinkOptions(Composite parent)
	{
		lPreLinkOpts = new Label(parent, SWT.LEFT);
		lPreLinkOpts.setText(SUBuilderPlugin.createMnemonic(1859));
		
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;		
		tPrelinkOpts = new DialogTextField(parent,  SWT.BORDER, CMResources.getString(1859), null);
		// Prelink options have only an SQL value, read with key 79.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 79);
	    tPrelinkOpts.setText(currentValue);
		tPrelinkOpts.getTextWidget().addFocusListener(this);
		s_prelinkOpts = currentValue;
		tPrelinkOpts.setLayoutData(data);

		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.grabExcessHorizontalSpace = true;
	    WorkbenchHelp.setHelp(tPrelinkOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_prelink");
	}
	
	protected void createLinkOptions(Composite parent)
	{
		lLinkOpts = new Label(parent, SWT.LEFT);
		lLinkOpts.setText(SUBuilderPlugin.createMnemonic(1860));
		
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;		
		tLinkOpts = new DialogTextField(parent,  SWT.BORDER, CMResources.getString(1860), null);
		// Link options have only an SQL value, read with key 67.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 67);
	    tLinkOpts.setText(currentValue);
		tLinkOpts.getTextWidget().addFocusListener(this);
		s_linkOpts = currentValue;
		tLinkOpts.setLayoutData(data);

		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.grabExcessHorizontalSpace = true;
	    WorkbenchHelp.setHelp(tLinkOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_link");
	}
	
	protected void createBindOptions(Composite parent)
	{
		lBindOpts = new Label(parent, SWT.LEFT);
		lBindOpts.setText(SUBuilderPlugin.createMnemonic(1861));

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tBindOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1861), null);  
		// Bind options, key 7, keep one value per language and have no debug variant.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 7);
	    tBindOpts.setText(currentValue);
		tBindOpts.getTextWidget().addFocusListener(this);
		s_bindOpts = currentValue;

		// now the java ones...
		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 7);
	    j_bindOpts = currentValue;

		tBindOpts.setLayoutData(data);

	    WorkbenchHelp.setHelp(tBindOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_bind");
	}
	
	protected void createRuntimeOptions(Composite parent)
	{
		lRuntimeOpts = new Label(parent, SWT.LEFT);
		lRuntimeOpts.setText(SUBuilderPlugin.createMnemonic(1862));

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tRuntimeOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1862), null);  
		// Runtime options mirror compile options, with key 64 for normal and 65 for debug, each
		// read for both languages; the SQL normal value is shown first.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 64);
	    tRuntimeOpts.setText(currentValue);
		tRuntimeOpts.getTextWidget().addFocusListener(this);
		s_runtimeOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 65);
		s_dRuntimeOpts = currentValue;
		
		// add java ones..
		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 64);
	    j_runtimeOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 65);
		j_dRuntimeOpts = currentValue;
		
		tRuntimeOpts.setLayoutData(data);

	    WorkbenchHelp.setHelp(tRuntimeOpts, 
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_runtime");
	}
	
	protected void createWLMEnvironment(Composite parent)
	{
		lWLMEnv = new Label(parent, SWT.LEFT);
		lWLMEnv.setText(SUBuilderPlugin.createMnemonic(1864));

		tWLMEnv = new Text(parent, SWT.BORDER | SWT.SINGLE);
		// The environment value, key 125, is kept for both languages and has no debug variant.
		String currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 125);
	    tWLMEnv.setText(currentValue);
		tWLMEnv.addFocusListener(this);
		s_wlmenv = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 125);
	    j_wlmenv = currentValue;

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		tWLMEnv.setLayoutData(data);
	    WorkbenchHelp.setHelp(tWLMEnv,
					"com.ibm.etools.subuilder.preferences_buildoptions_zos_wlm");
	}
	
	
	/**
	 * Method inherited from SelectionListener
	 */
	public void widgetSelected(SelectionEvent e) {
		// The event source picks one of three branches: the browse button, the language combo or
		// the debug checkbox; any other source, such as the tab folder, passes through with no
		// effect.
		if (e.getSource().equals(browse)) {
								
   	        fileDialog = new DirectoryDialog(getShell(), SWT.OPEN);
			fileDialog.setText(SUBuilderPlugin.getPlugin().
					getResourceBundle().
						getString("TT_SP_DEFINITIONSPAGE_BTNHEADERFGMT"));
			fileDialog.setMessage(SUBuilderPlugin.getPlugin().
					getResourceBundle().
						getString("PREF_JAVA_HOME"));

			// Set the initial filter path according
			// to anything they've selected or typed in
			if(javaHome != null && !javaHome.trim().equals(""))
				fileDialog.setFilterPath(javaHome);

			// Calling open() will open and run the dialog.
			// It will return the selected directory, or
			// null if user cancels
			String dir = fileDialog.open();
			// A null return from a cancelled dialog and a blank path are both ignored, leaving
			// javaHome and the text field as they were.
			if (dir != null && !dir.trim().equals(""))
			{			
				//set javaHome to be the selected directory
				javaHome = dir; 
				directoryText.setText(javaHome);
				
			}
		}
		else if (e.getSource().equals(language)) {
			// Switching to Java loads the j_ values and empties the SQL-only precompile, prelink
			// and link widgets; their s_ copies stay untouched, so switching back to SQL restores
			// them.
			if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				buildUtilityName.setText(j_buildUtilityName);
				buildUtilitySchema.setText(j_buildUtilitySchema);
				tPrecompileOpts.setText("");
				tPrelinkOpts.setText("");
				tLinkOpts.setText("");
				tBindOpts.setText(j_bindOpts);	
				tWLMEnv.setText(j_wlmenv);
				// Build utility name, precompile, prelink, link and runtime become read-only in
				// Java mode, and the three SQL-only labels are greyed out; compile, bind, schema
				// and environment stay editable.
				buildUtilityName.setEditable(false);
				lPreCompileOpts.setEnabled(false);
				tPrecompileOpts.setEditable(false);
				lPreLinkOpts.setEnabled(false);
				tPrelinkOpts.setEditable(false);
				lLinkOpts.setEnabled(false);
				tLinkOpts.setEditable(false);
				tRuntimeOpts.setEditable(false);
				// The checkbox picks both the caption and the compile and runtime pair: unchecked
				// gives 1851 with j_compileOpts and j_runtimeOpts, checked gives 1853 with
				// j_dCompileOpts and j_dRuntimeOpts.
				if (!settingsForDebug.getSelection()) {
					group.setText(CMResources.getString(1851));
					tCompileOpts.setText(j_compileOpts);
					tRuntimeOpts.setText(j_runtimeOpts);					
				}
				else {
					group.setText(CMResources.getString(1853));
					tCompileOpts.setText(j_dCompileOpts);
					tRuntimeOpts.setText(j_dRuntimeOpts);					
				}
			}
			else if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				// Switching back to SQL refills every widget from the s_ fields and makes editable
				// again each field that Java mode made read-only.
				buildUtilityName.setText(s_buildUtilityName);
				buildUtilitySchema.setText(s_buildUtilitySchema);
				tPrecompileOpts.setText(s_precompileOpts);
				tPrelinkOpts.setText(s_prelinkOpts);
				tLinkOpts.setText(s_linkOpts);
				tBindOpts.setText(s_bindOpts);
				tWLMEnv.setText(s_wlmenv);
				buildUtilityName.setEditable(true);
				lPreCompileOpts.setEnabled(true);
				tPrecompileOpts.setEditable(true);
				lPreLinkOpts.setEnabled(true);
				tPrelinkOpts.setEditable(true);
				lLinkOpts.setEnabled(true);
				tLinkOpts.setEditable(true);
				tRuntimeOpts.setEditable(true);
				// Same choice for SQL: caption 1850 with the normal pair when unchecked, 1852 with
				// the s_d pair when checked.
				if (!settingsForDebug.getSelection()) {
					group.setText(CMResources.getString(1850));
					tCompileOpts.setText(s_compileOpts);
					tRuntimeOpts.setText(s_runtimeOpts);					
				}
				else {
					group.setText(CMResources.getString(1852));
					tCompileOpts.setText(s_dCompileOpts);
					tRuntimeOpts.setText(s_dRuntimeOpts);					
				}
			}
		}
		else if (e.getSource().equals(settingsForDebug)) {
			// getSelection already reflects the new state, and only the caption and the compile
			// and runtime widgets change, keeping the current language; for example, SQL with the
			// box just checked shows caption 1852 and s_dCompileOpts.
			if (!settingsForDebug.getSelection()) {
				if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
					group.setText(CMResources.getString(1850));
					tCompileOpts.setText(s_compileOpts);
					tRuntimeOpts.setText(s_runtimeOpts);
				}
				else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
					group.setText(CMResources.getString(1851));
                    tCompileOpts.setText(j_compileOpts);
					tRuntimeOpts.setText(j_runtimeOpts);
				}
			}
			else {
				if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
					group.setText(CMResources.getString(1852));
					tCompileOpts.setText(s_dCompileOpts);
					tRuntimeOpts.setText(s_dRuntimeOpts);
				}
				else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
					group.setText(CMResources.getString(1853));
					tCompileOpts.setText(j_dCompileOpts);
					tRuntimeOpts.setText(j_dRuntimeOpts);
				}
			}
		}
	}
	
	/**
	 * Method inherited from SelectionListener
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * Method inherited from FocusListener
	 */
    public void focusGained(FocusEvent e) {
		}	

	/**
	 * Method inherited from FocusListener
	 */
	public void focusLost(FocusEvent e) {
		// Copies a widget's text into the shadow field picked by the current language and, for
		// compile and runtime, by the debug checkbox; for the option widgets this is the only path
		// by which typed text reaches the fields that storePreferences writes.
		Object source = e.getSource();
		// The utility name is recorded only for SQL, because the field is read-only in Java mode.
		if (source.equals(buildUtilityName)) {
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_buildUtilityName = buildUtilityName.getText();
			}
		}
		else if (source.equals(buildUtilitySchema)) {
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_buildUtilitySchema = buildUtilitySchema.getText();
			}
			else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				j_buildUtilitySchema = buildUtilitySchema.getText();
			}
			
		}
		else if (source.equals(tPrecompileOpts.getTextWidget())) {
			// Precompile, prelink and link have only SQL fields, so text in Java mode is not
			// recorded.
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_precompileOpts = tPrecompileOpts.getText();
			}
		}
		else if (source.equals(tCompileOpts.getTextWidget())) {
			// Example: with SQL selected and debug checked, the text goes to s_dCompileOpts and
			// s_compileOpts keeps its value.
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				if (settingsForDebug.getSelection()) {
					s_dCompileOpts = tCompileOpts.getText();
				}
				else {
					s_compileOpts = tCompileOpts.getText();
				}
			}
			else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				if (settingsForDebug.getSelection()) {
					j_dCompileOpts = tCompileOpts.getText();
				}
				else {
					j_compileOpts = tCompileOpts.getText();
				}
			}
		}
		else if (source.equals(tPrelinkOpts.getTextWidget())) {
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_prelinkOpts = tPrelinkOpts.getText();
			}
		}
		else if (source.equals(tLinkOpts.getTextWidget())) {
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_linkOpts = tLinkOpts.getText();
			}
		}
		else if (source.equals(tBindOpts.getTextWidget())) {
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_bindOpts = tBindOpts.getText();
			}
			else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				j_bindOpts = tBindOpts.getText();
			}
		}
		else if (source.equals(tRuntimeOpts.getTextWidget())) {
			// Runtime options follow the same four-way choice by language and debug state as
			// compile options.
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				if (settingsForDebug.getSelection()) {
					s_dRuntimeOpts = tRuntimeOpts.getText();
				}
				else {
					s_runtimeOpts = tRuntimeOpts.getText();
				}
			}
			else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				if (settingsForDebug.getSelection()) {
					j_dRuntimeOpts = tRuntimeOpts.getText();
				}
				else {
					j_runtimeOpts = tRuntimeOpts.getText();
				}
			}
		}
		else if (source.equals(tWLMEnv)) {
			// Environment edits are recorded for either language, with no debug split.
			if (language.getItem(language.getSelectionIndex()).equals("SQL")) {
				s_wlmenv = tWLMEnv.getText();
			}
			else if (language.getItem(language.getSelectionIndex()).equals("Java")) {
				j_wlmenv = tWLMEnv.getText();
			}
		}			
	}
	
	/**
	 * Uses the plugin's preference store.
	 */
	public void init(IWorkbench workbench) {
		// Points the page at the plugin's preference store; the option values shown on this page
		// are read and written through SUBuilderOptionsMgr calls.
		setPreferenceStore(((AbstractUIPlugin)SUBuilderPlugin.getPlugin()).getPreferenceStore());
	}

	/** 
	 * Method inherited from PreferencePage.  Called by PreferencePage to restore original
	 * values.
	 */
	protected void performDefaults() {
		
		//general tab controls
    	
		//Java Home
		javaHome = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(80, 50);
    	// The default Java home replaces both javaHome and the text field straight away; nothing
    	// is stored until performOk or performApply.
    	directoryText.setText(javaHome);
    	
		
		//zos tab controls
		language.select(0);
		// Programmatic select and setSelection send no selection events in SWT, so widgetSelected
		// does not run here; this method itself fills the SQL non-debug values, resets the caption
		// and makes the Java-locked fields editable.
		settingsForDebug.setSelection(false);
		// Each default uses the same key and attribute table as the stored read, and goes into
		// both the widget and its shadow field, or only into the field for Java and debug values
		// not on screen.
		String currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 87);
		buildUtilityName.setText(currentValue);
		s_buildUtilityName = currentValue;

		// add java...
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 87);
		j_buildUtilityName = currentValue;


		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 88);
		buildUtilitySchema.setText(currentValue);
		s_buildUtilitySchema = currentValue;

		// add java...
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 88);
		j_buildUtilitySchema = currentValue;


		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 82);
		tPrecompileOpts.setText(currentValue);
		s_precompileOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 14);
	    tCompileOpts.setText(currentValue );
		s_compileOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 15);
	    s_dCompileOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 14);
	    j_compileOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 15);
	    j_dCompileOpts = currentValue;
	    
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 79);
		tPrelinkOpts.setText(currentValue);
		s_prelinkOpts = currentValue;

		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 67);
		tLinkOpts.setText(currentValue);
		s_linkOpts = currentValue;
		
		// SQL
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 7);
		tBindOpts.setText(currentValue);
		s_bindOpts = currentValue;

		// Java
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 7);
		j_bindOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 64);
		tRuntimeOpts.setText(currentValue);
		s_runtimeOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 65);
		s_dRuntimeOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 64);
	    j_runtimeOpts = currentValue;
		
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 65);
		j_dRuntimeOpts = currentValue;

		// SQL
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, sqlAttribs, 125);
		tWLMEnv.setText(currentValue);
		s_wlmenv = currentValue;
	
		// Java
		currentValue = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 125);
		j_wlmenv = currentValue;
				
	    // Caption 1850 and the editable states match the SQL non-debug view restored above,
	    // undoing whatever an earlier Java selection set.
	    group.setText(CMResources.getString(1850));
		buildUtilityName.setEditable(true);
		
		lPreCompileOpts.setEnabled(true);
		tPrecompileOpts.setEditable(true);
		lPreLinkOpts.setEnabled(true);
		tPrelinkOpts.setEditable(true);
        lLinkOpts.setEnabled(true);
		tLinkOpts.setEditable(true);
		tRuntimeOpts.setEditable(true);
		
		
	}
	
		
	
    /**
	 * Method from IPreferencePage
	 * Save the settings when a user presses ok.
	 * entry  point into storing values of all tabs that exist for this page
	 */
	public boolean performOk() {
		// The result is whatever the inherited performOk returns, because storePreferences reports
		// nothing back.
		storePreferences(); // store page specific preferences
		return super.performOk();
	}

    
	/**
	 * Method from PreferencePage
	 * Save the settings when a user presses apply.
	 * entry  point into storing values of all tabs that exist for this page
	 */
	protected void performApply() {
	    // get values for general tab 
		storePreferences(); // store page specific preferences
		// Apply stores the values the same way as OK but leaves the preference dialog open.
		super.performApply();
	}


	/**
	 * Writes the Java home and the nineteen option values held in the s_ and j_ fields;
	 * directoryText is the only widget whose text is read here.
	 */
	private void storePreferences(){
		// get values for general tab 
		javaHome = directoryText.getText();	    
		
		// A blank directory is skipped rather than stored, so clearing the field or typing only
		// spaces and pressing OK leaves the earlier stored Java home in place.
		if(javaHome != null && !javaHome.trim().equals("") )
			SUBuilderOptionsMgr.getMgr().setValue(80, 50 ,javaHome); 
		
		// get values for zos tab
		//SQL
		SUBuilderOptionsMgr.getMgr().setValue(9,sqlAttribs,  87, s_buildUtilityName);
		// The SQL variant gets all eleven keys read in the create methods, while the Java writes
		// below cover eight, leaving out keys 82, 79 and 67, which have no Java value.
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 88,s_buildUtilitySchema);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 82,s_precompileOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 14,s_compileOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 15,s_dCompileOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 79,s_prelinkOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs,  67, s_linkOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs,  7, s_bindOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs,  64, s_runtimeOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs,  65, s_dRuntimeOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9,  sqlAttribs, 125,s_wlmenv);
		//Java
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs ,  87, j_buildUtilityName);
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs  , 88,j_buildUtilitySchema);
		SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs , 14,j_compileOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs , 15,j_dCompileOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs  , 7,j_bindOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs  , 64,j_runtimeOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs  , 65,j_dRuntimeOpts);
		SUBuilderOptionsMgr.getMgr().setValue(9,javaAttribs  , 125,j_wlmenv);		
	}



}
