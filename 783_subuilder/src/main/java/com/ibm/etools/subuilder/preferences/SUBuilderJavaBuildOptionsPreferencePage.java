/*
 * Builds a workbench preference page for Java build options, backed by SUBuilderOptionsMgr and the
 * plugin preference store. When DB2 is reported installed, createContents first fills three
 * attribute maps. It then lays out a checkbox, a group of compile, bind and WLM fields for
 * building without DSNTJSPP, a group of build utility, compile, bind and WLM fields for building
 * with it, and a collection ID row; otherwise it shows only an error label. Each field is loaded
 * from the options manager when it is created, and focusLost caches some edits in j_ fields.
 * performDefaults reloads every widget from the manager defaults, and performOk and performApply
 * both save by reading the widgets directly.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.mri.OptionResources;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.DialogTextField;

import java.util.EventObject;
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
 * Acts as its own selection and focus listener, so every field registers this page, and the
 * handlers tell the fields apart by comparing the event source with the widgets stored in the
 * fields below.
 */
public class SUBuilderJavaBuildOptionsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener, FocusListener {

	protected Label tabDesc;
	
	// Labels for several of the fields
	protected Label
		langLabel,
		lBuildUtilityName,
		lBuildUtilitySchema,
		lBindOpts,
		lCompileOpts,
		lWLMEnv,
		lCollid;

	//... and, the DialogTextFields for some of the above labels
	protected DialogTextField 
		tCompileOpts, 
		tCompileOpts_notDSNTJSPP,
		tBindOpts,
		tBindOpts_notDSNTJSPP; 
		
	// The LANGUAGE combo-box
	protected Combo language;
	
      /**
       * Checkbox whose state is saved as a boolean in the preference store rather than through
       * SUBuilderOptionsMgr; nothing reacts when it is toggled, so its value is read only when
       * preferences are stored.
       */
      protected Button buildUsingDSNTJSPPCheckbox;
      /**
       * Holds the checkbox state last loaded from the store or its defaults; storePreferences
       * reads the checkbox itself, not this field.
       */
      protected boolean j_useDSNTJSPP;
      
	// ... and, the BUILD UTILITY, etc., text fields
	protected Text 
		buildUtilityName, 
		buildUtilitySchema, 
		tWLMEnv, 
		tWLMEnv_notDSNTJSPP,
		tCollid;
	
	/**
	 * Cached copies of the field text, set when a field is built or reset and, for some fields,
	 * updated in focusLost; saving reads the widgets instead.
	 */
	protected String j_buildUtilityName, j_buildUtilitySchema;
	protected String j_wlmenv, j_wlmenv_notDSNTJSPP;
	
	protected String j_dCompileOpts;
	protected String j_collid;

	// Option attributes for the Java build options when building with DSNTJSPP
	protected Hashtable javaAttribs = new Hashtable(3);
      // ... and, when building without DSNTJSPP
      protected Hashtable javaAttribs_notDSNTJSPP = new Hashtable(3);
	/**
	 * Paired values for the two build modes: the plain names are loaded with javaAttribs and the
	 * _notDSNTJSPP names with javaAttribs_notDSNTJSPP, using the same option ids.
	 */
	protected String j_compileOpts, j_compileOpts_notDSNTJSPP;
	protected String j_bindOpts, j_bindOpts_notDSNTJSPP;
      
      // Needed for COLLECTION ID field
      protected Hashtable javaSPAttribs = new Hashtable(1);
      
