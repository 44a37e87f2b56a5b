/*
 * Builds a wizard page where the user chooses how MQ message columns are laid out: entered by hand
 * as delimited fields with a one-character delimiter or as fixed-length columns, or read from a
 * column definition file chosen in the workspace. Widget events go through handleEvent, which
 * refreshes enablement and page completion via disableWidgets and copies the radio states into
 * flags that the getters expose to the wizard. Browsing runs readFile, getDefinitionsFromFile and
 * buildColDefinitions in turn, turning tagged text into RoutineParameter objects for the wizard's
 * column page; that parse also overwrites fixedLength and the delimiter.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.db2.tools.dev.dc.cm.model.ParameterUtil;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.selectiondialog.WorkbenchFileSelectionDialog;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableElement;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Acts as its own listener: selection events from the radio and push buttons arrive in
 * handleEvent, and edits in the delimiter field arrive in modifyText.
 */
public class MQUDFMessageFormatPage extends WizardPage implements Listener, ModifyListener {

	private Button specifyFormatRB, readFormatRB;
	private Button delimitRB, fixedLengthRB;
	private Text delimitText, filenameText;
	private Button browsePB, showSamplePB;
	/**
	 * Current delimiter; starts as "%", is replaced by edits through modifyText and by a DELIMITER
	 * tag read from a file, and an empty value makes validatePage fail for delimited input.
	 */
	private String delimitcharacter = "%";
	private Label filenameLabel, delimitLabel;
    /**
     * Copy of the specify-format radio taken in handleEvent; starts true to match that radio being
     * selected by default.
     */
    private boolean specifyColumnDataFormat = true;
    /**
     * Set from the fixed-length radio in handleEvent, and also overwritten by buildColDefinitions
     * from the file's MESSAGE_FORMAT tag without changing the radio buttons.
     */
    private boolean fixedLength;
    /**
     * While this is null, getFilename returns an empty string.
     */
    private IFile file = null;
    /**
     * Parameter types fetched in buildColDefinitions; getParameterTypeForString searches it, so it
     * must be filled before any column datatype is resolved.
     */
    private Vector typesVector;
    
    /**
     * Columns parsed from the last file read; recreated at the start of every buildColDefinitions
     * call and passed to the column page only when the parse succeeds.
     */
    private RoutineParameterUtil parameterVector;	
	
