package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.commands.utils.DivAlign;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Aligns the picked tables by the index of the table alignment items (TableAlignData): 0 no
 * alignment (neither the table's align attribute nor the DIV/CENTER it sits in aligns it), 1 to 3
 * the DIV it sits in aligned left, center or right (one is put around the table when it sits in none),
 * 4 and 5 the table's own align attribute left or right.
 */
public class TableAlignCommand extends StructureCommand {
	private static final String[] DIV_ALIGNS = {null, "left", "center", "right"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String[] TABLE_ALIGNS = {"left", "right"}; //$NON-NLS-1$ //$NON-NLS-2$

	private int alignIndex;

	public TableAlignCommand(AVData data, NodeListPicker picker, int alignIndex) {
		super(data, picker);
		this.alignIndex = alignIndex;
	}

	protected void doExecute() {
		if (alignIndex < 0 || alignIndex >= DIV_ALIGNS.length + TABLE_ALIGNS.length)
			return;
		NodeList tables = getTargetNodeList();
		if (tables == null)
			return;
		Range range = getRange();
		Node focus = getFocusedNode();
		DivAlign divAlign = new DivAlign(range, false);
		for (int i = 0; i < tables.getLength(); i++) {
			Node node = tables.item(i);
			if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element table = (Element) node;
			// as TableAlignData reads it: the DIV or CENTER the table sits in directly
			Node parent = table.getParentNode();
			Node block = parent != null && ("DIV".equalsIgnoreCase(parent.getNodeName()) || "CENTER".equalsIgnoreCase(parent.getNodeName())) ? parent : null; //$NON-NLS-1$ //$NON-NLS-2$
			if (alignIndex < DIV_ALIGNS.length) {
				// the table's own align would hide the block's one
				updateAttribute(table, "align", null); //$NON-NLS-1$
				String align = DIV_ALIGNS[alignIndex];
				if (block instanceof Element) {
					divAlign.changeAlign((Element) block, align);
					if (focus == block)
						focus = divAlign.getChangedElement();
				} else if (align != null && table.getParentNode() != null) {
					Element div = getDocument(table).createElement(table.getNodeName().equals("TABLE") ? "DIV" : "div"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					div.setAttribute("align", align); //$NON-NLS-1$
					table.getParentNode().insertBefore(div, table);
					div.appendChild(table);
				}
			} else {
				updateAttribute(table, "align", TABLE_ALIGNS[alignIndex - DIV_ALIGNS.length]); //$NON-NLS-1$
			}
		}
		if (range != null)
			setRange(range, focus);
	}
}
