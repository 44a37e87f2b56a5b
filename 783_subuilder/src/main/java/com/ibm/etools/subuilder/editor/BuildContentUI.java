/*
 * Builds and runs the build-options panel shown in a routine editor's build tab, letting the user
 * view and edit compile, precompile, link, prelink, bind, build-utility and owner settings of a
 * stored procedure. The constructor picks which widgets to create from the connection's os code,
 * the editor's language (Java or SQL), whether the routine is SQLJ and the database version, so
 * most widget fields stay null in a given layout. copyBuildOptionsDataToPanel loads the first
 * extended-options object of the routine into the widgets, and copyBuildOptionsPanelDataTo writes
 * them back and clears the dirty flag. Modify and selection listeners mark the panel and editor
 * dirty once bInitialDataSet is true; refreshSection detaches them while reloading so model-driven
 * changes are not counted as edits.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.svc.util.BuildUtilities;
import com.ibm.db2.tools.dev.dc.util.Utility;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLExtOpt390;
import com.ibm.etools.rlogic.RLExtendedOptions;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;
import com.ibm.etools.subuilder.view.DialogTextField;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Objects of this class represent the Build panel for a stored 
 * procedure object.
 */

public class BuildContentUI implements ModifyListener, SelectionListener
{

  //**************************** Instance Data ***********************************

  //Internal working data
  private RLRoutineBuildTab tab;
  /**
   * Top-level composite created on the host tab; every other widget of the panel lives inside a
   * child of it, so hiding it hides the whole panel.
   */
  private Composite container;
  /**
   * Set only through setTabPage(RLRoutineGeneralTab), which also switches routine to that tab's
   * routine.
   */
  private RLRoutineGeneralTab fPage;
  /**
   * Widget factory from the plugin; every label, text, combo and button except the
   * DialogTextFields and the dialog's widgets is made through it so they share its look.
   */
  RLRoutineEditWidgetFactory factory;

  /**
   * Taken from the host tab in the constructor; later reads of the model (refreshSection, getRlSP)
   * go through this reference and cast it to RLStoredProcedure.
   */
  private RLRoutine routine = null; 

  //Common build labels
  protected Label tabDesc;
  protected Label sqlBuildDesc;
  /**
   * Read-only drop-down of build-utility names; items only enter it through selectOrAddItem, each
   * formed as "schema.name" or just "name".
   */
  protected CCombo cBuildName;
  protected Label lBuildOwner;
  protected Button ckVerboseBuild;
  protected Label lCompileOpts;
  protected Label lPrelinkOpts;
  protected Label lLinkOpts;
  protected Label lBindOpts;
  protected Label lPSMPrecompile;
  protected Label lPrecompileOpts;
  protected Label lHpjCompileOpts;
  protected Label lBuildName;

/**
 * Created in both layouts (os 3 with Java, and os 1), so it is the one options field every layout
 * has.
 */
protected DialogTextField tCompileOpts;

protected DialogTextField tLinkOpts;

protected DialogTextField tPSMPrecompile;

protected DialogTextField tPrelinkOpts;

protected DialogTextField tPrecompileOpts;

/**
 * Exists only for os 1 with SQL; holds the debug part of the compile options that
 * copyBuildOptionsDataToPanel splits off with Utility.getOptionParts.
 */
protected DialogTextField tCompileTestOpts;

/**
 * Editable half of the bind options; the read-only tBindOpts beside it holds the other half
 * returned by Utility.getBindOptsParts.
 */
protected DialogTextField tBindOpts1;

  protected DialogTextField tHpjCompileOpts;
  /**
   * Non-editable text that shows the first part of the stored bind options; it is written only by
   * setTBindOpts.
   */
  protected Text tBindOpts;

  protected Label sql2idLabel;
  /**
   * Package-owner field; getPackageOwner and get2ndSQLId both read it and
   * copyBuildOptionsPanelDataTo stores it as the package owner.
   */
  protected Text sql2idField;

  protected Text tBuildOwner;

  /**
   * Fields from lang to hpjCompileopts cache the panel values recorded by setPreviousValues; only
   * the subset that method assigns is ever written here.
   */
  protected String lang;
  protected String pkgOwner;
  protected String buildOwner;
  protected String compileOpts;
  protected String linkOpts;
  protected String bindOpts;
  protected String prelinkOpts;
  protected String precompileOpts;
  protected String buildname;
  protected String runOpts;
  protected boolean verboseBuild;
  protected String hpjCompileopts;

  protected String compileTest;

  protected boolean prevDebug=false;

  protected boolean codeDirty=false;
  protected boolean runOptsChanged=false;

  /**
   * Stays -1 until the constructor asks SUBuilderUtilityImpl for the connection's os code; only
   * the values 1 and 3 select a layout, any other code leaves the panel with no option widgets.
   */
  protected int os = -1;

  protected RLDBConnection connection;


  protected boolean isStatic;
  /**
   * False while the constructor fills the widgets from the model and true afterwards; modifyText
   * and widgetSelected mark the panel dirty only when it is true.
   */
  protected boolean bInitialDataSet=false;
  protected boolean isV8 = false;
  protected boolean isV7 = false;
  protected boolean isV7andAbove = false;

  /**
   * Cached on the first copyBuildOptionsPanelDataTo call for os 1 and reused on every later call;
   * it is the same object as targetOptions, seen through the RLExtOpt390 type.
   */
  protected RLExtOpt390 targetOptions390 = null;

  /**
   * Cached on the first copyBuildOptionsPanelDataTo call as the first element of the procedure's
   * extended-options list; later calls write to this same object.
   */
  protected RLExtendedOptions targetOptions = null;
  protected DB2Version db2Version;

  //Flag for tracking changes to GUI fields on the panel
  protected boolean bPanelDirty = false;

  //Flag indicating that the panel is read-only
  protected boolean bViewOnly = false;

  //******************************** Constructors *********************************

