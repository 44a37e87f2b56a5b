/*
 * Builds the XSL-FO markup for one table: an fo:table start tag with attributes from the inherited
 * getters, then each child rendered in order, then the closing tag. Children that are document
 * elements render themselves, so a nested element tree becomes one string.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TableAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class XslFoTable extends TableAttributes implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  public XslFoTable() {
    super();
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    results.append("<fo:table"); //$NON-NLS-1$
    results.append(" "); //$NON-NLS-1$
    results.append("hyphenate=\""); //$NON-NLS-1$
    results.append(Boolean.toString(isHyphenate()));
    results.append("\""); //$NON-NLS-1$
    results.append(" "); //$NON-NLS-1$
    results.append("table-layout=\""); //$NON-NLS-1$
    results.append(getTableLayout());
    results.append("\""); //$NON-NLS-1$

    // text-align and width are optional and left out when null, whereas hyphenate, table-layout
    // and space-before are always written.
    if (getTextAlign() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("text-align=\""); //$NON-NLS-1$
      results.append(getTextAlign());
      results.append("\""); //$NON-NLS-1$
    }

    if (getWidth() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("width=\""); //$NON-NLS-1$
      results.append(getWidth());
      results.append("\""); //$NON-NLS-1$
    }

    results.append(" "); //$NON-NLS-1$
    results.append("space-before=\""); //$NON-NLS-1$
    // The number and its unit are joined with no space, e.g. a space-before of 2.5 becomes 2.5
    // immediately followed by the unit's string form.
    results.append(Float.toString(getSpaceBefore()) + getDocumentUnitSpaceBefore().toString());
    results.append("\""); //$NON-NLS-1$

    results.append(">"); //$NON-NLS-1$

    // Strings are appended verbatim and anything else, including null, is skipped.
    for (Object element : getElements()) {

      if (element instanceof IDocumentElement) {
        results.append(((IDocumentElement) element).asFormattedString());
      } else {
        if (element instanceof String) {
          results.append((String) element);
        }
      }
    }

    results.append("</fo:table>"); //$NON-NLS-1$

    return results.toString();
  }

}
