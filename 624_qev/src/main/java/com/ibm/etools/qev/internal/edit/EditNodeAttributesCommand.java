/*
 * Undoable edit command that sets or removes one attribute on a DOM element. If no target node was
 * given, doExecute uses the end container of the command's range.
 */
package com.ibm.etools.qev.internal.edit;

import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class EditNodeAttributesCommand extends EditRangeCommand {
	private String _attrName;
	private String _attrValue;
	private Node _targetNode = null;

	public EditNodeAttributesCommand(Node targetNode,String attrName, String attrValue) {
		super(ResourceHandler.commands_edit_attribute);
		_targetNode = targetNode;
		_attrName = attrName;
		_attrValue = attrValue;
	}
	/**
	 * @see com.ibm.etools.webedit.common.commands.EditRangeCommand#doExecute()
	 */
	protected void doExecute() {
		if(_targetNode == null){
			Range range = getRange();
			if (range == null)
				return;
			// The fallback node is stored in the field, so any later run of doExecute reuses it
			// instead of reading the range again.
			_targetNode = range.getEndContainer();
		}
		// The target, whether passed in or taken from the range, must be an Element for this cast.
		Element parentElement = (Element) _targetNode;
		setAttributes(parentElement);
	}
	private void setAttributes(Element parentElement) {
		if(_attrName == null) return;
		// A null or empty value means removal, so ("title", "") deletes the title attribute
		// instead of setting it to an empty string.
		if(_attrValue == null || _attrValue.equals(""))
			parentElement.removeAttribute(_attrName);
		else
			parentElement.setAttribute(_attrName, _attrValue);
	}
}
