/*
 * Renders an fo:instream-foreign-object element whose content is the held strings, appended in
 * list order between the opening and closing tags.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

public class XslFoInstreamForeignObject implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  /**
   * getElements() hands out this same vector, so strings added through it appear in the next
   * asFormattedString() output.
   */
  private Vector<String> elements = new Vector<String>(1);

  public XslFoInstreamForeignObject() {
  }

  public Vector<String> getElements() {
    return elements;
  }

  protected void setElements(Vector<String> elements) {
    this.elements = elements;
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    results.append("<fo:instream-foreign-object>"); //$NON-NLS-1$

    // Null entries fail both instanceof tests and are skipped.
    for (Object element : getElements()) {

      if (element instanceof IDocumentElement) {
        results.append(((IDocumentElement) element).asFormattedString());
      } else {
        if (element instanceof String) {
          results.append((String) element);
        }
      }
    }

    results.append("</fo:instream-foreign-object>"); //$NON-NLS-1$

    return results.toString();
  }
}
