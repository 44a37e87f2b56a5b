/*
 * Renders an fo:table-column element whose column-width is absolute or proportional depending on
 * the column's document unit; the float constructor just presets the width.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TableColumnAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class XslFoTableColumn extends TableColumnAttributes implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  public XslFoTableColumn() {
    super();
  }
  
  public XslFoTableColumn(float columnWidth) {
    super();
    setColumnWidth(columnWidth);
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    results.append("<fo:table-column"); //$NON-NLS-1$
    // Only the base width is tested, so a negative base drops the attribute even when adding the
    // indent would give a positive sum.
    if (getColumnWidth() >= 0) {
      results.append(" "); //$NON-NLS-1$
      // The indent is added to the base: a base of 30 with an indent of 5 gives 35.0.
      float columnWidth = getColumnWidth() + getIndentColumnWidth();
      // Called on the unit getter, so it must be non-null here; millimetres give an absolute width
      // with the unit suffix, any other unit gives proportional-column-width(35.0) for that
      // example.
      if (getDocumentColumnWidth().equals(DocumentUnit.MILLIMETER)) {
        results.append("column-width=\"" + columnWidth + DocumentUnit.MILLIMETER.toString() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
      } else {
        results.append("column-width=\"proportional-column-width("); //$NON-NLS-1$
        results.append(columnWidth);
        results.append(")"); //$NON-NLS-1$
        results.append("\""); //$NON-NLS-1$
      }
    }
    results.append(">"); //$NON-NLS-1$

    for (Object element : getElements()) {

      if (element instanceof IDocumentElement) {
        results.append(((IDocumentElement) element).asFormattedString());
      } else {
        if (element instanceof String) {
          results.append((String) element);
        }
      }
    }

    results.append("</fo:table-column>"); //$NON-NLS-1$

    return results.toString();
  }

}