  /**
   * Constructor, public, instantiates a new BuildContentUI object
   * @param rlBuildTab the build tab that hosts this panel
   */
  public BuildContentUI(RLRoutineBuildTab rlBuildTab)
  {
    // The host tab supplies the parent composite, the routine and the editor that every later
    // isJava/isSQL/getReadOnly check consults.
    tab = rlBuildTab;
    factory = SUBuilderPlugin.getWidgetFactory();

    // One-column layout filled to the tab so the three-column grid created below can take the
    // whole width.
    container = factory.createComposite(tab.getComposite(), SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    container.setLayout(layout);
    container.setLayoutData(GridUtil.createFill());

    routine = tab.getRoutine();
    // The connection is resolved from the routine's database before the version and os checks,
    // which both depend on it.
    connection = SUBuilderUtilityImpl.getRLDBConnection(routine.getSchema().getDatabase());
    SUBuilderUtilityImpl.setDCFolder(routine);

    // The os code decides the whole layout below, so it must be known before any widget is
    // created.
    os = ((SUBuilderUtilityImpl) SUBuilderUtilityImpl.getInstance()).getOs(routine.getSchema().getDatabase().getRlCon());

    // Stored once here; setViewOnly uses this cached value rather than asking isSQLJ again.
    isStatic = isSQLJ();

    // Worked values: version 8 gives isV8 and isV7andAbove true; version 7 gives isV7 and
    // isV7andAbove true; version 6 leaves all three false.
    db2Version = new DB2Version(connection);
    if (db2Version.getVersion() == 8)
      isV8 = true;
    else if (db2Version.getVersion() == 7)
      isV7 = true;
    if (db2Version.getVersion() >= 7)
      isV7andAbove = true;

    // Three columns per row: a label, then either one field spanning two columns or two fields
    // side by side (bind options, and compile plus debug compile options for SQL).
    Composite composite = factory.createComposite(container, SWT.NONE); 
    GridLayout layout1 = new GridLayout();
    layout1.numColumns = 3;
    layout1.verticalSpacing = 12;
    composite.setLayout(layout1);
    composite.setLayoutData(GridUtil.createFill());
    // os 3 with a Java editor gets only compile options, plus precompile options when the routine
    // is SQLJ.
    if ((os == 3) && (((RLEditor)tab.getEditor()).isJava()))
    {
      createDescLabel(composite);
      createUNOCompileOptions(composite);
      if (isStatic)
      {
        createPrecompileOpts(composite);
      }
    }
    else if (os == 1)
    {
      createDescLabel(composite);
      create390CompileOptions(composite);
      if (((RLEditor)tab.getEditor()).isSQL())
      {
        createLinkOpts(composite);
        createBuildOwner(composite);
      }
      createBindOptions(composite);
      if (((RLEditor)tab.getEditor()).isSQL())
      {
        createPrelinkOpts(composite);
        createPSMPrecompileOpts(composite);
      }      
      createBuildUtility(composite);
      createPackageOwner(composite);
      if (((RLEditor)tab.getEditor()).isJava() && isV7andAbove)
        createVerbose(composite);
    }

    // Kept false while the model data is copied in so those programmatic setText calls are not
    // taken as user edits.
    bInitialDataSet=false;

    if (routine != null)
      // Fill in controls with data passed in
      copyBuildOptionsDataToPanel((RLStoredProcedure) routine);

    // Lets the factory draw borders for the children of the grid composite after all of them
    // exist.
    factory.paintBordersFor(composite);

    // From here on, edits to the listened widgets mark the panel dirty.
    bInitialDataSet = true;

    // in viewOnly mode, make the options widgets read only and hide the description
    if (((RLEditor)tab.getEditor()).getReadOnly()) 
    {
      setViewOnly();
    }

    // Listeners are attached last so the initial fill above never reaches modifyText or
    // widgetSelected.
    addListeners();

  }

  /**
   * Returns whether the routine is an SQLJ routine
   */
  public boolean isSQLJ()
  {
    // Result also fixes isStatic in the constructor, which decides whether the precompile row
    // exists for os 3.
    return SUBuilderUtilityImpl.isSQLJ(routine);
  }

  /** 
   * Show or hide the build panel
   */
  public void setVisible(boolean bShow)
  {
    // Toggles only the outer container; widget contents and listeners are untouched.
    container.setVisible(bShow);
  }


  /**
   * Checks that the editor state has no error and no reload is pending.
   *
   * @return the validity
   */
  private boolean validate()
  {
    ((RLEditor)tab.getEditor()).setReloadFlag(false);
    // The reload flag is cleared first, so a true flag here means a reload was requested after the
    // clear; an ERROR severity from the editor's validation also fails the check.
    if (((RLEditor)tab.getEditor()).getValidateEditListener().validateState().getSeverity() == IStatus.ERROR || ((RLEditor)tab.getEditor()).getReloadFlag())
    {
      return false;
    }
    return true;
  }

  /**
   * pass the current active page to the BuildContentUI
   */
  public void setTabPage(RLRoutineBuildTab fPage)
  {
    // Replaces only the host tab reference; the widgets built on the old tab's composite stay
    // where they are.
    tab = fPage;
  }

  public Composite getContainter()
  {
    return container;
  }

  /**
   * Unlike the other overload, this one also repoints routine at the general tab's routine, which
   * changes what refreshSection and getRlSP see.
   */
  public void setTabPage(RLRoutineGeneralTab fPage)
  {
    this.fPage = fPage;
    routine = this.fPage.routine;
  }

  //******************************* Supporting Methods *****************************
  //creates the description label
  protected void createDescLabel(Composite parent)
  {
    // Spans all three columns so the description sits on its own row above the option rows.
    tabDesc = factory.createLabel(parent, CMResources.getString(664), SWT.NONE);

    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalSpan=3;
    label1.horizontalAlignment = GridData.FILL;
    label1.grabExcessHorizontalSpace= true;
    tabDesc.setLayoutData(label1);
  }

  //creates the description label for sql editor
  protected void createSqlDescLabel(Composite parent)
  {
    // Same three-column row as createDescLabel but with its own text; the constructor in this code
    // never calls it.
    sqlBuildDesc = factory.createLabel(parent, CMResources.getString(666), SWT.LEFT);

    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalSpan=3;
    label1.horizontalAlignment = GridData.FILL;
    label1.grabExcessHorizontalSpace= true;
    sqlBuildDesc.setLayoutData(label1);
  }

  //creates the Compile Options textbox
  protected void createUNOCompileOptions(Composite parent)
  {
    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalAlignment = GridData.BEGINNING;
    lCompileOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(495), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;
    text.grabExcessHorizontalSpace= true;
    // The field spans the two columns right of its label, completing the three-column row.
    text.horizontalSpan = 2;

    // DialogTextField receives the resource text as its dialog title, while the label uses the
    // mnemonic form of the same resource key.
    tCompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(495), null);
    if (((RLEditor)tab.getEditor()).isJava()) 
      WorkbenchHelp.setHelp(tCompileOpts, "com.ibm.etools.subuilder.sp_buildpanel_compileopts");
    tCompileOpts.setLayoutData(text);

  }

