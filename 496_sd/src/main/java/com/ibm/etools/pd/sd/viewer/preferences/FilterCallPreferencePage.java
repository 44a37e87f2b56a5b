/*
 * Preference page with a single checkbox bound to the "filter_self_call" boolean in the SD
 * plugin's preference store. createContents builds the widgets and loads the stored value,
 * performDefaults resets only the checkbox to the store's default, and performOk writes the
 * checkbox back and saves the plugin preferences. createContents must run before performDefaults
 * or performOk, because both use the _filterCall button it creates.
 */
package com.ibm.etools.pd.sd.viewer.preferences;

import com.ibm.etools.pd.sd.viewer.SDPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class FilterCallPreferencePage
       extends PreferencePage
       implements IWorkbenchPreferencePage
{
 private static final String kCBIBMCopyright = "Sample Software Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Software Ltd. 2002";
 


  /**
   * Created in createContents; null until then.
   */
  private Button _filterCall;

  public FilterCallPreferencePage()
  {
    super();
  }

  /**
   * createContents
   * @param parent
   */
  protected Control createContents(Composite parent)
  {
    Composite comp = new Composite(parent, SWT.NONE);

    // Attaches a help context built from the plugin id.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, SDPlugin.getPluginId() + ".topp0000");

    GridLayout layout = new GridLayout();
    layout.marginWidth = 10;
    layout.marginHeight = 5;
    // One column stacks the description, checkbox, spacer and note vertically.
    layout.numColumns = 1;
    comp.setLayout(layout);

    Label label = new Label(comp, SWT.NONE);
    label.setText(SDPlugin.getString("STR_FILTER_DESCR"));

    _filterCall = new Button(comp, SWT.CHECK);
    _filterCall.setText(SDPlugin.getString("STR_FILTER_TEXT"));
    // Starts from the currently stored value, not the default.
    _filterCall.setSelection(getPreferenceStore().getBoolean("filter_self_call"));

    // empty spacer label
    label = new Label(comp, SWT.NONE);

    label = new Label(comp, SWT.NONE);
    label.setText(SDPlugin.getString("STR_FILTER_NOTE"));

    return comp;
  }

  /**
   * getPreferenceStore
   */
  public IPreferenceStore getPreferenceStore()
  {
    // All reads and writes on this page go through the plugin's own store.
    return SDPlugin.getDefault().getPreferenceStore();
  }

  /**
   * init
   * @param workbench
   */
  public void init(IWorkbench workbench)
  {
  }

  /**
   * initializeDefaults
   */
  private void initializeDefaults()
  {
    IPreferenceStore store = getPreferenceStore();
    // Changes only the widget; the store is updated only when performOk runs.
    _filterCall.setSelection(store.getDefaultBoolean("filter_self_call"));
  }

  /**
   * performDefaults
   */
  protected void performDefaults()
  {
    initializeDefaults();
  }

  /**
   * performOk
   */
  public boolean performOk()
  {
    storeValues();
    // Saves the store after the value is set, so the choice persists.
    SDPlugin.getDefault().savePluginPreferences();
    return true;
  }

  /**
   * storeValues
   */
  private void storeValues()
  {
    IPreferenceStore store = getPreferenceStore();
    store.setValue("filter_self_call", _filterCall.getSelection());
  }
}
