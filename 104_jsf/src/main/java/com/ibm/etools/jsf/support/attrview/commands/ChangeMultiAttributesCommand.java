/*
 * Applies a list of NamedValue entries to every element in the target node list, so several
 * attributes change in one command, then restores the range and focus captured before the edits.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This class extends PropertyCommand to enable attribute type properties change.
 */
public class ChangeMultiAttributesCommand extends AttributeCommand {

	private Vector attributes;

	/**
	 * The vector is held as given, and each entry must be a NamedValue or null, since doExecute
	 * casts it.
	 */
	public ChangeMultiAttributesCommand(PageSpec pageSpec, Vector attrnames) {
		super(pageSpec, null);
		attributes = attrnames;
	}
	
	public ChangeMultiAttributesCommand(PageSpec pageSpec, Vector attrnames, String[] tags) {
		super(pageSpec, tags);
		attributes = attrnames;	
	}

protected void doExecute() {
	if (attributes == null) return;
	
	Range range = getRange();
	Node focus = getFocusedNode();
	
	// find nodes
	NodeList nodeList = getTargetNodeList();
	for(int i=0; i < nodeList.getLength(); i++) {
		Node node = nodeList.item(i);
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element el = (Element)node;
			// set value
			for(int j=0; j < attributes.size();j++) {
				NamedValue val = (NamedValue)attributes.get(j);
				if (val == null) continue;

				// An unspecified entry removes the attribute, a specified entry with a null value
				// leaves the attribute as it is, and null entries are skipped.
				if (val.isSpecified() == false)
					el.removeAttribute(val.getName());
				else if (val.getValue() != null)
					NodeDataAccessor.setAttribute(el, val.getName(), val.getValue());
			}
		}
	}
	if (range != null) 	setRange(range, focus);
}
}
