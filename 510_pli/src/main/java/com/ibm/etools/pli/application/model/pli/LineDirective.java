/*
 * Directive node pairing a Literal line number with a PLIName file specification; here the line
 * number is a Literal, while LineFormatItem takes a general Expression.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LineDirective extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Literal getLineNumber();

  public void setLineNumber(Literal value);

  public PLIName getFileSpecification();

  public void setFileSpecification(PLIName value);

}
