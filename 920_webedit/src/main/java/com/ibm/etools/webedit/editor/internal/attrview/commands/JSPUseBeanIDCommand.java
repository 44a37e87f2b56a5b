/*
 * Gives each targeted useBean node a new id and sets the name attribute of the setProperty nodes
 * found for it to the same id, so in JSP terms they still refer to that bean. The range and focus
 * are restored unchanged afterwards.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class JSPUseBeanIDCommand extends StructureCommand {
	
	private String id;

	public JSPUseBeanIDCommand(AVData data, NodeListPicker picker, String id) {
		super(data, picker);
		
		this.id = id;
	}

	protected void doExecute() {
		
		Range range = getRange();
		Node focus = getFocusedNode();
		
		NodeList nodeList = getTargetNodeList();
		if (nodeList == null) {
			return;
		}

		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {

			Node useBean = nodeList.item(i);
			// Each target is cast to Element without a check, so the list must hold only elements.
			updateAttribute((Element) useBean, "id", id); //$NON-NLS-1$
			NodeList setProperties = JSPUseBeanNodeListPicker.findJSPSetPropertyNodeList(useBean);
			if(setProperties != null) {
				for (int j=0;j<setProperties.getLength();j++) {
					Node setProperty = setProperties.item(j);
					updateAttribute((Element) setProperty, "name", id); //$NON-NLS-1$
				}
			}
		}
		setRange(range, focus);
	}
}