	/**
	 * Only sets the title and description from the plugin resource bundle; the widgets exist only
	 * after createControl, so methods that read them must not run before it.
	 */
	public MQUDFMessageFormatPage(String pageName){
	    super(pageName);
	    this.setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_WIZARD_NAME"));
	    this.setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_DESC"));
	}
	
/* (non-Javadoc)
 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
 */
public void createControl(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.mqudf_default");
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    new Label(composite, SWT.NONE).setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_INSTR"));
    new Label(composite, SWT.NONE);
    new Label(composite, SWT.NONE);

    // Specify Column Data Format Radio Button     
    specifyFormatRB =  new Button(composite, SWT.RADIO);
    specifyFormatRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_SPECIFY_FORMAT"));
    // Specify-format and delimited modes are selected by default, matching specifyColumnDataFormat
    // starting true and fixedLength starting false.
    specifyFormatRB.setSelection(true);
    specifyFormatRB.addListener(SWT.Selection, this);

    // Delimited fields panel
    final Composite delimitComposite = new Composite(composite, SWT.NONE);
    final GridLayout dcLayout = new GridLayout();
    dcLayout.numColumns = 1;
    dcLayout.marginWidth = 20;
    delimitComposite.setLayout(dcLayout);
    delimitComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Delimited fields radio button
    delimitRB =  new Button(delimitComposite, SWT.RADIO);
    delimitRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_DELIMITED_FIELDS"));
    delimitRB.setSelection(true);
    delimitRB.addListener(SWT.Selection, this);

    final Composite dfComposite = new Composite(delimitComposite, SWT.NONE);
    final GridLayout dfLayout = new GridLayout();
    dfLayout.numColumns = 2;
    dfLayout.marginWidth = 20;
    dfComposite.setLayout(dfLayout);
    dfComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

    // Delimiter character label
    delimitLabel = new Label(dfComposite, SWT.NONE);
    delimitLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_DELIMITER_CHAR"));

    // Delimiter character entry field
    delimitText = new Text(dfComposite, SWT.BORDER | SWT.SINGLE);
    delimitText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
    // Seeds the field with the default delimiter; the modify listener is added afterwards, so this
    // first setText does not go through modifyText.
    delimitText.setText(delimitcharacter);
    delimitText.addModifyListener(this);

    // Fixed length columns radio button
    fixedLengthRB =  new Button(delimitComposite, SWT.RADIO);
    fixedLengthRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_FIXED_LEN"));
    fixedLengthRB.addListener(SWT.Selection, this);

    // Read column data format from file radio button     
    readFormatRB =  new Button(composite, SWT.RADIO);
    readFormatRB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_PREDEFINED_FIELD"));
    readFormatRB.addListener(SWT.Selection, this);

    final Composite filenameComposite = new Composite(composite, SWT.NONE);
    final GridLayout fnLayout = new GridLayout();
    fnLayout.numColumns = 3;
    fnLayout.marginWidth = 20;
    filenameComposite.setLayout(fnLayout);
    filenameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

     // Filename label
    filenameLabel = new Label(filenameComposite, SWT.NONE);
    filenameLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_FILENAME"));
	 
     // Filename entry field
    filenameText = new Text(filenameComposite, SWT.BORDER | SWT.SINGLE);
    filenameText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
    // The filename field stays disabled in both branches of disableWidgets, so its text changes
    // only when queryForFile fills it after a successful parse.
    filenameText.setEnabled(false);

     // Browse button
    browsePB =  new Button(filenameComposite, SWT.PUSH);
    browsePB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_BROWSE"));
    browsePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
    browsePB.addListener(SWT.Selection, this);
    browsePB.setToolTipText(SUBuilderPlugin.getString("TT_MQ_MSGFORMATPAGE_BROWSEFILE"));

    new Label(composite, SWT.NONE);

    // Show Sample Messages button     
    showSamplePB = new Button(composite, SWT.PUSH);
    showSamplePB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_SAMPLE_MSG"));
    showSamplePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    showSamplePB.addListener(SWT.Selection, this);
    showSamplePB.setToolTipText(SUBuilderPlugin.getString("TT_MQ_MSGFORMATPAGE_SHOWSAMPLECONTENT"));
     
    // Must run after every widget above exists because it reads and enables them; it sets the
    // initial enablement and page completion.
    disableWidgets();
    setErrorMessage(null);
    this.setControl(composite);
    WorkbenchHelp.setHelp(specifyFormatRB, "com.ibm.etools.subuilder.mqudf_messagepage_specifyFormat");
    WorkbenchHelp.setHelp(delimitRB, "com.ibm.etools.subuilder.mqudf_messagepage_delimit");
    WorkbenchHelp.setHelp(delimitText, "com.ibm.etools.subuilder.mqudf_messagepage_delimitText");
    WorkbenchHelp.setHelp(fixedLengthRB, "com.ibm.etools.subuilder.mqudf_messagepage_fixedLength");
    WorkbenchHelp.setHelp(readFormatRB, "com.ibm.etools.subuilder.mqudf_messagepage_readFormat");
    WorkbenchHelp.setHelp(filenameText, "com.ibm.etools.subuilder.mqudf_messagepage_filename");
}

/**
 * Handles all four radio buttons and both push buttons: enablement and completion are refreshed
 * first, then the radio states are copied into the flags, then a browse or sample request is acted
 * on.
 */
public void handleEvent(Event event) {
  disableWidgets();

  specifyColumnDataFormat = specifyFormatRB.getSelection();
  fixedLength = fixedLengthRB.getSelection();

  if (event.widget == browsePB) {
    queryForFile();
  }

  if (event.widget == showSamplePB) {
    MQUDFWizard wizard = (MQUDFWizard) getWizard();
    // The sample preview is produced by the wizard's UDF manager from the wizard's MQUDFInfo, not
    // from this page's widgets.
    wizard.getUdfManager().displaySampleMessage(wizard.getMQUDFInfo());
  }

}