      /**
       * group1 holds the fields used without DSNTJSPP and group2 the fields used with it; both
       * span the two columns of the top composite.
       */
      protected Group group1;
      protected Group group2;
      
protected Control createContents(Composite parent) {
      // When DB2 is not found, only a message label is returned, so none of the field widgets are
      // created on that path.
      if (SUBuilderPlugin.isDB2Installed(false)) {
         // Initialize the JAVAATTRIBS hashtable.
         this.javaAttribs.put(OptionResources.get(147), 
            OptionResources.get(223));
         // The maps are filled before any field is created because every create method reads its
         // starting value through one of them; Hashtable.put replaces an earlier value, so a
         // repeated call leaves the maps unchanged.
         this.javaAttribs.put(OptionResources.get(143), "Java");
         // The two Java maps hold the same two entries and differ only in this flag, which is
         // FALSE in javaAttribs_notDSNTJSPP; the same option ids are read with each map to fill
         // the two groups.
         this.javaAttribs.put("use_DSNTJSPP", Boolean.TRUE);
         
         this.javaAttribs_notDSNTJSPP.put(OptionResources.get(147),
            OptionResources.get(223));
         this.javaAttribs_notDSNTJSPP.put(OptionResources.get(143), "Java");
         this.javaAttribs_notDSNTJSPP.put("use_DSNTJSPP", Boolean.FALSE);
         
         // The collection ID uses its own one-entry map, read with first argument 94 rather than
         // 9.
         this.javaSPAttribs.put(OptionResources.get(143), "Java");
         
         // root
         Composite perspectiveComposite = new Composite(parent, SWT.NONE);
         int localWidth = 25; 
         // A single-column grid, so the options composite takes the full page width.
         GridLayout layout = new GridLayout();
         layout.numColumns = 1;
         perspectiveComposite.setLayout(layout);
            
         create390BuildOptionsPage(perspectiveComposite);
         
         // done
         return perspectiveComposite;
      } else {
         // label
         return createNoDB2InstalledLabel(parent);
      }
} // End of createContents() function.

/**
 * Builds the fallback page: a one-column composite with one label that fills horizontally and
 * grabs the extra vertical space, showing the ERROR_ADC_INSTALLED message.
 */
protected Composite createNoDB2InstalledLabel(Composite parent) {
   Composite top = new Composite(parent, SWT.NONE);
   GridLayout layout = new GridLayout();
   layout.numColumns = 1;
   top.setLayout(layout);
   Label noDB2Intalled = new Label(top, 0x4080);   
   noDB2Intalled.setText(SUBuilderPlugin.getString("ERROR_ADC_INSTALLED")); 
   GridData gd = new GridData(GridData.FILL_HORIZONTAL);
   gd.verticalAlignment = GridData.FILL;
   gd.grabExcessVerticalSpace = true;
   noDB2Intalled.setLayoutData(gd);      
   return top;
}

/**
 * This composite control uses a GRIDLAYOUT, with the indicated number of columns (2).
 */
protected Composite create390BuildOptionsPage(Composite parent) {
		// Each row of this two-column grid is a label followed by its field, while the
		// description, the checkbox group and both option groups span both columns; the order of
		// the create calls is the order shown on screen.
		Composite top = new Composite(parent, SWT.NONE);
		
          GridLayout grLayout0 = new GridLayout();
          grLayout0.numColumns = 2;
          // Leaves 12 pixels of vertical space between the rows of the top grid.
          grLayout0.verticalSpacing = 12;                                   
          
          GridData gr0 = new GridData(GridData.FILL_HORIZONTAL);
          gr0.horizontalAlignment = GridData.FILL;
          gr0.grabExcessHorizontalSpace = true;          
          top.setLayoutData(gr0);          
          top.setLayout(grLayout0);
          
          createDescLabel(top);
          
          createBuildUsingDSNTJSPPCheckbox(top);          
          
          // Each group gets its own two-column grid, so its create methods add one label and one
          // field per row inside it.
          GridLayout grLayout1 = new GridLayout(); 
          grLayout1.numColumns = 2;
		
          GridData gr1 = new GridData(GridData.FILL_HORIZONTAL);
          gr1.horizontalSpan = 2;
          gr1.horizontalAlignment = GridData.FILL;
          gr1.grabExcessHorizontalSpace = true;          
          group1 = new Group(top, SWT.NONE);
          group1.setText(SUBuilderPlugin.getString("PREFERENCE_NOT_USE_DSNTJSPP"));
		group1.setLayoutData(gr1);
		group1.setLayout(grLayout1);
		
		// The without-DSNTJSPP group has no build utility rows, only compile, bind and WLM rows
		// read with javaAttribs_notDSNTJSPP.
		createCompileOptions_NotUsingDSNTJSPP(group1);		
		createBindOptions_NotUsingDSNTJSPP(group1);		
		createWLMEnvironment_NotUsingDSNTJSPP(group1);
		          
          GridLayout grLayout2 = new GridLayout(); 
          grLayout2.numColumns = 2;
		
          GridData gr2 = new GridData(GridData.FILL_HORIZONTAL);
          gr2.horizontalSpan = 2;
          gr2.horizontalAlignment = GridData.FILL;
          gr2.grabExcessHorizontalSpace = true;          
          group2 = new Group(top, SWT.NONE);
          group2.setText(SUBuilderPlugin.getString("PREFERENCE_USE_DSNTJSPP"));
	   group2.setLayoutData(gr2);
          group2.setLayout(grLayout2);

		// Only this group carries the build utility name and schema; all five rows here are read
		// with javaAttribs.
		createBuildUtilityName(group2);		
		createBuildUtilitySchema(group2);		
		createCompileOptions(group2);		
		createBindOptions(group2);		
		createWLMEnvironment(group2);

          // Create COLLECTION ID field
          createCollectionID(top);

          // Done
          return top;
}

 
 protected void createDescLabel(Composite parent) {
      
    this.tabDesc = new Label(parent, SWT.LEFT);
	// Description text comes from CMResources and spans both columns of the top grid.
	this.tabDesc.setText(CMResources.getString(1847));
	
	GridData descGr = new GridData(GridData.FILL_HORIZONTAL);
	descGr.horizontalSpan = 2;
	descGr.horizontalAlignment = GridData.FILL;
	descGr.grabExcessHorizontalSpace = true;
	tabDesc.setLayoutData(descGr);
 }
 
