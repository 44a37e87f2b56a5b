package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.webedit.extension.CommandProvider;
import com.ibm.etools.webedit.extension.EditHint;
import com.ibm.etools.webedit.extension.NodeHint;
import com.ibm.etools.webedit.extension.Request;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

public class DataGridCommandProvider implements CommandProvider, ODCConstants {

/* (non-Javadoc)
 * @see com.ibm.etools.webedit.extension.CommandProvider#getCommand(java.lang.String, com.ibm.etools.webedit.extension.Request)
 */
public Command getCommand(String command, Request request) {
	// This provider supplies hints only, never commands.
	return null;
}

/* (non-Javadoc)
 * @see com.ibm.etools.webedit.extension.CommandProvider#getEditHint(java.lang.String, org.w3c.dom.Node, org.w3c.dom.Node)
 */
public EditHint getEditHint(String hintName, Node node, Node docNode) {
	// Only the "node" hint is handled; any other name gives null, so the default handling applies.
	if (hintName.equals("node")) {
		// targetNode argument is of interest
		// since datagrid is not element content then element content element handler is always
		// called, so there is a node
		String local = node.getLocalName();
		// Nodes created without namespaces have no local name.
		if (local == null) return null;

		if (local.equals("dataGrid")) { //$NON-NLS-1$
			// the document node must carry an ID
			if (TagUtil.getAttribute(docNode, "id").length() > 0)
			// this is the one, but is it prefixed?
				if (node.getPrefix().equals(ODCTagUtil.getODCTagPrefix(node))) {
					return new NodeHint() {
						public int getType() {
							return 0;
						}
						public boolean isChildEditable() {
							return false;
						}
						public boolean isDataEditable() {
							return true;
						}
					};
				} else
				// looks like user generated table since prefixes don't match
				return null;
			// no ID
			return null;
		}
	}
	return null;
}
}
