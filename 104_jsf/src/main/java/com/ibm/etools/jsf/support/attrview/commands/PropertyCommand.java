/*
 * Base for attribute-view commands that edit page nodes inside a RangeCommand, tied to a PageSpec
 * and an optional list of tag names. Its getters build a JsfNodeSource from the command's node
 * list, range and focused node, and derive base, original or target node lists from it for
 * subclasses to read in doExecute. The static updateAttribute writes or removes one attribute only
 * when the stored value differs.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Command which modifies Node property.
 * Provides the method to be used to update Node attribute.
 */
public abstract class PropertyCommand extends RangeCommand {

	protected PageSpec pageSpec;
	/**
	 * When null, getTargetNodeList matches on the page spec's tags instead.
	 */
	protected String[] tagNames;
	
	public PropertyCommand(PageSpec pageSpec)
	{
		this(pageSpec, null);
	}

	public PropertyCommand(PageSpec pageSpec, String[] tagNames)
	{
		super(ResourceHandler.getString("COMMAND_Change_attribute_1")); //$NON-NLS-1$
		this.pageSpec = pageSpec;
		this.tagNames = tagNames;
	}	
	
	public void debugPrint()
	{
	}
	
	protected NodeList getBaseNodeList()
	{
		JsfNodeSource ns = JsfNodeSource.createInstance(getNodeList(), getRange(), getFocusedNode());
		if (ns != null)
		{
			return ns.getNodes();
		}
		return null;
	}
	
	protected NodeList getOriginalNodeList()
	{
		JsfNodeSource ns = JsfNodeSource.createInstance(getNodeList(), getRange(), getFocusedNode());
		if (ns != null)
		{
			return ns.getOrigNodes();
		}
		return null;		
	}
	
	public PageSpec getPageSpec()
	{
		return pageSpec;
	}
		
	/**
	 * If no sibling of the source nodes matches the tags, the search is retried from the parent of
	 * the first source node, so a caret on a child element can still find the enclosing matching
	 * tag.
	 */
	protected NodeList getTargetNodeList()
	{
		JsfNodeSource ns = JsfNodeSource.createInstance(getNodeList(), getRange(), getFocusedNode());
		if (ns != null)
		{
			NodeList nodes = ns.getNodes();
			nodes = FindNodeUtil.findSiblings(nodes, tagNames != null ? tagNames : pageSpec.getTags());
			if (nodes != null)
			{
				return nodes;
			}
			else if (ns.getNodes() != null)
			{
				NodeListImpl nl = new NodeListImpl();
				nl.addUnique(ns.getNodes().item(0).getParentNode());
				nodes = FindNodeUtil.findSiblings(nl, tagNames != null ? tagNames : pageSpec.getTags());
				return nodes;
			}
		}
		return null;		
	}
	
	/**
	 * Returns true only when the element changed. A specified value is written when the attribute
	 * is absent or compares unequal through StringUtil.compare, and an unspecified value removes
	 * the attribute only if it exists.
	 */
	public static boolean updateAttribute(Element element, NamedValue value)
	{
		boolean bChange = false;
		
		if (value.isSpecified())
		{
			Attr attr = element.getAttributeNode(value.getName());			
			if (attr == null || !StringUtil.compare(PropertyDataUtil.getAttributeValue(attr), value.getValue()))
			{
				NodeDataAccessor.setAttribute(element, value.getName(), value.getValue());
				bChange = true;
			}
		}
		else
		{
			if (element.getAttributeNode(value.getName()) != null)
			{
				element.removeAttribute(value.getName());
				bChange = true;
			}
		}
		return bChange;
	}
}