  /**
   * Both enables and disables: in specify mode the file controls are off and the delimited and
   * fixed-length controls on, with the delimiter label and field switched off again when fixed
   * length is chosen; in read-from-file mode only the browse button and filename label are on. It
   * ends by recomputing page completion.
   */
  private void disableWidgets() {

    if (specifyFormatRB.getSelection()) {

      filenameText.setEnabled(false);
      browsePB.setEnabled(false);
      filenameLabel.setEnabled(false);

      delimitLabel.setEnabled(true);
      delimitRB.setEnabled(true);
      delimitText.setEnabled(true);
      fixedLengthRB.setEnabled(true);
    
      if (fixedLengthRB.getSelection()) {
        delimitLabel.setEnabled(false);
        delimitText.setEnabled(false);
      }

    } else {

      filenameText.setEnabled(false);
      browsePB.setEnabled(true);
      filenameLabel.setEnabled(true);

      delimitLabel.setEnabled(false);
      delimitRB.setEnabled(false);
      delimitText.setEnabled(false);
      fixedLengthRB.setEnabled(false);

    }


    setPageComplete(validatePage());
  }

/* (non-Javadoc)
 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
 */
public void modifyText(ModifyEvent event) {
  
    if (event.widget == delimitText) {
        // Keeps the delimiter to at most one character. Example: with "%" stored, typing ";" gives
        // "%;", length 2, so the field is reset to "%"; that setText fires this method again with
        // length 1, which stores "%". Clearing the field stores an empty string, and page
        // completion is recomputed only on the next disableWidgets or queryForFile call.
        if (delimitText.getText().length() > 1) delimitText.setText(getDelimitCharacter());
	else
	    setDelimitCharacter(delimitText.getText());
    }
}
  /**
   * Completion rules: delimited input needs a non-empty delimiter, fixed length always passes,
   * reading from a file needs non-empty filename text, and any other radio combination fails.
   */
  private boolean validatePage() {

    if (specifyFormatRB.getSelection()) {

      if (delimitRB.getSelection()) {
        if (!delimitcharacter.equals("")) {
          return true;
        } else {
          return false;
        }
      }

      if (fixedLengthRB.getSelection()) {
        return true;
      }

      return false;
    }

    if (readFormatRB.getSelection()) {

      if (!filenameText.getText().equals("")) {
          return true;
        } else {
          return false;
        }

    }

	return false;
  }

  /**
   *  Open the Workspace File Selection Dialog
   **/     
  private void queryForFile () {

    // Relies on the wizard's database page already holding an RDBDatabase; the dialog starts in a
    // folder under that database's document path.
    RDBDatabase db = ((MQUDFWizard) getWizard()).getDbPage().getRDBDatabase();

    // Get the Workspace root and set the directory path based on the current database   
    IWorkspaceRoot rootDir = ResourcesPlugin.getWorkspace().getRoot();
    
    IPath rootPath = new Path(rootDir.toString() + "/" + db.getDocumentPath() + "/"); 
    
    // Open the WorkspaceFileSelection dialog to query the user
    WorkbenchFileSelectionDialog workspaceFileDialog = new WorkbenchFileSelectionDialog(getShell(), rootPath, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_FILE_DIALOG"));
    workspaceFileDialog.open();

    // A null result skips parsing and leaves the filename text and the column table as they were.
    IPath result = workspaceFileDialog.getFile();
    
    if (result != null) {

      if (getDefinitionsFromFile(result.toString())) {
        // The filename and table change only when getDefinitionsFromFile returns true, so a
        // rejected file keeps the previous selection.
        filenameText.setText(result.toString());

        ((MQUDFWizard) getWizard()).getColumnPage().setTableElements(parameterVector);   // update the table
      }
    }

    // Completion and the column page's validity are rechecked whether or not a file was accepted.
    setPageComplete(validatePage());
    ((MQUDFWizard) getWizard()).getColumnPage().checkValidity();
  }

  protected String getFilename() {
    if (file != null) return file.getName();
    return "";
  }

	/**
	 * Also used by modifyText to restore the field when more than one character is entered.
	 */
	protected String getDelimitCharacter() {
	  return delimitcharacter;
	}

    
    private void setDelimitCharacter(String character) {
      this.delimitcharacter = character;
    }
    
	protected boolean isSpecifyColumnDataFormat() {
	  return specifyColumnDataFormat;
	}

	protected boolean isFixedLength() {
	  return fixedLength;
	}
	
	/**
	 * Builds name/value rows for the summary from the flags set in handleEvent or
	 * buildColDefinitions: two rows (delimited selected, delimiter) when not fixed length, one row
	 * when fixed length, and two more rows under the predefined-field label, holding the selected
	 * marker and getFilename, when specifyColumnDataFormat is true.
	 */
	protected Vector getSummaryData() {

	  Vector returnVector = new Vector();

	  if (!isFixedLength()) {
          returnVector.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_DELIMITED_FIELDS") , SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
          returnVector.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_DELIMITER_CHAR"), getDelimitCharacter()));
        }

	  if (isFixedLength()) {
          returnVector.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_FIXED_LEN"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
	  }
	
	  if (isSpecifyColumnDataFormat()) {
          returnVector.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_PREDEFINED_FIELD"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_SELECTED")));
          returnVector.add(new SummaryTableElement(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MESSAGE_PAGE_PREDEFINED_FIELD"), getFilename()));
	  }

	  return returnVector;
	}

