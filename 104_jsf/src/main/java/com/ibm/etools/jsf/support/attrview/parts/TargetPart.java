/*
 * Editable combo whose choices come from the shared TargetCollector table, not from a table passed
 * to the constructor.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.TargetCollector;

import org.eclipse.swt.widgets.Composite;

public class TargetPart extends EditableComboPart {

  public TargetPart(Composite parent, String title) {
    super(parent, title, (SelectionTable) null, true);
  }

  protected void initItems() {
    table = TargetCollector.getInstance().getDataTable();
    // With no table, the combo's items are left untouched.
    if (table != null)
      combo.setItems(table.getTitles());
  }

}
