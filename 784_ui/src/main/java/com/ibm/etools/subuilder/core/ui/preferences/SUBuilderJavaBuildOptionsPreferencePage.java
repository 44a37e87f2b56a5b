/*
 * Builds an Eclipse preference page that edits the build options for Java stored procedures, which
 * are kept in the core plugin's preference store. The workbench calls init to attach that store
 * and then createContents. createContents lays out a description, a checkbox for building with
 * DSNTJSPP, a group of compile, bind and WLM fields for builds without it, a group with the build
 * utility name, the schema and the same three fields for builds with it, and a collection ID
 * field. Each create method loads its control from the store and mirrors the value into a j_
 * field. focusLost refreshes some of those fields, performDefaults resets controls and fields to
 * the store defaults, and storePreferences writes the control values back on OK or Apply.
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
 * 
 * This is the "Build Options" preference page for Java stored procedures. 
 *
 */
public class SUBuilderJavaBuildOptionsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener, FocusListener {

	/**
	 * Description label, created first in the two-column body and spanning both of its columns.
	 */
	protected Label         tabDesc;
	protected Label 		langLabel;

	// 390
	protected Label			lBuildUtilityName;
	protected Label			lBuildUtilitySchema;
	protected Label			lBindOpts;
	/**
	 * Both compile-option create methods assign this label, and so do the bind and WLM methods for
	 * lBindOpts and lWLMEnv. The DSNTJSPP group is built second, so once the page exists each of
	 * these refers to the label in that group.
	 */
	protected Label 		lCompileOpts;
	protected Label			lWLMEnv;
	protected Label			lCollid;
	/**
	 * Option fields come in pairs. The plain names belong to the DSNTJSPP group and the
	 * _notDSNTJSPP names to the group for builds without it, and each field is tied to its own
	 * preference key.
	 */
	protected DialogTextField tCompileOpts;
	protected DialogTextField tCompileOpts_notDSNTJSPP;
	protected DialogTextField tBindOpts;
	protected DialogTextField tBindOpts_notDSNTJSPP;
	
	protected Combo         language;
	
	// Whether to use DSNTJSPP to build
	protected Button        buildUsingDSNTJSPPCheckbox;
	/**
	 * Checkbox state as loaded from the store or reset to its default. storePreferences saves the
	 * checkbox's live selection rather than this field.
	 */
	protected boolean       j_useDSNTJSPP;
	
	protected Text     buildUtilityName;
	protected Text     buildUtilitySchema;
	protected Text     tWLMEnv;
	protected Text     tWLMEnv_notDSNTJSPP;
	protected Text     tCollid;
	/**
	 * Cached copies of the field values. Each is loaded when its control is created and replaced
	 * with the store default in performDefaults. Only the five DSNTJSPP-group values are also
	 * refreshed in focusLost, and storePreferences reads the controls rather than these strings.
	 */
	protected String   j_buildUtilityName;
	protected String   j_buildUtilitySchema;
	protected String   j_wlmenv;
	protected String   j_wlmenv_notDSNTJSPP;
	protected String   j_dCompileOpts;
	protected String   j_collid;
	protected String   j_compileOpts;
	protected String   j_compileOpts_notDSNTJSPP;
	protected String   j_bindOpts;
	protected String   j_bindOpts_notDSNTJSPP;
	
	
	/**
	 * group1 holds the fields used without DSNTJSPP and group2 holds those used with it. Both span
	 * the two columns of the body composite.
	 */
	protected Group group1;
	protected Group group2;
	
	/**
	 * Wraps the page in a one-column composite that the two-column body fills. Every create method
	 * reads getPreferenceStore(), so init must already have set the store.
	 */
	protected Control createContents(Composite parent) {
	    
	    Composite container = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		container.setLayout(gl);
		create390BuildOptionsPage(container);
		return container;
	}