    /**
     * Reads the whole file into one string and hands it to buildColDefinitions; a read error or a
     * definition that fails to parse shows an error dialog and returns false.
     */
    private boolean getDefinitionsFromFile(String path) {
      BufferedReader input = readFile(path);

      if (input != null) {
        String line = null;
        StringBuffer buffer = new StringBuffer();

        try {

          while ((line = input.readLine())!= null) {
            // Lines are joined without separators, so "<NAME>ID" followed by a line "</NAME>"
            // becomes "<NAME>ID</NAME>" and tag values cannot rely on line breaks.
            buffer.append(line);
          }

        } catch (IOException e) {

          // Log the error
          SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e);

          // Put up a dialog to show the user the error
          MessageDialog.openError(getShell(), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_ERROR_TITLE"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_READ_COLDEF_FAIL") + e.getMessage());

          return false;

        }

        // Build the UDF object
        if (!buildColDefinitions(buffer.toString())) {

          MessageDialog.openError(getShell(), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_ERROR_TITLE"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_READ_COLDEF_INVALID"));

          return false;

        }

      }

      return true;
    }

    /**
     * Resolves the workspace-relative path by plain concatenation onto the workspace root's
     * file-system location, so filename is expected to start with a separator: a location of /ws
     * and a path of /proj/f.udf give /ws/proj/f.udf. On failure it logs, shows an error dialog and
     * returns null.
     */
    private BufferedReader readFile(String filename) {
      BufferedReader buffRdr = null;

      IResource resource = ResourcesPlugin.getWorkspace().getRoot();
      String fullPath = resource.getLocation().toString() + filename;

      try {
        buffRdr = new BufferedReader(new FileReader(fullPath));
        return buffRdr;

      } catch (FileNotFoundException e) {

        // Log the error
        SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e);

        // Put up a dialog to show the user the error
        Object[] messageArguments = {e.getMessage()};
        String message = MessageFormat.format(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_ERROR_TITLE"), messageArguments);

        MessageDialog.openError(getShell(), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_ERROR_TITLE"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_READ_COLDEF_FAIL") + "\n\n" + message);

      } catch (Exception e) {

        // Log the error
        SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e);

        // Put up a dialog to show the user the error
        MessageDialog.openError(getShell(), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_UDF_ERROR_TITLE"), SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_READ_COLDEF_FAIL") + "\n\n" + e.getMessage());

        try {
          buffRdr.close();
        } catch (IOException e2) {

          // Log the error
          SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e2);
        }
      }

     return null;
    }

    /**
     * Parses the tagged definition text, which must begin with <MESSAGE_FORMAT>. A value of
     * DELIMITED in any case selects delimited input and requires a non-blank DELIMITER; any other
     * value selects fixed length. Each <COLUMN> then becomes one RoutineParameter. A blank
     * required value or unknown datatype returns false, leaving parameterVector with only the
     * columns parsed before it.
     */
    private boolean buildColDefinitions(String definition) {

      parameterVector = new RoutineParameterUtil();

      String tempDef;

      if (!definition.startsWith("<MESSAGE_FORMAT>")) {
        return false;
      }

      RDBDatabase db = ((MQUDFWizard) getWizard()).getDbPage().getRDBDatabase();

      // Build the database connection info to use to get param types
      db.setRlCon(SQLModelPlugin.getRLogicPackage().getRLogicFactory().createRLDBConnection());

      // Get the parameter types
      typesVector = ParameterUtil.getValidParameters(db.getRlCon());
      RoutineParameter param = null;

      // Check the format
      tempDef = getTagValue("<MESSAGE_FORMAT>", definition);

      if (tempDef.equalsIgnoreCase("DELIMITED")) {
        fixedLength = false;

        // Get the delimiter
        String value  = getTagValue("<DELIMITER>", definition);

        if(!valid(value)) {
          return false;   // Invalid MessageFormat file
        }

        // Store the value
        delimitcharacter = value;
        // Shows the file's delimiter in the delimiter field, which routes it through modifyText.
        delimitText.setText(delimitcharacter);   // Update the gui

      } else {
        fixedLength = true;
      }
      // Get the columns
      int index = definition.indexOf("<COLUMN>");
      while (index != -1) {

        param = new RoutineParameter();

        // Strip off the preceding section
        definition = definition.substring(index + 8);

        // Get the name of the column
        String value = getTagValue("<NAME>", definition);

        // Get the datatype of the column
        String dataType = getTagValue("<DATATYPE>", definition);

        if (!valid(value) || !valid(dataType)) {
          return false;   //  Invalid MessageFormat file
        }

        // Set the name of the param
        param.setSqlName(value);

        // Set the datatype of the param
        try {
          // An unknown type name makes getParameterTypeForString run past the end of typesVector;
          // the resulting exception is caught below, logged, and ends the parse with false.
          param.setDatatype(getParameterTypeForString(dataType));
        } catch (Exception e) {
          SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_MSG_ERROR_FOUND"), e);
          return false;
        }

        // If the datatype is Decimal get the precision and scale
        if (dataType.equalsIgnoreCase("DECIMAL")) {

          // Integer.valueOf throws NumberFormatException for a non-numeric precision or scale, and
          // nothing in this method catches it.
          param.setPrecision(Integer.valueOf(getTagValue("<PRECISION>", definition)));   // Get the param precision and set it
          param.setScale(Integer.valueOf(getTagValue("<SCALE>", definition)));   // Get the param scale and set it

        } else {
          // Decimal didn't have entries for these
          if (param.getDatatype().isMagnitudeRequired()) {
            // Datatypes that need a magnitude take it from the MAGNITUDE tag and reject a blank
            // value.
            param.setUnit(getTagValue("<MAGNITUDE>", definition));

            if (!valid(param.getUnit())) {
              return false;
            }
          }
        }

        // If the param is a character datatype get the length
        if (param.getDatatype().isLengthRequired()) {

          String len = getTagValue("<LENGTH>", definition);

          // Check the value read from the file
          if (!valid(len)) {
            return false;
          }
          // A blank LENGTH was rejected above; a non-numeric one throws NumberFormatException out
          // of this method.
          param.setLength(Integer.valueOf(len));   //  Length value
        }

        // Check if this is a metadata column
        String metadata = getTagValue("<METADATA>", definition);
        // METADATA is optional: TRUE in any case marks the column as metadata, any other or blank
        // value does not.
        if (valid(metadata)) {
          if (metadata.equalsIgnoreCase("TRUE")) {
            param.setMetadata(true);
          } else {
            param.setMetadata(false);
          }
        } else {
          param.setMetadata(false);   // Not metadata if not there in .udf
        }

        // Set the name 
        param.setSqlName(value);

        // If a fixed length columns get the start and length
        if (fixedLength) {

          // Get the starting position
          value = getTagValue("<START>", definition);

          // Get the data length
          String dataLen = getTagValue("<DATALEN>", definition);

          // Fixed-length columns also need non-blank START and DATALEN values, both parsed as
          // integers.
          if (!valid(value) || !valid(dataLen)) {
            return false;
          }
          param.setMqStartPosition(Integer.valueOf(value));
          param.setMqLength(Integer.valueOf(dataLen));
        }

        // Store the new column
        parameterVector.add(param);

        // Move to next column
        index = definition.indexOf("<COLUMN>");
      }

    return true;
  }

  // Pull out the information from the file
  private String getTagValue(String start, String definition) {
      String value = null;

      int startInt = definition.indexOf(start);
      startInt += start.length(); // Point the the start of the name

      int endInt = definition.indexOf('<', startInt);

      value = definition.substring(startInt, endInt);
     return value;
  }

  /**
   * A value is valid only if it is non-null and contains a character other than whitespace.
   */
  private boolean valid(String value) {

    if ((value == null) || (value.trim().length() == 0)) {
      return false;
    }
    return true;
  }

    /**
     * Linear, case-insensitive search of typesVector by SQL type name; a name not in the list runs
     * past the end and ends in ArrayIndexOutOfBoundsException, which buildColDefinitions catches.
     */
    private ParameterType getParameterTypeForString(String name) {

      int index = 0;

      while (!((ParameterType) typesVector.elementAt(index)).getSqlTypeName().equalsIgnoreCase(name)) {
        index++;
      }

      return ((ParameterType) typesVector.elementAt(index));
    }

}
