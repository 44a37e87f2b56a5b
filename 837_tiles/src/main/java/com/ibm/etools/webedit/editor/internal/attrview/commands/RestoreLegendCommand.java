/*
 * Adds a legend to each field set the picker returns that lacks one. The selection range and
 * focused node are saved before any insert and are put back with setRange after the loop.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FieldSetNodeListPicker;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Gives each selected field set that has no legend an empty LEGEND as its first child (the title
 * is switched on).
 */
public class RestoreLegendCommand extends LegendCommand {
	public RestoreLegendCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	/**
	 * Any non-null entry counts as a legend, while a null or empty list means there is none.
	 */
	private static boolean hasLegend(Node fieldset) {
		NodeList legends = FieldSetNodeListPicker.findLegend(fieldset);
		for (int i = 0; legends != null && i < legends.getLength(); i++) {
			if (legends.item(i) != null)
				return true;
		}
		return false;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList fieldsets = getTargetNodeList();
		if (fieldsets == null)
			return;
		for (int i = 0; i < fieldsets.getLength(); i++) {
			Node fieldset = fieldsets.item(i);
			// Non-element nodes and field sets that already have a legend are skipped, so running
			// the command twice adds nothing more.
			if (fieldset == null || fieldset.getNodeType() != Node.ELEMENT_NODE || hasLegend(fieldset))
				continue;
			Document doc = getDocument(fieldset);
			String name = fieldset.getNodeName();
			// Follows the field set's case: FIELDSET gives LEGEND, while fieldset or Fieldset
			// gives legend.
			String legendName = (name.equals(name.toUpperCase())) ? "LEGEND" : "legend"; //$NON-NLS-1$ //$NON-NLS-2$
			// When the field set is empty, its first child is null and insertBefore appends, so
			// the legend becomes its only child.
			fieldset.insertBefore(doc.createElement(legendName), fieldset.getFirstChild());
		}
		setRange(range, focus);
	}
}