  //creates the Compile Options textbox
  protected void create390CompileOptions(Composite parent)
  {
    lCompileOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(495), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;

    // reserve a wide body for SQL to split the panel into left and right        
    text.grabExcessHorizontalSpace= true;

    // For SQL the compile field takes one column so the debug compile field can fill the third;
    // for other languages it spans both remaining columns.
    if (!((RLEditor)tab.getEditor()).isSQL())
      text.horizontalSpan = 2;

    tCompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(495), null);
    if (((RLEditor)tab.getEditor()).isJava()) 
      WorkbenchHelp.setHelp(tCompileOpts, "com.ibm.etools.subuilder.sp_buildpanel_compileopts_java");
    else 
      WorkbenchHelp.setHelp(tCompileOpts, "com.ibm.etools.subuilder.sp_buildpanel_compileopts_sql");		
    tCompileOpts.setLayoutData(text);

    //Layout for the debug compile options field
    GridData testData = new GridData();
    testData.horizontalAlignment = GridData.FILL;
    testData.grabExcessHorizontalSpace= true;

    // check if Java program, rename compile label
    if (((RLEditor)tab.getEditor()).isJava()) 
      lCompileOpts.setText(SUBuilderPlugin.createMnemonic(496));
    if (((RLEditor)tab.getEditor()).isSQL()) 
    {
      // Created only for SQL; getTCompileTestOpts, setTCompileTestOpts and setViewOnly's SQL
      // branch depend on this field existing.
      tCompileTestOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(494), null);
      WorkbenchHelp.setHelp(tCompileTestOpts, "com.ibm.etools.subuilder.sp_buildpanel_compiledebugopts");		
      tCompileTestOpts.setLayoutData(testData);
    }


  }

  //creates the Precompile Options textbox
  protected void createPrecompileOpts(Composite parent)
  {
    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalAlignment = GridData.BEGINNING;
    lPrecompileOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(498), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;
    text.grabExcessHorizontalSpace= true;
    text.horizontalSpan = 2;

    // Exists only for os 3 with a Java SQLJ routine; copyBuildOptionsPanelDataTo also derives the
    // package name from its text.
    tPrecompileOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(498), null);
    WorkbenchHelp.setHelp(tPrecompileOpts, "com.ibm.etools.subuilder.sp_buildpanel_precompileopts");		
    tPrecompileOpts.setLayoutData(text);
  }

  //creates the Link Options textbox
  protected void createLinkOpts(Composite parent)
  {
    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalAlignment = GridData.BEGINNING;

    lLinkOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(491), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;
    text.grabExcessHorizontalSpace= true;
    text.horizontalSpan = 2;

    // Exists only for os 1 with SQL; its value is stored as the link options of the extended
    // options.
    tLinkOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(491), null);
    WorkbenchHelp.setHelp(tLinkOpts, "com.ibm.etools.subuilder.sp_buildpanel_linkopts");		
    tLinkOpts.setLayoutData(text);

  }

  //creates the Build Owner textbox
  protected void createBuildOwner(Composite parent)
  {
    lBuildOwner = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(670), SWT.LEFT);
    tBuildOwner = factory.createText(parent,
        " "); // dummy text for geometry up front
    WorkbenchHelp.setHelp(tBuildOwner, "com.ibm.etools.subuilder.sp_buildpanel_buildowner");		

    //Add the text
    GridData text = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    // HORIZONTAL_ALIGN_FILL without grabbing excess space, so this field fills its two columns but
    // does not claim extra width.
    text.horizontalSpan = 2;

    tBuildOwner.setLayoutData(text);

  }

  //creates the Bind Options textbox
  protected void createBindOptions(Composite parent)
  {
    //Label
    lBindOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(493), SWT.LEFT);

    //Read-only text
    GridData textData = new GridData();
    textData.horizontalAlignment = GridData.FILL;
    textData.grabExcessHorizontalSpace= true;
    tBindOpts = factory.createText(parent,
        "", // dummy text to begin with
        SWT.NONE
        );
    // Left half of the bind options cannot be typed in; its text comes only from the model via
    // setTBindOpts.
    tBindOpts.setEditable(false);
    WorkbenchHelp.setHelp(tBindOpts, "com.ibm.etools.subuilder.sp_buildpanel_bindopts");
    tBindOpts.setLayoutData(textData);

    //Text
    GridData textData1 = new GridData();
    textData1.horizontalAlignment = GridData.FILL;
    textData1.grabExcessHorizontalSpace = true;
    // The editable right half sits in the third column, which is why neither bind field spans two
    // columns.
    tBindOpts1 = new DialogTextField(parent, SWT.BORDER, CMResources.getString(493), null);
    WorkbenchHelp.setHelp(tBindOpts1, "com.ibm.etools.subuilder.sp_buildpanel_bindopts1");
    tBindOpts1.setLayoutData(textData1);

  }//end createBindOptions

  //creates the Prelink Options textbox
  protected void createPrelinkOpts(Composite parent)
  {
    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalAlignment = GridData.BEGINNING;
    lPrelinkOpts = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(492), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;
    text.grabExcessHorizontalSpace= true;
    text.horizontalSpan = 2;

    tPrelinkOpts = new DialogTextField(parent, SWT.BORDER, CMResources.getString(492), null);
    WorkbenchHelp.setHelp(tPrelinkOpts, "com.ibm.etools.subuilder.sp_buildpanel_prelinkopts");		
    tPrelinkOpts.setLayoutData(text);
  }//end createPrelinkOpts

  //creates the PSM Precompile Options textbox
  protected void createPSMPrecompileOpts(Composite parent)
  {
    //now layout and add it
    GridData label1 = new GridData();
    label1.horizontalAlignment = GridData.BEGINNING;

    // Uses the same resource key as the SQLJ precompile label but writes to a separate field
    // stored as the SQL precompile options.
    lPSMPrecompile = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(498), SWT.LEFT);

    //Add the text
    GridData text = new GridData();
    text.horizontalAlignment = GridData.FILL;
    text.grabExcessHorizontalSpace= true;
    text.horizontalSpan = 2;

    tPSMPrecompile = new DialogTextField(parent, SWT.BORDER, CMResources.getString(498), null);

    WorkbenchHelp.setHelp(tPSMPrecompile, "com.ibm.etools.subuilder.sp_buildpanel_psmprecompile");

    tPSMPrecompile.setLayoutData(text);
  }//end createPSMPrecompileOpts

  //creates the Build Utility combo box
  protected void createBuildUtility(Composite parent)
  {
    lBuildName = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(487), SWT.LEFT);

    //now layout and add it
    GridData combo = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    combo.horizontalSpan = 2;

    // READ_ONLY stops free typing, so the selected text is always one of the items added by
    // selectOrAddItem.
    cBuildName = factory.createCombo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
    WorkbenchHelp.setHelp(cBuildName, "com.ibm.etools.subuilder.sp_buildpanel_buildutility");
    cBuildName.setLayoutData(combo);
  }//end createBuildUtility

  //creates the Package Owner text box
  protected void createPackageOwner(Composite parent)
  {
    sql2idLabel  = factory.createLabel(parent, SUBuilderPlugin.createMnemonic(902), SWT.LEFT);

    // Starts empty and is filled by set2ndSQLId from the stored package owner.
    sql2idField = factory.createText(parent,
        "", // dummy text to begin with
        SWT.NONE
        );

    //now layout and add it
    GridData text = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    text.horizontalSpan = 2;

    sql2idField.setLayoutData(text);    
    WorkbenchHelp.setHelp(sql2idField, "com.ibm.etools.subuilder.sp_buildpanel_packageowner");		

  } //end createPackageOwner

  //creates the Verbose Build check box
  protected void createVerbose(Composite parent)
  {
    //Add the Build Verbose check box
    ckVerboseBuild = factory.createButton(parent, SUBuilderPlugin.createMnemonic(671), SWT.CHECK);
    WorkbenchHelp.setHelp(ckVerboseBuild, "com.ibm.etools.subuilder.sp_buildpanel_verbosebuild");		

    GridData testData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    // Spans all three columns so the check box takes a full row of its own.
    testData.horizontalSpan=3;
    ckVerboseBuild.setLayoutData(testData);

  } //end createVerbose

  public boolean getVerboseBuild()
  {
    // Requires the check box, which exists only for os 1 with Java on version 7 or later.
    return ckVerboseBuild.getSelection();
  }

  //Getter methods for SP property tab
  public Object getCBuildNameSelectedItem()
  {
    // An index of -1 means nothing is selected, which maps to "" rather than null;
    // copyBuildOptionsPanelDataTo then splits that empty name.
    if (cBuildName.getSelectionIndex() > -1)
      return cBuildName.getItem(cBuildName.getSelectionIndex());
    else
      return "";
  }

  public String getBuildOwner()
  {
    // Trimmed value; only valid when the build-owner field exists (os 1 with SQL).
    return tBuildOwner.getText().trim();
  }

  /** 
   * extended get method for 2ndSQLid
   */
  public String getPackageOwner()
  {
    // Reads the same field as get2ndSQLId and returns the same trimmed text.
    return sql2idField.getText().trim();
  }


  public String getTBindOpts()
  {
    // Like the other getters below, it trims and requires that its widget was created in the
    // current layout.
    return tBindOpts.getText().trim();
  }
  public String getTBindOpts1()
  {
    return tBindOpts1.getText().trim();
  }

  public String getTCompileOpts()
  {
    return tCompileOpts.getText().trim();
  }

  public String getTCompileTestOpts()
  {
    // Requires the debug compile field, created only for os 1 with SQL.
    return tCompileTestOpts.getText().trim();
  }

  public String getTHpjCompileOpts()
  {
    return tHpjCompileOpts.getText().trim();
  }

  public String getTLinkOpts()
  {
    return tLinkOpts.getText().trim();
  }


  public String getTPrecompileOpts()
  {
    return tPrecompileOpts.getText().trim();
  }

  //get method for Prelink Options
  public String getTPrelinkOpts()
  {
    return tPrelinkOpts.getText().trim();
  }

  //get method for PSM Precompile Options
  public String getTPSMPrecompile()
  {
    // Requires the PSM precompile field, created only for os 1 with SQL.
    return tPSMPrecompile.getText().trim();
  }


  /** 
   * extended get method for 2ndSQLid
   */
  public String get2ndSQLId()
  {
    // Same result as getPackageOwner; copyBuildOptionsPanelDataTo uses this one to store the
    // package owner.
    return (sql2idField.getText().trim());
  }


  /**
   * checks for Verbose build check box
   */

  public boolean isVerboseBuildSelected()
  {
    return ckVerboseBuild.getSelection();    
  }

  //Setter methods for SP property tab
  public void setBuildOwner(String s)
  {
    // A null value leaves the current text unchanged; this holds for all the text setters below.
    if (s != null)
      tBuildOwner.setText(s);
  }

  public void setTCompileOpts(String s)
  {

    if (s != null)
      tCompileOpts.setText(s);
  }


  public void setTCompileTestOpts(String s)
  {
    if (s != null)
    {
      tCompileTestOpts.setText(s);
      // A value such as "NOTEST(...)" locks the debug field; any other value, such as "TEST(...)",
      // makes it editable again.
      if (s.startsWith("NOTEST"))
        tCompileTestOpts.setEditable(false);
      else
        tCompileTestOpts.setEditable(true);

    }
  }

  public void setTBindOpts1(String s)
  {
    if (s != null)
    {
      // Writes only the editable right half; setTBindOpts fills the read-only left half.
      tBindOpts1.setText(s);
    }
  }


  public void setTLinkOpts(String s)
  {
    if (s != null)
      tLinkOpts.setText(s);
  }

  //set method for Prelink Options
  public void setTPrelinkOpts(String s)
  {
    if (s != null)
      tPrelinkOpts.setText(s);
  }

  public void setTPrecompileOpts(String s)
  {
    if (s != null)
      tPrecompileOpts.setText(s);
  }

  //set method for PSM Precompile Options
  public void setTPSMPrecompile(String s)
  {
    if (s != null)
      tPSMPrecompile.setText(s);
  }

  public void setTBindOpts(String s)
  {
    if (s != null)
      tBindOpts.setText(s);
  }

  public void setVerboseBuild(boolean b)
  {
    // Unlike the text setters there is no null guard because the argument is a primitive, but the
    // check box must exist.
    ckVerboseBuild.setSelection(b);    
  }


  public void setTHpjCompileOpts(String s)
  {
  }
  /** 
   * set method for 2ndSQLid
   */

  public void set2ndSQLId(String s)
  {
    if (s != null)
    {
      // Fills the package-owner field that the getters read back as the package owner.
      sql2idField.setText(s);
    }
  }

  //Remembers the current panel values
  public void setPreviousValues()
  {
    // Java records compile options alone; SQL appends the debug options directly, with no
    // separator, so "A" and "B" are recorded as "AB".
    if (((RLEditor)tab.getEditor()).isJava()) 
      compileOpts = tCompileOpts.getText().trim();
    else
      compileOpts = tCompileOpts.getText().trim() + tCompileTestOpts.getText().trim();

    linkOpts = tLinkOpts.getText().trim();
    // Both bind halves are joined with no separator, unlike copyBuildOptionsPanelDataTo which puts
    // a space between them.
    bindOpts = tBindOpts.getText().trim() + tBindOpts1.getText().trim();
    prelinkOpts = tPrelinkOpts.getText().trim();
    precompileOpts = tPSMPrecompile.getText().trim();

    if (os == 1)
    {
      // Assumes a build utility is selected, since getItem is given the selection index directly.
      buildname = cBuildName.getItem(cBuildName.getSelectionIndex());
      buildOwner = getBuildOwner();   
      pkgOwner = getPackageOwner();
      // Verbose is recorded only when the check box exists, i.e. Java on version 7 or later.
      if (((RLEditor)tab.getEditor()).isJava())
        if (isV7andAbove)
          verboseBuild = getVerboseBuild();
    }

  }

  public RLStoredProcedure getRlSP()
  {
    // Cast assumes the routine is a stored procedure, as the constructor also does.
    return (RLStoredProcedure)routine;
  }

  /**
   *  This API selects a cbuildname in the combobox.
   * If not found, it adds to the combobox and selects it.
   *@param String the buildname to select or add.
   */
  public void selectOrAddItem(String signature)
  {
    //Return if empty signature.
    if((signature == null) || (signature.length() == 0 ) )
      return ;
    // A linear scan over the combo items; the first exact, case-sensitive match ends it.
    boolean exists = false;
    String buildname = null;
    int cnt = cBuildName.getItemCount();
    for(int i =0; i<cnt; ++i)
    {
      buildname = cBuildName.getItem(i);
      //Match found
      if(signature.equals(buildname))
      {
        exists = true;
        break;
      }
    }
    // if not existing in the list, add it.
    if(!exists)
    {
      // A new name is inserted at index 0, so select(0) below picks it; with items ["X.P"] and
      // signature "Y.Q", the list becomes ["Y.Q","X.P"] and "Y.Q" is selected.
      cBuildName.add(signature,0);
    }
    //Select the first item.
    cBuildName.select(0);
  }

  /**
   * Input dialog with a multi-line text field for editing a value.
   */
  private static class MyInputDialog extends Dialog
  {

    /**
     * Optional message label above the text; left unset when the dialog has no message.
     */
    private Label label;
    private Text text;

    private String dialogTitle;
    private String dialogMessage;
    private String value;
    /**
     * Owning panel passed in at construction; the dialog's own methods do not read it.
     */
    private final BuildContentUI buildContentUI;

    /**
     * Constructor method
     * @param BuildContentUI the owning panel
     * @param Shell, parent shell
     * @param String the title for the dialog
     * @param String the message for the dialog
     * @param String the current value to edit
     */
    public MyInputDialog(BuildContentUI buildContentUIIn, Shell parentShell, String title, String messageDialog, String currentValue)
    {
      // JFace Dialog keeps the parent shell, which configureShell later uses for centering.
      super(parentShell);
      buildContentUI = buildContentUIIn;
      dialogTitle = title;
      dialogMessage = messageDialog;
      value = currentValue;

    }

    protected Control createDialogArea(Composite parent)
    {
      // JFace Dialog's default dialog area is a composite with a GridLayout, which the GridData
      // objects below rely on.
      Composite top = (Composite) super.createDialogArea(parent);

      //Create the message
      if (dialogMessage != null)
      {
        GridData gd = new GridData();
        label = new Label(top, 0);
        label.setText(dialogMessage);
        label.setLayoutData(gd);
      }

      //Fill remaining space
      GridData d = new GridData(GridData.FILL_BOTH);

      //Create the text
      text = new Text(top, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.BORDER);
      // SWT's Text.setText rejects null, so the dialog must be given a non-null current value.
      text.setText(value);

      text.setLayoutData(d);

      return top;
    }

    /**
     * Set the title, the size and the location
     * @param Shell, shell to set the title and location for
     */
    protected void configureShell(Shell newShell)
    {
      // Title, fixed size and location are applied after the default shell setup.
      super.configureShell(newShell);

      //Set the title
      newShell.setText(dialogTitle);

      //Set the size
      newShell.setSize(400, 200);

      //Initial location to parent shell center
      newShell.setLocation(getParentShell().getLocation().x
          + (getParentShell().getSize().x)/2 - newShell.getSize().x/2,
          getParentShell().getLocation().y + (getParentShell().getSize().y)/2 - newShell.getSize().y/2);
    }

    //When they press ok set current text to variable
    protected void okPressed()
    {
      // The text is read before super.okPressed, which closes the dialog and disposes its widgets.
      value = text.getText();

      super.okPressed();
    }

    /**
     * Get the value that was put into the dialog
     */
    protected String getValue()
    {
      // After Cancel this still returns the value given at construction or by setValue.
      return value;
    }

    /**
     * Set the value to be set in the dialog
     * @param String the value to be displayed in the dialog text
     */
    protected void setValue(String v)
    {
      value = v;
    }
  }

  /**
   * Writes widget values into the procedure's first extended-options object; which fields are
   * written depends on os code and language as in the constructor.
   */
  public void copyBuildOptionsPanelDataTo(RLStoredProcedure procToSet)
  {
    RLSource source = null;

    //get all RLExtendedOptions list 
    List extendedOptionsList = procToSet.getExtOptions();
    // The first call takes the first list element and keeps it; an empty list makes
    // iterator().next() throw NoSuchElementException.
    if (targetOptions == null)
    {
      //use the first RLExtendedOptions object 
      targetOptions = (RLExtendedOptions) extendedOptionsList.iterator().next();
    }

    // For os 1 the same options object is treated as RLExtOpt390, so a different subclass here
    // would fail the cast.
    if (targetOptions390 == null && os == 1 )
    {
      if ( targetOptions != null)
      {
        RLExtOpt390 data = (RLExtOpt390) targetOptions;
        targetOptions390 = data;
      }

    }

    // The first source entry receives the package name below; the procedure must have at least one
    // source.
    Iterator iterSource = procToSet.getSource().iterator();
    // source is needed to set the db2 package name
    source = (RLSource) iterSource.next();

    if (((RLEditor)tab.getEditor()).isJava())
    {
      // Only the os 3 SQLJ layout has the precompile field, so only there are precompile options
      // and the derived package name stored.
      if (isSQLJ() && os == 3)
      {
        String st = getTPrecompileOpts();
        targetOptions.setPreCompileOpts(st);
        // derive the db2 package name from the precompile options
        String name = BuildUtilities.extractDb2PackageName(st);
        source.setDb2PackageName(name);          
      }
      // Java compile options are written here for any os and may be overwritten below for os 1
      // with the same value.
      targetOptions.setCompileOpts(getTCompileOpts());
    }
    // For os 1 the package owner is always written; SQL also writes PSM precompile, link, prelink
    // and build owner.
    if (os == 1 )
    {
      targetOptions390.setPackageOwner(get2ndSQLId());      
      if (((RLEditor)tab.getEditor()).isSQL())
      {
        targetOptions.setPreCompileOpts(getTPSMPrecompile());      	   
        targetOptions.setLinkOpts(getTLinkOpts());      
        targetOptions390.setPrelinkOpts(getTPrelinkOpts());      
        targetOptions390.setBuildOwner(getBuildOwner());      
      }      
      String st="";
      if (((RLEditor)tab.getEditor()).isJava())
      {
        st = getTCompileOpts();
        if (db2Version.getVersion() >= 7)
        {
          targetOptions390.setVerbose(isVerboseBuildSelected());  
        }
      }   
      else
      {
        // SQL joins the two compile fields with one space, e.g. "OPT1" and "TEST(ALL)" become
        // "OPT1 TEST(ALL)"; copyBuildOptionsDataToPanel separates them again with
        // Utility.getOptionParts.
        st = getTCompileOpts() + " " + getTCompileTestOpts();
      }      
      targetOptions.setCompileOpts(st);      
      // Combo items are built as schema + "." + name by copyBuildOptionsDataToPanel; identifier
      // parts 0 and 1 are stored as build schema and build name.
      String buildName = (String)getCBuildNameSelectedItem();
      String buSchema = Utility.getIdentifierPart(buildName, 0);
      // A null schema part is stored as an empty string.
      if( buSchema == null)
        buSchema = "";
      targetOptions390.setBuildSchema(buSchema);
      targetOptions390.setBuildName(Utility.getIdentifierPart(buildName, 1));

      // Bind halves are joined with one space and split again by Utility.getBindOptsParts when
      // loading.
      st =   getTBindOpts() + " " + getTBindOpts1();      
      targetOptions390.setBindOpts(st);      
    }

    // A successful write clears the panel's dirty flag; the editor is not notified here.
    bPanelDirty = false;
  }


  /*******************************************************************************************/
  /***************** copyBuildOptionsDataToPanel(RLStoredProcedure procDataToSet)*************/
  /*******************************************************************************************/

  public void copyBuildOptionsDataToPanel(RLStoredProcedure procDataToSet)
  {
    // These locals shadow the cached fields, so loading never changes what
    // copyBuildOptionsPanelDataTo later writes to.
    RLExtendedOptions targetOptions = null;
    RLExtOpt390 targetOptions390 = null;

    List extendedOptionsList = procDataToSet.getExtOptions();
    // With an empty list both locals stay null and only branches that check for null are skipped.
    if (!extendedOptionsList.isEmpty())
    {
      targetOptions = (RLExtendedOptions) extendedOptionsList.iterator().next();
    }

    // For os 1 the same object is read through the RLExtOpt390 view for schema, owner, prelink and
    // bind data.
    if ((os == 1) && (targetOptions != null))
    {
      targetOptions390 = (RLExtOpt390) targetOptions;
    }

    // Java compile options load for any os; for os 3 with SQLJ the precompile options load as
    // well.
    if ((((RLEditor)tab.getEditor()).isJava()) && (targetOptions != null))
    {
      setTCompileOpts(targetOptions.getCompileOpts());      
      if (isSQLJ() && os == 3)
      {
        setTPrecompileOpts(targetOptions.getPreCompileOpts());
      }
    }

    // The os 1 branches below read the options without a null check, so they expect a non-empty
    // options list.
    if ((os == 1) && (((RLEditor)tab.getEditor()).isSQL()))
    {		
      String buildSchema = targetOptions390.getBuildSchema();
      String buildName = targetOptions390.getBuildName();
      // An empty or blank schema selects the bare name, e.g. "BLD"; otherwise "SCH" and "BLD"
      // select "SCH.BLD".
      if (buildName != null)
        if (buildSchema== null || buildSchema.trim().equals(""))
          selectOrAddItem(buildName);
        else
          selectOrAddItem(buildSchema+"."+buildName);
      String buidOwn = targetOptions390.getBuildOwner();
      if (buidOwn != null)  	   
        setBuildOwner(buidOwn);
      // Empty precompile options are skipped, so the field keeps its current text.
      if (targetOptions.getPreCompileOpts() != null)
      {
        if ( targetOptions.getPreCompileOpts().length() > 0)
        {
          setTPSMPrecompile(targetOptions.getPreCompileOpts());
        }
      }
      // Starts as two nulls; when no compile options are stored both setters below receive null
      // and leave their fields unchanged.
      String [] comps = new String[2];
      if (targetOptions.getCompileOpts() != null)
        if ( targetOptions.getCompileOpts().length() > 0)
        {
          // Splits the stored value into ordinary compile options and debug options; the debug
          // part then decides the field's editability in setTCompileTestOpts.
          comps = Utility.getOptionParts(targetOptions.getCompileOpts());
        }
      setTCompileOpts(comps[0]);
      setTCompileTestOpts(comps[1]);
      if (targetOptions.getLinkOpts() != null)
        if ( targetOptions.getLinkOpts().length() > 0)
        {
          setTLinkOpts(targetOptions.getLinkOpts());
        }
      String prelnk = targetOptions390.getPrelinkOpts();  
      if (prelnk != null)
        if (prelnk.length() > 0)
        {
          setTPrelinkOpts(prelnk);
        }
      // Only non-empty bind options are split; the left part goes to the read-only field, the
      // right part to the editable one.
      String bndOpts = targetOptions390.getBindOpts();   
      if (targetOptions390.getBindOpts() != null)
        if ( targetOptions390.getBindOpts().length() > 0)
        {
          String [] bindSp = Utility.getBindOptsParts(bndOpts);
          setTBindOpts(bindSp[0]);
          setTBindOpts1(bindSp[1]);
        }
      String sql2idpk = targetOptions390.getPackageOwner();      

      if (sql2idpk != null)
        set2ndSQLId(sql2idpk);		    
    }
    else
    {
      // Java on os 1 loads build utility, compile, bind, package owner and verbose, but no
      // SQL-only rows.
      if (os == 1 && (((RLEditor)tab.getEditor()).isJava()))
      {
        String buildSchema = targetOptions390.getBuildSchema();
        String buildName = targetOptions390.getBuildName();
        if (buildName != null)
          if (buildSchema== null || buildSchema.trim().equals(""))
            selectOrAddItem(buildName);
          else
            selectOrAddItem(buildSchema+"."+buildName);

        String cpo = targetOptions.getCompileOpts();
        // Unlike the SQL branch, an empty string is still split here.
        if (cpo != null)
        {
          // separate compile options from debug options
          String [] ccpo = Utility.getOptionParts(cpo);
          setTCompileOpts(ccpo[0]);
          setTCompileTestOpts(ccpo[1]);
        }

        if (targetOptions390.getBindOpts() != null)
        {
          String bopts = targetOptions390.getBindOpts();
          // separate bind options from parameters
          String [] sbopts = Utility.getBindOptsParts(bopts);
          setTBindOpts(sbopts[0]);
          setTBindOpts1(sbopts[1]);
        }

        String sql2idpk = targetOptions390.getPackageOwner();

        if (sql2idpk != null)
          set2ndSQLId(sql2idpk);		    	

        // Only a stored true is copied, so a stored false leaves the check box's current state
        // untouched.
        if (isV7andAbove)
        {
          boolean vb = targetOptions390.isVerbose();
          if (vb == true)	    
            setVerboseBuild(vb);
        }

      }
    }
  }

  public boolean isSPUnique(RLStoredProcedure spSignature)
  {
    // The result comes only from ModelUtil.isUnique: true when it reports unique, false otherwise.
    if(ModelUtil.isUnique(spSignature))
    {
      return true;
    }
    String name = spSignature.getSchema().getName() + "." + spSignature.getName();
    Object[] arguments = new Object[1];
    arguments[0] = name;
    if ( os != 1)
    {		  
      Object[] arguments2 = new Object[2];
      arguments2[0] = name;
      arguments2[1] = new Integer(((List) spSignature.getParms()).size());
    }
    return false;
  }

  /**
   *  Return tag indicating whether target page has been changed since
   * last save or not.
   */
  public boolean isPanelDirty()
  {
    return bPanelDirty;
  }

  public void modifyText(ModifyEvent e)
  {
    // Edits before the initial fill completes are ignored; afterwards any listened text change
    // marks this panel dirty and asks the editor to recompute its state.
    if (bInitialDataSet)
    {
      bPanelDirty = true;
      ((RLEditor)tab.getEditor()).updateDirtyStatus();
    }
  }

  public void widgetDefaultSelected(SelectionEvent e)
  {
    //Unused listener
  }

  public void widgetSelected(SelectionEvent e)
  {
    Object source = e.getSource();
    // Only the verbose check box and build-utility combo count, the two controls this listener is
    // attached to.
    if (bInitialDataSet && (source.equals(ckVerboseBuild) || source.equals(cBuildName)))
    {
      bPanelDirty = true;
      ((RLEditor)tab.getEditor()).updateDirtyStatus();
    }
  }

  /**
   *  Refresh the section to contain the current values from the model.
   */
  public void refreshSection()
  {

    // Listeners are detached first so the reload's setText calls do not mark the panel dirty; the
    // dirty flag itself is left as it was.
    removeListeners();

    copyBuildOptionsDataToPanel((RLStoredProcedure)routine);

    addListeners();
  }

  //Methods to add and remove event listeners
  public void addListeners()
  {
    // Each widget is checked because most exist only in some layouts; null ones are skipped.
    if(tCompileOpts != null)
      tCompileOpts.getTextWidget().addModifyListener(this);

    if(tCompileTestOpts != null)
      tCompileTestOpts.getTextWidget().addModifyListener(this);

    if(tPrecompileOpts != null)
      tPrecompileOpts.getTextWidget().addModifyListener(this);

    if(tLinkOpts != null)
      tLinkOpts.getTextWidget().addModifyListener(this);

    if(tBuildOwner != null)
      tBuildOwner.addModifyListener(this);

    if(tBindOpts != null)
      tBindOpts.addModifyListener(this);

    if(tBindOpts != null)
      tBindOpts1.getTextWidget().addModifyListener(this);

    if(tPrelinkOpts != null)
      tPrelinkOpts.getTextWidget().addModifyListener(this);

    if(tPSMPrecompile != null)
      tPSMPrecompile.getTextWidget().addModifyListener(this);

    if (cBuildName != null)
      cBuildName.addSelectionListener(this);

    if (sql2idField != null)
      sql2idField.addModifyListener(this);

    if (ckVerboseBuild != null)
      ckVerboseBuild.addSelectionListener(this);
  }

  public void removeListeners()
  {
    // Mirrors addListeners so refreshSection can detach exactly what was attached.
    if(tCompileOpts != null)
      tCompileOpts.getTextWidget().removeModifyListener(this);

    if(tCompileTestOpts != null)
      tCompileTestOpts.getTextWidget().removeModifyListener(this);

    if(tPrecompileOpts != null)
      tPrecompileOpts.getTextWidget().removeModifyListener(this);

    if(tLinkOpts != null)
      tLinkOpts.getTextWidget().removeModifyListener(this);

    if(tBuildOwner != null)
      tBuildOwner.removeModifyListener(this);

    if(tBindOpts != null)
      tBindOpts.removeModifyListener(this);

    if(tBindOpts1 != null)
      tBindOpts1.getTextWidget().removeModifyListener(this);

    if(tPrelinkOpts != null)
      tPrelinkOpts.getTextWidget().removeModifyListener(this);

    if(tPSMPrecompile != null)
      tPSMPrecompile.getTextWidget().removeModifyListener(this);

    if (cBuildName != null)
      cBuildName.removeSelectionListener(this);

    if (sql2idField != null)
      sql2idField.removeModifyListener(this);

    if (ckVerboseBuild != null)
      ckVerboseBuild.removeSelectionListener(this);
  }

  public boolean isViewOnly()
  {
    return bViewOnly;
  }

  /**
   * Set the read-only status of the panel
   */
  public void setViewOnly()
  {
    bViewOnly = true;

    // The description label is hidden because the panel no longer accepts input.
    if (bViewOnly && tabDesc != null)
    {
      tabDesc.setVisible(false);
    }

    // && binds tighter than ||, so this runs for os 3 with Java, or for any os 1 editor, the two
    // layouts that create tCompileOpts.
    if ( os == 3 && ( ((RLEditor)tab.getEditor()).isJava())
        || os == 1)  	
    {
      tCompileOpts.setEnabled(false);

      if (isStatic)
        if (tPrecompileOpts != null)
          tPrecompileOpts.setEnabled(false);
    }

    if (cBuildName != null)		
      cBuildName.setEnabled(false);

    // Both bind fields are created together in createBindOptions, so checking the left one covers
    // the right one.
    if (tBindOpts != null)
    {
      tBindOpts.setEditable(false);
      tBindOpts1.setEditable(false);
    }

    if (sql2idField != null)
      sql2idField.setEditable(false);

    if (ckVerboseBuild != null)
      ckVerboseBuild.setEnabled(false);

    // The SQL-only rows for os 1 are disabled here; build owner is checked for null even though it
    // is created in the same layout.
    if (os == 1 && (((RLEditor)tab.getEditor()).isSQL()))  
    {
      tPSMPrecompile.setEnabled(false); 
      tCompileOpts.setEnabled(false);
      tCompileTestOpts.setEnabled(false);
      tPrelinkOpts.setEnabled(false);
      tLinkOpts.setEnabled(false);
      if (tBuildOwner != null)
        tBuildOwner.setEnabled(false);
    }
  }

}
