/*
 * Structure node that wraps a single PLINode, so statement nodes can sit in the structure tree;
 * the compound and group nodes here hold their statements through it.
 */
package com.ibm.etools.pli.application.model.pli;

public interface NodeReference
	extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  PLINode getNode();
  void setNode(PLINode node);

} // NodeReference
