/*
 * Structure node holding only a list of StructureNode contents; unlike MacroProcedureBlock, it has
 * no opening or closing statement references around that list.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroProgramStructureNode
	extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<StructureNode> getContents();

} // MacroProgramStructureNode
