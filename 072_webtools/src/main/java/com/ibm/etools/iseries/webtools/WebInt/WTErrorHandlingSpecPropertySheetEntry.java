/*
 * Property entry for a region's error-handling setting. It opens an ErrorHandlingSpecCellEditor
 * bound to the region data and offers no editor while disabled. Its text in the sheet is always
 * "...", not the value itself.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.visualpage.WTFieldPropertySheetEntry;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class WTErrorHandlingSpecPropertySheetEntry extends WTFieldPropertySheetEntry {
  public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

  protected boolean bEnabled = true;

  protected WTWebIntRegionData wtWebIntRegionData = null;

  public WTErrorHandlingSpecPropertySheetEntry(String field_name, WTWebIntRegionData wtWebIntRegionData) {
    super(field_name);
    this.wtWebIntRegionData = wtWebIntRegionData;
  }

  public void editorValueChanged(boolean oldValidState, boolean newValidState) {

  }

  /**
   * A new editor is made on each call, and its control is created before the base class returns
   * it.
   */
  public CellEditor getEditor(Composite parent) {
    if (bEnabled == false)
      return null;
    wtCellEditor = new ErrorHandlingSpecCellEditor(parent, wtWebIntRegionData);
    wtCellEditor.getControl();
    return super.getEditor(parent);
  }

  public void setEnabled(boolean bEnabled) {
    this.bEnabled = bEnabled;
  }

  public boolean isEnabled() {
    return bEnabled;
  }
  
  /**
   * The sheet cell shows an ellipsis in place of the value, whatever the region data holds.
   */
  public String getValueAsString() {
    return "...";
  }
}
