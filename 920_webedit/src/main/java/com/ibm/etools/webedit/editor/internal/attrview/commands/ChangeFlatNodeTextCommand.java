/*
 * Overwrites the source text of the focused element's start-tag region in the structured document
 * with the data's value, working on the document text instead of through DOM setters, then
 * restores the range and focus.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ChangeFlatNodeTextCommand extends StructureCommand {
	public ChangeFlatNodeTextCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		if (data == null) {
			return;
		}

		Node focus = getFocusedNode();
		Range range = getRange();
		Node container = (focus != null) ? focus : range.getStartContainer();

		// Only a non-null element focus gets past this check, so beyond it container is always the
		// focus.
		if (focus == null || focus.getNodeType() != Node.ELEMENT_NODE) {
			return;
		}
		if (container instanceof ElementImpl) {
			IStructuredDocumentRegion flatNode = ((ElementImpl) container).getStartStructuredDocumentRegion();
			//		Edit Flat Model
			if (flatNode != null) {
				IStructuredDocument flatModel = flatNode.getParentDocument();
				if (flatModel != null) {
					// The replaced span runs from the region's start to its end; a region at 10 to
					// 25 replaces 15 characters starting at offset 10.
					int offset = flatNode.getStart();
					int length = flatNode.getEnd() - offset;
					// The command itself is passed as the requester of the text change.
					flatModel.replaceText(this, offset, length, data.getValue());
				}
			}
			//		Set Range
			setRange(range, focus);
		}
	}

}
