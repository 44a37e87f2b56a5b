/*
 * Builds an Eclipse workbench preference page that edits a fixed set of SQL build settings held in
 * the core plugin's preference store, shows them in labelled text fields, and writes them back on
 * OK or Apply. Each create method reads one preference into both a widget and a matching string
 * field, and the page listens to every field's focus loss to copy edits into those string fields.
 * The debug checkbox switches the compile and runtime fields between two pairs of stored strings,
 * a normal one and a debug one, and retitles the group. Saving writes the string fields rather
 * than the widgets, so a value reaches the store only once focusLost or performDefaults has
 * recorded it. init must set the preference store before createContents runs, because every create
 * method reads from getPreferenceStore().
 */
package com.ibm.etools.subuilder.core.ui.preferences;

import com.ibm.etools.subuilder.core.SUBuilderCorePlugin;
import com.ibm.etools.subuilder.core.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.core.ui.DialogTextField;
import com.ibm.etools.subuilder.core.ui.SUBuilderCoreUIPlugin;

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
import org.eclipse.ui.PlatformUI;

/**
 * Acts as its own selection listener for the debug checkbox and its own focus listener for every
 * text field, so one instance handles every event from the widgets it creates.
 */
public class SUBuilderSQLBuildOptionsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener, FocusListener
{
	
        protected Label               tabDesc;
        protected Label               langLabel;
        protected Label               lBuildUtilityName, lBuildUtilitySchema;
        protected Label               lBindOpts, lCompileOpts, lPreCompileOpts, lLinkOpts, lPreLinkOpts, lRuntimeOpts, lWLMEnv, lCollid;
        /**
         * Each of these wraps an inner Text; listeners go on getTextWidget(), so focus events
         * carry the inner widget as their source, not the wrapper.
         */
        protected DialogTextField     tCompileOpts, tLinkOpts, tBindOpts, tPrelinkOpts, tRuntimeOpts, tPrecompileOpts;
        protected Combo 		      language;
        protected Button      settingsForDebug;
        /**
         * Plain single-line text fields; for these the focus event source is the field itself.
         */
        protected Text                buildUtilityName, buildUtilitySchema, tWLMEnv, tCollid;


        /**
         * Record of the last value per setting, filled from the store at creation, from widget
         * text on focus loss, and from defaults in performDefaults; storePreferences writes
         * exactly these strings. s_dCompileOpts and s_dRuntimeOpts hold the debug variants, which
         * are kept even while the normal values are on screen.
         */
        protected String s_buildUtilityName,
        				 s_buildUtilitySchema,
        				 s_wlmenv,
        				 s_precompileOpts, s_linkOpts,
        				 s_dCompileOpts,
        				 s_collid,
        				 s_prelinkOpts, s_runtimeOpts,
        				 s_compileOpts, s_bindOpts,
        				 s_dRuntimeOpts;
        
		/**
		 * Kept as a field so widgetSelected can change its title when the debug checkbox is
		 * toggled.
		 */
		protected Group group;
        
        /**
         * Creates page GUI contents.
         */
        protected Control createContents(Composite parent)
        {
                 // Set help for the page
                 PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_default");                 

                 // A one-column wrapper, so the options composite below is the only cell and fills
                 // the page width.
                 Composite composite= new Composite(parent, SWT.NONE);
                 GridLayout gl = new GridLayout();
                 gl.numColumns = 1;
                 composite.setLayout(gl);
                 
                 create390BuildOptionsPage(composite);
                 
                 return composite;
        }
        
        /**
         * Builds a one-column composite holding only a message label that fills both directions,
         * as an alternative body to the options page.
         */
        protected Composite createNoDB2InstalledLabel(Composite parent)
        {
                Composite composite= new Composite(parent, SWT.NONE);
                GridLayout gridLayout = new GridLayout();
                gridLayout.numColumns = 1;
                composite.setLayout(gridLayout);
                
                Label noDB2Label = new Label(composite, SWT.LEFT | SWT.TOP);
                noDB2Label.setText(SUBuilderCoreUIPlugin.getString("ERROR_ADC_INSTALLED"));
                
                GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.verticalAlignment       = GridData.FILL;
                gridData.grabExcessVerticalSpace = true;
                noDB2Label.setLayoutData(gridData);
                
                return composite;
        }

