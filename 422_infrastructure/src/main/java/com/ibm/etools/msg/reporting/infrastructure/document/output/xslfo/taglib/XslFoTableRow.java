/*
 * Renders a table row unless a no-values filter marks it for omission. asFormattedString() first
 * asks isRowToBeFormatted(), which visits the row's elements and, for positions listed in the
 * filter, checks the texts inside those cells; isFilterCandidate() answers whether a position is
 * listed.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TableRowAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;

public class XslFoTableRow extends TableRowAttributes implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  public XslFoTableRow() {
    super();
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    // A suppressed row returns an empty string, not an empty fo:table-row, so the row vanishes
    // from the table entirely.
    if (isRowToBeFormatted()) {
      results.append("<fo:table-row>"); //$NON-NLS-1$
      for (Object element : getElements()) {

        if (element instanceof IDocumentElement) {
          results.append(((IDocumentElement) element).asFormattedString());
        } else {
          if (element instanceof String) {
            results.append((String) element);
          }
        }
      }
      results.append("</fo:table-row>"); //$NON-NLS-1$
    }

    return results.toString();
  }

  // The row is left out when any cell listed in the no-values filter holds empty text.
  public boolean isRowToBeFormatted() {
    boolean formatRow = true;
    int elementIndex = 0;

    // A missing or empty filter means every row is kept.
    if (getNoValuesFilter() == null || getNoValuesFilter().length <= 0) {
      return formatRow;
    }

    // elementIndex counts every element, cell or not, so filter positions refer to places in
    // getElements(); a listed position holding a non-cell is ignored, and a listed cell with no
    // children never hides the row.
    for (Object element : getElements()) {
      if (isFilterCandidate(elementIndex)) {
        if (element instanceof ITableCell) {
          for (Object cellElement : ((ITableCell) element).getElements()) {
            if (cellElement instanceof IText) {
              if (((IText) cellElement).getText() == null || ((IText) cellElement).getText().length() <= 0) {
                formatRow = false;
                break;
              }
            } else if (cellElement instanceof String) {
              if (cellElement == null || cellElement.toString().length() <= 0) {
                formatRow = false;
                break;
              }
            }
          }
        }
      }

      elementIndex++;
    }

    return formatRow;
  }

  /**
   * Linear search of the filter; duplicate positions are harmless and positions past the last
   * element never match.
   */
  protected boolean isFilterCandidate(int index) {
    boolean found = false;
    for (int j = 0; j < getNoValuesFilter().length; j++) {
      if (getNoValuesFilter()[j] == index) {
        found = true;
        break;
      }
    }

    return found;
  }
}
