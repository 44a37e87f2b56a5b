/*
 * Sets the text of every Comment node that JsfNodeSource finds from the command's node list, range
 * and focused node. Other node types are left alone, and a null value is written as an empty
 * string.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Comment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This command will modify Comment STRING 
 */
public class ChangeCommentCommand extends PropertyCommand {
	private String value;
public ChangeCommentCommand(PageSpec pageSpec, String val) {
	super(pageSpec);
	value = val;
}
/**
 * execute command
 */
protected void doExecute() {
	Range range = getRange();
	Node target = getFocusedNode();
	JsfNodeSource ns = JsfNodeSource.createInstance(getNodeList(), range, target);
	
	// Without a node source there is nothing to edit, so the range is not reset either.
	if (ns == null) {
		return;
	}
	
	NodeList list = ns.getNodes();

	for(int i=0; i < list.getLength(); i++) {
		Node node = list.item(i);
		if (node instanceof Comment) {
			NodeDataAccessor.setCommentData(((Comment)node), value != null ? value : "");
		}
	}
	if (range != null) 	setRange(range, target);
}
}