	/**
	 * Builds a nested one-column composite holding a label with the ERROR_ADC_INSTALLED message.
	 * The parameter is reassigned to the new composite, so the method returns that child, not the
	 * composite it was given.
	 */
	protected Composite createNoDB2InstalledLabel(Composite container) {
		container = new Composite(container, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		container.setLayout(gridLayout);
		Label noDB2Label = new Label(container, SWT.LEFT|SWT.TOP);
		noDB2Label.setText(SUBuilderCoreUIPlugin.getString("ERROR_ADC_INSTALLED"));
		// The label fills horizontally and takes any spare vertical space, so it fills the nested
		// composite.
		GridData tigerLayoutData = new GridData(GridData.FILL_HORIZONTAL);
		tigerLayoutData.verticalAlignment = GridData.FILL;
		tigerLayoutData.grabExcessVerticalSpace = true;
		noDB2Label.setLayoutData(tigerLayoutData);
		return container;
	}

	/**
	 * Builds the two-column body. A label takes one cell and its field the next, so each pair
	 * makes one row. The description, the checkbox group and both option groups span two columns,
	 * so each gets a row of its own. The collection ID row goes straight into this composite,
	 * below both groups.
	 */
	protected Composite create390BuildOptionsPage(Composite container) {
		Composite  large  = new Composite(container, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		// Twelve pixels between rows keep the full-width groups apart.
		layout.verticalSpacing = 12;
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		large.setLayoutData(gd);
		large.setLayout(layout);
		
		createDescLabel(large);
		createBuildUsingDSNTJSPPCheckbox(large);
		
		GridLayout gLayout1 = new GridLayout();
		gLayout1.numColumns = 2;
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		gridData1.horizontalSpan = 2;
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		group1 = new org.eclipse.swt.widgets.Group(large, SWT.NULL);
		group1.setText(SUBuilderCoreUIPlugin.getString("PREFERENCE_NOT_USE_DSNTJSPP"));
		group1.setLayoutData(gridData1);
		group1.setLayout(gLayout1);
		
		// The group for builds without DSNTJSPP is built first, so it appears above the DSNTJSPP
		// group.
		createCompileOptions_NotUsingDSNTJSPP(group1);
		createBindOptions_NotUsingDSNTJSPP(group1);
		createWLMEnvironment_NotUsingDSNTJSPP(group1);
		
		GridLayout gLayout2 = new GridLayout();
		gLayout2.numColumns = 2;
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		group2 = new org.eclipse.swt.widgets.Group(large, SWT.NULL);
		group2.setText(SUBuilderCoreUIPlugin.getString("PREFERENCE_USE_DSNTJSPP"));
		group2.setLayoutData(gridData2);
		group2.setLayout(gLayout2);
		
		createBuildUtilityName(group2);
		createBuildUtilitySchema(group2);
		createCompileOptions(group2);
		createBindOptions(group2);
		createWLMEnvironment(group2);
		
		// The Collection ID is not involved in deciding whether to use DSNTJSPP or not
		createCollectionID(large);
		
		return large;
	}

	/**
	 * A single-line label, since SWT.WRAP is not set, spanning both columns of the parent.
	 */
	protected void createDescLabel(Composite parent)
	{
		tabDesc = new Label(parent, SWT.LEFT );			
		tabDesc.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_EXPL"));
		GridData       data;
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		tabDesc.setLayoutData(data);
	}
	
	/**
	 * Puts the DSNTJSPP description in a full-width group of its own, without a checkbox. It uses
	 * the same 300-DLU width hint as the checkbox group so that the wrapping label breaks into
	 * lines.
	 */
	protected void createDSNTJSPPLabel(Composite parent)
	{
		GridData gdSp14 = new GridData(GridData.FILL_HORIZONTAL);
		gdSp14.horizontalSpan = 2;
		// Use a GridLayout so that the label control can wrap
		GridLayout gl4 = new GridLayout();
		gl4.makeColumnsEqualWidth=true;
		gl4.numColumns=1;
		
		Group gDSNTJSPP = new Group(parent, 0);
		gDSNTJSPP.setLayoutData( gdSp14 );
		gDSNTJSPP.setLayout(gl4);
		
		// DSNTJSPP Label
		gdSp14 = new GridData();
		Label lDSNTJSPP = new Label(gDSNTJSPP, SWT.WRAP);
		lDSNTJSPP.setText( SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP_DESC") );
		gdSp14.widthHint = convertHorizontalDLUsToPixels(300);
		lDSNTJSPP.setLayoutData(gdSp14);
	}
	
	/**
	 * Builds a full-width group holding the wrapping DSNTJSPP description and the checkbox. The
	 * checkbox's first state comes from the SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP key, and this
	 * page is registered as its selection listener.
	 */
	protected void createBuildUsingDSNTJSPPCheckbox(Composite parent)
	{
		// Decide whether or not to use DSNTJSPP to build the project
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		// Use a GridLayout so that the label control can wrap
		
		GridLayout gl4 = new GridLayout();
		gl4.numColumns=1;
		
		Group gDSNTJSPP = new Group(parent, 0);
		
		gDSNTJSPP.setLayoutData( gridData );
		gDSNTJSPP.setLayout(gl4);
		
		// DSNTJSPP Label
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Label lDSNTJSPP = new Label(gDSNTJSPP, SWT.WRAP);
		lDSNTJSPP.setText( SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP_DESC") );
		// 300 dialog units, converted for the current font, give the SWT.WRAP label a fixed
		// preferred width. Without a hint the label asks for its full unwrapped width and can
		// widen the page.
		gridData.widthHint = convertHorizontalDLUsToPixels(300);
		lDSNTJSPP.setLayoutData(gridData);
		
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		gridData1.horizontalSpan = 2;
		buildUsingDSNTJSPPCheckbox = new Button(gDSNTJSPP, SWT.CHECK);
		buildUsingDSNTJSPPCheckbox.addSelectionListener(this);
		buildUsingDSNTJSPPCheckbox.setText(SUBuilderCoreUIPlugin.getString("PREFERENCE_USE_DSNTJSPP_CHECKBOX"));
		buildUsingDSNTJSPPCheckbox.setLayoutData( gridData1 );
	
		// Set check
		j_useDSNTJSPP = getPreferenceStore().getBoolean( SUBuilderPreferences.SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP );
		buildUsingDSNTJSPPCheckbox.setSelection( j_useDSNTJSPP );
		PlatformUI.getWorkbench().getHelpSystem().setHelp(buildUsingDSNTJSPPCheckbox, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_dsntjspp");
	}
	
	/**
   *  Build Utility Name
	 */	
	protected void createBuildUtilityName(Composite large) {
		// Adds a label and text row to the DSNTJSPP group, filled from the build utility name key.
		// Focus loss on the text updates j_buildUtilityName through focusLost.
		lBuildUtilityName = new Label(large, SWT.LEFT);
		lBuildUtilityName.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_NAME_MN"));
		buildUtilityName     = new Text(large, SWT.SINGLE | SWT.BORDER);
		j_buildUtilityName   = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_NAME);
		buildUtilityName.setText(j_buildUtilityName);
		buildUtilityName.addFocusListener(this);
		GridData data;
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buildUtilityName.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(buildUtilityName, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_buildutil_java");
	
	}

	/**
   *  Build Utility Schema
	 */	
	protected void createBuildUtilitySchema(Composite large) {
		// Same pattern as the build utility name row, bound to the schema key and refreshed into
		// j_buildUtilitySchema when focus leaves the text.
		lBuildUtilitySchema = new Label(large, SWT.LEFT);
		lBuildUtilitySchema.setText(SUBuilderCoreUIPlugin.getString("OV_ZBUILD_SCHEMA_MN"));
		buildUtilitySchema     = new Text(large, SWT.SINGLE | SWT.BORDER);
		j_buildUtilitySchema   = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_SCHEMA);
		buildUtilitySchema.setText(j_buildUtilitySchema);
		buildUtilitySchema.addFocusListener(this);
		GridData data;
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		buildUtilitySchema.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(buildUtilitySchema, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_buildutilschema");
	
	}
	/*
   * Compile Options
	 */	
	protected void createCompileOptions(Composite parent) {
	
		// DialogTextField wraps an inner text control, and the focus listener goes on
		// getTextWidget(). That is why focusLost compares the event source with the inner widget
		// and not with tCompileOpts itself.
		lCompileOpts = new Label(parent, SWT.LEFT);
		lCompileOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE_MN"));
		GridData gridData;

		GridData gd;
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		tCompileOpts = new DialogTextField(parent,
										  SWT.BORDER,
										  SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE"),
										  null);
		j_compileOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_390_COMPILE_OPTIONS);
		tCompileOpts.setText(j_compileOpts);
		tCompileOpts.getTextWidget().addFocusListener(this);										  
		tCompileOpts.setLayoutData(gd);									  
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tCompileOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_compile");
	
	}
	
	protected void createCompileOptions_NotUsingDSNTJSPP(Composite parent) {
		
		// Same layout as createCompileOptions, but the value is loaded from the key for builds
		// without DSNTJSPP and held in tCompileOpts_notDSNTJSPP. It shares the compile help
		// context ID.
		lCompileOpts = new Label(parent, SWT.LEFT);
		lCompileOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE_MN"));
		GridData gridData;

		GridData gd;
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		tCompileOpts_notDSNTJSPP = new DialogTextField(parent,
										  SWT.BORDER,
										  SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_COMPILE"),
										  null);
		j_compileOpts_notDSNTJSPP = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_COMPILE_OPTIONS);
		tCompileOpts_notDSNTJSPP.setText(j_compileOpts_notDSNTJSPP);
		// focusLost matches only widgets of the DSNTJSPP group. Text entered here reaches the
		// store because storePreferences reads this control directly.
		tCompileOpts_notDSNTJSPP.getTextWidget().addFocusListener(this);										  
		tCompileOpts_notDSNTJSPP.setLayoutData(gd);
										 		
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tCompileOpts_notDSNTJSPP, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_compile");
	}
	
	/**
   * Bind Options
	 */	
	protected void createBindOptions(Composite parent) {

		// Bind-option row for the DSNTJSPP group, loaded from BLD_JAVA_390_BIND_OPTIONS. Focus
		// loss on its inner text widget updates j_bindOpts.
		lBindOpts = new Label(parent, SWT.LEFT);
		lBindOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND_MN"));

		GridData gd;
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		tBindOpts = new DialogTextField(parent,
										 SWT.BORDER,
										 SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND"),
										 null );
		j_bindOpts = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_390_BIND_OPTIONS);
		tBindOpts.setText(j_bindOpts);
		tBindOpts.getTextWidget().addFocusListener(this);
		tBindOpts.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tBindOpts, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_bind");
	
	}
	
	protected void createBindOptions_NotUsingDSNTJSPP(Composite parent) {

		// Bind-option row for the group without DSNTJSPP, loaded from its own key. Like the
		// matching compile field, it is saved by reading the control.
		lBindOpts = new Label(parent, SWT.LEFT);
		lBindOpts.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND_MN"));

		GridData gd;
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		tBindOpts_notDSNTJSPP = new DialogTextField(parent,
										 SWT.BORDER,
										 SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_BIND"),
										 null );
		j_bindOpts_notDSNTJSPP = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_BIND_OPTIONS);
		tBindOpts_notDSNTJSPP.setText(j_bindOpts_notDSNTJSPP);
		tBindOpts_notDSNTJSPP.getTextWidget().addFocusListener(this);
		tBindOpts_notDSNTJSPP.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tBindOpts_notDSNTJSPP, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_bind");
	
	}
	/**
	 * WLM Environment
	 */	
	protected void createWLMEnvironment(Composite parent)
    {
    	// WLM environment row for the DSNTJSPP group. It is a plain Text rather than a
    	// DialogTextField, so the listener sits on the widget itself and focusLost compares the
    	// source with tWLMEnv directly.
    	lWLMEnv = new Label(parent, SWT.LEFT);
    	lWLMEnv.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_WLMENVIRONMENT_MN"));
    	tWLMEnv     = new Text(parent, SWT.SINGLE | SWT.BORDER);
    	j_wlmenv = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_390_WLM_ENVIRONMENT);
    	tWLMEnv.setText(j_wlmenv);
    	tWLMEnv.addFocusListener(this);
    	GridData data;
    	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	tWLMEnv.setLayoutData(data);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(tWLMEnv, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_wlm");
    }

    protected void createWLMEnvironment_NotUsingDSNTJSPP(Composite parent)
    {
    	// WLM environment row for the group without DSNTJSPP, bound to its own key and saved from
    	// the control in storePreferences.
    	lWLMEnv = new Label(parent, SWT.LEFT);
    	lWLMEnv.setText(SUBuilderCoreUIPlugin.getString("SP_CREATE_OPTIONS_WLMENVIRONMENT_MN"));
    	tWLMEnv_notDSNTJSPP     = new Text(parent, SWT.SINGLE | SWT.BORDER);
    	j_wlmenv_notDSNTJSPP = getPreferenceStore().getString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_WLM_ENVIRONMENT);
    	tWLMEnv_notDSNTJSPP.setText(j_wlmenv_notDSNTJSPP);
    	tWLMEnv_notDSNTJSPP.addFocusListener(this);
    	GridData data;
    	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	tWLMEnv_notDSNTJSPP.setLayoutData(data);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(tWLMEnv_notDSNTJSPP, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_wlm");
    }
    
    protected void createCollectionID(Composite parent)
    {
    	
    	// Added to the outer two-column composite rather than to a group, so its row sits below
    	// both groups. Unlike the other plain text fields, its layout data also grabs spare
    	// horizontal width.
    	lCollid = new Label(parent, SWT.LEFT);
    	lCollid.setText(SUBuilderCoreUIPlugin.getString("PREFERENCE_COLLECTION_ID"));
    	tCollid     = new Text(parent, SWT.SINGLE | SWT.BORDER);
    	j_collid = getPreferenceStore().getString(SUBuilderPreferences.SP_JAVA_TAG_COLLID);
    	tCollid.setText(j_collid);
    	tCollid.addFocusListener(this);
    	GridData data;
    	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    	data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
    	tCollid.setLayoutData(data);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(tCollid, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_collid");
    }
    /* 
     * SelectionListener interface method.
     */
    public void widgetSelected(SelectionEvent e)
    {
	  
    }
	
	/* 
     * SelectionListener interface method.
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
		  
    }
    
	/* 
     * FocusListener interface method.
     */
    public void focusGained(FocusEvent e)
    {
	
    }
    /* 
     * FocusListener interface method.
     */
    public void focusLost(FocusEvent e)
    {
	// Compares the source with each tracked widget in turn. The compile and bind branches use the
	// inner text widgets, because that is where the listener was registered. A source that matches
	// none of the five, such as the collection ID or a field without DSNTJSPP, leaves every cached
	// string unchanged.
	Object source = e.getSource();
	 
	if (source.equals(buildUtilityName))
	{
		j_buildUtilityName = buildUtilityName.getText();
	}
	else if (source.equals(buildUtilitySchema))
	{
		j_buildUtilitySchema = buildUtilitySchema.getText();
	}
	else if (source.equals(tCompileOpts.getTextWidget()))
	{
		j_compileOpts = tCompileOpts.getText();
	}
	else if (source.equals(tBindOpts.getTextWidget()))
	{
		j_bindOpts = tBindOpts.getText();
	}
	else if (source.equals(tWLMEnv))
	{
		j_wlmenv = tWLMEnv.getText();
	}
	
    }

	public void init(IWorkbench workbench) {
		// Points the page at the core plugin's store. The create methods, performDefaults and
		// storePreferences all read this store.
		setPreferenceStore( SUBuilderCorePlugin.getPlugin().getPreferenceStore() );
	}

	/**
	 * Copies each key's default into its cached field and its control, but writes nothing to the
	 * store, so the defaults are kept only when OK or Apply runs storePreferences. It calls
	 * setText on every control, so it relies on createContents having built them.
	 */
	protected void performDefaults() {
	    
	   	// Reset all of the persistent field defaults
	   
		// 390
	   j_buildUtilityName = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_NAME);
	   buildUtilityName.setText(j_buildUtilityName);
	   
	   j_buildUtilitySchema = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_SCHEMA);
	   buildUtilitySchema.setText(j_buildUtilitySchema);
	   
	   j_compileOpts = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_390_COMPILE_OPTIONS);
	   tCompileOpts.setText(j_compileOpts);
	   
