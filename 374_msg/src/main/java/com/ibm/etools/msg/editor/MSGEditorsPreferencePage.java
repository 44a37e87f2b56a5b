/*
 * Shows a preference page with two check boxes and a two-choice tab-order radio group, all read
 * from and written through the shared MSGPreferenceHelper instance. createContents builds the
 * widgets and loads their current values. performDefaults later resets them from the plugin
 * store's default values without saving anything, and performOk writes their state back through
 * the helper. Both of those use the widget fields, so they rely on createContents having run
 * first.
 */
package com.ibm.etools.msg.editor;

import com.ibm.etools.msg.editor.ui.WidgetFactory;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class MSGEditorsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
  public final static String copyright = "Licensed Material - Property of Northwind Corp. 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; //$NON-NLS-1$
  
  /**
   * These widget fields are set by createSourceViewerSettingsContents and read back by
   * performDefaults and performOk.
   */
  private Button fShowErrorImage;
  private Button fAutoSelectMarker;
  private Button fOverThenProp;
  private Button fPropThenOver;

  protected Control createContents(Composite parent) {
    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayout(new GridLayout());

    createSourceViewerSettingsContents(comp);
    return comp;
  }

  /**
   * Creates the widgets in display order and sets each from the stored value, so the page opens
   * showing the current settings rather than the defaults.
   */
  public void createSourceViewerSettingsContents(Composite container) {

    fAutoSelectMarker = WidgetFactory.createCheckBox(container, MSGEditorPlugin.getMSGString("Messages.Preferences.AutoSelectMarkerInTreeViewer.Label")); 
    fAutoSelectMarker.setSelection(MSGPreferenceHelper.getInstance().autoSelectMakerInTreeViewer());

    fShowErrorImage = WidgetFactory.createCheckBox(container, MSGEditorPlugin.getMSGString("Messages.Preferences.ShowErrorImageInOutlineView.Label")); 
    fShowErrorImage.setSelection(MSGPreferenceHelper.getInstance().showErrorImageInOutlineView());

    Group grpTabOrder = WidgetFactory.createGroup(container, MSGEditorPlugin.getMSGString("Messages.Preferences.MXSDEditorTabOrder"), 1); 
    String tabOrder = MSGPreferenceHelper.getInstance().getMXSDEditorTabOrder();
    fOverThenProp = WidgetFactory.createRadioButton(grpTabOrder, MSGEditorPlugin.getMSGString("Messages.Preferences.MXSDEditorOverThenProp")); 
    fPropThenOver = WidgetFactory.createRadioButton(grpTabOrder, MSGEditorPlugin.getMSGString("Messages.Preferences.MXSDEditorPropThenOver")); 
    // A stored value matching neither constant, such as an empty string when no value or default
    // exists, leaves both radio buttons unselected.
    if (MSGPreferenceHelper._OVER_THEN_PROP.equals(tabOrder)) {
      fOverThenProp.setSelection(true);
      fPropThenOver.setSelection(false);
    } else if (MSGPreferenceHelper._PROP_THEN_OVER.equals(tabOrder)) {
      fOverThenProp.setSelection(false);
      fPropThenOver.setSelection(true);
    }
    
  }

  public void init(IWorkbench workbench) {
  }

  protected void performDefaults() {
    // Defaults are read straight from the store because the helper exposes only current values;
    // only the widgets change here, and nothing is written until performOk runs.
    IPreferenceStore preferenceStore = ((AbstractUIPlugin)MSGEditorPlugin.getPlugin()).getPreferenceStore();
    fAutoSelectMarker.setSelection(preferenceStore.getDefaultBoolean(MSGPreferenceHelper._AUTO_SELECT_MARKER_OBJ));
    fShowErrorImage.setSelection(preferenceStore.getDefaultBoolean(MSGPreferenceHelper._SHOW_ERROR_IN_OUTLINE));
    String tabOrder = preferenceStore.getDefaultString(MSGPreferenceHelper._MXSDEDITOR_TAB_ORDER);
    if (MSGPreferenceHelper._OVER_THEN_PROP.equals(tabOrder)) {
      fOverThenProp.setSelection(true);
      fPropThenOver.setSelection(false);
    } else if (MSGPreferenceHelper._PROP_THEN_OVER.equals(tabOrder)) {
      fOverThenProp.setSelection(false);
      fPropThenOver.setSelection(true);
    }    
    super.performDefaults();
  }

  /**
   * Saves each widget through the helper, whose boolean setters reset a key to its default when
   * the value matches it; the method always returns true, so the page never blocks closing.
   */
  public boolean performOk() {
    MSGPreferenceHelper.getInstance().setAutoSelectMakerInTreeViewer(fAutoSelectMarker.getSelection());
    MSGPreferenceHelper.getInstance().setShowErrorImageInOutlineView(fShowErrorImage.getSelection());
    
    // If neither radio button is selected, the stored tab order is left unchanged.
    if (fOverThenProp.getSelection()) {
      MSGPreferenceHelper.getInstance().setMXSDEditorTabOrder(MSGPreferenceHelper._OVER_THEN_PROP);
    } else if (fPropThenOver.getSelection()) {
      MSGPreferenceHelper.getInstance().setMXSDEditorTabOrder(MSGPreferenceHelper._PROP_THEN_OVER);
    }
    return true;
  }
}
