package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateTemplateOptions;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.view.SpUdfCreateWizard;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard page for the UDF definition step. It shows the SQL statement, lets the user pick a scalar
 * or table return type, and keeps one set of code fragment file names per return type in the
 * wizard assist object.
 */
public class UdfCreatePageDefinition extends WizardPage implements SelectionListener, IUdfCreateTemplateOptions {

  // =========== Static variables ===========

  public static String BUTTON_TEXT = SUBuilderPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL");
  public static final String ButtonID_SQL_STATEMENT = "bSqlStatement";

  // =========== Instance variables ===========

  // The default directory for code fragment browsing.
  String settingsDir = ComponentMgr.getSettingsDir(new StringBuffer(256)).toString();
  
  Button bStatement;
  Text txtStatement;
  Combo cbOutputType;
  private FileDialog fileDialog;
  private Composite fileDialogParent;
  Text txtInfo;

  protected Composite control;
  protected UdfCreateWizardAssist guide;
  protected UdfCreateWizard wizard;
  protected RLUDF theUDF;
  protected MySelectionAdapter mySelectionAdapter;
  private int fragmentKeys[];
  private String language = "";

  // =========== Constructors ===========

  /**
   * Constructor. 
   */
  public UdfCreatePageDefinition(String pageName, RLUDF udf) {
    super(pageName);
    theUDF = udf;
  }

  // =========== Methods ===========