        /**
         * Lays out a two-column grid in which each setting takes one row, a label in the first
         * cell and its field in the second; GridLayout fills cells in creation order, so the call
         * order below is the row order on screen.
         */
        protected Composite create390BuildOptionsPage(Composite parent)
        {
                Composite composite = new Composite(parent, SWT.NONE);
                GridLayout gridLayout = new GridLayout();
                gridLayout.numColumns = 2;
                // Twelve pixels between rows separates the description, checkbox, group and
                // collection ID row.
                gridLayout.verticalSpacing = 12;
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalAlignment = GridData.FILL;
                gd.grabExcessHorizontalSpace = true;
                composite.setLayoutData(gd);
                composite.setLayout(gridLayout);
                
                // The description and checkbox each span both columns, so they take whole rows
                // above the group.
                createDescLabel(composite);
                createSettingsForDebugCheckbox(composite);
                
                // The group gets its own two-column grid so its label and field pairs line up
                // independently of the outer grid.
                GridLayout gLayout = new GridLayout();
                gLayout.numColumns = 2;
                
                GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
                // Spanning two columns makes the group a full-width row of the outer grid.
                gridData.horizontalSpan = 2;
                gridData.horizontalAlignment = GridData.FILL;
                gridData.grabExcessHorizontalSpace = true;
                
                group = new Group(composite, SWT.NONE);
                group.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_S_SETTINGS"));
                group.setLayoutData(gridData);
                group.setLayout(gLayout);
                
                // Each call adds exactly one label and one field, keeping the pairs aligned;
                // adding a widget without a partner would shift every later pair by one cell.
                createBuildUtilityName(group);
                createBuildUtilitySchema(group);
                createPrecompileOptions(group);
                createCompileOptions(group);
                createPrelinkOptions(group);
                createLinkOptions(group);
                createBindOptions(group);
                createRuntimeOptions(group);
                createWLMEnvironment(group);
                
                // Added to the outer composite after the group, so the collection ID row sits
                // below the group and keeps its own label whatever the debug state.
                createCollectionID(composite);
                
                return composite;
        }
        
        protected void createDescLabel(Composite parent)
        {
                tabDesc = new Label(parent, SWT.LEFT);
                tabDesc.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_EXPL"));
            // Spanning both columns lets the description text use the full width instead of only
            // the label column.
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.horizontalSpan = 2;
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
                tabDesc.setLayoutData(gridData);
        }
        
