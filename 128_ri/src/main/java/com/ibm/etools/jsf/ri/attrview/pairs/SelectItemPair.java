package com.ibm.etools.jsf.ri.attrview.pairs;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The choices of a select tag (h:selectOneMenu, selectOneListbox, selectOneRadio) as a label/value
 * table: one row per f:selectItem child (itemLabel, itemValue) and per f:selectItems child (its
 * value reference, no label). Add inserts a selectItem child, editing a cell sets its attribute,
 * Delete removes the selected child (written for the build: in no part; only what the select pages
 * use). tagNames: the select tag, then the selectItem tag, then the selectItems tag.
 */
public class SelectItemPair extends JsfPair {

	private static final String ITEM_LABEL = "itemLabel"; //$NON-NLS-1$
	private static final String ITEM_VALUE = "itemValue"; //$NON-NLS-1$
	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String[] COLUMNS = { Messages.SelectItemPart_Label_7, Messages.SelectItemPart_Value_8 };

	public SelectItemPair(AVPage page, Composite parent, String title, String[] tagNames) {
		data = new SelectItemData(page, tagNames);
		part = new SelectItemPart(data, parent, title);
	}

	/** The table's accessible name. */
	public void setName(final String name) {
		SelectItemPart table = (SelectItemPart) part;
		if (table.getTable() != null) {
			table.getTable().getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = name;
				}
			});
		}
	}

	/** The selectItem/selectItems children of the selected select tag, one row [label, value] each. */
	static class SelectItemData extends TableData {
		final String itemTag;
		final String itemsTag;
		Node selectNode = null;
		List<Element> items = new ArrayList<Element>();

		SelectItemData(AVPage page, String[] tagNames) {
			super(page, tagNames, null, null);
			itemTag = tagNames.length > 1 ? tagNames[1] : null;
			itemsTag = tagNames.length > 2 ? tagNames[2] : null;
		}

		protected void update(AVSelection selection) {
			if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
				return;
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList list = picker != null ? picker.pickup((NodeSelection) selection) : null;
			selectNode = list != null && list.getLength() > 0 ? list.item(0) : null;
			// with a choice selected the picker answers the choices: the select is their parent
			if (selectNode != null && (selectNode.getNodeName().equals(itemTag) || selectNode.getNodeName().equals(itemsTag)))
				selectNode = selectNode.getParentNode();
			items = new ArrayList<Element>();
			List<AVValueItem[]> rows = new ArrayList<AVValueItem[]>();
			for (Node child = selectNode != null ? selectNode.getFirstChild() : null; child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element item = (Element) child;
				if (child.getNodeName().equals(itemTag)) {
					items.add(item);
					rows.add(new AVValueItem[] { new ValueItem(item.getAttribute(ITEM_LABEL), item.getAttribute(ITEM_LABEL)),
							new ValueItem(item.getAttribute(ITEM_VALUE), item.getAttribute(ITEM_VALUE)) });
				} else if (child.getNodeName().equals(itemsTag)) {
					items.add(item);
					rows.add(new AVValueItem[] { new ValueItem("", ""), //$NON-NLS-1$ //$NON-NLS-2$
							new ValueItem(item.getAttribute(VALUE), item.getAttribute(VALUE)) });
				}
			}
			setItems(rows.toArray());
			setValueSpecified(!rows.isEmpty());
			setValueUnique(true);
		}
	}

	/** Label and value columns edited in place; each change is one command on the page. */
	static class SelectItemPart extends AVDirectTableEditorPart {
		SelectItemPart(AVData data, Composite parent, String title) {
			super(data, parent, title, false, false, false);
		}

		org.eclipse.swt.widgets.Table getTable() {
			return table;
		}

		protected String[] getColumnNames() {
			return COLUMNS;
		}

		protected String[] getMenuColumnNames() {
			return COLUMNS;
		}

		protected void addEntry(String[] values) {
			SelectItemData itemData = (SelectItemData) getDataComponent();
			if (itemData.selectNode == null || itemData.itemTag == null || !(getPage() instanceof JsfPage))
				return;
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put(ITEM_LABEL, values != null && values.length > 0 && values[0] != null ? values[0] : ""); //$NON-NLS-1$
			attrs.put(ITEM_VALUE, values != null && values.length > 1 && values[1] != null ? values[1] : ""); //$NON-NLS-1$
			((JsfPage) getPage()).addSubTag(itemData.itemTag, attrs, itemData.selectNode);
		}

		protected void editEntry(int row, int column, String text) {
			SelectItemData itemData = (SelectItemData) getDataComponent();
			if (row < 0 || row >= itemData.items.size() || !(getPage() instanceof JsfPage))
				return;
			Element item = itemData.items.get(row);
			String attr;
			if (item.getNodeName().equals(itemData.itemTag))
				attr = column == 0 ? ITEM_LABEL : ITEM_VALUE;
			else if (column == 1)
				attr = VALUE;
			else
				return; // a selectItems child has no label of its own
			((JsfPage) getPage()).editTag(item, attr, text);
		}

		public void doDelete() {
			SelectItemData itemData = (SelectItemData) getDataComponent();
			int row = table.getSelectionIndex();
			if (row < 0 || row >= itemData.items.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).removeSubTag(itemData.items.get(row));
		}
	}
}