 /**
   * create the word-wrapping label, for user instructions
   */
  protected void createDSNTJSPPLabel(Composite parent) {

       // group/container
       GridData gd = new GridData(GridData.FILL_HORIZONTAL);
       // Builds the same wrapping instruction label as createBuildUsingDSNTJSPPCheckbox, inside
       // its own spanning group, but without a checkbox.
       gd.horizontalSpan = 2;

       // layout
       GridLayout layout = new GridLayout();
       layout.makeColumnsEqualWidth = true;
       layout.numColumns = 1;

       Group buildUsingDSNTJSPP = new Group(parent, SWT.NULL);
       buildUsingDSNTJSPP.setLayoutData(gd);
       buildUsingDSNTJSPP.setLayout(layout);
       
       GridData gridData = new GridData();
       Label options_z390_wordWrapText = new Label(buildUsingDSNTJSPP, 
           SWT.WRAP);
       options_z390_wordWrapText.setText(SUBuilderPlugin.getString("SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP_DESC"));
       // A width hint of 300 horizontal dialog units, converted to pixels for the current font,
       // gives the wrapping label a fixed line width.
       gridData.widthHint = convertHorizontalDLUsToPixels(300);
       options_z390_wordWrapText.setLayoutData(gridData);
	
  }
 
 protected void createBuildUsingDSNTJSPPCheckbox(Composite parent) {

       // group/container
       GridData gd = new GridData(GridData.FILL_HORIZONTAL);
       // Puts the explanatory text and the checkbox in one group that spans both columns of the
       // top grid.
       gd.horizontalSpan = 2; 

       // layout
       GridLayout layout = new GridLayout();
       layout.numColumns = 1;

       Group buildUsingDSNTJSPP = new Group(parent, SWT.NULL);
       buildUsingDSNTJSPP.setLayoutData(gd);
       buildUsingDSNTJSPP.setLayout(layout);
       
       // label 
       GridData lgridData = new GridData(GridData.FILL_HORIZONTAL);
       Label options_z390_wordWrapText = new Label(buildUsingDSNTJSPP, 
          SWT.WRAP);
       options_z390_wordWrapText.setText(SUBuilderPlugin.getString(
          "SP_CREATE_OPTIONS_BUILD_USING_DSNTJSPP_DESC"));
       // The same 300-dialog-unit width hint gives this SWT.WRAP label a fixed line width.
       lgridData.widthHint = convertHorizontalDLUsToPixels(300);
       options_z390_wordWrapText.setLayoutData(lgridData);

       // checkbox
       GridData buildUsingDSNTJSPPGd = new GridData(GridData.FILL_HORIZONTAL);
       buildUsingDSNTJSPPGd.horizontalSpan = 2;
       buildUsingDSNTJSPPCheckbox = new Button(buildUsingDSNTJSPP, 
         SWT.CHECK);
       // The registered widgetSelected is empty, so toggling changes only the widget until
       // storePreferences reads it.
       buildUsingDSNTJSPPCheckbox.addSelectionListener(this);
       buildUsingDSNTJSPPCheckbox.setText(SUBuilderPlugin.getString(
         "PREFERENCE_USE_DSNTJSPP_CHECKBOX"));
       buildUsingDSNTJSPPCheckbox.setLayoutData(buildUsingDSNTJSPPGd);
       // The key is built from first argument 9, javaAttribs_notDSNTJSPP and the literal
       // USE_DSNTJSPP; performDefaults and storePreferences build it the same way, and all three
       // must match for the saved value to be read back.
       String dsntjspp = PreferenceKeyGenerator.getKey(9, javaAttribs_notDSNTJSPP, "USE_DSNTJSPP");
       // Needs the store that init sets; IPreferenceStore.getBoolean falls back to the store
       // default, or to false when no default is set.
       this.j_useDSNTJSPP = getPreferenceStore().getBoolean(dsntjspp);
       buildUsingDSNTJSPPCheckbox.setSelection(j_useDSNTJSPP);       
       
       // help
       WorkbenchHelp.setHelp(buildUsingDSNTJSPPCheckbox, 
       	"com.ibm.etools.subuilder.preferences_buildoptions_dsntjspp");
       
  }
 
 
 protected void createBuildUtilityName(Composite parent) {

	this.lBuildUtilityName = new Label(parent, SWT.LEFT);
	// Each plain field follows the same pattern: a label, a text widget loaded from
	// SUBuilderOptionsMgr, this page as focus listener, fill layout data, then a help id.
	this.lBuildUtilityName.setText(SUBuilderPlugin.createMnemonic(1854));
	
	this.buildUtilityName = new Text(parent, SWT.SINGLE | SWT.BORDER);
	// First argument 9, javaAttribs and option id 87 form the same triple that performDefaults
	// resets and storePreferences writes back.
	this.j_buildUtilityName = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 87);
	this.buildUtilityName.setText(j_buildUtilityName);
	this.buildUtilityName.addFocusListener(this);
	