        /**
         * A check button starts unselected, so on first display the compile and runtime fields
         * show the normal values loaded by their create methods.
         */
        protected void createSettingsForDebugCheckbox(Composite parent)
        {
                GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
                gridData.horizontalSpan = 2;

                settingsForDebug = new Button(parent, SWT.CHECK);
                // Registers this page, so toggling the box runs widgetSelected and swaps the
                // compile and runtime texts.
                settingsForDebug.addSelectionListener(this);
                settingsForDebug.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_ENABLEDEBUG_MN"));
                settingsForDebug.setLayoutData(gridData);
                
                PlatformUI.getWorkbench().getHelpSystem().setHelp(settingsForDebug, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_debug");
        }

        protected void createBuildUtilityName(Composite parent)
        {
                lBuildUtilityName = new Label(parent, SWT.LEFT);
                lBuildUtilityName.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_NAME_MN"));
                buildUtilityName = new Text(parent, SWT.SINGLE | SWT.BORDER);
                // The shadow field and the widget start with the same stored value, so saving
                // without any edit writes the value back unchanged.
                s_buildUtilityName = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_NAME);
                buildUtilityName.setText(s_buildUtilityName);
                // Without this listener, edits to this field would never reach s_buildUtilityName
                // and so would never be saved.
                buildUtilityName.addFocusListener(this);
                
                GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                buildUtilityName.setLayoutData(gridData);
                
                PlatformUI.getWorkbench().getHelpSystem().setHelp(buildUtilityName, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_buildutil_sql");
        }
        
        protected void createBuildUtilitySchema(Composite parent)
        {
                lBuildUtilitySchema = new Label(parent, SWT.LEFT);
                lBuildUtilitySchema.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_SCHEMA_MN"));
                buildUtilitySchema = new Text(parent, SWT.SINGLE | SWT.BORDER);
                s_buildUtilitySchema = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_SCHEMA);
                buildUtilitySchema.setText(s_buildUtilitySchema);
                buildUtilitySchema.addFocusListener(this);
                
                GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                buildUtilitySchema.setLayoutData(gridData);
                
                PlatformUI.getWorkbench().getHelpSystem().setHelp(buildUtilitySchema, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_buildutilschema");
        }

        /**
         * Same pattern as the other option rows: label, a DialogTextField filled from the stored
         * value, a focus listener on its inner text widget, and a help context.
         */
        protected void createPrecompileOptions(Composite parent)
        {
                lPreCompileOpts = new Label(parent, SWT.LEFT);
                lPreCompileOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRECOMPILE_MN"));
                
                // Fills and grows horizontally so the field takes the rest of the group's second
                // column.
                GridData gridData = new GridData();
                gridData.horizontalAlignment = GridData.FILL;
                gridData.grabExcessHorizontalSpace = true;
                
                tPrecompileOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRECOMPILE"), null);
                s_precompileOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_PRECOMPILE_OPTIONS);
                tPrecompileOpts.setText(s_precompileOpts);
                // The listener goes on the inner widget because that is the control that gains and
                // loses focus; focusLost matches against getTextWidget() for the same reason.
                tPrecompileOpts.getTextWidget().addFocusListener(this);
                tPrecompileOpts.setLayoutData(gridData);
        
                GridData gridData1 = new GridData();
                gridData1.horizontalAlignment = GridData.FILL;
                gridData1.grabExcessHorizontalSpace = true;
                
                PlatformUI.getWorkbench().getHelpSystem().setHelp(tPrecompileOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_precompile");
        }

    /**
     * Loads both the normal and the debug compile options, but only the normal one is shown,
     * matching the unchecked start state of the debug checkbox.
     */
    protected void createCompileOptions(Composite parent)
    {
        lCompileOpts = new Label(parent, SWT.LEFT);
        lCompileOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE_MN"));

        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;

        tCompileOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE"), null);
        String compileOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS);
        tCompileOpts.setText(compileOpts);
        tCompileOpts.getTextWidget().addFocusListener(this);
        s_compileOpts = compileOpts;
        // Only read into the shadow field here; widgetSelected puts it into the widget when debug
        // is checked.
        s_dCompileOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS_DEBUG);
        tCompileOpts.setLayoutData(gridData);

        GridData gridData1 = new GridData();
        gridData1.horizontalAlignment = GridData.FILL;
        gridData1.grabExcessHorizontalSpace = true;

        PlatformUI.getWorkbench().getHelpSystem().setHelp(tCompileOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_compile");
    }

    /**
     * Builds the prelink row the same way as the precompile row, reading and showing one stored
     * value.
     */
    protected void createPrelinkOptions(Composite parent)
    {
            lPreLinkOpts = new Label(parent, SWT.LEFT);
            lPreLinkOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRELINK_MN"));
            
            GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            
            tPrelinkOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_PRELINK"), null);
            s_prelinkOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_PRELINK_OPTIONS);
            tPrelinkOpts.setText(s_prelinkOpts);
            tPrelinkOpts.getTextWidget().addFocusListener(this);
            tPrelinkOpts.setLayoutData(gridData);
    
            GridData gridData1 = new GridData();
            gridData1.horizontalAlignment = GridData.FILL;
            gridData1.grabExcessHorizontalSpace = true;
            
