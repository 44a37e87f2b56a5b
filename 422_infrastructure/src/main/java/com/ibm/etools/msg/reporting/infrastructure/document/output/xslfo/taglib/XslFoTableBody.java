/*
 * Wraps the table body's children in fo:table-body tags, rendering document elements through their
 * own asFormattedString() and appending strings as they are; the body tag itself carries no
 * attributes.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TableBodyAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class XslFoTableBody extends TableBodyAttributes implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  public XslFoTableBody() {
    super();
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    results.append("<fo:table-body>"); //$NON-NLS-1$
    // Children appear in list order; null entries and objects that are neither document elements
    // nor strings add nothing.
    for (Object element : getElements()) {

      if (element instanceof IDocumentElement) {
        results.append(((IDocumentElement) element).asFormattedString());
      } else {
        if (element instanceof String) {
          results.append((String) element);
        }
      }
    }
    results.append("</fo:table-body>"); //$NON-NLS-1$

    return results.toString();
  }
}
