/*
 * Inserts a node the way InsertNodeCommand does, but a jsp:param appended to a jsp:plugin is
 * redirected into that plugin's jsp:params child, which is created when missing. Other nodes and
 * parents fall back to a plain append.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.TagValue;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InsertParamCommand extends InsertNodeCommand
{

	public InsertParamCommand(PageSpec pageSpec, Node node, TagValue tagValue, boolean after)
	{
		super(pageSpec, node, tagValue, after);
	}
	
	protected void appendChild(Node parent, Node child)
	{
		if (parent!=null && child!=null)
		{
			Document doc = (Document)parent.getOwnerDocument();
			if (doc==null) return;
			
			if (child.getNodeType()== Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase("jsp:param") &&
				parent.getNodeName().equalsIgnoreCase("jsp:plugin"))
			{
				// look for jsp:params
				Node params = null;
				NodeList children = parent.getChildNodes();
				if (children!=null)
				{
					// The loop keeps going after a match, so when there are several jsp:params
					// children the last one receives the param.
					for (int i = 0; i < children.getLength(); i++)
					{
						Node n = children.item(i);
						if (n.getNodeName().equalsIgnoreCase("jsp:params"))
						{
							params = n;							
						}
					}
				}
				
				// create if does not exist
				if (params==null)
				{
					// A new jsp:params is appended after any existing children of the plugin.
					params = doc.createElement("jsp:params");
					parent.appendChild(params);
				}				
					
				params.appendChild(child);
			}
			else
			{				
				parent.appendChild(child);
			}
		}
	}
}
