/*
 * Decides how a dropped person tag combines with an existing node. When it lands on a
 * graphicImage, outputText or outputFormat element whose prefix resolves to the JSF HTML URI, the
 * person tag is inserted as that node's parent, wrapping it. Any other tag or target returns null,
 * so no custom command is supplied.
 */
package com.ibm.etools.portlet.peopleawareness.actions;

import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import org.w3c.dom.Node;

public class PersonDropRulesCustomizer extends DropRulesCustomizerBase {

	public PersonDropRulesCustomizer() {
		super();
	}

	public HTMLCommand getCommandForDroppedNode(CustomTagFactory factory,
			String tagName, Node targetNode) {
		if (tagName.equals("person")) { //$NON-NLS-1$
			String targetTaglibUri = getUriForPrefix(targetNode
					.getOwnerDocument(), targetNode.getPrefix());
			String targetTagName = targetNode.getLocalName();
			if (targetTaglibUri.equals("http://java.sun.com/jsf/html") //$NON-NLS-1$
					&& (targetTagName.equals("graphicImage")
							|| targetTagName.equals("outputText") || targetTagName
							.equals("outputFormat"))) {
				return new InsertAsParentCommand(factory, targetNode);
			}
		}
		return null;
	}

}
