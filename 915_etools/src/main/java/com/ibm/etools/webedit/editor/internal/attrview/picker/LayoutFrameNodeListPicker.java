/*
 * Finds absolutely positioned DIV layout frames in the page that holds a node. listAllLayoutFrames
 * climbs to the body with findBodyNode, collects the DIV descendants there and keeps those that
 * isLayoutFrame accepts. pickup just wraps the node it is given.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.etools.webedit.utils.internal.LayoutFrameImpl;

import java.util.Locale;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutFrameNodeListPicker extends CustomNodeListPicker{
	/**
	 * The tag names are ignored and no state is kept.
	 */
	public LayoutFrameNodeListPicker(String[] tagNames){
	}
	
	/**
	 * Tests the node itself first, then each ancestor; null if no body is met.
	 */
	Node findBodyNode(Node n){
		Node body = n;
		while(body != null){
			if(LayoutFrameImpl.isBody(body)){
				return body;
			}
			body = body.getParentNode();
		}
		return null;
	}
	public NodeList pickup(Node n){
		
		if(n != null)		
			return new HTMLNodeList(n);
		return null;
	}
	
	static boolean isLayoutFrame(Node n){
		if(n != null && n.getNodeType() == Node.ELEMENT_NODE){
			Element e = (Element) n;
			Attr attr = e.getAttributeNode("style");
			if(attr == null)return false;
			String value = AttributeDataUtil.getAttributeValue(attr);
			if(value == null )return false;
			// A case-insensitive substring test on the whole style value, so "position: ABSOLUTE"
			// matches, as does any other text containing the word.
			if(value.toLowerCase(Locale.US).indexOf("absolute") != -1) return true;
		}
		return false;
	}

	public NodeList listAllLayoutFrames(Node n){
		Node body = findBodyNode(n);
		NodeList nl;
		if(body != null){
			nl = FindNodeUtil.findDescendant(body, new String[]{"DIV"}, null);	
			HTMLNodeList v = new HTMLNodeList();
			if(nl != null){
				for(int i=0; i<nl.getLength(); i++)
				{
					Node n1 = nl.item(i);
					if(isLayoutFrame(n1))
					{
						v.add(n1);
					}
				}
			}
			// No matching DIV gives null, not an empty list.
			return (v.getLength()>0 ? v : null);
		}
		return null;
	}
}