	GridData textGr = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	this.buildUtilityName.setLayoutData(textGr);
	
	// ... and, help
	WorkbenchHelp.setHelp(this.buildUtilityName,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutil_java");
 }

 
 protected void createBuildUtilitySchema(Composite parent) {

	this.lBuildUtilitySchema = new Label(parent, SWT.LEFT);
	this.lBuildUtilitySchema.setText(SUBuilderPlugin.createMnemonic(1855));

	this.buildUtilitySchema = new Text(parent, SWT.SINGLE | SWT.BORDER);
	// Option id 88 with javaAttribs; it must match the calls in performDefaults and
	// storePreferences.
	this.j_buildUtilitySchema = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 88);
	this.buildUtilitySchema.setText(j_buildUtilitySchema);
	this.buildUtilitySchema.addFocusListener(this);
	
	GridData textGr = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	this.buildUtilitySchema.setLayoutData(textGr);
	
	// ... and, help
	WorkbenchHelp.setHelp(this.buildUtilitySchema,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_buildutilschema");
 }

 
 protected void createCompileOptions(Composite parent) {

	// The LABEL
	this.lCompileOpts = new Label(parent, SWT.LEFT);
	// DialogTextField wraps an inner text widget, and the focus listener is added to that inner
	// widget, which is why focusLost compares the event source against getTextWidget().
	this.lCompileOpts.setText(SUBuilderPlugin.createMnemonic(1857));
	
	GridData textGr = new GridData();
	textGr.horizontalAlignment = GridData.FILL;
	textGr.grabExcessHorizontalSpace = true;
	
	// The true TEXT widget
	this.tCompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1857), null);
	// Option id 14 read with javaAttribs; the without-DSNTJSPP group reads the same id with the
	// other map.
	this.j_compileOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 14);
	this.tCompileOpts.setText(j_compileOpts);
	// Note: 
	//     "this" requires the public interface "FocusListener" in the
	//     class expression
	this.tCompileOpts.getTextWidget().addFocusListener(this);
	this.tCompileOpts.setLayoutData(textGr);
	
	GridData extraDataCompileOptions = new GridData();
            extraDataCompileOptions.horizontalAlignment = GridData.FILL;
            extraDataCompileOptions.grabExcessHorizontalSpace = true;
        
  	WorkbenchHelp.setHelp(this.tCompileOpts,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_compile");
 }      
 
 protected void createCompileOptions_NotUsingDSNTJSPP(Composite parent) {

	// The LABEL
	this.lCompileOpts = new Label(parent, SWT.LEFT);
	// Same layout as createCompileOptions, but the value is read with javaAttribs_notDSNTJSPP and
	// stored in the _notDSNTJSPP fields.
	this.lCompileOpts.setText(SUBuilderPlugin.createMnemonic(1857));
	
	GridData textGr = new GridData();
	textGr.horizontalAlignment = GridData.FILL;
	textGr.grabExcessHorizontalSpace = true;
	
	// The true TEXT widget
	this.tCompileOpts_notDSNTJSPP = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1857), null);
	this.j_compileOpts_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs_notDSNTJSPP, 14);
	this.tCompileOpts_notDSNTJSPP.setText(j_compileOpts_notDSNTJSPP);
	this.tCompileOpts_notDSNTJSPP.getTextWidget().addFocusListener(this);
	this.tCompileOpts_notDSNTJSPP.setLayoutData(textGr);
	
	GridData extraDataCompileOptions = new GridData();
            extraDataCompileOptions.horizontalAlignment = GridData.FILL;
            extraDataCompileOptions.grabExcessHorizontalSpace = true;

  	WorkbenchHelp.setHelp(this.tCompileOpts_notDSNTJSPP,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_compile");
 }      

 protected void createBindOptions(Composite parent) {    	       


	// The LABEL
	this.lBindOpts = new Label(parent, SWT.LEFT);
	// Bind options row for the with-DSNTJSPP group, loaded with option id 7 and javaAttribs.
	this.lBindOpts.setText(SUBuilderPlugin.createMnemonic(1861));
                
	GridData textGr = new GridData();
	textGr.horizontalAlignment = GridData.FILL;
	textGr.grabExcessHorizontalSpace = true;

	// The true TEXT widget
	this.tBindOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1861), null);
	this.j_bindOpts = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 7);
	this.tBindOpts.setText(j_bindOpts);
	this.tBindOpts.getTextWidget().addFocusListener(this);
	this.tBindOpts.setLayoutData(textGr);
                      
	WorkbenchHelp.setHelp(this.tBindOpts,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_bind");
}

 protected void createBindOptions_NotUsingDSNTJSPP(Composite parent) {    	       


	// The LABEL
	this.lBindOpts = new Label(parent, SWT.LEFT);
	// Bind options row for the without-DSNTJSPP group, loaded with option id 7 and
	// javaAttribs_notDSNTJSPP.
	this.lBindOpts.setText(SUBuilderPlugin.createMnemonic(1861));
                
	GridData textGr = new GridData();
	textGr.horizontalAlignment = GridData.FILL;
	textGr.grabExcessHorizontalSpace = true;

	// The true TEXT widget
	this.tBindOpts_notDSNTJSPP = new DialogTextField(parent, SWT.BORDER, CMResources.getString(1861), null);
	this.j_bindOpts_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs_notDSNTJSPP, 7);
	this.tBindOpts_notDSNTJSPP.setText(j_bindOpts_notDSNTJSPP);
	this.tBindOpts_notDSNTJSPP.getTextWidget().addFocusListener(this);
	this.tBindOpts_notDSNTJSPP.setLayoutData(textGr);
      
	WorkbenchHelp.setHelp(this.tBindOpts_notDSNTJSPP,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_bind");
}

 
 protected void createWLMEnvironment(Composite parent) {

    this.lWLMEnv = new Label(parent, SWT.LEFT);
	// WLM environment row as a plain Text field, loaded with option id 125 and javaAttribs.
	this.lWLMEnv.setText(SUBuilderPlugin.createMnemonic(1864));
	
	this.tWLMEnv = new Text(parent, SWT.SINGLE | SWT.BORDER);
	this.j_wlmenv = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs, 125); 
	this.tWLMEnv.setText(j_wlmenv);
	this.tWLMEnv.addFocusListener(this);
	
	GridData textGr = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	this.tWLMEnv.setLayoutData(textGr);
	
	// ... and, help
	WorkbenchHelp.setHelp(this.tWLMEnv,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_wlm");
 }

 protected void createWLMEnvironment_NotUsingDSNTJSPP(Composite parent) {

    this.lWLMEnv = new Label(parent, SWT.LEFT);
	// WLM environment row for the without-DSNTJSPP group, using option id 125 with
	// javaAttribs_notDSNTJSPP.
	this.lWLMEnv.setText(SUBuilderPlugin.createMnemonic(1864));
	
	this.tWLMEnv_notDSNTJSPP = new Text(parent, SWT.SINGLE | SWT.BORDER);
	this.j_wlmenv_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getStringValue(9, javaAttribs_notDSNTJSPP, 125);
	this.tWLMEnv_notDSNTJSPP.setText(j_wlmenv_notDSNTJSPP);
	this.tWLMEnv_notDSNTJSPP.addFocusListener(this);
	
	GridData textGr = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	this.tWLMEnv_notDSNTJSPP.setLayoutData(textGr);
	
	// ... and, help
	WorkbenchHelp.setHelp(this.tWLMEnv_notDSNTJSPP,
		"com.ibm.etools.subuilder.preferences_buildoptions_zos_wlm");
 }
 
 protected void createCollectionID(Composite parent) {
    // Added to top rather than to a group, so the label and field form a row of the outer
    // two-column grid below group2; the value uses first argument 94, javaSPAttribs and option id
    // 10.
    this.lCollid = new Label(parent, SWT.LEFT);
    this.lCollid.setText(SUBuilderPlugin.getString("PREFERENCE_COLLECTION_ID"));
	
    this.tCollid = new Text(parent, SWT.SINGLE | SWT.BORDER);
    this.j_collid = SUBuilderOptionsMgr.getMgr().getStringValue(94, javaSPAttribs, 10); 
    this.tCollid.setText(j_collid);
    this.tCollid.addFocusListener(this);
	
    GridData textGr = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    // The field also grabs extra horizontal space, so it stretches across the rest of the row.
    textGr.horizontalAlignment = GridData.FILL;
    textGr.grabExcessHorizontalSpace = true;
    this.tCollid.setLayoutData(textGr);

    // ... and, help
    WorkbenchHelp.setHelp(this.tCollid,	"com.ibm.etools.subuilder.preferences_buildoptions_collid");
   }
 
 /**
  * LISTENER Method
  */

 public void widgetSelected(SelectionEvent ev) {		
	
 }
 /**
  * Empty handlers: neither selection nor focus gain needs any action, because saving reads the
  * current widget values.
  */
 public void widgetDefaultSelected(SelectionEvent ev) {
	
 }
	
 public void focusGained(FocusEvent ev) {
	
 }

  /**
   * LISTENER Method; caches the text of the field that lost focus.
   */
  public void focusLost(FocusEvent fe) {

		// FocusEvent is an EventObject, so getSource returns the widget that lost focus; any
		// source without a matching branch leaves every cached value unchanged.
		Object src = ((EventObject) fe).getSource();

		if (src.equals(this.buildUtilityName)) {
			j_buildUtilityName = buildUtilityName.getText();
	         }

              else if (src.equals(this.buildUtilitySchema)) {
			j_buildUtilitySchema = buildUtilitySchema.getText();
	         }

		else if (src.equals(this.tCompileOpts.getTextWidget())) {
			j_compileOpts = tCompileOpts.getText();
		}

		else if (src.equals(this.tBindOpts.getTextWidget())) {
			j_bindOpts = tBindOpts.getText();
		}

		else if (src.equals(this.tWLMEnv)) {
			j_wlmenv = tWLMEnv.getText();
		}		
 	}
 
 
 /**
  * Initialize this object, as an IWorkbenchPreferencePage, with the plugin's preference store.
  */              
 public void init(IWorkbench workbench) {
 		// The workbench calls init before createContents, so this store is in place when
 		// createBuildUsingDSNTJSPPCheckbox reads the checkbox state.
 		setPreferenceStore(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getPreferenceStore());
 }
 
 protected void performDefaults() {
	// Resets each widget and its cached value to the options manager default for the same first
	// argument, map and option id used when loading; nothing is saved until performOk or
	// performApply.
	this.j_buildUtilityName = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 87);
	this.buildUtilityName.setText(j_buildUtilityName);
	
	this.j_buildUtilitySchema = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 88);
	this.buildUtilitySchema.setText(j_buildUtilitySchema);
	
	this.j_compileOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 14);
	this.tCompileOpts.setText(j_compileOpts);
	
	this.j_bindOpts = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 7);
	this.tBindOpts.setText(j_bindOpts);

	this.j_wlmenv = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs, 125);
	this.tWLMEnv.setText(j_wlmenv);
	
	this.j_compileOpts_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs_notDSNTJSPP, 14);
	this.tCompileOpts_notDSNTJSPP.setText(j_compileOpts_notDSNTJSPP);
	
	this.j_bindOpts_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs_notDSNTJSPP, 7);
	this.tBindOpts_notDSNTJSPP.setText(j_bindOpts_notDSNTJSPP);

	this.j_wlmenv_notDSNTJSPP = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(9, javaAttribs_notDSNTJSPP, 125);
	this.tWLMEnv_notDSNTJSPP.setText(j_wlmenv_notDSNTJSPP);

	this.j_collid = SUBuilderOptionsMgr.getMgr().getDefaultStringValue(94, javaSPAttribs, 10);
	this.tCollid.setText(j_collid);

	// The checkbox is reset to the store default for the same key used when loading and saving.
	String dsntjspp = PreferenceKeyGenerator.getKey(9, javaAttribs_notDSNTJSPP, "USE_DSNTJSPP");
        this.j_useDSNTJSPP = getPreferenceStore().getDefaultBoolean(dsntjspp);
        buildUsingDSNTJSPPCheckbox.setSelection(j_useDSNTJSPP);       
	
 }

 	/**
	 * When the user presses the [OK] button on the
         * Preference Properties Page, the framework calls
         * this object to take some "action".  In this case, the action
         * is to save the text field settings from this page.
	 */
