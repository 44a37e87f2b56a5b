package com.ibm.etools.portlet.dojo.ipc.internal.commands.jsp;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;

/**
 * Gives the publisher element in the page the id that the generated dojo.connect statement
 * refers to. Nothing is changed when no id is given or the element already carries it.
 */
public class InsertIdAttributeInJSPCommand extends SimpleEditRangeCommand {

	private static final String ATTR_ID = "id"; //$NON-NLS-1$

	private final ElementImpl node;

	private final String id;

	public InsertIdAttributeInJSPCommand(ElementImpl node, String id) {
		super(""); //$NON-NLS-1$
		this.node = node;
		this.id = id;
	}

	protected void doExecute() {
		if (node == null || id == null || id.length() == 0) {
			return;
		}
		if (id.equals(node.getAttribute(ATTR_ID))) {
			return;
		}
		node.setAttribute(ATTR_ID, id);
	}
}
