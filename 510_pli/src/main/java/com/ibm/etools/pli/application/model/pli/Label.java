/*
 * Label node made of a String name and a list of Integer subscripts; only the subscript list
 * offers unsetSubscripts and isSetSubscripts, letting callers clear it and ask whether it was set.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface Label extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public String getName();

  public void setName(String value);

  public List<Integer> getSubscripts();

  public void unsetSubscripts();

  public boolean isSetSubscripts();

}
