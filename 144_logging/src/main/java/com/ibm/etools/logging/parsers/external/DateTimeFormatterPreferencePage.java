/*
 * Shows the date/time formatter settings in a workbench preference page by placing a
 * DateTimeFormatterConfigUI, bound to the shared DateTimeFormatterConfig instance, inside a
 * borderless one-column composite. The page builds no fields of its own. It hands loading, apply,
 * OK and restore-defaults to that widget. createContents must run before any of the other
 * overrides, because it is the only place the widget is created.
 */
package com.ibm.etools.logging.parsers.external;

import com.ibm.etools.logging.parsers.datetime.DateTimeFormatterConfig;
import com.ibm.etools.logging.parsers.datetime.ui.DateTimeFormatterConfigUI;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DateTimeFormatterPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

  private DateTimeFormatterConfigUI _dtfConfigUI;

  public DateTimeFormatterPreferencePage() {
    super();
  }

  public DateTimeFormatterPreferencePage(String title) {
    super(title);
  }

  public DateTimeFormatterPreferencePage(String title, ImageDescriptor image) {
    super(title, image);
  }

  /**
   * The composite has zero margins and a fill layout, so the embedded config UI takes the whole
   * page area.
   */
  protected Control createContents(Composite parent) {
    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
    GridLayout layout = new GridLayout(1, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    comp.setLayout(layout);

    _dtfConfigUI = new DateTimeFormatterConfigUI(comp, SWT.NONE, DateTimeFormatterConfig.getInstance());
    _dtfConfigUI.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));

    // The config UI has to exist before this call, since loading the stored values is passed on to
    // it.
    initializePreferences();

    return comp;
  }

  protected void initializePreferences() {
    _dtfConfigUI.initializePreferences();
  }

  public void init(IWorkbench workbench) {
  }

  protected void performApply() {
    _dtfConfigUI.performApply();
  }

  /**
   * Returns true whatever the config UI does while saving, so the dialog is always allowed to
   * close.
   */
  public boolean performOk() {
    _dtfConfigUI.performOk();
    return true;
  }

  protected void performDefaults() {
    _dtfConfigUI.performDefaults();
  }

}
