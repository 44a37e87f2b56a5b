/*
 * Adds, removes or updates the caption of each table in the picked target list, routing structural
 * edits through a PropertyCommandAgent built from the current range and focus. A selection index
 * of zero or less removes captions. A positive index makes sure a caption exists and then writes
 * the page's attribute onto it. After the loop, the agent's range and focus become the editor's
 * range and focus.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class TableCaptionCommand extends StructureCommand
{
	/**
	 * constructor.
	 */
	public TableCaptionCommand(AVData data, NodeListPicker picker)
	{
		super(data,picker);
	}

	protected void doExecute()
	{
		Range range = getRange();
		Node focus = getFocusedNode();
		
		NodeList targets = getTargetNodeList();
		if(targets==null)
			return;
		
		// check if specified
		int index = 0;
		// Only a select component supplies an index, so any other kind of data keeps index 0 and
		// takes the removal branch.
		if(data!=null && data instanceof AVSelectComponent) 
		{
			AVSelectComponent select = (AVSelectComponent)data;
			index = select.getSelectionIndex();
		}
		
		// execute
		PropertyCommandAgent agent = new PropertyCommandAgent(range,focus);
		int len = targets.getLength();
		for(int i=0; i<len; i++)
		{
			// check target
			Node table = targets.item(i);
			NodeList captions = TableNodeListPicker.findCaption(table);
			// For each found caption, removal targets the node returned by findCaptionParent for
			// that caption and table, not the caption node itself.
			if(index<=0)
			{
				if(captions!=null)
				for(int j=0; j<captions.getLength(); j++)
				{
					Node caption = captions.item(j);
					Node captionParent = TableNodeListPicker.findCaptionParent(caption,table);
					agent.remove(captionParent);
				}
			}
			else
			{
				// get caption node
				Node caption = captions!=null ? captions.item(0) : null;
				if(caption==null)
				{
					// A new CAPTION is made by the table's own document and placed before the
					// first child, so it leads the table; an empty table gets it appended instead.
					caption = getDocument(table).createElement("CAPTION");
					Node before = table.getFirstChild();
					if(before!=null)
						agent.insertBefore(before,caption);
					else
						agent.appendChild(table,caption);
				}
				
				if(data!=null && data instanceof AttributeData)
				{
					String attrName = ((AttributeData)data).getAttributeName();
					String attrValue = data.getValue();
					
					// An attribute not known for CAPTION in the caption's document has its value
					// replaced by null before it reaches updateAttribute.
					if(attrValue!=null)
					{
						// check if valid
						if(!ValidationUtil.isKnownAttribute(caption.getOwnerDocument(),"CAPTION",attrName))
						{
							attrValue = null;
						}
					}
					updateAttribute((Element)caption,attrName,attrValue);
				}
			}
		}
		
		// These are read only after every table has been handled, so they reflect all of the
		// agent's edits.
		Range range0 = agent.getRange();
		Node focus0 = agent.getFocusedNode();
		
		// execute and set range
		setRange(range0,focus0);
	}	
}
