/*
 * Represents a forced page break as an otherwise empty XSL-FO block whose page-break flag is set
 * on construction; Chapter.createPageBreak appends one without layout settings.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IPageBreak;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlock;

public class PageBreak extends XslFoBlock implements IPageBreak {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  public PageBreak() {
    setPageBreak(true);
  }
}
