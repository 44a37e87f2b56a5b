/*
 * Gives a JFace table viewer the cell text of SummaryTableElement rows by column index and never
 * an image. A null element shows as an empty cell.
 */
package com.ibm.etools.subuilder.mqudf.table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SummaryTableLabelProvider extends LabelProvider implements ITableLabelProvider {

  /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
  public Image getColumnImage(Object element, int columnIndex) {
    return null;
  }

  /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
  public String getColumnText(Object element, int columnIndex) {
    if (element != null) {
      // Every non-null element must be a SummaryTableElement for this cast to succeed.
      return ((SummaryTableElement) element).getText(columnIndex);
    } else {
      return "";
    }
  }
}
