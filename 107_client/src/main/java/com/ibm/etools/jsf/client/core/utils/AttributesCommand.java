/*
 * Range command that applies registered attribute adapters to a set of target nodes. Targets come
 * from an explicit element or node list, or else are derived once from the command's own node
 * list, range and focused node. canDoExecute reports whether any element node has an adapter able
 * to update it, and doExecute lets each such adapter update it, in the order the adapters were
 * added.
 */
package com.ibm.etools.jsf.client.core.utils;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;
import com.ibm.etools.webedit.common.utils.SelectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The dynamic creation of a RangeCommand to set attribute (multiple attributes) for the target element(s),
 * an AttributeCommand will decide if the update should be done or not base on the set of AttributeAdapters
 * based on specific Element Attribute Updating rule.
 *
 */
public class AttributesCommand extends com.ibm.etools.webedit.common.commands.RangeCommand {
	/**
	 * Null until set or first derived; once derived it is kept, so later range or focus changes
	 * are not picked up by this command.
	 */
	private NodeList targetNodeList = null;
	private List adapters = null;
	
	public AttributesCommand(String label){
		super(label);
	}
	
	public void setTargetElement(Element element){
		targetNodeList = SelectionUtil.extractNodeList(null, null, element, false);
	}
	
	public void setTargetNodeList(NodeList nodeList){
		targetNodeList = nodeList;
	}
	
	public void addAttributeChangeAdapter(AttributeAdapter adapter){
		if(adapters == null){
			adapters = new ArrayList(1);
		}
		// Duplicates are allowed, and an adapter added twice runs twice on each element it accepts
		// in doExecute.
		adapters.add(adapter);
	}
	
	public void removeAttributeChangeAdapter(AttributeAdapter adapter){
		if(adapters != null){
			if(adapters.contains(adapter)){
				// Removes only the first occurrence of an adapter that was added more than once.
				adapters.remove(adapter);
			}
		}
	}
	
	private NodeList getTargetNodeList(){
		if(targetNodeList == null){
			targetNodeList = SelectionUtil.extractNodeList(
					getNodeList(), getRange(), getFocusedNode(), true);
		}
		return targetNodeList;
	}
	
	protected boolean canDoExecute() {
		NodeList nodeList = getTargetNodeList();
		if (nodeList == null) {
			return false;
		}
		for (int i = 0;i < nodeList.getLength();i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// With no adapters registered the inner loop never runs, so the method returns
				// false.
				Iterator iterator = adapters != null ? adapters.iterator() : null;
				while(iterator != null && iterator.hasNext()){
					AttributeAdapter adapter = (AttributeAdapter)iterator.next();
					if(adapter.canUpdateAttribute((Element)node)){
						return true;
					}
				}
			}
		}
		return false;
		
	}
	
	protected void doExecute() {
		NodeList nodeList = getTargetNodeList();
		if (nodeList == null)
			return;
		
		for (int i=0; i<nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Iterator iterator = adapters != null ? adapters.iterator() : null;
				while(iterator != null && iterator.hasNext()){
					AttributeAdapter adapter = (AttributeAdapter)iterator.next();
					// Each element is checked against every adapter, so several adapters may
					// update the same element; non-element nodes such as text are skipped.
					if(adapter.canUpdateAttribute((Element)node)){
						adapter.updateAttribute((Element)node);
					}
				}
			}
		}
	
	}
	
	
	

}