public boolean performOk() {
		// Values are written before the base class finishes, and super.performOk returns true,
		// which lets the dialog close.
		storePreferences();
		return super.performOk();
	}
        
protected void performApply() {
		// Apply saves exactly as OK does but leaves the page open.
		storePreferences();
		super.performApply();
	}

/**
  * Saves the field settings of this page.
  */
private void storePreferences() {
	    // Reads each widget directly, so the saved text is whatever is shown, whether or not
	    // focusLost ran; each call mirrors the load in the matching create method.
	    SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs, 87, this.buildUtilityName.getText());
	    SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs, 88, this.buildUtilitySchema.getText());
          SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs, 14, this.tCompileOpts.getText());
          SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs, 7, this.tBindOpts.getText());      
	    SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs, 125, this.tWLMEnv.getText());
	    
    	    // Option ids 14, 7 and 125 are written a second time with javaAttribs_notDSNTJSPP, for
    	    // the without-DSNTJSPP group.
    	    SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs_notDSNTJSPP, 14, this.tCompileOpts_notDSNTJSPP.getText());
          SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs_notDSNTJSPP, 7, this.tBindOpts_notDSNTJSPP.getText());      
	    SUBuilderOptionsMgr.getMgr().setValue(9, javaAttribs_notDSNTJSPP, 125, this.tWLMEnv_notDSNTJSPP.getText());
	    
          // COLLECTION ID
          SUBuilderOptionsMgr.getMgr().setValue(94, javaSPAttribs, 10, this.tCollid.getText());
          
          String dsntjspp = PreferenceKeyGenerator.getKey(9, javaAttribs_notDSNTJSPP, "USE_DSNTJSPP");
          // The checkbox goes straight to the preference store under the key that
          // createBuildUsingDSNTJSPPCheckbox and performDefaults also build.
          getPreferenceStore().setValue(dsntjspp, this.buildUsingDSNTJSPPCheckbox.getSelection());
	}
}
