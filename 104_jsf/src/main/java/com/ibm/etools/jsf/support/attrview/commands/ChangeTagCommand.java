/*
 * Renames each element in the target node list to one tag name, then applies a list of named
 * attribute values to each renamed element. doExecute walks the list from getTargetNodeList and
 * passes every element through a single ChangeTag built on the current range. It then hands that
 * tool's range to setRange, along with the focused node, which is swapped for its replacement when
 * the focus was one of the renamed elements.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTagCommand extends PropertyCommand {

	private String newTagName;
	/**
	 * Optional NamedValue entries; null means tags are renamed with no attribute edits, a
	 * specified value sets the attribute and an unspecified one removes it.
	 */
	private Vector attributes;
	
	public ChangeTagCommand(PageSpec pageSpec, String newTagName, String[] tagNames) {
		this(pageSpec, newTagName, null, tagNames);
	}
	
	public ChangeTagCommand(PageSpec pageSpec, String newTagName, Vector attributes, String[] tagNames)
	{
		super(pageSpec,tagNames);
		this.newTagName = newTagName;
		this.attributes = attributes;
	}
	
	protected void doExecute() 
	{
		Range r = getRange();
		Node focusedNode = getFocusedNode();
		NodeList nodes = getTargetNodeList();		
		boolean isFocused;
		
		Element newElement;
		ChangeTag changeTag = new ChangeTag(r);
		
		int len = (nodes == null) ? 0 : nodes.getLength();
		for (int i = 0; i < len; i++) {					
			Node n = nodes.item(i);
			if (n.getNodeType()== Node.ELEMENT_NODE) {
				Element e = (Element)n;
				// Checked before the change because the element is replaced, so the identity test
				// has to use the old node.
				isFocused = (e==focusedNode);
				
				newElement = changeTag.change(e, newTagName);
				
				if (attributes != null)
				{
					for (int j = 0; j < attributes.size(); j++)
					{
						NamedValue value = (NamedValue)attributes.get(j);
						if (value.isSpecified())
						{
							NodeDataAccessor.setAttribute(newElement, value.getName(), value.getValue());
						}
						else
						{
							newElement.removeAttribute(value.getName());
						}
					}
				}
				
				// adjust the focused node
				if (isFocused) {
					focusedNode = newElement;
				}
			}
		}
		
		setRange(changeTag.getRange(), focusedNode);
	}
}
