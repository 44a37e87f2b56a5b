/*
 * Format item whose line number is an Expression, so it may be computed rather than fixed as the
 * Literal in LineDirective; it has a getter and setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LineFormatItem extends FormatItem
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getLineNumber();

  public void setLineNumber(Expression value);

}