            PlatformUI.getWorkbench().getHelpSystem().setHelp(tPrelinkOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_prelink");
    }

    /**
     * Builds the link row the same way, one stored value in one shadow field.
     */
    protected void createLinkOptions(Composite parent)
    {
            lLinkOpts = new Label(parent, SWT.LEFT);
            lLinkOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_LINK_MN"));
            
            GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            
            tLinkOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_LINK"), null);
            s_linkOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_LINK_OPTIONS);
            tLinkOpts.setText(s_linkOpts);
            tLinkOpts.getTextWidget().addFocusListener(this);
            tLinkOpts.setLayoutData(gridData);

            GridData gridData1 = new GridData();
            gridData1.horizontalAlignment = GridData.FILL;
            gridData1.grabExcessHorizontalSpace = true;

            PlatformUI.getWorkbench().getHelpSystem().setHelp(tLinkOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_link");
    }

    /**
     * Builds the bind row, which, unlike the rows before it, creates no second layout object.
     */
    protected void createBindOptions(Composite parent)
    {
            lBindOpts = new Label(parent, SWT.LEFT);
            lBindOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND_MN"));
            
            GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;
            
            tBindOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND"), null);
            s_bindOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_BIND_OPTIONS);
            tBindOpts.setText(s_bindOpts);
            tBindOpts.getTextWidget().addFocusListener(this);
            tBindOpts.setLayoutData(gridData);

            PlatformUI.getWorkbench().getHelpSystem().setHelp(tBindOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_bind");
    }

    /**
     * Like the compile row, reads a normal and a debug value and shows the normal one; the debug
     * value waits in s_dRuntimeOpts until the checkbox is selected.
     */
    protected void createRuntimeOptions(Composite parent)
    {
            lRuntimeOpts = new Label(parent, SWT.LEFT);
            lRuntimeOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUNTIME_MN"));

            GridData gridData = new GridData();
            gridData.horizontalAlignment = GridData.FILL;
            gridData.grabExcessHorizontalSpace = true;

            tRuntimeOpts = new DialogTextField(parent, SWT.BORDER, SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_RUNTIME"), null);
            String runtimeOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS);
            tRuntimeOpts.setText(runtimeOpts);
            tRuntimeOpts.getTextWidget().addFocusListener(this);
            s_runtimeOpts = runtimeOpts;
            s_dRuntimeOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS_DEBUG);
            tRuntimeOpts.setLayoutData(gridData);

            PlatformUI.getWorkbench().getHelpSystem().setHelp(tRuntimeOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_runtime");
    }
    
