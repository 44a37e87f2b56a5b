/*
 * Puts a deep copy of a given legend node into a fieldset node, either as a new first child or in
 * place of the fieldset's first LEGEND descendant. All edits go through ReplaceNode on the current
 * range, and the command does nothing when either node is null.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertLegendNodeCommand extends PropertyCommand {

	private Node fieldsetNode;
	private Node legendNode;
	
	public InsertLegendNodeCommand(PageSpec pageSpec, Node fieldsetNode, Node legendNode) {
		super(pageSpec);
		this.fieldsetNode = fieldsetNode;
		this.legendNode = legendNode;
	}	
	
	protected void doExecute() 
	{
		Range range = getRange();
		Node focusedNode = getFocusedNode();

		if (fieldsetNode == null || legendNode == null)
		{
			return;
		}
		
		// The search covers all descendants, so a LEGEND nested deeper inside the fieldset is the
		// one replaced when it comes first in document order.
		NodeList legends = ((Element)fieldsetNode).getElementsByTagName("LEGEND");
		int len = legends != null ? legends.getLength() : 0;
		
		Node newLegend = legendNode.cloneNode(true);
		if (len == 0)
		{
			// Legend node does not exist, create new
			if (fieldsetNode.getFirstChild() != null)
			{
				ReplaceNode rn = new ReplaceNode(range);
				rn.insertBefore(fieldsetNode.getFirstChild(), newLegend);
			}
			else
			{
				ReplaceNode rn = new ReplaceNode(range);
				rn.appendChild(fieldsetNode, newLegend);				
			}
		}
		else
		{
			// Legend node exists, replace
			Node oldLegend = legends.item(0);		
			ReplaceNode rn = new ReplaceNode(range);
			rn.replace(oldLegend, newLegend);		
		}
		
		setRange(range, focusedNode);
	}
	
}
