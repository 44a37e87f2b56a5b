/*
 * Declares a structure node for a macro DO group. It pairs a DO statement and an END statement,
 * each wrapped in a NodeReference, with a list of contained structure nodes. The list has no
 * setter, only getContents.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroDoGroup
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  NodeReference getDoStatement();
  void setDoStatement(NodeReference doStatement);

  List<StructureNode> getContents();

  NodeReference getEndStatement();
  void setEndStatement(NodeReference endStatement);

} // MacroDoGroup
