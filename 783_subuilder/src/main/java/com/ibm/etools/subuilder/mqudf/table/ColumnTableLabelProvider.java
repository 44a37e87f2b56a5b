/*
 * Gives a JFace table viewer the cell text of ColumnTableElement rows and never an image. Each
 * provider instance fixes, through its constructor, whether rows show sample values or start
 * position and length.
 */
package com.ibm.etools.subuilder.mqudf.table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ColumnTableLabelProvider extends LabelProvider implements ITableLabelProvider {

  private boolean isSample = false;

  public ColumnTableLabelProvider() {}

  public ColumnTableLabelProvider(boolean isSample) {
    this.isSample = isSample;
  }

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
      ((ColumnTableElement) element).setIsSample(isSample);
      return ((ColumnTableElement) element).getText(columnIndex);
    }
    // A null element gives an empty cell.
    return "";
  }
}
