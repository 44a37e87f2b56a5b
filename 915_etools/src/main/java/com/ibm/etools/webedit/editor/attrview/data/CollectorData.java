/*
 * Supplies a select-style attribute value list whose choices come from an attribute collector that
 * each subclass provides. On each update for a node selection on an HTML page, the collector
 * gathers values from the nodes the page's picker returns, or from the whole selection when the
 * picker yields none. Its data table is then turned into value items, and the inherited update
 * runs last. Disposal resets the collector so gathered values do not outlive this data object.
 */
package com.ibm.etools.webedit.editor.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.collector.AttributeCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;

import org.w3c.dom.NodeList;

public abstract class CollectorData extends SelectData {

	public CollectorData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}

	public void dispose() {
		super.dispose();
		AttributeCollector collector = getCollector();
		if (collector != null)
			collector.reset();
	}

	protected abstract AttributeCollector getCollector();

	/**
	 * Builds one item per table row, taking title and value from the same index; returns null when
	 * there is no collector, no table or zero rows.
	 */
	protected AVValueItem[] getInitItems() {
		AttributeCollector collector = getCollector();
		if (collector != null) {
			SelectionTable dataTable = collector.getDataTable();
			if (dataTable != null) {
				int length = dataTable.getItemCount();
				if (length > 0) {
					AVValueItem[] items = new AVValueItem[length];
					for (int i = 0; i < length; i++) {
						items[i] = new ValueItem(dataTable.getTitle(i), dataTable.getValue(i), isIgnoreCase());
					}
					return items;
				}
			}
		}
		return null;
	}

	protected void update(AVSelection selection) {

		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				AttributeCollector collector = getCollector();
				if (collector != null) {
					NodeSelection nodeSelection = (NodeSelection) selection;
					NodeList nodes = null;

					NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
					if (picker != null) {
						nodes = picker.pickup(nodeSelection);
					}
					// Falls back to the selection's full node list when the picker is missing or
					// returns an empty list.
					if (nodes != null && nodes.getLength() > 0) {
						collector.collect(nodes);
					} else {
						collector.collect(nodeSelection.getNodeList());
					}
				}
				// update items
				AVValueItem[] items = getInitItems();
				// With no collector, getInitItems yields null, so the item list is cleared.
				setItems(items);
			}
		}
		// Called after the items are refreshed, and also for selections that are not node
		// selections or pages that are not HTML pages.
		super.update(selection);
	}
}
