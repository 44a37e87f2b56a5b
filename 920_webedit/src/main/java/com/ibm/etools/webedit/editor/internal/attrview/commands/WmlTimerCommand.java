/*
 * Turns a WML timer on or off for each card in the target list. When isSpecified is true, an
 * existing "timer" element is reused, or a new one is created and placed by
 * WMLCardNodeListPicker.insertTimer, and its value attribute is then set. When isSpecified is
 * false, an existing timer is removed through a PropertyCommandAgent and the range moves to a
 * collapsed point just before the card. A card with no timer is left unchanged when isSpecified is
 * false.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLCardNodeListPicker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class WmlTimerCommand extends StructureCommand
{
	/**
	 * Chooses between the two branches in doExecute; value is written only when this is true.
	 */
	private boolean isSpecified;
	private String value;
	
	/**
	 * constructor
	 */
	public WmlTimerCommand(AVData data, NodeListPicker picker, boolean isSpecified, String value)
	{
		super(data,picker);
		this.isSpecified = isSpecified;
		this.value = value;
	}

	protected void doExecute()
	{
		Range range = getRange();
		Node focus = getFocusedNode();
		
		NodeList targets = getTargetNodeList();
		if(targets==null)
			return;
			
		// execute
		PropertyCommandAgent agent = new PropertyCommandAgent(range,focus);
		int len = targets.getLength();
		for(int i=0; i<len; i++)
		{
			Node card = targets.item(i);
			
			// first of all, check if timer should be on this card.
			Element timer = (Element)WMLCardNodeListPicker.findTimerNode(card);
			if(isSpecified) // timer == on
			{
				// if off, on.
				if(timer==null)
				{
					timer = getDocument(card).createElement("timer");
					WMLCardNodeListPicker.insertTimer(card,timer);
				}
				// set value
				updateAttribute(timer,"value",value);
			}
			else
			{
				// if off, do nothing.
				if(timer!=null)
				{
					// if on, off.
					agent.remove(timer);
					
					// If the card's document does not implement DocumentRange, createRange gives
					// null and getNewRange returns null as well.
					Range newRange = createRange(getDocument(card));
					setRange(getNewRange(newRange,card,card.getParentNode(),getDocument(card)),card);
				}
			}
		}
	}
	
	// collapsed range just before target, expressed relative to root
	protected Range getNewRange(Range range, Node target, Node root, Document document)
	{
		if(range==null)
			return null;
		
		// Both ends are placed before target, so they share target's index in its parent; for
		// example, a card that is the third child gives offsets 2 and 2, which are then reapplied
		// on root.
		range.setStartBefore(target);
		range.setEndBefore(target);
		Range result = createRange(document);
		if(result==null)
			return null;
			
		result.setStart(root,range.getStartOffset());
		result.setEnd(root,range.getEndOffset());
		return result;
	}
	
	/**
	 * Returns null for documents without DocumentRange support, and every caller checks for that.
	 */
	private Range createRange(Document document)
	{
		if(document instanceof DocumentRange)
		{
			DocumentRange doc = (DocumentRange)document;
			return doc.createRange();
		}
		return null;
	}
}
