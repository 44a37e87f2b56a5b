/*
 * Feeds one table row per applet parameter element. findParentNode locates the enclosing applet,
 * findNodeList lists its parameter nodes, and getItems turns each node into a two-cell row.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AppletNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppletParamData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData
{
	public AppletParamData(AVPage page, String[] tagNames, String[] attributeNames)
	{
		super(page,tagNames,attributeNames);
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData#getItems(Node)
	 */
	protected Object[] getItems(Node node)
	{
		String[] attrNames = getAttributeNames();
		// At least two attribute names are needed: the first is read as the parameter's name and
		// the second as its value. Each cell is a TableNodeItem that keeps the node. With fewer
		// names the result is null. The array wraps exactly one row, so names {"name","value"}
		// give [[nameCell, valueCell]].
		if(attrNames!=null && 2<=attrNames.length)
		{
			String name = getAttributeValue(node,attrNames[0]);
			String value = getAttributeValue(node,attrNames[1]);
			return new Object[]{new AVValueItem[]{new TableNodeItem(name,name,node),new TableNodeItem(value,value,node)}};
		}
		return null;
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData#findNodeList(Node)
	 */
	protected NodeList findNodeList(Node node)
	{
		return AppletNodeListPicker.findParam(node);
	}
	
	/**
	 * @see com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData#findParentNode(Node)
	 */
	protected Node findParentNode(Node node)
	{
		return AppletNodeListPicker.findApplet(node);
	}
}
