/*
 * Expression for a literal, holding its text as a String and its kind as a LiteralType; text and
 * kind are separate properties, each with its own setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface Literal extends Expression
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public String getValue();

  public void setValue(String value);

  public LiteralType getType();

  public void setType(LiteralType value);

}
