/*
 * Provides a workbench preference page for build settings: a Java home directory, an SQLJ location
 * and an SQLJ class name, all backed by the core plugin's preference store. init binds the store,
 * and createContents then builds the controls and fills each text field from the stored values.
 * The two browse buttons route through widgetSelected to a directory or file dialog, which writes
 * the chosen path into both the text field and a cached string. performOk and performApply both
 * call storePreferences, which reads the fields back into the store. performDefaults reloads the
 * store's defaults into the fields without saving them.
 */
package com.ibm.etools.subuilder.core.ui.preferences;

import com.ibm.etools.subuilder.core.SUBuilderCorePlugin;
import com.ibm.etools.subuilder.core.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.core.ui.MultiLineLabel;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class SUBuilderBuildOptionsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage,  
                                                                                  SelectionListener, 
                                                                                  FocusListener 
{    
  /**
   * storePreferences reads this field back, so typed edits are saved as well as paths picked with
   * the browse button.
   */
  protected Text directoryText;
  /**
   * Cached Java home: it is seeded from the store, replaced by a browse result or by
   * storePreferences, and used as the directory dialog's starting folder.
   */
  protected String javaHome = "";
  protected Button browse;
  protected Button browseSqlj;
  protected Text         locationText;
  /**
   * Cached SQLJ path, kept in step with locationText in the same way as javaHome; it also seeds
   * the file dialog.
   */
  protected String			sqljLocation	= "";
  protected Text         classNameText;
  /**
   * Filled from the store when the page is built and from the defaults by performDefaults.
   */
  protected String			className			= "";
  /**
   * A new dialog is created on every click of the matching button; these fields hold only the most
   * recent one.
   */
  protected DirectoryDialog fileDialog;
  protected FileDialog sqljFileDialog;


  /**
   * The parent gets the page-level help context, and a one-column grid stacks the groups and
   * spacer label vertically.
   */
  protected Control createContents(Composite parent) 
  {
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_zos_default");
	
    Composite composite = new Composite(parent, SWT.NONE );
    
    GridLayout gl = new GridLayout();
    gl.numColumns = 1;
    composite.setLayout(gl);    
	
    //Create build options page
    createGeneralBuildOptionsPage(composite);
    
    return composite;
  }
  
  /**
   * Builds a one-column composite with a single label that fills vertically and shows the text
   * under the ERROR_ADC_INSTALLED key.
   */
  protected Composite createNoDB2InstalledLabel(Composite parent)
  {
	  Composite composite = new Composite(parent,SWT.NONE);
	  GridLayout gridLayout = new GridLayout();
	  gridLayout.numColumns = 1;
	  composite.setLayout(gridLayout);   
	  
	  Label noDB2Label = new Label(composite, SWT.LEFT | SWT.TOP);
	  noDB2Label.setText(SUBuilderCoreUIPlugin.getString("ERROR_ADC_INSTALLED"));
	  GridData gridData = new GridData();
	  gridData.verticalAlignment = GridData.FILL;
	  gridData.grabExcessVerticalSpace = true;
	  noDB2Label.setLayoutData(gridData);   
	  return composite;
  }
  
  /**
   * Adds both groups to the given composite and returns that same composite. It reads the
   * preference store, so init must already have set it. Each group uses a three-column grid:
   * label, text field, button.
   */
  protected Composite createGeneralBuildOptionsPage(Composite composite)
  {
      Group javaHomeGroup = new Group(composite, SWT.NONE);
      javaHomeGroup.setText(SUBuilderCoreUIPlugin.getString("PREF_JAVA_HOME"));
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 1;
      gd.horizontalAlignment = GridData.FILL;
      javaHomeGroup.setLayoutData(gd);
      
      GridLayout gl2 = new GridLayout();
      gl2.numColumns = 3;
      javaHomeGroup.setLayout(gl2);      
      
      //Java Home Description
      MultiLineLabel desc = new MultiLineLabel(javaHomeGroup, SWT.LEFT|SWT.WRAP);
      desc.setText(SUBuilderCoreUIPlugin.getString("PREF_JAVA_HOME_DESC"));
      GridData gd0 = new GridData(GridData.FILL_HORIZONTAL);
      // Spanning all three columns gives the description its own row, so the label after it starts
      // a fresh row.
      gd0.horizontalSpan = 3;
      gd0.horizontalAlignment = GridData.FILL;
      desc.setLayoutData(gd0);
      
      //Java Home Directory
      new Label(javaHomeGroup, SWT.LEFT).setText(SUBuilderCoreUIPlugin.getString("PREF_DIRECTORY"));
      directoryText = new Text(javaHomeGroup, SWT.LEFT|SWT.BORDER);
      GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
      gd2.horizontalSpan = 1;
      directoryText.setLayoutData(gd2);
      directoryText.setEditable(true);
      
      //get JavaHome stored in preferences
      javaHome = getPreferenceStore().getString(SUBuilderPreferences.BUILD_GEN_JAVA_HOME);
      directoryText.setText(javaHome);
      PlatformUI.getWorkbench().getHelpSystem().setHelp(directoryText, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_java_home");

      //Java Home Browse Button
      browse = new Button(javaHomeGroup, SWT.PUSH);
      browse.setText(SUBuilderCoreUIPlugin.getString("PREF_BROWSE"));
      GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd3.widthHint = 20;
      gd3.horizontalSpan = 1;
	  PlatformUI.getWorkbench().getHelpSystem().setHelp(browse, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_browse");
      browse.addSelectionListener(this);
      
      //Empty Label
      new Label(composite, SWT.LEFT).setText(" ");
      
      Group sqljLocationGroup = new Group(composite, SWT.NONE);
      sqljLocationGroup.setText(SUBuilderCoreUIPlugin.getString("PREF_SQLJ_PATH"));
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 1;
      gd.horizontalAlignment = GridData.FILL;
      sqljLocationGroup.setLayoutData(gd);
      
      gl2 = new GridLayout();
      gl2.numColumns = 3;
      sqljLocationGroup.setLayout(gl2);      
  
      //SQLJ Description
      desc = new MultiLineLabel(sqljLocationGroup, SWT.LEFT | SWT.WRAP);
      desc.setText(SUBuilderCoreUIPlugin.getString("PREF_SQLJ_PATH_DESC"));
      gd0 = new GridData(GridData.FILL_HORIZONTAL);
      gd0.horizontalSpan = 3;
      gd0.horizontalAlignment = GridData.FILL;
      desc.setLayoutData(gd0);
      
      //SQLJ Location
      new Label(sqljLocationGroup, SWT.LEFT).setText(SUBuilderCoreUIPlugin.getString("PREF_SQLJ_LOCATION"));
      locationText = new Text(sqljLocationGroup, SWT.LEFT|SWT.BORDER);
      gd2 = new GridData(GridData.FILL_HORIZONTAL);
      gd2.horizontalSpan = 1;
      locationText.setLayoutData(gd2);
      locationText.setEditable(true);
      
      //get SQLJ Path stored in preferences
      sqljLocation = getPreferenceStore().getString(SUBuilderPreferences.BUILD_GEN_SQLJ_PATH);
      locationText.setText(sqljLocation);
      PlatformUI.getWorkbench().getHelpSystem().setHelp(locationText, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_sqljloc");

      //SQLJ Location Browse Button
      browseSqlj = new Button(sqljLocationGroup, SWT.PUSH);
      browseSqlj.setText(SUBuilderCoreUIPlugin.getString("PREF_BROWSE"));
      gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
      gd3.widthHint = 20;
      gd3.horizontalSpan = 1;
      browseSqlj.setToolTipText(SUBuilderCoreUIPlugin.getString("TT_BUILD_OPTIONSPAGE_BTNBROWSESQLJ"));
      browseSqlj.addSelectionListener(this);
      
      //SQLJ Class Name
      new Label(sqljLocationGroup, SWT.LEFT).setText(SUBuilderCoreUIPlugin.getString("PREF_SQLJ_CLASS_NAME"));
      classNameText = new Text(sqljLocationGroup, SWT.LEFT|SWT.BORDER);
      gd2 = new GridData(GridData.FILL_HORIZONTAL);
      gd2.horizontalSpan = 1;
      classNameText.setLayoutData(gd2);
      classNameText.setEditable(true);
      
	  //get ClassName stored in preferences
	  className = getPreferenceStore().getString(SUBuilderPreferences.BUILD_GEN_SQLJ_CLASS);
	  classNameText.setText(className);
	  PlatformUI.getWorkbench().getHelpSystem().setHelp(classNameText, "com.ibm.etools.subuilder.core.ui.preferences_buildoptions_sqljclassname");

	  return composite;
  }

  /**
   * Dispatches on the event source. Each branch seeds a dialog from the cached path when one is
   * set and opens it. Only a non-null, non-blank result replaces the cached value and the field
   * text, so cancelling (null) changes nothing.
   */
  public void widgetSelected(SelectionEvent e) 
  {
    if( e.getSource().equals( browse ) )
    {
      //Spawn the Directory Dialog
      fileDialog = new DirectoryDialog(getShell(), SWT.OPEN);
      fileDialog.setText(SUBuilderCoreUIPlugin.getPlugin().getResourceBundle().getString("TT_SP_DEFINITIONSPAGE_BTNHEADERFGMT"));
      fileDialog.setMessage(SUBuilderCoreUIPlugin.getPlugin().getResourceBundle().getString("PREF_JAVA_HOME"));
      // The starting folder comes from the cached javaHome, not from directoryText, so a path
      // typed but not yet saved or browsed is not used here.
      if (javaHome != null && !javaHome.trim().equals("")) 
      {
        fileDialog.setFilterPath(javaHome);
      }
      String fname = fileDialog.open();
      if (fname != null && !fname.trim().equals("")) 
      {
        javaHome = fname;
        directoryText.setText(javaHome);
      }
    }
    else if( e.getSource().equals( browseSqlj ) )
    {
      //Spawn the Open File Dialog
        sqljFileDialog = new FileDialog(getShell(), SWT.OPEN);
      sqljFileDialog.setText(SUBuilderCoreUIPlugin.getPlugin().getResourceBundle().getString("TT_SP_DEFINITIONSPAGE_BTNHEADERFGMT"));
      // This test uses length rather than trim, so a whitespace-only path still seeds the dialog;
      // an empty path leaves the dialog's own defaults.
      if (sqljLocation != null && sqljLocation.length() > 0) 
      {
        // The same path is given both as the initial file name and as the filter folder.
        sqljFileDialog.setFileName(sqljLocation);
        sqljFileDialog.setFilterPath(sqljLocation);
      }
      String fname = sqljFileDialog.open();
      if (fname != null && !fname.trim().equals("")) 
      {
        sqljLocation = fname;
        locationText.setText(sqljLocation);
      }
    }
  }

  public void widgetDefaultSelected(SelectionEvent e) 
  {

  }

  public void focusGained(FocusEvent e)
  {

  }

  public void focusLost(FocusEvent e)
  {

  }

  /**
   * createContents and performDefaults both read from this store, so it has to be set before they
   * run.
   */
  public void init(IWorkbench workbench) 
  {	
	setPreferenceStore(SUBuilderCorePlugin.getPlugin().getPreferenceStore());
  }
  
  /**
   * Replaces the cached values and the field text with the store's defaults; nothing is written to
   * the store until OK or Apply.
   */
  protected void performDefaults() 
  {
	javaHome = getPreferenceStore().getDefaultString(SUBuilderPreferences.BUILD_GEN_JAVA_HOME);
    directoryText.setText(javaHome);
	
	sqljLocation = getPreferenceStore().getDefaultString(SUBuilderPreferences.BUILD_GEN_SQLJ_PATH);
	locationText.setText(sqljLocation);
  
	className = getPreferenceStore().getDefaultString(SUBuilderPreferences.BUILD_GEN_SQLJ_CLASS);
    classNameText.setText(className);
  }  
  
  /**
   * The values are written to the store before the base class finishes handling OK.
   */
  public boolean performOk() 
  {
    storePreferences();
	  return super.performOk();
  }	 
  
  /**
   * Apply saves through the same path as OK, and the page stays open.
   */
  protected void performApply() 
  {
	storePreferences();
	super.performApply();
  }
  
  /**
   * Reads the text fields back and overwrites the cached strings even when they are blank. Only
   * non-blank values are written, so clearing a field keeps the earlier stored path. For example,
   * a directory field holding "   " sets javaHome to "   " but leaves BUILD_GEN_JAVA_HOME
   * unchanged.
   */
  private void storePreferences()
  {
	//set the Java Home in preferences
	javaHome = directoryText.getText();
	if (javaHome != null && !javaHome.trim().equals("")) {
	  getPreferenceStore().setValue(SUBuilderPreferences.BUILD_GEN_JAVA_HOME, javaHome);
	}
	
	//set the Sqlj Path in preferences
	sqljLocation = locationText.getText();
	// Uses trim, so a whitespace-only SQLJ path is not written, unlike the length check that gates
	// the file dialog.
	if (sqljLocation != null && sqljLocation.trim().length() > 0) {
	getPreferenceStore().setValue(SUBuilderPreferences.BUILD_GEN_SQLJ_PATH,
				sqljLocation);}	
  }

}
