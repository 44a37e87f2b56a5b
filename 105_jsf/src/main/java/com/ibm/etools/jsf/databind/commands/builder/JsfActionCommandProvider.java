/*
 * Grades how well an action data node binds to a JSF tag and builds the binding command.
 * getBindingIntent scores the pair, and determineBindingCommand returns an ActionCommand that
 * carries the target node and context.
 */
package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.ActionCommand;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.w3c.dom.Node;

public class JsfActionCommandProvider implements IBindingCommandProvider {

	/**
	 * Returns 0 when there is no bean node or its category is not Action, 1 when the target checks
	 * against UICommand, and 2 for any other target with an action.
	 */
	public int getBindingIntent(Node targetNode, BindingContext context) {
		
		IPageDataNode iPageDataNode = context.getBeanNode();
		
		if (iPageDataNode != null) {
			String ioType = iPageDataNode.getDataCategory();
			if (ioType.equals("Action")) { //$NON-NLS-1$
				if (JsfComponentUtil.checkComponentSuperclass(targetNode, JSF_UICOMMAND))
					return 1;
				else
					return 2;
			}
		}

		return 0;
	}

	public HTMLCommand determineBindingCommand(Node targetNode, BindingContext context) {
		AbstractDataBindCommand cmd = new ActionCommand();
		cmd.setTargetNode(targetNode);
		cmd.setBindingContext(context);
		
		return cmd;
	}

	private static final String JSF_UICOMMAND = "javax.faces.component.UICommand";

}
