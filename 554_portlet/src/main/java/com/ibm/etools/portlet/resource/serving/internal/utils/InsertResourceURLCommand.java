/*
 * Inserts a node built by the supplied factory, and also lets that node be placed inside dataTable
 * and column elements.
 */
package com.ibm.etools.portlet.resource.serving.internal.utils;

import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class InsertResourceURLCommand extends InsertPortletNodeCommand{

  public InsertResourceURLCommand(final NodeFactory newNodeFactory) {
    super(newNodeFactory);
  }

  protected boolean canContain(final Node node, final Node newNode) {
  	// dataTable and column parents always accept the new node; any other parent is decided by the
  	// base command.
  	if ("dataTable".equals(node.getLocalName()) || //$NON-NLS-1$
  			"column".equals(node.getLocalName())) { //$NON-NLS-1$
  		return true;
  	} else {
  		return super.canContain(node, newNode);
  	}
  }
}
