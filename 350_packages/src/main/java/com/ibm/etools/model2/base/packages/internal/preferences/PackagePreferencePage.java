/*
 * Workspace preference page holding one validating field editor for the default package prefix.
 * Because the constructor sets the plugin's preference store, the editor loads, resets and saves
 * the same P_PACKAGE key that Util reads and the initializer seeds.
 */
package com.ibm.etools.model2.base.packages.internal.preferences;

import com.ibm.etools.model2.base.packages.internal.Constants;
import com.ibm.etools.model2.base.packages.internal.PackagesPlugin;
import com.ibm.etools.model2.base.packages.internal.nls.Messages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PackagePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
  public PackagePreferencePage()
  {
    super(GRID);
    setPreferenceStore(PackagesPlugin.getDefault().getPreferenceStore());
  }

  /*
   * (non-Javadoc)
   * 
   * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
   */
  public void createFieldEditors()
  {
	// Empty input is allowed and disables the default package.
	addField(new PackageFieldEditor(Constants.P_PACKAGE, Messages.PackagePreferencePage_0, getFieldEditorParent()));
  }

  /*
   * (non-Javadoc)
   * 
   * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
   */
  public void init(IWorkbench workbench)
  {
    // noop
  }
}
