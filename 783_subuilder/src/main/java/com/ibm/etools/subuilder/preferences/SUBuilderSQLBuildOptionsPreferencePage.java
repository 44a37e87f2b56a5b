package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.OptionResources;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogTextField;

import java.util.Hashtable;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Preference page for the SQL build options. Each field keeps a cached string (the s_ fields) that
 * is updated when the field loses focus, and only those cached strings are written when the user
 * presses OK or Apply.
 */
public class SUBuilderSQLBuildOptionsPreferencePage extends PreferencePage
        implements IWorkbenchPreferencePage, SelectionListener, FocusListener {

    protected Label tabDesc; //label inside tab that describes how to view the options associated with the target platform
    protected Label langLabel; //language label
    protected Label lBuildUtilityName; //build utility name
    protected Label lBuildUtilitySchema; //build utility schema name
    protected Label lBindOpts; //label for bind options
    protected Label lCompileOpts; //label for compile options
    protected Label lPreCompileOpts; //label for pre-compile options
    protected Label lLinkOpts; //label for link options
    protected Label lPreLinkOpts; //label for prelink options
    protected Label lRuntimeOpts; // label for runtime options
    protected Label lWLMEnv; // label for WLM
    protected Label lCollid; //label for collection id

    //text areas for Precompile/compile/link/bindOptions
    protected DialogTextField tCompileOpts; //text field for compile options
    protected DialogTextField tLinkOpts; //text field for link options
    protected DialogTextField tBindOpts; //text field for bind options
    protected DialogTextField tPrelinkOpts; //text field for prelink options
    protected DialogTextField tRuntimeOpts; // text field for runtime options
    protected DialogTextField tPrecompileOpts; //text field for precompile options

    //control for Language
    protected Combo language; //the language combo

    protected Button settingsForDebug;
    //controls for Utility Names

    protected Text buildUtilityName; // build utility name text field
    protected Text buildUtilitySchema; // build utility schema name text field
    protected Text tWLMEnv; // text field for WLM environment name
    protected Text tCollid; // text for collection id

    //build options, store the current string value
    protected String s_buildUtilityName; //build utility name
    protected String s_buildUtilitySchema; //build utility schema
    protected String s_wlmenv; // WLM environment name
    protected String s_precompileOpts;
    protected String s_linkOpts;
    protected String s_dCompileOpts; // debug compile string
    protected String s_collid; // collection id
    protected String s_prelinkOpts;
    protected String s_runtimeOpts;
    protected String s_compileOpts;
    protected String s_bindOpts;
    protected String s_dRuntimeOpts; // debug runtime string

    protected Hashtable sqlAttribs = new Hashtable(2);
    protected Hashtable sqlSPAttribs = new Hashtable(1);

    protected Group group;

    protected Control createContents(Composite parent) {
        // The page content depends on whether DB2 is present. Without it, only an explanatory
        // label is shown and none of the option fields exist.
        if (SUBuilderPlugin.isDB2Installed(false)) {
            WorkbenchHelp.setHelp(parent, "com.ibm.etools.subuilder.preferences_buildoptions_zos_default");

            // option attributes selecting the SQL build settings
            sqlAttribs.put(OptionResources.get(147), OptionResources.get(223));
            sqlAttribs.put(OptionResources.get(143), "SQL");
            // sqlSPAttribs carries only one of the two attributes and is used only for the
            // collection id.
            sqlSPAttribs.put(OptionResources.get(143), "SQL");
            // create first page of Preference
            Composite page = new Composite(parent, SWT.NULL);
            // nColumns is not used; the layout below has one column.
            int nColumns = 25;

            GridLayout layout = new GridLayout();
            layout.numColumns = 1;
            page.setLayout(layout);

            // The helpers assign the widget and cached-string fields that the listeners and
            // performDefaults use. The listeners therefore rely on this having run.
            create390BuildOptionsPage(page);

            return page;
        } else {
            return createNoDB2InstalledLabel(parent);
        }
    }

    protected Composite createNoDB2InstalledLabel(Composite parent) {
        // Create composite
        Composite comp = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        comp.setLayout(layout);

        // The style is passed as a raw bit mask instead of named SWT constants.
        Label noDB2zosLib = new Label(comp, 16512);
        noDB2zosLib.setText(SUBuilderPlugin.getString("ERROR_ADC_INSTALLED"));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.verticalAlignment = GridData.FILL;
        data.grabExcessVerticalSpace = true;
        noDB2zosLib.setLayoutData(data);

        return comp;
    }

    // under a Group:
    // build utility name and schema, Precompile, Compile, Prelink, Link, Bind and Runtime Options, WLM environment;
    // the collection id follows below the group
    protected Composite create390BuildOptionsPage(Composite parent) {
        // create container for the options in this tab
        Composite opt390tab = new Composite(parent, SWT.NULL);

        GridLayout layout = new GridLayout();
        // Each option row is a label followed by its input, so two columns pair them.
        layout.numColumns = 2; // This depends on how many columns there is for each line
        layout.verticalSpacing = 12;

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        opt390tab.setLayoutData(data);
        opt390tab.setLayout(layout);

        // create descriptive label
        createDescLabel(opt390tab);

        // checkbox switching the compile and runtime options to their debug values
        createSettingsForDebugCheckbox(opt390tab);
        GridLayout glayout = new GridLayout();
        glayout.numColumns = 2;
        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        // The group spans both columns of the outer grid so its own two-column rows can use the
        // full width.
        gdata.horizontalSpan = 2;
        gdata.horizontalAlignment = GridData.FILL;
        gdata.grabExcessHorizontalSpace = true;

        // create the option group

        group = new Group(opt390tab, SWT.NONE);
        group.setText(CMResources.getString(1850));
        group.setLayoutData(gdata);
        group.setLayout(glayout);

        // create Precompile/compile/Prelink/Link options Group
        // create the buildUtilityName control
        createBuildUtilityName(group);
        // create the buildUtilitySchema name control
        createBuildUtilitySchema(group);
        // create the dialog field for precompile options
        createPrecompileOptions(group);

        // create the dialog field for compile options
        createCompileOptions(group);

        // create the dialog field for Prelink options
        createPrelinkOptions(group);

        // create the dialog field for link options
        createLinkOptions(group);

        // create the dialog field for bind options
        createBindOptions(group);

        // create the dialog field for runtime options
        createRuntimeOptions(group);

        // create the dialog field for WLM environment
        createWLMEnvironment(group);

        // create the dialog field COLLID
        createCollectionID(opt390tab);
        return opt390tab;
    }

    protected void createDescLabel(Composite parent) {
        // create the description label
        tabDesc = new Label(parent, SWT.LEFT);
        tabDesc.setText(CMResources.getString(1847));
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        // The description spans both columns so it sits alone on its row above the checkbox.
        data.horizontalSpan = 2;
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tabDesc.setLayoutData(data);
    }

    protected void createSettingsForDebugCheckbox(Composite parent) {

        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        // The checkbox takes a whole row, so the group that follows starts on a fresh row.
        gdata.horizontalSpan = 2;
        settingsForDebug = new Button(parent, SWT.CHECK);
        settingsForDebug.addSelectionListener(this);
        settingsForDebug.setText(SUBuilderPlugin.createMnemonic(1849));
        settingsForDebug.setLayoutData(gdata);
        WorkbenchHelp.setHelp(settingsForDebug, "com.ibm.etools.subuilder.preferences_buildoptions_zos_debug");
    }

    protected void createBuildUtilityName(Composite parent) {
        //		create the default buildName text input
        lBuildUtilityName = new Label(parent, SWT.LEFT);
        lBuildUtilityName.setText(SUBuilderPlugin.createMnemonic(1854));

        buildUtilityName = new Text(parent, SWT.BORDER | SWT.SINGLE);
        // Each option is read from the options manager with category 9, the SQL attribute table
        // and an option id. The same triple is used in performDefaults and storePreferences, so
        // changing it in one place requires changing it in all three.
        s_buildUtilityName = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 87);

        buildUtilityName.setText(s_buildUtilityName);
        buildUtilityName.addFocusListener(this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        buildUtilityName.setLayoutData(data);
        WorkbenchHelp.setHelp(buildUtilityName, "com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutil_sql");

    }

    protected void createBuildUtilitySchema(Composite parent) {
        //create the default buildUtilitySchema text input
        lBuildUtilitySchema = new Label(parent, SWT.LEFT);
        lBuildUtilitySchema.setText(SUBuilderPlugin.createMnemonic(1855));

        buildUtilitySchema = new Text(parent, SWT.BORDER | SWT.SINGLE);
        s_buildUtilitySchema = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 88);

        buildUtilitySchema.setText(s_buildUtilitySchema);
        buildUtilitySchema.addFocusListener(this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        buildUtilitySchema.setLayoutData(data);
        WorkbenchHelp.setHelp(buildUtilitySchema, "com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutilschema");

    }

    protected void createPrecompileOptions(Composite parent) {
        //		create the dialog field for precompileOpts
        lPreCompileOpts = new Label(parent, SWT.LEFT);
        lPreCompileOpts.setText(SUBuilderPlugin.createMnemonic(1856));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        // DialogTextField is given the label text as well, so its title matches the row label.
        tPrecompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1856), null);

        s_precompileOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 82);
        tPrecompileOpts.setText(s_precompileOpts);
        // The focus listener goes on the inner text widget, because focusLost compares the event
        // source with getTextWidget().
        tPrecompileOpts.getTextWidget().addFocusListener(this);
        tPrecompileOpts.setLayoutData(data);
        // This GridData is built but never attached to any control.
        GridData dataprecot = new GridData();
        dataprecot.horizontalAlignment = GridData.FILL;
        dataprecot.grabExcessHorizontalSpace = true;
        WorkbenchHelp.setHelp(tPrecompileOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_precompile");
    }

    protected void createCompileOptions(Composite parent) {
        //		create the dialog field for compileOpts
        lCompileOpts = new Label(parent, SWT.LEFT);
        lCompileOpts.setText(SUBuilderPlugin.createMnemonic(1857));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tCompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1857), null);

        String tmpCompileOpt = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 14);
        tCompileOpts.setText(tmpCompileOpt);
        tCompileOpts.getTextWidget().addFocusListener(this);
        s_compileOpts = tmpCompileOpt;
        // The debug compile string is loaded here but not shown. It is only displayed through the
        // debug checkbox, which starts unchecked.
        s_dCompileOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 15);
        tCompileOpts.setLayoutData(data);
        GridData datacomtext = new GridData();
        datacomtext.horizontalAlignment = GridData.FILL;
        datacomtext.grabExcessHorizontalSpace = true;
        WorkbenchHelp.setHelp(tCompileOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_compile");
    }

    protected void createPrelinkOptions(Composite parent) {
        //		create the dialog field for prelinkOpts
        lPreLinkOpts = new Label(parent, SWT.LEFT);
        lPreLinkOpts.setText(SUBuilderPlugin.createMnemonic(1859));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tPrelinkOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1859), null);

        s_prelinkOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 79);
        tPrelinkOpts.setText(s_prelinkOpts);
        tPrelinkOpts.getTextWidget().addFocusListener(this);
        tPrelinkOpts.setLayoutData(data);
        GridData dataprelinkot = new GridData();
        dataprelinkot.horizontalAlignment = GridData.FILL;
        dataprelinkot.grabExcessHorizontalSpace = true;
        WorkbenchHelp.setHelp(tPrelinkOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_prelink");
    }

    protected void createLinkOptions(Composite parent) {
        //		create the dialog field for linkOpts
        lLinkOpts = new Label(parent, SWT.LEFT);
        lLinkOpts.setText(SUBuilderPlugin.createMnemonic(1860));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tLinkOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1860), null);

        s_linkOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 67);
        tLinkOpts.setText(s_linkOpts);
        tLinkOpts.getTextWidget().addFocusListener(this);
        tLinkOpts.setLayoutData(data);
        GridData datalintext = new GridData();
        datalintext.horizontalAlignment = GridData.FILL;
        datalintext.grabExcessHorizontalSpace = true;
        WorkbenchHelp.setHelp(tLinkOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_link");
    }

    protected void createBindOptions(Composite parent) {
        //		create the dialog field for bindOpts
        lBindOpts = new Label(parent, SWT.LEFT);
        lBindOpts.setText(SUBuilderPlugin.createMnemonic(1861));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tBindOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1861), null);

        s_bindOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 7);
        tBindOpts.setText(s_bindOpts);
        tBindOpts.getTextWidget().addFocusListener(this);
        tBindOpts.setLayoutData(data);
        WorkbenchHelp.setHelp(tBindOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_bind");
    }

    protected void createRuntimeOptions(Composite parent) {
        //		create the dialog field for runtimeOpts
        lRuntimeOpts = new Label(parent, SWT.LEFT);
        lRuntimeOpts.setText(SUBuilderPlugin.createMnemonic(1862));
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tRuntimeOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1862), null);

        String tmpRuntimeOpt = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 64);
        tRuntimeOpts.setText(tmpRuntimeOpt);
        tRuntimeOpts.getTextWidget().addFocusListener(this);
        s_runtimeOpts = tmpRuntimeOpt;
        // The debug runtime string is loaded here and kept hidden until the debug checkbox is
        // selected.
        s_dRuntimeOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 65);
        tRuntimeOpts.setLayoutData(data);
        WorkbenchHelp.setHelp(tRuntimeOpts, "com.ibm.etools.subuilder.preferences_buildoptions_zos_runtime");

    }

    protected void createWLMEnvironment(Composite parent) {
        // create a label using WLM Environment name constant 
        lWLMEnv = new Label(parent, SWT.LEFT);
        lWLMEnv.setText(SUBuilderPlugin.createMnemonic(1864));

        // create a text widget to hold the value of the WLM Environment field 
        tWLMEnv = new Text(parent, SWT.BORDER | SWT.SINGLE);
        s_wlmenv = SUBuilderOptionsMgr.getMgr().getStringValue(9, sqlAttribs, 125);
        tWLMEnv.setText(s_wlmenv);
        tWLMEnv.addFocusListener(this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        tWLMEnv.setLayoutData(data);
        WorkbenchHelp.setHelp(tWLMEnv, "com.ibm.etools.subuilder.preferences_buildoptions_zos_wlm");

    }

    //	 create COLLID value
    protected void createCollectionID(Composite parent) {
        // create a label for the COLLID
        lCollid = new Label(parent, SWT.LEFT);
        lCollid.setText(SUBuilderPlugin.getString("PREFERENCE_COLLECTION_ID"));

        // create a text widget to hold the COLLID value
        tCollid = new Text(parent, SWT.BORDER | SWT.SINGLE);
        // The collection id uses category 94 and sqlSPAttribs, which is a different key from the
        // category 9 SQL options in the group.
        s_collid = SUBuilderOptionsMgr.getMgr().getStringValue(94, sqlSPAttribs, 10);
        tCollid.setText(s_collid);
        tCollid.addFocusListener(this);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        tCollid.setLayoutData(data);
        WorkbenchHelp.setHelp(tCollid, "com.ibm.etools.subuilder.preferences_buildoptions_zos_collid");
    }

    //	 listen for the debug checkbox and switch the group title and
    //	 the compile/runtime fields between normal and debug values

    public void widgetSelected(SelectionEvent e) {
        Object item = e.getSource();

        // Toggling only swaps the displayed text between the two cached strings. It does not save
        // the field being left, so typing in the compile or runtime field without leaving it and
        // then toggling loses that edit, because setText replaces it.
        if (item.equals(settingsForDebug)) {
            // When unchecked, the normal compile and runtime strings are restored and the group
            // gets its normal title.
            if (!settingsForDebug.getSelection()) {
                group.setText(CMResources.getString(1850));
                tCompileOpts.setText(s_compileOpts);
                tRuntimeOpts.setText(s_runtimeOpts);
            } else {
                // When checked, the debug strings are shown and the group title changes to signal
                // that the fields now edit the debug values.
                group.setText(CMResources.getString(1852));
                tCompileOpts.setText(s_dCompileOpts);
                tRuntimeOpts.setText(s_dRuntimeOpts);
            }
        }

    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    //		keep the stored option strings in sync with the edited fields

    public void focusGained(FocusEvent e) {
    }

    /**
     * This is the only place where typed text reaches the cached strings, and it runs on focus
     * loss. A field that still has focus when OK or Apply is pressed is saved from its cached
     * value, unless focus moves away first. The collection id is the exception: storePreferences
     * reads it straight from its widget.
     */
    public void focusLost(FocusEvent e) {
        Object item = e.getSource();

        if (item.equals(buildUtilityName)) {
            s_buildUtilityName = buildUtilityName.getText();
        } else if (item.equals(buildUtilitySchema)) {
            s_buildUtilitySchema = buildUtilitySchema.getText();
        } else if (item.equals(tPrecompileOpts.getTextWidget())) {
            s_precompileOpts = tPrecompileOpts.getText();
        } else if (item.equals(tCompileOpts.getTextWidget())) {
            // check if debug is selected, if it is, then store as debug compile options
            if (settingsForDebug.getSelection())
                s_dCompileOpts = tCompileOpts.getText();
            else
                s_compileOpts = tCompileOpts.getText();
        } else if (item.equals(tPrelinkOpts.getTextWidget())) {
            s_prelinkOpts = tPrelinkOpts.getText();
        } else if (item.equals(tLinkOpts.getTextWidget())) {
            s_linkOpts = tLinkOpts.getText();
        } else if (item.equals(tBindOpts.getTextWidget())) {
            s_bindOpts = tBindOpts.getText();
        } else if (item.equals(tRuntimeOpts.getTextWidget())) {
            //	         check if debug is selected, if it is, then store as debug runtime options
            if (settingsForDebug.getSelection())
                s_dRuntimeOpts = tRuntimeOpts.getText();
            else
                s_runtimeOpts = tRuntimeOpts.getText();
        } else if (item.equals(tWLMEnv)) {
            s_wlmenv = tWLMEnv.getText();
        }
    }

    public void init(IWorkbench workbench) {
        // The page uses the plugin's preference store, although the option values themselves go
        // through SUBuilderOptionsMgr.
        setPreferenceStore(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getPreferenceStore());
    }

    protected void performDefaults() {
        // get the checkbox back to its default and initialize the debug strings
        settingsForDebug.setSelection(false);
        group.setText(CMResources.getString(1850));

        //          take care of buildUtilityName field
        s_buildUtilityName = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 87);
        buildUtilityName.setText(s_buildUtilityName);

        //          take care of buildUtilitySchema field
        s_buildUtilitySchema = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 88);
        buildUtilitySchema.setText(s_buildUtilitySchema);

        //          take care of precompileOpts field
        String tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 82);
        tPrecompileOpts.setText(tmpOpts);
        s_precompileOpts = tmpOpts;

        //          take care of Compile/Debug Compile field
        tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 14);
        tCompileOpts.setText(tmpOpts);
        s_compileOpts = tmpOpts;
        // The debug default is only cached, not displayed, because the checkbox was just cleared.
        s_dCompileOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 15);

        //	         take care of prelinkOpts field
        tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 79);
        tPrelinkOpts.setText(tmpOpts);
        s_prelinkOpts = tmpOpts;

        //     take care of linkOpts field
        tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 67);
        tLinkOpts.setText(tmpOpts);
        s_linkOpts = tmpOpts;

        //         take care of bindOpts field
        s_bindOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 7);
        tBindOpts.setText(s_bindOpts);

        //          take care of runtime options, set the default options from properties
        tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 64);
        tRuntimeOpts.setText(tmpOpts);
        s_runtimeOpts = tmpOpts;
        // The debug runtime default is cached only, and it matches the unchecked checkbox.
        s_dRuntimeOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 65);

        //	         take care of WLM environment field
        tmpOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                9, sqlAttribs, 125);
        tWLMEnv.setText(tmpOpts);
        s_wlmenv = tmpOpts;
        //            take care of COLLID field
        s_collid = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(
                94, sqlSPAttribs, 10);
        tCollid.setText(s_collid);
    }

    public boolean performOk() {
        // The cached strings are saved before the superclass handles OK.
        storePreferences();
        return super.performOk();
    }

    protected void performApply() {

        storePreferences();
        super.performApply();
    }

    /**
     * All values are written, including ones the user did not change. Both the normal and the
     * debug compile and runtime strings are saved, whatever the checkbox state.
     */
    private void storePreferences() {

        //	 Store SQL related options, all strings
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 87, s_buildUtilityName);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 88, s_buildUtilitySchema);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 82, s_precompileOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 14, s_compileOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 15, s_dCompileOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 79, s_prelinkOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 67, s_linkOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 7, s_bindOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 64, s_runtimeOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 65, s_dRuntimeOpts);
        SUBuilderOptionsMgr.getMgr().setValue(9, sqlAttribs, 125, s_wlmenv);

        // The collection id is read directly from the widget instead of a cached string, so it is
        // saved even when its field never lost focus. It is stored under category 94 with
        // sqlSPAttribs, unlike the other options, which use category 9 with sqlAttribs.
        SUBuilderOptionsMgr.getMgr().setValue(94, sqlSPAttribs, 10, tCollid.getText());
    }
}
