/*
 * Boolean property entry shown as a two-choice combo of the localized false and true labels, where
 * index 0 means false and index 1 means true. The labels are loaded once when the class is
 * initialized. setEnabled switches off editing by making getEditor return null.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTComboBoxPropertySheetEntry;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class WTCheckboxPropertySheetEntry extends WTComboBoxPropertySheetEntry {
  public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

  boolean bEnabled = true;

  protected static String wtTrue;

  protected static String wtFalse;

  static {
    wtTrue = WebIntPlugin.getDefault().getResourceString("true_UI_");
    wtFalse = WebIntPlugin.getDefault().getResourceString("false_UI_");
  }

  public WTCheckboxPropertySheetEntry(String field_name) {
    super(field_name, new String[] { wtFalse, wtTrue });
  }

  public boolean isBooleanValue() {
    return (this.getValueAsString() == wtTrue);
  }

  public void setBooleanValue(boolean value) {
    if (value == true) {
      // Index 1 is the true label, matching the order of the choice array passed in the
      // constructor.
      setCoboChoice(1);
    } else {
      setCoboChoice(0);
    }
  }

  /**
   * An out-of-range index is caught and falls back to choice 0, the false label, so a bad index
   * never leaves the entry without a value.
   */
  public void setCoboChoice(int i) {
    try {
    setValues(new Object[] {wtChoices[i]});
    } catch (ArrayIndexOutOfBoundsException e) {
      setBooleanValue(false);
    }
  }

  public void setEnabled(boolean bEnabled) {
    this.bEnabled = bEnabled;
  }

  /**
   * Returning null means the property sheet has no editor to open for this entry.
   */
  public CellEditor getEditor(Composite parent) {
    if (bEnabled == false)
      return null;
    else
      return super.getEditor(parent);
  }

}
