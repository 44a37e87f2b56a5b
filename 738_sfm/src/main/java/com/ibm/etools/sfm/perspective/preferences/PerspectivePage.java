package com.ibm.etools.sfm.perspective.preferences;

import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page that contains the perspective preferences 
 * */
public class PerspectivePage  extends PreferencePage implements IWorkbenchPreferencePage
{
  public static final String copyright =
    "Licensed Materials - Property of IBM "
      + "AIM"
      + "CSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  /**
   * Every editor that should load, store or reset must be listed in this array; an editor built in
   * createContents but left out is shown yet never persisted.
   */
  private FieldEditor[] fieldEditors;
  
  /**
   * Constructor.
   */
  public PerspectivePage()
  {
	  // The field editors take this same store in createContents, so the page and its editors read
	  // and write one set of plugin preferences.
	  setPreferenceStore(neoPlugin.getDefault().getPreferenceStore());
  }
  

  /**
   * Creates the contents of the Preferences dialog.
   * @see org.eclipse.ui.preferences;
   */
  protected Control createContents(Composite parent)
  {
    Composite container = new Composite(parent, SWT.LEFT);
    container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    GridLayout layout = new GridLayout(1, false);
    container.setLayout(layout);
    
	Group gDialogRecord = new Group (container, SWT.NONE);
	gDialogRecord.setText(neoPlugin.getString("PREFERENCES_DIALOGRECORD_GROUP"));

	gDialogRecord.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	gDialogRecord.setLayout(new GridLayout(2, false));
	
	BooleanFieldEditor autoCapScreensEditor =  new BooleanFieldEditor(
			SFMPreferences.P_TERMINALEDITOR_AUTOCAPTURE_SCREENS, 
			neoPlugin.getString("PREFERENCES_DIALOGRECORD_AUTOCAPTURE"), 
			gDialogRecord);
	autoCapScreensEditor.fillIntoGrid(gDialogRecord, 2);

	BooleanFieldEditor silentCaptureEditor =  new BooleanFieldEditor(
      SFMPreferences.P_TERMINALEDITOR_SILENTCAPTURE_SCREENS, 
      neoPlugin.getString("PREFERENCES_DIALOGRECORD_SILENTCAPTURE"), 
      gDialogRecord);
	silentCaptureEditor.fillIntoGrid(gDialogRecord, 2);
	
	IntegerFieldEditor waitTimeEditor = new IntegerFieldEditor(
			SFMPreferences.P_TERMINALEDITOR_SCREENRECO_WAITTIME, 
			neoPlugin.getString("PREFERENCES_DIALOGRECORD_SCREENRECO_WAITTIME"), 
			gDialogRecord);
	waitTimeEditor.setTextLimit(5);
	// Values outside 0 to 60000 are rejected with the error message below; a limit of 5 characters
	// is enough for the largest value, 60000.
	waitTimeEditor.setValidRange(0, 60000);
	waitTimeEditor.setErrorMessage(neoPlugin.getString("PREFERENCES_ERROR_WAITTIME"));
	
	
	Group gFlowRecord = new Group (container, SWT.NONE);
	gFlowRecord.setText(neoPlugin.getString("PREFERENCES_FLOWRECORD_GROUP"));

	gFlowRecord.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	gFlowRecord.setLayout(new GridLayout(1, false));

	// This editor is not passed to fillIntoGrid, so it keeps the layout it makes for itself in the
	// one-column group.
	BooleanFieldEditor silentVariableMappingEditor =  new BooleanFieldEditor(
		SFMPreferences.P_TERMINALEDITOR_SILENT_VARIABLEMAPPING, 
		neoPlugin.getString("PREFERENCES_FLOWRECORD_SILENTVARIABLEMAPPING"), 
		gFlowRecord);
	
	BooleanFieldEditor welcomeeditor =  new BooleanFieldEditor(
			SFMPreferences.P_SFM_PERSPECTIVE_SHOW_STARTUP_WELCOME,
			neoPlugin.getString("PREFERENCES_SFMPERSPECTIVE_SHOW_WELCOME"),
			container);
	// The container grid has one column, so spanning two columns here asks for more than the
	// layout has.
	welcomeeditor.fillIntoGrid(container, 2);
		
   	// The order here is only the load, reset and store order; layout is fixed by each editor's
   	// parent composite.
   	fieldEditors = new FieldEditor[] { welcomeeditor, autoCapScreensEditor, silentCaptureEditor, waitTimeEditor,
  			silentVariableMappingEditor };
    
    // Each editor needs the page for validity reporting and the store before load, or load has
    // nothing to read.
    for (int i = 0; i < fieldEditors.length; i++)
    {
      fieldEditors[i].setPreferencePage(this);
      fieldEditors[i].setPreferenceStore(getPreferenceStore());
      fieldEditors[i].load();
    }    
    WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.neov0003");  // Context-sensitive help
    return container;
  }
  
  
  /**
   * Initializes this preference page.
   * @see org.eclipse.ui.IWorkbenchPreferencePage;
   * @param wbench the workbench for this preference page.
   */
  public void init(IWorkbench wbench)
  {
    // do nothing here
  }
 
  
  /**
   * When the restore defaults push button on the preferences page is
   * selected, we want to tell each of the field editors to set their
   * own field to the default value. In addition, we must load the default
   * settings from our preference store.
   */
  protected void performDefaults()
  {
    // Editors are reset before super.performDefaults so the page's own default handling runs after
    // every field shows its default.
    for (int i = 0; i < fieldEditors.length; i++)
    {
    	fieldEditors[i].loadDefault();
    }    
    super.performDefaults();
  }
 
  
  /**
   * Store the value of each field editor into the preference store.
   * @see org.eclipse.jface.preference.PreferencePage#performOk();
   * @return Returns true if successful; false if not.
   */
  public boolean performOk()
  {
    // Values go into the store only on OK; Cancel leaves the store as it was when the page opened.
    for (int i = 0; i < fieldEditors.length; i++)
    {
    	fieldEditors[i].store();
    }    
    return super.performOk();
  }

  
}
