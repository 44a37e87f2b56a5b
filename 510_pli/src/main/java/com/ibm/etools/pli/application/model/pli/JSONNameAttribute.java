/*
 * Attribute whose name is an Expression node rather than a plain String, so any expression can
 * supply it; it is read and set through getName and setName.
 */
package com.ibm.etools.pli.application.model.pli;

public interface JSONNameAttribute extends Attribute
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getName();

  public void setName(Expression value);

}