  /**
   * Create the SQL Statement page with its controls.
   * 
   * @param fileDialogParent
   *          parent of the control that is required for the FileDialog open
   *          action
   */
  public void createControl(Composite fileDialogParent) {
    // Container control to be returned
    control = new Composite(fileDialogParent, SWT.NONE);
    // Set the help for this page.
    WorkbenchHelp.setHelp(control, "com.ibm.etools.subuilder.udf_default_sql");

    // Get the assist object which contains temporary data for building the
    // SQL statement.
    wizard = (UdfCreateWizard) getWizard();
    guide = wizard.getAssist();

    //  Set the fragment types that appear in this page.
    fragmentKeys = new int[4];
    // Java and SQL UDFs use different fragment sets. Both start with the header (129), and the
    // three other slots differ, so every loop over fragmentKeys follows the language chosen here.
    if (guide.isJava()) {
      fragmentKeys[0] = 129; // header
      fragmentKeys[1] = 131; // import
      fragmentKeys[2] = 134; // member data
      fragmentKeys[3] = 133; // method body
      language = "Java";
    } else {
      fragmentKeys[0] = 129; // header
      fragmentKeys[1] = 130; // variable
      fragmentKeys[2] = 132; // exception
      fragmentKeys[3] = 135; // pre-return
      language = "SQL";
    }

    // set the page title and description
    setTitle(CMResources.getString(562));
    setDescription(CMResources.getString(563));

    // Constants.
    final int TEXTBOX_WIDTH_HINT = 1;

    // Hold on to this for later.
    this.fileDialogParent = fileDialogParent;

    // Five-column grid layout for controls.
    GridLayout layout = new GridLayout();
    // Rows are built in order: label(1)+text(2)+button(2), info(5), label(2)+combo(3), and each
    // fragment group label(2)+text(2)+button(1). Each row therefore fills the five columns.
    layout.numColumns = 5;
    control.setLayout(layout);

    // Setup the selection handler for all Fragment buttons.
    mySelectionAdapter = new MySelectionAdapter(control);

    // SQL Statement group
    // Label
    Label label = new Label(control, SWT.NONE);
    label.setText(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_STATEMENT"));
    // Set the label's layout.
    GridData layoutData = new GridData();
    layoutData.horizontalSpan = 1;
    label.setLayoutData(layoutData);

    // Text box
    txtStatement = new Text(control, SWT.BORDER | SWT.READ_ONLY);
    // Set the SQL Statement text box layout.
    layoutData = new GridData(GridData.FILL_HORIZONTAL);
    layoutData.horizontalSpan = 2;
    txtStatement.setLayoutData(layoutData);
    txtStatement.setText(CMResources.getString(597));
    WorkbenchHelp.setHelp(txtStatement, "com.ibm.etools.subuilder.udf_definitionspage_statement");

    // Button
    bStatement = new Button(control, SWT.NONE);
    bStatement.setText(SUBuilderPlugin.createMnemonic(452));
    // Set the button's layout.
    layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    layoutData.horizontalSpan = 2;
    bStatement.setLayoutData(layoutData);
    bStatement.addSelectionListener(this);
    bStatement.setToolTipText(SUBuilderPlugin.getString("TT_UDF_DEFINITIONSPAGE_BTNSQLSTMT"));

    // Statement info. Multiline read-only text field
    layoutData = new GridData();
    // A width hint of 1 keeps long statements from widening the page. The FILL alignment still
    // stretches the field across all five columns.
    layoutData.widthHint = TEXTBOX_WIDTH_HINT;
    layoutData.heightHint = 50;
    layoutData.horizontalSpan = 5;
    layoutData.horizontalAlignment = GridData.FILL;
    layoutData.grabExcessVerticalSpace = true;
    txtInfo = new Text(control, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI | SWT.READ_ONLY);
    txtInfo.setLayoutData(layoutData);
    WorkbenchHelp.setHelp(txtInfo, "com.ibm.etools.subuilder.udf_definitionspage_statementinfo");

    // Label
    Label lblReturnType = new Label(control, SWT.NONE);
    layoutData = new GridData();
    layoutData.horizontalSpan = 2;
    lblReturnType.setText(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_RETURNTYPE"));
    lblReturnType.setLayoutData(layoutData);

    // Combo box (scalar or table)
    // Create and set the layout.
    layoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    layoutData.horizontalSpan = 3;
    cbOutputType = new Combo(control, SWT.NONE);
    cbOutputType.setLayoutData(layoutData);
    WorkbenchHelp.setHelp(cbOutputType, "com.ibm.etools.subuilder.udf_definitionspage_returntype");
    // Setup the return type combo box.
    cbOutputType.setText(CMResources.getString(567));
    // Must run before initCodeFragments and the fragment groups. Both call retrieveReturnTypeKey,
    // which casts all three flags and would fail on a missing one. Scalar is then made the only
    // true flag, matching the combo's initial text.
    resetReturnType();
    guide.putDetail("bReturnScalar", Boolean.TRUE);
    cbOutputType.add(CMResources.getString(567));
    // The table entry is offered only when isUNO is true. The row entry (569) handled in
    // widgetSelected is never added here.
    if (guide.isUNO())
      cbOutputType.add(CMResources.getString(568));
    cbOutputType.addSelectionListener(this);

    // Code Fragments
    initCodeFragments();

    // Create the CodeFragment UI groups.
    CodeFragmentUIGroup fragUIGroup = null;

    // Header code fragment
    fragUIGroup = new CodeFragmentUIGroup();
    fragUIGroup.createUI(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_HEADERFGMT"), "sHdrFgmt", "com.ibm.etools.subuilder.udf_definitionspage_fmt_header", SUBuilderPlugin
      .getString("TT_UDF_DEFINITIONSPAGE_BTNHEADERFGMT"));

    // Variable code fragment
    fragUIGroup = new CodeFragmentUIGroup();
    fragUIGroup.createUI(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_VARIABLEFGMT"), "sVarFgmt", "com.ibm.etools.subuilder.udf_definitionspage_fmt_variables", SUBuilderPlugin
      .getString("TT_UDF_DEFINITIONSPAGE_BTNVARFGMT"));

    // Exception code fragment
    fragUIGroup = new CodeFragmentUIGroup();
    fragUIGroup.createUI(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_EXCEPTIONFGMT"), "sExcFgmt", "com.ibm.etools.subuilder.udf_definitionspage_fmt_exception", SUBuilderPlugin
      .getString("TT_UDF_DEFINITIONSPAGE_BTNEXCEPTIONFGMT"));

    // PreReturn code fragment
    fragUIGroup = new CodeFragmentUIGroup();
    fragUIGroup.createUI(SUBuilderPlugin.getString("SPUDF_WIZ_DEFINITIONPAGE_PRERETFGMT"), "sPreretFgmt", "com.ibm.etools.subuilder.udf_definitionspage_fmt_prereturn", SUBuilderPlugin
      .getString("TT_UDF_DEFINITIONSPAGE_BTNPRERETFGMT"));

    setControl(control);
    control.setVisible(true);
  }

  /**
   * @see IWizardPage#getControl()
   */
  public Control getControl() {
    return control;
  }

  /**
   * This page always validates.
   */
  public boolean validatePage() {
    return true;
  }

  /**
   * Called by wizard and dialog framework when this page is made visible or non-visible. 
   * Reset the text in the read-only text field that displays the SQL statement. 
   */
  public void setVisible(boolean visible) {
    // Change the content of the read-only text field to show the SQL statement.
    if (visible) {
      String statement = wizard.getDml(0);
      if (statement != null)
        txtInfo.setText(statement);
      else
        txtInfo.setText("");
    } else {
      // Save code fragment settings (only when changing page).
      saveCodeFragmentSettings();
    }

    // validatePage always returns true, so this page never blocks the wizard.
    setPageComplete(validatePage());
    super.setVisible(visible);
  }

  /**
   * Copy the code fragments of the selected return type to their basic keys.
   */
  public void commit() {
    guide = ((UdfCreateWizard) getWizard()).getAssist();

    String key = "";

    // Save the code changes to an appropriate Map
    if (fragmentKeys != null) {
      for (int i = 0; i < fragmentKeys.length; i++) {
        key = retrieveKey(retrieveReturnTypeKey(), fragmentKeys[i]);

        Object value = guide.getDetail(key);
        if (value != null)
          guide.putDetail(retrieveBasicKey(key), value);
      }
    }

    // Preferences are written here only while this page is shown. Otherwise setVisible(false) has
    // already saved them.
    if (isCurrentPage()) {
      saveCodeFragmentSettings();
    }
  }

  /**
   * Builds the assist key for a fragment under one return type. For example, table (183) with
   * variable (130) gives "sTbl_VarFgmt". An unknown return type or fragment ID gives "", so every
   * lookup with it reads the same shared entry.
   */
  private String retrieveKey(int retType, int codeFragID) {
    String key = "";

    if (retType == 182) { // row
      if (codeFragID == 129) {
        key = "sRow_HdrFgmt";
      } else if (codeFragID == 130) {
        key = "sRow_VarFgmt";
      } else if (codeFragID == 132) {
        key = "sRow_ExcFgmt";
      } else if (codeFragID == 135) {
        key = "sRow_PreRetFgmt";
      } else if (codeFragID == 131) {
        key = "sRow_ImportFgmt";
      } else if (codeFragID == 134) {
        key = "sRow_MbrDataFgmt";
      } else if (codeFragID == 133) {
        key = "sRow_MethodFgmt";
      }
    } else if (retType == 181) { // scalar
      if (codeFragID == 129) {
        key = "sSca_HdrFgmt";
      } else if (codeFragID == 130) {
        key = "sSca_VarFgmt";
      } else if (codeFragID == 132) {
        key = "sSca_ExcFgmt";
      } else if (codeFragID == 135) {
        key = "sSca_PreRetFgmt";
      } else if (codeFragID == 131) {
        key = "sSca_ImportFgmt";
      } else if (codeFragID == 134) {
        key = "sSca_MbrDataFgmt";
      } else if (codeFragID == 133) {
        key = "sSca_MethodFgmt";
      }
    } else if (retType == 183) { // table
      if (codeFragID == 129) {
        key = "sTbl_HdrFgmt";
      } else if (codeFragID == 130) {
        key = "sTbl_VarFgmt";
      } else if (codeFragID == 132) {
        key = "sTbl_ExcFgmt";
      } else if (codeFragID == 135) {
        key = "sTbl_PreRetFgmt";
      } else if (codeFragID == 131) {
        key = "sTbl_ImportFgmt";
      } else if (codeFragID == 134) {
        key = "sTbl_MbrDataFgmt";
      } else if (codeFragID == 133) {
        key = "sTbl_MethodFgmt";
      }
    }

    return key;
  }

  /**
   * Strips the return-type prefix from a key produced by retrieveKey. For example,
   * "sSca_PreRetFgmt" gives "sPreretFgmt", the name the fragment text fields carry as assistID.
   * Any other input gives "".
   */
  private String retrieveBasicKey(String key) {
    String newKey = "";

    if (key.equals("sRow_HdrFgmt")) {
      newKey = "sHdrFgmt";
    } else if (key.equals("sRow_VarFgmt")) {
      newKey = "sVarFgmt";
    } else if (key.equals("sRow_ExcFgmt")) {
      newKey = "sExcFgmt";
    } else if (key.equals("sRow_PreRetFgmt")) {
      newKey = "sPreretFgmt";
    } else if (key.equals("sRow_ImportFgmt")) {
      newKey = "sImportFgmt";
    } else if (key.equals("sRow_MbrDataFgmt")) {
      newKey = "sMbrDataFgmt";
    } else if (key.equals("sRow_MethodFgmt")) {
      newKey = "sMethodFgmt";
    } else if (key.equals("sSca_HdrFgmt")) {
      newKey = "sHdrFgmt";
    } else if (key.equals("sSca_VarFgmt")) {
      newKey = "sVarFgmt";
    } else if (key.equals("sSca_ExcFgmt")) {
      newKey = "sExcFgmt";
    } else if (key.equals("sSca_PreRetFgmt")) {
      newKey = "sPreretFgmt";
    } else if (key.equals("sSca_ImportFgmt")) {
      newKey = "sImportFgmt";
    } else if (key.equals("sSca_MbrDataFgmt")) {
      newKey = "sMbrDataFgmt";
    } else if (key.equals("sSca_MethodFgmt")) {
      newKey = "sMethodFgmt";
    } else if (key.equals("sTbl_HdrFgmt")) {
      newKey = "sHdrFgmt";
    } else if (key.equals("sTbl_VarFgmt")) {
      newKey = "sVarFgmt";
    } else if (key.equals("sTbl_ExcFgmt")) {
      newKey = "sExcFgmt";
    } else if (key.equals("sTbl_PreRetFgmt")) {
      newKey = "sPreretFgmt";
    } else if (key.equals("sTbl_ImportFgmt")) {
      newKey = "sImportFgmt";
    } else if (key.equals("sTbl_MbrDataFgmt")) {
      newKey = "sMbrDataFgmt";
    } else if (key.equals("sTbl_MethodFgmt")) {
      newKey = "sMethodFgmt";
    }

    return newKey;
  }

  /**
   * Inverse of the basic key naming: turns a text field's assistID into the fragment ID used by
   * retrieveKey. An unknown key gives 0, which retrieveKey maps to "".
   */
  private int retrieveFragmentType(String key) {
    if (key.equals("sHdrFgmt")) {
      return 129;
    } else if (key.equals("sVarFgmt")) {
      return 130;
    } else if (key.equals("sExcFgmt")) {
      return 132;
    } else if (key.equals("sPreretFgmt")) {
      return 135;
    } else if (key.equals("sImportFgmt")) {
      return 131;
    } else if (key.equals("sMbrDataFgmt")) {
      return 134;
    } else if (key.equals("sMethodFgmt")) {
      return 133;
    }

    return 0;
  }

  /**
   * Maps the return-type flags in the assist object to 182 (row), 181 (scalar) or 183 (table). Row
   * is checked first. The casts assume all three flags are set, which resetReturnType does in
   * createControl before any caller can reach here. If no flag is true the result is 0, and
   * retrieveKey then gives "".
   */
  private int retrieveReturnTypeKey() {
    int retType = 0;

    if (((Boolean) guide.getDetail("bReturnRow")).booleanValue()) {
      retType = 182;
    } else if (((Boolean) guide.getDetail("bReturnScalar")).booleanValue()) {
      retType = 181;
    } else if (((Boolean) guide.getDetail("bReturnTable")).booleanValue()) {
      retType = 183;
    }

    return retType;
  }

  private void resetReturnType() {
    guide.putDetail("bReturnScalar", Boolean.FALSE);
    guide.putDetail("bReturnTable", Boolean.FALSE);
    guide.putDetail("bReturnRow", Boolean.FALSE);
  }

  private void initCodeFragments() {
    initCodeFragment(181);
    initCodeFragment(182);
    initCodeFragment(183);
  }

  /**
   * Load the code fragments of a return type from the preferences into the assist object.
   */
  private void initCodeFragment(int retType) {
    String fragment = "";

    for (int i = 0; i < fragmentKeys.length; i++) {
      // Load up the fragment for this return type.
      fragment = SUBuilderPreferences.getCodeFragment(fragmentKeys[i], 185, retType, language);
      guide.putDetail(retrieveKey(retType, fragmentKeys[i]), fragment);
    }
  }

  /**
   * Store the code fragments of the selected return type into the current preferences.
   */
  public void saveCodeFragmentSettings() {
    String fragment = "";
    int selectedRetType = retrieveReturnTypeKey();

    for (int i = 0; i < fragmentKeys.length; i++) {
      fragment = (String) guide.getDetail(retrieveKey(selectedRetType, fragmentKeys[i]));
      if (fragment != null) {
        SUBuilderPreferences.setCodeFragment(fragmentKeys[i], 185, selectedRetType, language, fragment);
      }
    }
  }

  /**
   * Update the Text fields with entries from the proper Map that contains the
   * code fragments.
   */
  private void doChangeSubtype() {
    int selectedRetType = retrieveReturnTypeKey();

    Control[] children = control.getChildren();
    for (int i = 0; i < children.length; i++) {
      if (children[i] instanceof Text) {
        Text txt = (Text) children[i];

        // Only the text fields created by CodeFragmentUIGroup carry this flag, so the statement
        // and info fields are left alone.
        Object flagOfInterest = txt.getData("isCodeFragment");
        if (flagOfInterest != null) {
          if (((Boolean) flagOfInterest).booleanValue()) {
            String assistKeyOfInterest = (String) txt.getData("assistID");

            String text = (String) guide.getDetail(retrieveKey(selectedRetType, retrieveFragmentType(assistKeyOfInterest)));
            if (text == null)
              text = "";

            txt.setText(text);
          }
        }
      }
    }
  }

  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
  }

  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.getSource().equals(bStatement)) {
      UdfDialogSqlStatement sqlStatement = new UdfDialogSqlStatement(bStatement, wizard);
      if (sqlStatement.open() == Window.OK) {
        // Update the SQL Statement text box.
        txtStatement.setText(sqlStatement.getResultString());
        // Update wizard dml and the text box on this page.
        String statement = wizard.getDml(0);
        // The return table is only derived for SQL UDFs, and only when a database connection
        // exists. Failures are reported in a message box and do not stop txtInfo from being
        // updated.
        if (guide.isSql()) {
          try {
            if (((RLRoutine) theUDF).getSchema().getDatabase().getRlCon().getRDBConnection() != null) {
              ModelUtil.addUDFReturnTable(theUDF, ((RLRoutine) theUDF).getSchema().getDatabase().getRlCon(), statement);
            }
          } catch (Exception ex) {
            ((SpUdfCreateWizard) wizard).showErrorMsg(ex.getMessage(), ((RLRoutine) theUDF).getName(), SpUdfCreateWizard.MSGBOX_ERROR_MESSAGE);
          }
        }
        txtInfo.setText(statement);
      }
    } else if (e.getSource().equals(cbOutputType)) {
      // Set all return types to false.
      String type = cbOutputType.getText();
      // The flags are cleared first so that exactly one stays true. A typed text matching none of
      // the three entries leaves all false, and the return-type key becomes 0.
      resetReturnType();

      // Set the selected return type to true
      if (type.equals(CMResources.getString(567))) {
        guide.putDetail("bReturnScalar", Boolean.TRUE);
      }
      if (type.equals(CMResources.getString(569))) {
        guide.putDetail("bReturnRow", Boolean.TRUE);
      }
      // Choosing table rebuilds the UDF return table from the current statement, for SQL UDFs with
      // a live connection only. The return type page is then refreshed to show it.
      if (type.equals(CMResources.getString(568))) {
        guide.putDetail("bReturnTable", Boolean.TRUE);
        // Update the UDF return table from the current SQL statement.
        String statement = wizard.getDml(0);
        if (guide.isSql()) {
          try {
            if (((RLRoutine) theUDF).getSchema().getDatabase().getRlCon().getRDBConnection() != null) {
              ModelUtil.addUDFReturnTable(theUDF, ((RLRoutine) theUDF).getSchema().getDatabase().getRlCon(), statement);
            }
          } catch (Exception ex) {
            ((SpUdfCreateWizard) wizard).showErrorMsg(ex.getMessage(), ((RLRoutine) theUDF).getName(), SpUdfCreateWizard.MSGBOX_ERROR_MESSAGE);
          }
        }
        // Refresh the return type page.
        if (wizard.getReturnTypePage() != null)
          ((UdfCreatePageReturnType) wizard.getReturnTypePage()).initPageReturnType(theUDF);
      }

      // Refresh the code fragment text fields for the new return type.
      doChangeSubtype();
    }
  }

  /**
   * The dialog is created lazily and reused. The title and start folder are set only on first use,
   * and later opens keep whatever folder the user last left it in.
   */
  protected FileDialog getFileDialog() {
    if (fileDialog == null) {
      fileDialog = new FileDialog(fileDialogParent.getShell(), SWT.OPEN);
      fileDialog.setText(CMResources.getString(400));
      fileDialog.setFilterPath(settingsDir);
    }
    return fileDialog;
  }


  /**
   * May run before createControl, so the wizard reference is fetched on demand.
   */
  public String getDmlText() {
    if (wizard == null) {
      wizard = (UdfCreateWizard) getWizard();
    }
    return wizard.getDml(0);
  }

  // =========== Inner classes ===========

  /**
   * Group of controls related to a code fragment.
   * 
   */
  class CodeFragmentUIGroup {
    Text txt;
    Button btn;
    String assistID;

    /**
     * CodeFragmentUIGroup constructor.
     */
    public CodeFragmentUIGroup() {
      super();
    }

    /**
     * Create the UI group.
     */
    public void createUI(String label, String assistID, String helpID, String tooltip) {
      final int TEXT_WIDTH_HINT = 300;

      this.assistID = assistID;

      // Label
      Label lbl = new Label(control, SWT.NONE);
      lbl.setText(label);
      // Set the layout.
      GridData layoutData = new GridData();
      layoutData.horizontalSpan = 2;
      lbl.setLayoutData(layoutData);

      // Text box
      txt = new Text(control, SWT.BORDER);
      // Set the layout.
      layoutData = new GridData(GridData.FILL_HORIZONTAL);
      layoutData.widthHint = TEXT_WIDTH_HINT;
      layoutData.horizontalSpan = 2;
      txt.setLayoutData(layoutData);
      // Add this data object.
      txt.setData("assistID", assistID);
      txt.setData("isCodeFragment", Boolean.TRUE);
      // Initialize this.
      String fileName = (String) guide.getDetail(retrieveKey(retrieveReturnTypeKey(), retrieveFragmentType(assistID)));
      if (fileName != null)
        txt.setText(fileName);
      // Help
      WorkbenchHelp.setHelp(txt, helpID);
      // Add focus listener to store fragments whenever focus is lost.
      txt.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          Text txt = (Text) e.getSource();
          // Store the fragment into the assist object.
          storeFragment();
        }

        public void focusGained(FocusEvent e) {
          // Do nothing.
        }
      });

      // Button
      btn = new Button(control, SWT.NONE);
      btn.setText(SUBuilderPlugin.getString("DIALOGTEXTFIELD_BUTTON_LABEL"));
      // Set the button's layout.
      btn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
      // Add this data object.
      btn.setData("assistID", assistID);
      btn.setData("isCodeFragment", Boolean.TRUE);
      // Add selection listener. Associate with it fragment text field.
      btn.addSelectionListener(mySelectionAdapter);
      btn.setToolTipText(tooltip);
    }

    /**
     * Store the fragment into the assist object based on it's ID value. Use the text field object that is 
     * associated with this code fragment.
     */
    final void storeFragment() {
      // Store the fragment into the assist object.
      guide.putDetail((String) txt.getData("assistID"), txt.getText());
    }
  }

  /**
   * Adapter which lets the user pick a file whenever a fragment button is pushed, and updates the assist object and the associated code fragment text field.
   */
  class MySelectionAdapter implements SelectionListener {
    private Composite parent;

    /**
     * MySelectionAdapter constructor.
     */
    public MySelectionAdapter(Composite parent) {
      super();
      this.parent = parent;
    }

    /**
     * SelectionListener interface. 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
      if (e.getSource() instanceof Button) {
        Button button = (Button) e.getSource();

        Object flagOfInterest = button.getData("isCodeFragment");
        if (flagOfInterest != null) {
          if (((Boolean) flagOfInterest).booleanValue()) {
            String assistKeyOfInterest = (String) button.getData("assistID");

            // Set up the FileDialog.
            String value = (String) guide.getDetail(assistKeyOfInterest);
            getFileDialog().setFileName(value);

            String fileName = getFileDialog().open();
            if (fileName != null) {
              // Keep a copy of the file name in the assist object.
              guide.putDetail(retrieveKey(retrieveReturnTypeKey(), retrieveFragmentType(assistKeyOfInterest)), fileName);

              // Look for the text field that is associate with this button.
              // Loop through all of the sibling controls.
              Control[] children = parent.getChildren();
              for (int i = 0; i < children.length; i++) {
                if (children[i] instanceof Text) {
                  Text tempText = (Text) children[i];

                  Object isCodeFragment = tempText.getData("isCodeFragment");
                  if (isCodeFragment != null) {
                    if (((Boolean) isCodeFragment).booleanValue()) {
                      String tempAssistID = (String) tempText.getData("assistID");

                      // A match found.
                      if (tempAssistID.equals(assistKeyOfInterest)) {
                        tempText.setText(fileName);
                        // Setting the index past the end ends the loop at the first matching
                        // field, since each assistID is used by one group only.
                        i = children.length;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * SelectionListener interface. 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }
  }

}
