package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This command fills in the values for properties of a tag on the page. For example, "Xmlns"
 * property of an "Html" tag on the page.
 */

public class EditNodeAttributesCommand extends EditRangeCommand {
	
	private String _nodeToEdit; // which node to edit (like, html, f:view, etc.)
	private String _attrName, _attrValue; // attribute key, value to set
	private Map _attrKeyValue ;

	public EditNodeAttributesCommand(String nodeName, Map attrKeyValue) {
		
		super(ResourceHandler.getString("EditNodeAttributesCommand.edit_attribute_1")); //$NON-NLS-1$
		
		_nodeToEdit = nodeName;
		// An empty map is stored as null so setAttributes skips the map loop; a null map here
		// throws before that check.
		if (!attrKeyValue.isEmpty()){
			_attrKeyValue = new HashMap();
			_attrKeyValue.putAll(attrKeyValue);
		}
		else
			_attrKeyValue = null;

		// not used here
		_attrName = null;
		_attrValue = null;

	}
	
	/**
	 * Edits a single attribute of the given node.
	 * @param nodeName
	 * @param attrName
	 * @param attrValue
	 */
	public EditNodeAttributesCommand(String nodeName, String attrName, String attrValue){
		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$

		_nodeToEdit = nodeName;

		_attrName = attrName;
		// Empty strings count as absent; if either name or value is absent, no single attribute is
		// set.
		if (_attrName == null || _attrName.length() == 0)
			_attrName = null;
		_attrValue = attrValue;
		if (_attrValue == null || _attrValue.length() == 0)
			_attrValue = null;
		
		// not using a map for this constructor
		_attrKeyValue = null;
	}

	private Node _node; // the node to edit, when the caller names it directly

	/**
	 * Edits a single attribute of the given node (callers that hold the node itself); a null or
	 * empty value removes the attribute.
	 */
	public EditNodeAttributesCommand(Node node, String attrName, String attrValue) {
		this(node.getNodeName(), attrName, attrValue);
		_node = node;
	}

	/** jsf22: as (nodeName, attrName, attrValue); with bEmptyAllowed an empty value is written as "" instead of skipped. */
	public EditNodeAttributesCommand(String nodeName, String attrName, String attrValue, boolean bEmptyAllowed) {
		this(nodeName, attrName, attrValue);
		if (bEmptyAllowed && attrValue != null)
			_attrValue = attrValue;
	}

	/** As (node, attrName, attrValue); with bEmptyAllowed an empty value is written as "" instead of skipped. */
	public EditNodeAttributesCommand(Node node, String attrName, String attrValue, boolean bEmptyAllowed) {
		this(node, attrName, attrValue);
		if (bEmptyAllowed && attrValue != null)
			_attrValue = attrValue;
	}

	/** jsf22: sets every (name, value) of the map on the given node. */
	public EditNodeAttributesCommand(Node node, Map attrKeyValue) {
		this(node.getNodeName(), attrKeyValue);
		_node = node;
	}

	protected void doExecute() {
		if (_node instanceof Element) {
			if (_attrName != null && _attrValue == null)
				((Element) _node).removeAttribute(_attrName);
			else
				setAttributes((Element) _node);
			return;
		}
		Node node, startNode = null;
		NodeList elements = null;
		Element element = null;
		
		Range range = getRange();
		if (range != null) {

			startNode = range.getEndContainer();
			node = startNode;

			// Search up for a node of type "_nodeToEdit"
			while ((node != null) && (!node.getNodeName().equalsIgnoreCase(_nodeToEdit))) {
				node = node.getParentNode();
			}
			
			// We may have found the node
			if( (node != null) && (node.getNodeName().equalsIgnoreCase(_nodeToEdit))){
				element = (Element) node;
				setAttributes(element);
			}
			else if ( node == null){
				// we could not find the node going up the DOM tree, so search the whole document
				Document doc = startNode.getOwnerDocument();
				
				elements = doc.getElementsByTagName(_nodeToEdit);				
				// No match is only traced, with no error, so the command does nothing.
				if( elements == null || elements.item(0) == null)
					Debug.trace("EditNodeAttributesCommand -- Did not find any " + _nodeToEdit + " tag on the page. Could not edit the attrs as tag does not exist!!!","edit-node-cmd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$				
				else{
					// we found the node!!!
					element = (Element) elements.item(0);
					setAttributes(element);
				}
			}
		}
	}
	
	private void setAttributes(Element element){
		if(_attrName != null && _attrValue != null)
			element.setAttribute(_attrName , _attrValue);
		// Each map entry overwrites _attrName and _attrValue, so after one run these fields hold
		// the last entry written.
		if (_attrKeyValue != null){
				Set keys = new HashSet();
				keys = _attrKeyValue.keySet();
				Iterator iter = keys.iterator();
				
				while (iter.hasNext()){
					_attrName = iter.next().toString();
					// Values go through toString(), so non-String values are accepted, but a null
					// value throws.
					_attrValue = _attrKeyValue.get(_attrName).toString();
					element.setAttribute(_attrName , _attrValue);					
				}
		}
	}
}
