package com.ibm.etools.jsf.support.vct;

import com.ibm.etools.webedit.extension.CommandProvider;
import com.ibm.etools.webedit.extension.EditHint;
import com.ibm.etools.webedit.extension.NodeHint;
import com.ibm.etools.webedit.extension.Request;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

/**
 * Base of the JSF tags' command providers: they give no commands, only the node edit hint, which a
 * subclass decides from the tag's (real) node and the visual node it is asked about.
 */
public abstract class AbstractJsfCommandProvider implements CommandProvider {

	public Command getCommand(String requestType, Request request) {
		return null;
	}

	/** Answers CommandProvider.HINT_NODE requests with getEditHintForNode; null for any other type. */
	public EditHint getEditHint(String requestType, Node node, Node containerNode) {
		if (!HINT_NODE.equals(requestType) || node == null)
			return null;
		return getEditHintForNode(node, containerNode);
	}

	/** The hint for the tag's node and the visual node, or null when the design page's default applies. */
	protected abstract EditHint getEditHintForNode(Node realNode, Node node);

	/** A node hint letting the design page edit the node's children and data. */
	protected EditHint createHint() {
		return new NodeHint() {
			public int getType() {
				return 0;
			}

			public boolean isChildEditable() {
				return true;
			}

			public boolean isDataEditable() {
				return true;
			}
		};
	}
}