	   j_bindOpts = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_390_BIND_OPTIONS);
	   tBindOpts.setText(j_bindOpts);
	   
	   j_wlmenv = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_390_WLM_ENVIRONMENT);
	   tWLMEnv.setText(j_wlmenv);
	   
	   // The Compile options that don't use DSNTJSPP
	   
	   j_compileOpts_notDSNTJSPP = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_COMPILE_OPTIONS);
	   tCompileOpts_notDSNTJSPP.setText(j_compileOpts_notDSNTJSPP);
	   
	   j_bindOpts_notDSNTJSPP = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_BIND_OPTIONS);
	   tBindOpts_notDSNTJSPP.setText(j_bindOpts_notDSNTJSPP);
	   
	   j_wlmenv_notDSNTJSPP = getPreferenceStore().getDefaultString(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_WLM_ENVIRONMENT);
	   tWLMEnv_notDSNTJSPP.setText(j_wlmenv_notDSNTJSPP);
	   
	   // misc
	   	   
	   j_collid = getPreferenceStore().getDefaultString(SUBuilderPreferences.SP_JAVA_TAG_COLLID);
	   tCollid.setText(j_collid);	// The Collection ID
	   
	   // DSNTJSPP
	   j_useDSNTJSPP = getPreferenceStore().getDefaultBoolean( SUBuilderPreferences.SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP );
	   buildUsingDSNTJSPPCheckbox.setSelection( j_useDSNTJSPP );
	}
	
	public boolean performOk()
	{
	    // Saves first, so the store already holds the new values when super.performOk runs. Its
	    // result is returned unchanged.
	    storePreferences();
	    return super.performOk();
	} 
	
	protected void performApply()
	{
	    // Writes the current values before the superclass handles Apply.
	    storePreferences();
		super.performApply();
	}
	
	/**
	 * Writes the current text of every field and the checkbox selection, not the j_ fields, so
	 * edits count even when focusLost never recorded them. Nine string keys and one boolean key
	 * are set.
	 */
	private void storePreferences()
	{
		// 390
		getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_NAME, buildUtilityName.getText());
		getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_390_BUILD_UTILITY_SCHEMA, buildUtilitySchema.getText());
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_390_COMPILE_OPTIONS, tCompileOpts.getText());
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_390_BIND_OPTIONS, tBindOpts.getText());
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_390_WLM_ENVIRONMENT, tWLMEnv.getText());
    	// The options that don't use DSNTJSPP
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_COMPILE_OPTIONS, tCompileOpts_notDSNTJSPP.getText());
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_BIND_OPTIONS, tBindOpts_notDSNTJSPP.getText());
    	getPreferenceStore().setValue(SUBuilderPreferences.BLD_JAVA_notDSNTJSPP_WLM_ENVIRONMENT, tWLMEnv_notDSNTJSPP.getText());
    	// misc
    	getPreferenceStore().setValue(SUBuilderPreferences.SP_JAVA_TAG_COLLID, tCollid.getText());
    	
    	// DSNTJSPP
    	getPreferenceStore().setValue(SUBuilderPreferences.SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP, 
    	        						buildUsingDSNTJSPPCheckbox.getSelection());
	}
    
}
