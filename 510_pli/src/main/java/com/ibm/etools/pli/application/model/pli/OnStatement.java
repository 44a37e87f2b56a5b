/*
 * ON statement node holding a list of Condition values, reached only through getConditions, and a
 * SNAP flag.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface OnStatement
	extends ConditionPrefixable, LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<Condition> getConditions();

  /**
   * Besides its getter and setter, the SNAP flag has unsetSnap and isSetSnap, so a flag never
   * given can be told apart from one explicitly set to false.
   */
  boolean isSnap();
  void setSnap(boolean value);
  void unsetSnap();
  boolean isSetSnap();

} // OnStatement
