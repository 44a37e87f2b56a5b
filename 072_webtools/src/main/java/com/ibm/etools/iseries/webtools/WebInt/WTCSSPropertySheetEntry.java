/*
 * Property sheet entry whose cell editor is a PageNameDialogCellEditor rooted at a given
 * container. The current value is kept in wtCSS: getEditor seeds a new editor with it, and getCSS
 * reads it back from the editor once one exists.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class WTCSSPropertySheetEntry extends WTFieldPropertySheetEntry {
  public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

  protected String wtCSS = "";

  protected IContainer container = null;

  public WTCSSPropertySheetEntry(String field_name, IContainer container) {
    super(field_name);
    this.container = container;
  }

  public WTCSSPropertySheetEntry(String field_name, String initial_css, IContainer container) {
    super(field_name);
    wtCSS = initial_css;
    this.container = container;
  }

  public void editorValueChanged(boolean oldValidState, boolean newValidState) {
  }

  /**
   * A new editor is built on every call; its control is created before setValue seeds it with the
   * stored value, and the base class then returns it.
   */
  public CellEditor getEditor(Composite parent) {
    wtCellEditor = new PageNameDialogCellEditor(parent, container);
    wtCellEditor.getControl();
    ((PageNameDialogCellEditor) wtCellEditor).setValue(wtCSS);
    return super.getEditor(parent);
  }

  /**
   * Before any editor exists, this returns the value from the constructor, or "" if none was
   * given.
   */
  public String getCSS() {
    if (wtCellEditor != null) {
      wtCSS = (String) ((PageNameDialogCellEditor) wtCellEditor).getValue();
    }
    return wtCSS;
  }

  /**
   * Writes to wtCellEditor without a null check, so getEditor must have run first.
   */
  public void setCSS(String css) {
    wtCSS = css;
    wtCellEditor.setValue(wtCSS);
  }
}