      /**
       * Uses a plain Text field, so focusLost compares the event source with tWLMEnv directly.
       */
      protected void createWLMEnvironment(Composite parent)
    {
                lWLMEnv = new Label(parent, SWT.LEFT);
                lWLMEnv.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_WLMENVIRONMENT_MN"));

                tWLMEnv = new Text(parent, SWT.SINGLE | SWT.BORDER);
                s_wlmenv = getPreferenceStore().getString(SUBuilderPreferences.BLD_SQL_390_WLM_ENVIRONMENT);
                tWLMEnv.setText(s_wlmenv);
                tWLMEnv.addFocusListener(this);
                
                GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                tWLMEnv.setLayoutData(gridData);

                PlatformUI.getWorkbench().getHelpSystem().setHelp(tWLMEnv, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_wlm");
        }
        
        /**
         * Builds the collection ID row in the outer composite, reading its value from a separate
         * preference key rather than from the build option keys.
         */
        protected void createCollectionID(Composite parent)
        {
                        lCollid = new Label(parent, SWT.LEFT);
                        lCollid.setText(SUBuilderCoreUIPlugin.getString("PREFERENCE_COLLECTION_ID"));

                        tCollid = new Text(parent, SWT.SINGLE | SWT.BORDER);
                        s_collid = getPreferenceStore().getString(SUBuilderPreferences.SP_SQL_TAG_COLLID);
                        tCollid.setText(s_collid);
                        tCollid.addFocusListener(this);

                        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
                        // HORIZONTAL_ALIGN_FILL already sets fill alignment; grabbing excess space
                        // also lets this field widen with the outer grid's second column.
                        gridData.horizontalAlignment = GridData.FILL;
                        gridData.grabExcessHorizontalSpace = true;
                        tCollid.setLayoutData(gridData);

                        PlatformUI.getWorkbench().getHelpSystem().setHelp(tCollid, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_collid");
        }
        
        /**
         * Reacts only to the debug checkbox, the one control that registers this page as a
         * selection listener.
         */
        public void widgetSelected(SelectionEvent e)
        {
                if (e.getSource().equals(settingsForDebug))
                {
                        // For example, with stored compile options A and debug compile options B,
                        // checking the box shows B and the debug group title, and unchecking shows
                        // A again; the runtime field swaps the same way with its own pair.
                        if (!settingsForDebug.getSelection())
                        {
                        	group.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_S_SETTINGS"));
                            // Setting the text from the shadow strings restores whatever focusLost
                            // last recorded for that mode, so edits made in each mode are kept
                            // separately.
                            tCompileOpts.setText(s_compileOpts);
                            tRuntimeOpts.setText(s_runtimeOpts);
                        } else
                        {
                        	group.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_S_DSETTINGS"));
                            tCompileOpts.setText(s_dCompileOpts);
                            tRuntimeOpts.setText(s_dRuntimeOpts);
                        } 
                }
        }

        /**
         * Required by SelectionListener; a default selection of the checkbox needs no separate
         * handling.
         */
        public void widgetDefaultSelected(SelectionEvent e) {}

        /**
         * Required by FocusListener; values are captured only when focus leaves a field.
         */
        public void focusGained(FocusEvent e) {}

        /**
         * Works out which field lost focus by comparing the event source against each widget in
         * turn and copies that widget's text into its shadow string; a source matching none of
         * them changes nothing.
         */
        public void focusLost(FocusEvent e)
        {
            	 // For DialogTextField rows the source is the inner text widget, hence the
            	 // getTextWidget() comparisons below.
            	 Object source = e.getSource();
            	
                // The first match wins; each widget is a distinct object, so at most one branch
                // applies.
                if (source.equals(buildUtilityName))
                        s_buildUtilityName = buildUtilityName.getText();
                else if (source.equals(buildUtilitySchema))
                    s_buildUtilitySchema = buildUtilitySchema.getText();
                else if (source.equals(tPrecompileOpts.getTextWidget()))
                        s_precompileOpts = tPrecompileOpts.getText();
                else if (source.equals(tCompileOpts.getTextWidget()))
                {
                        // The checkbox state at the moment of focus loss decides whether the text
                        // is the debug or the normal compile options, matching what widgetSelected
                        // placed in the field.
                        if (settingsForDebug.getSelection())
                                s_dCompileOpts = tCompileOpts.getText();
                        else
                                s_compileOpts = tCompileOpts.getText();
                }
                else if (source.equals(tPrelinkOpts.getTextWidget()))
                        s_prelinkOpts = tPrelinkOpts.getText();
                else if (source.equals(tLinkOpts.getTextWidget()))
                        s_linkOpts = tLinkOpts.getText();
                else if (source.equals(tBindOpts.getTextWidget()))
                        s_bindOpts = tBindOpts.getText();
                else if (source.equals(tRuntimeOpts.getTextWidget()))
                {
                         // Same rule for runtime options: a checked box means the field holds the
                         // debug runtime value.
                         if (settingsForDebug.getSelection())
                                 s_dRuntimeOpts = tRuntimeOpts.getText();
                         else
                                 s_runtimeOpts = tRuntimeOpts.getText();
                }
                else if (source.equals(tWLMEnv))
                        s_wlmenv = tWLMEnv.getText();
                else if (source.equals(tCollid))
                        s_collid = tCollid.getText();
        }

        /** 
         * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
         */
        public void init(IWorkbench workbench)
        {
                 // Binds the page to the core plugin's store, which every create method,
                 // performDefaults and storePreferences then read or write through
                 // getPreferenceStore().
                 setPreferenceStore(SUBuilderCorePlugin.getPlugin().getPreferenceStore());
        }

        /**
         * Performs special processing when this page's Restore Defaults button has been pressed.
         * Sets the contents of the component from the defaults of the preferences store
         */    
     protected void performDefaults()
        {
                // Setting the selection from code does not raise a selection event, so
                // widgetSelected does not run; the fields below are filled directly with the
                // non-debug defaults, which fits the now unchecked box.
                settingsForDebug.setSelection(false);

                // Each default updates both the shadow string and its widget, so a following Apply
                // or OK saves the defaults even if no field ever gains or loses focus.
                s_buildUtilityName = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_NAME);
                buildUtilityName.setText(s_buildUtilityName);
                
                s_buildUtilitySchema = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_SCHEMA);
                buildUtilitySchema.setText(s_buildUtilitySchema);

                String precompile = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_PRECOMPILE_OPTIONS);
                tPrecompileOpts.setText(precompile);
                s_precompileOpts = precompile;

