/*
 * Node holding one primitive int level, so the value can never be null; its getter and setter read
 * and write that number directly.
 */
package com.ibm.etools.pli.application.model.pli;

public interface Level extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public int getLevel();

  public void setLevel(int value);

}
