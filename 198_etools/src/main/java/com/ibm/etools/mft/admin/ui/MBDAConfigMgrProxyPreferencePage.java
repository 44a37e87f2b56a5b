/*
 * An Eclipse preference page for three numeric connection settings (max retries, timeout,
 * increase) and two trace choices, one for the MQ client and one for the CMP API, each with
 * optional file paths, all held in the plugin's preference store. The constructor binds the store,
 * createContents builds the widgets through create and the small factory helpers, and then
 * setValues fills them from the store. Radio and browse button handlers keep each file-path field
 * enabled only while its matching radio is selected. performDefaults refills the widgets from the
 * registered defaults, and performOk writes them back through storeValues and saves. Trace choices
 * are stored as small integer codes that map one-to-one onto the radio buttons.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MBDAConfigMgrProxyPreferencePage
  extends PreferencePage
  implements IWorkbenchPreferencePage, IPropertiesConstants, ICMPModelConstants {

  /**
   * Numeric fields; a modify listener checks each edit and shows an error while the text is not a
   * positive integer.
   */
  private Text                    retryText;
  private Text                    timeoutText;
  private Text                    increaseText;
  /**
   * File-path fields; each is enabled only while its matching radio button is selected.
   */
  private Text                    traceMQFileText;
  private Text                    traceCMPAPIFileErrorsText;
  private Text                    traceCMPAPIFileAllText;
  
  /**
   * Radio buttons for the two trace choices; each set lives in its own Group, so SWT treats only
   * buttons in the same group as alternatives.
   */
  private Button                  rbTraceMQNone;
  private Button                  rbTraceMQFile;
  private Button                  bBrowseTraceMQFile;
  private Button                  rbTraceCMPAPINone;
  private Button                  rbTraceCMPAPIConsole;
  private Button                  rbTraceCMPAPIFileErrors;
  private Button                  bBrowseTraceCMPAPIFileErrors;
  private Button                  rbTraceCMPAPIFileAll;
  private Button                  bBrowseTraceCMPAPIFileAll;
  private Button                  rbTraceCMPAPIEclipse;
  
  private Group mqClientTraceGroup;
  private Group cmpAPITraceGroup;

  /**
   * This is constructor used by Eclipse.
   */
  public MBDAConfigMgrProxyPreferencePage() {
    super();
    // The store must be bound here, before createContents runs, because setValues reads from
    // getPreferenceStore().
    setPreferenceStore(AdminConsolePlugin.getDefault().getPreferenceStore());
  }
	/*----------------------------------------------------------------------
    Set default values.
	----------------------------------------------------------------------*/
  protected void performDefaults() {

    // Only the widgets are refilled; the store itself is not changed until performOk calls
    // storeValues.
    setDefaultValues();
    super.performDefaults();
  }
  
  private void setDefaultValues() {

    IPreferenceStore store = getPreferenceStore();

    retryText.setText(store.getDefaultString("CMP_MAX_RETRY"));
    timeoutText.setText(store.getDefaultString("CMP_TIMEOUT"));
    increaseText.setText(store.getDefaultString("CMP_INCREASE"));
    
    traceMQFileText.setText(store.getDefaultString("TRACE_MQ_CLIENT_FILE"));
    // getDefaultInt yields 0 when no default was registered, which selects "none".
    setTraceMQSelection(store.getDefaultInt("TRACE_MQ_CLIENT_TYPE"));
    traceCMPAPIFileErrorsText.setText(store.getDefaultString("TRACE_CMP_API_FILE_ERRORS"));
    traceCMPAPIFileAllText.setText(store.getDefaultString("TRACE_CMP_API_FILE_ALL"));
    setTraceCMPSelection(store.getDefaultInt("TRACE_CMP_API_TYPE"));
  }

  /* MQ client trace types: 0 = none, 1 = file */
  private void setTraceMQSelection(int traceType) {
  	// Every button is set explicitly because a programmatic setSelection in SWT does not clear the
  	// other radios. For example, traceType 1 gives None=false, File=true and enables the path
  	// field; an unknown code such as 7 leaves both unselected and the field disabled.
  	rbTraceMQNone.setSelection(0 == traceType);
  	rbTraceMQFile.setSelection(1 == traceType);
	  setEnableTraceMQFileRelated(1 == traceType);
  }
  
  /* CMP API trace types: 0 = none, 1 = console, 2 = file (errors), 3 = file (all), 4 = Eclipse */
  private void setTraceCMPSelection(int traceType) {
  	// For example, code 3 selects only "file (all)", enables its path field and disables the "file
  	// (errors)" field; code 1 selects console and disables both path fields.
  	rbTraceCMPAPINone.setSelection(0 == traceType);
  	rbTraceCMPAPIConsole.setSelection(1 == traceType);
  	rbTraceCMPAPIFileErrors.setSelection(2 == traceType);
  	rbTraceCMPAPIFileAll.setSelection(3 == traceType);
  	rbTraceCMPAPIEclipse.setSelection(4 == traceType);
	  setEnableTraceCMPAPIFileErrorsRelated(2 == traceType);
	  setEnableTraceCMPAPIFileAllRelated(3 == traceType);
  }
  
  /**
   * Reverses setTraceMQSelection; if neither radio is selected, the result is 0 (none).
   */
  private int getTraceMQSelection()
  {
  	if(rbTraceMQNone.getSelection())
  		return 0;
  	if(rbTraceMQFile.getSelection())
  		return 1;
  	return 0;
  }

  /**
   * Checks the radios in code order; if none is selected, the result is 4, the same as the default
   * registered in initDefaults.
   */
  private int getTraceCMPSelection()
  {
  	if(rbTraceCMPAPINone.getSelection())
  		return 0;
  	if(rbTraceCMPAPIConsole.getSelection())
  		return 1;
  	if(rbTraceCMPAPIFileErrors.getSelection())
  		return 2;
  	if(rbTraceCMPAPIFileAll.getSelection())
  		return 3;
  	if(rbTraceCMPAPIEclipse.getSelection())
  		return 4;
  	//default
  	return 4;
  }
  
  
  private void setValues() {

    IPreferenceStore store = getPreferenceStore();

    // getString falls back to the registered default when no value has been stored for the key.
    retryText.setText(store.getString("CMP_MAX_RETRY"));
    timeoutText.setText(store.getString("CMP_TIMEOUT"));
    increaseText.setText(store.getString("CMP_INCREASE"));
    
    traceMQFileText.setText(store.getString("TRACE_MQ_CLIENT_FILE"));
    setTraceMQSelection(store.getInt("TRACE_MQ_CLIENT_TYPE"));
    traceCMPAPIFileErrorsText.setText(store.getString("TRACE_CMP_API_FILE_ERRORS"));
    traceCMPAPIFileAllText.setText(store.getString("TRACE_CMP_API_FILE_ALL"));
    setTraceCMPSelection(store.getInt("TRACE_CMP_API_TYPE"));
  }


  /**
   * Registers the fallbacks used by setDefaultValues and by the store's getters. The numeric
   * settings are kept as strings because the page edits them as text. Trace type 0 means MQ
   * tracing is off, and 4 means the CMP API trace goes to Eclipse.
   */
  public static void initDefaults(IPreferenceStore store) {
  	
    store.setDefault("CMP_MAX_RETRY", "5");
    store.setDefault("CMP_TIMEOUT", "1500");
    store.setDefault("CMP_INCREASE", "2000");
    
    store.setDefault("TRACE_MQ_CLIENT_FILE", ICMPModelConstants.TRACE_MQ_CLIENT_FILE_DEFAULT);
    store.setDefault("TRACE_MQ_CLIENT_TYPE", 0);
    store.setDefault("TRACE_CMP_API_FILE_ALL", ICMPModelConstants.TRACE_CMP_API_FILE_ALL_DEFAULT);
    store.setDefault("TRACE_CMP_API_FILE_ERRORS", ICMPModelConstants.TRACE_CMP_API_FILE_ERRORS_DEFAULT);
    store.setDefault("TRACE_CMP_API_TYPE", 4);
  }
  

  /**
   * Text fields are written exactly as they read, including any path in a disabled field; the
   * trace choices are turned into codes by the two getters.
   */
  private void storeValues() {

    IPreferenceStore store
                      = getPreferenceStore(   );

    store.setValue("CMP_MAX_RETRY", retryText.getText());
    store.setValue("CMP_TIMEOUT", timeoutText.getText());
    store.setValue("CMP_INCREASE", increaseText.getText());
    store.setValue("TRACE_MQ_CLIENT_FILE",traceMQFileText.getText());
    store.setValue("TRACE_MQ_CLIENT_TYPE", getTraceMQSelection());
    store.setValue("TRACE_CMP_API_FILE_ALL", traceCMPAPIFileAllText.getText());
    store.setValue("TRACE_CMP_API_FILE_ERRORS", traceCMPAPIFileErrorsText.getText());
    store.setValue("TRACE_CMP_API_TYPE", getTraceCMPSelection());
  }
  

  public boolean performOk(){
    
    storeValues();
    // Saving the plugin preferences persists the store; returning true lets the dialog accept the
    // page.
    AdminConsolePlugin.getDefault().savePluginPreferences();
    return true;
  } 
  
  protected Control createContents(Composite   parent) {

    Composite control = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    // Three columns fit both row shapes used below: label plus a text field spanning two columns,
    // and radio plus path field plus browse button.
    int columnNumber = 3;
    layout.numColumns = columnNumber;
    control.setLayout(layout);

    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.verticalAlignment   = GridData.FILL;
    gd.horizontalAlignment = GridData.FILL;
    control.setLayoutData(gd);

    // create must come before setValues, since setValues dereferences the widget fields it
    // assigns.
    create(columnNumber, control);

    setValues();

    return control;
  }

  private void create(int columnNumber, Composite control) {

    createLabel(control, PREF_CMP_RETRY_MAX_LABEL, 1);

    retryText = createTextInput(control, true, columnNumber-1);

    createLabel(control, PREF_CMP_TIMEOUT_LABEL, 1);

    timeoutText = createTextInput(control, true, columnNumber-1);

    createLabel(control, PREF_CMP_INCREASE_LABEL, 1);
    
    increaseText = createTextInput(control, true, columnNumber-1);
    
    // A separator label spanning all columns, given four rows of vertical space, divides the
    // numeric settings from the trace groups.
    createEmptyLabel(control, SWT.SEPARATOR | SWT.HORIZONTAL, columnNumber, 4);

    // A style with no SEPARATOR gives an empty label that acts only as a spacer row.
    createEmptyLabel(control, SWT.HORIZONTAL, columnNumber, 1);

    mqClientTraceGroup = createGroupComposite(control, PREF_TRACE_MQ_CLIENT_TYPE_LABEL, columnNumber, columnNumber);
    // The None radio spans all three columns, so the File radio starts a new row next to its path
    // field and browse button.
    rbTraceMQNone = createRadioButton(mqClientTraceGroup, PREF_TRACE_MQ_CLIENT_NONE_LABEL, columnNumber);
    rbTraceMQFile = createRadioButton(mqClientTraceGroup, PREF_TRACE_MQ_CLIENT_FILE_LABEL, 1);
    // Passing false skips numeric validation, since this field holds a path.
    traceMQFileText = createTextInput(mqClientTraceGroup,false, 1);
    bBrowseTraceMQFile = createBrowseButton(mqClientTraceGroup, 1);
    
    createEmptyLabel(control, SWT.HORIZONTAL, columnNumber, 1);
    
    cmpAPITraceGroup = createGroupComposite(control, PREF_TRACE_CMP_API_TYPE_LABEL, columnNumber, columnNumber);
    // None, console and Eclipse each take a full row. Eclipse appears third on screen even though
    // its code is 4.
    rbTraceCMPAPINone = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_NONE_LABEL, 3);
    rbTraceCMPAPIConsole = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_CONSOLE_LABEL, 3);
    rbTraceCMPAPIEclipse = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_ECLIPSE_LABEL, 3);
    rbTraceCMPAPIFileErrors = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_FILE_ERRORS_LABEL, 1);
    traceCMPAPIFileErrorsText = createTextInput(cmpAPITraceGroup,false, 1);
    bBrowseTraceCMPAPIFileErrors =  createBrowseButton(cmpAPITraceGroup, 1);
    rbTraceCMPAPIFileAll = createRadioButton(cmpAPITraceGroup, PREF_TRACE_CMP_API_FILE_ALL_LABEL, 1);
    traceCMPAPIFileAllText = createTextInput(cmpAPITraceGroup,false, 1);
    bBrowseTraceCMPAPIFileAll =  createBrowseButton(cmpAPITraceGroup, 1);
  }

  private Group createGroupComposite(Composite parent, String groupLabel, int numColumns, int horizontalSpan)
  {
  	Group g = new Group(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = numColumns;
    g.setLayout(layout);
    GridData gd = new GridData();
    gd.verticalAlignment = GridData.FILL;
    gd.horizontalAlignment = GridData.FILL;
    gd.horizontalSpan = horizontalSpan;
    g.setLayoutData(gd);
    g.setText(groupLabel);

    return g;
  }
 
  private Button createCheckButton(Composite parent, String value, int horizontalSpan) {

    Button check = new Button(parent, SWT.CHECK | SWT.LEFT);
    check.setText(value);

    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    check.setLayoutData(gd);
    gd.horizontalSpan = horizontalSpan;

    return check;
  }
 
  private Button createRadioButton(Composite parent, String value, int horizontalSpan) {

    Button check = new Button(parent, SWT.RADIO | SWT.LEFT);
    check.setText(value);

    // The GridData is changed after it is attached; this works because the layout reads the same
    // object when it next lays out the page.
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    check.setLayoutData(gd);
    gd.horizontalSpan = horizontalSpan;
    
    // Both the normal and the default-selection events go to the same handler, which reads the
    // radios' current state, not the event's detail.
    check.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e){

				handleRadioButtonSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e){

				handleRadioButtonSelected(e);
			}
		});

    return check;
  }
  
  private Button createPushButton(Composite parent, String value, int horizontalSpan) {

    Button button = new Button(parent, SWT.PUSH);
    button.setText(value);

    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    button.setLayoutData(gd);
    gd.horizontalSpan = horizontalSpan;

    return button;
  }

  private Button createBrowseButton(Composite parent, int horizontalSpan) {

    Button b = createPushButton(parent, BROWSE_FILE_DIALOG_BUTTON_LABEL, horizontalSpan);
    // Only widgetSelected is handled; the handler tells the three browse buttons apart by the
    // event source.
    b.addSelectionListener(new SelectionAdapter(){

			public void widgetSelected(SelectionEvent e){

				handleBrowse(e);
			}

		});

    return b;
  }

  private Label createLabel(Composite parent, String value, int horizontalSpan)
  {
    Label l = new Label(parent, SWT.WRAP);
    l.setText(value);
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gd.horizontalSpan   = horizontalSpan;
    l.setLayoutData(gd);

    return l;
  }
  
  private void createEmptyLabel(Composite parent, int style, int horizontalSpan, int verticalSpan)
  {
    // With SWT.SEPARATOR in the style, the label draws a line; without it, the label is blank
    // space.
    Control  l = new Label(parent, style);
    
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = horizontalSpan;
    gd.verticalSpan = verticalSpan;
    gd.verticalAlignment = GridData.FILL;
    l.setLayoutData(gd);
  }

  private Text createTextInput(Composite parent, boolean validate, int horizontalSpan) {

    Text    input;
    GridData gd;

    input = new Text(parent, SWT.BORDER);

    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = horizontalSpan;
    // The width hint gives text fields a preferred width of 200 pixels, while FILL_HORIZONTAL
    // still lets them grow with the page.
    gd.widthHint      = 200;
    input.setLayoutData(gd);

    if (validate)  {

      input.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            validateNumericInput(input);
        }
      });
    }

    return input;
  }

  private void validateNumericInput(Text control) {

    // The error is cleared on every edit, so the message reflects only the field just changed.
    setErrorMessage(null);

    String contents = control.getText();
    try  {
            
      // For example, "1500" passes, "0" and "-3" show the non-zero message, and "" or "abc" throw
      // NumberFormatException and show the numeric message.
      if (Integer.parseInt(contents) <= 0)  {
        setErrorMessage(PREF_ERROR_NUMERIC_FIELD_NON_ZERO_LABEL);
      }
    }
    catch (NumberFormatException ex)  {
      setErrorMessage(PREF_ERROR_NUMERIC_FIELD_LABEL);
    }
  }

  
  final void handleBrowse(SelectionEvent  e){
  	
    // FileDialog.open returns null when the dialog is cancelled, which leaves the page unchanged.
    String set = new FileDialog(getShell()).open();

		if (set != null)  {
			
			// Choosing a file also selects the matching radio through setTrace*Selection, because
			// a programmatic setSelection fires no selection event; that method also enables the
			// path field.
			if(e.getSource() == bBrowseTraceMQFile)  {
				if(!rbTraceMQFile.getSelection())
					setTraceMQSelection(1);
				traceMQFileText.setText(set);
			}
			else if(e.getSource() == bBrowseTraceCMPAPIFileErrors)  {
				if(!rbTraceCMPAPIFileErrors.getSelection())
					setTraceCMPSelection(2);
	    	traceCMPAPIFileErrorsText.setText(set);
			}
			else if(e.getSource() == bBrowseTraceCMPAPIFileAll)  {
				if(!rbTraceCMPAPIFileAll.getSelection())
					setTraceCMPSelection(3);
	    	traceCMPAPIFileAllText.setText(set);
			}
    }
 }

  /**
   * SWT sends a selection event to both the radio being deselected and the one being selected, so
   * enablement is recomputed from the current state of the whole group.
   */
  final void handleRadioButtonSelected(SelectionEvent  e){
  	
  	if(e.getSource() == rbTraceMQNone ||
  	   e.getSource() == rbTraceMQFile)  {
	    setEnableTraceMQFileRelated(rbTraceMQFile.getSelection());
    }
  	else if(e.getSource() == rbTraceCMPAPINone ||
  		      e.getSource() == rbTraceCMPAPIConsole ||
  		      e.getSource() == rbTraceCMPAPIFileErrors ||
  		      e.getSource() == rbTraceCMPAPIFileAll ||
  		      e.getSource() == rbTraceCMPAPIEclipse) {
	    setEnableTraceCMPAPIFileErrorsRelated(rbTraceCMPAPIFileErrors.getSelection());
	    setEnableTraceCMPAPIFileAllRelated(rbTraceCMPAPIFileAll.getSelection());
    }
 }
 
 /**
  * Nothing is needed here; the preference store is bound in the constructor.
  */
 public void init(IWorkbench workbench){

 }

  /**
   * Only the text field is toggled; the browse button stays usable and selects its radio when a
   * file is chosen.
   */
  private void setEnableTraceMQFileRelated(boolean enable) {
  	traceMQFileText.setEnabled(enable);
  }
  
  private void setEnableTraceCMPAPIFileErrorsRelated(boolean enable) {
  	traceCMPAPIFileErrorsText.setEnabled(enable);
  }
  
  private void setEnableTraceCMPAPIFileAllRelated(boolean enable) {
  	traceCMPAPIFileAllText.setEnabled(enable);
  }
}