                String compile = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS);
                tCompileOpts.setText(compile);
                s_compileOpts = compile;
                // The debug default goes only into the shadow field, since the debug value is not
                // on screen while the box is unchecked.
                s_dCompileOpts = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS_DEBUG);

                String prelink = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_PRELINK_OPTIONS);
                tPrelinkOpts.setText(prelink);
                s_prelinkOpts = prelink;

                String link = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_LINK_OPTIONS);
                tLinkOpts.setText(link);
                s_linkOpts = link;

                s_bindOpts = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_BIND_OPTIONS);
                tBindOpts.setText(s_bindOpts);

                String runtime = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS);
                tRuntimeOpts.setText(runtime);
                s_runtimeOpts = runtime;
                // Like the compile debug default, this is shown only if the box is checked later.
                s_dRuntimeOpts = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS_DEBUG);

                String wlm = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_SQL_390_WLM_ENVIRONMENT);
                tWLMEnv.setText(wlm);
                s_wlmenv = wlm;
                
                s_collid = getPreferenceStore().getDefaultString(SUBuilderPreferences.SP_SQL_TAG_COLLID);
                tCollid.setText(s_collid);
        }    

    /** 
     * Called when OK has been pressed. Performs additional processing to store the values from the GUI
         * to the preferences store.
     */
        public boolean performOk()
        {
             // Writes the shadow values before the superclass handles OK, so the store holds the
             // page's values by the time the page closes.
             storePreferences();
             return super.performOk();
        }

    /** 
     * Called when Apply has been pressed. Performs additional processing to store the values from the GUI
         * to the preferences store.
     */
        protected void performApply()
        {
             // Apply saves the same values as OK but leaves the page open.
             storePreferences();
             super.performApply();
        }

    /** 
         * Stores the values from the GUI to the preferences store
         */
        private void storePreferences()
        {
                // Writes every shadow string, both normal and debug variants, whatever the
                // checkbox state, so one save keeps both modes; text still in a field that has not
                // lost focus is not included.
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_NAME, s_buildUtilityName);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_BUILD_UTILITY_SCHEMA, s_buildUtilitySchema);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_PRECOMPILE_OPTIONS, s_precompileOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS, s_compileOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_COMPILE_OPTIONS_DEBUG, s_dCompileOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_PRELINK_OPTIONS, s_prelinkOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_LINK_OPTIONS, s_linkOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_BIND_OPTIONS, s_bindOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS, s_runtimeOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_RUNTIME_OPTIONS_DEBUG, s_dRuntimeOpts);
                getPreferenceStore().setValue(SUBuilderPreferences.BLD_SQL_390_WLM_ENVIRONMENT, s_wlmenv);
                getPreferenceStore().setValue(SUBuilderPreferences.SP_SQL_TAG_COLLID, s_collid);
        }
   
        
}
