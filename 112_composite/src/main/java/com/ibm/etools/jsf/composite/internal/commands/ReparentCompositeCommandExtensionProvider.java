/*
 * Offers a reparent command only on composite pages whose insertion target lies outside the
 * composite tag. In any other case it returns null, so no extra command is added.
 */
package com.ibm.etools.jsf.composite.internal.commands;

import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.palette.commands.ICommandExtensionProvider;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReparentCompositeCommandExtensionProvider implements
		ICommandExtensionProvider {

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.palette.commands.ICommandExtensionProvider#getCommand(org.w3c.dom.ranges.Range, java.util.Map)
	 */
	public HTMLCommand getCommand(Range range, Map customProperties) {
		Document d = JsfCommandUtil.getDocument(range.getEndContainer());
		if (CompositeUtil.isCompositePage(d)) {
			Node compositeTag = CompositeUtil.findCompositeTag(d);
			Node targetNode = JsfCommandUtil.getTargetNode(range);
			Node parent = targetNode;
			// Walks up from the target to the document. If the composite tag is the target or one
			// of its ancestors, the content is already inside it and no command is needed.
			while (parent != null) {
				if (compositeTag == parent)
					return null;
				parent = parent.getParentNode();
			}
			return new ReparentCompositeCommand(compositeTag);
		} else
			return null;
	}

}
