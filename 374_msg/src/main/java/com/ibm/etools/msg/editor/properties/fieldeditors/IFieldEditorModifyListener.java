/*
 * Declares the callback that owns field editors: it is told which BaseFieldEditor changed, can be
 * asked to apply property changes, and reports whether it is building controls or validating the
 * page.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;

public interface IFieldEditorModifyListener {
  public final static String copyright  = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                                  + "(c)Copyright Sample Vendor 2002, 2003 - " //$NON-NLS-1$
                                                  + "All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
                                                  + "Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
                                                  + "GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Receives the changed editor itself, so one listener can serve several editors and tell them
   * apart.
   */
  public void modifyFieldEditor(BaseFieldEditor fieldEditor);
  
  public void applyPropertyChanges();
  
  public boolean isBuildingControl();
  
  public boolean isValidatingPage();

}
