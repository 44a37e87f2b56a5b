/*
 * Rewrites the alignment of each targeted element by turning an integer code into an align value
 * and passing every element to one shared DivAlign helper. Targets come from getTargetNodeList,
 * with the selection's node list used when that is null. The helper may leave a different element
 * in place of the one it changed, so the focus is moved to that element before the range is set
 * again.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.commands.utils.DivAlign;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class DivAlignCommand extends StructureCommand {

	private int divAlign;

	public DivAlignCommand(AVData data, NodeListPicker picker, int divAlign) {
		super(data, picker);
		
		this.divAlign = divAlign;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList nodeList = getTargetNodeList();
		if (nodeList == null) {
			nodeList = ((NodeSelection) data.getSelection()).getNodeList();
			if (nodeList == null)
				return;
		}
		
		DivAlign align = null;
		String alignValue = null;
		
		// Code 0, and any code outside 1 to 3, leaves alignValue null, and that null is what
		// changeAlign receives.
		switch(divAlign){
		case 0:
			alignValue = null;
			break;
		case 1:
			alignValue = "left"; //$NON-NLS-1$
			break;
		case 2:
			alignValue = "center"; //$NON-NLS-1$
			break;
		case 3:
			alignValue = "right"; //$NON-NLS-1$
			break;
		}
		
		int len = nodeList.getLength();
		for(int i=0; i<len; i++){
			Node node = nodeList.item(i);
            if(node!=null && node.getNodeType() == Node.ELEMENT_NODE){
                Element element = (Element)node;
				// The helper is built on the first element only, so a list with no elements
				// creates none.
				if (align == null) {
					align = new DivAlign(range, false);
				}
				align.changeAlign(element, alignValue);
				if (focus == element && element != align.getChangedElement()) {
					focus = align.getChangedElement();
				}
            }
		}
		if (range != null) {
			setRange(range, focus);
		}
	}
}
