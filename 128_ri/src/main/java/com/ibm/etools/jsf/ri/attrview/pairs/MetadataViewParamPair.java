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
import com.ibm.etools.jsf.util.JsfComponentUtil;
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
 * The view parameters of a page (&lt;f:viewParam name="..." value="..."/&gt; in the f:metadata of
 * f:view) as a name/value table: Add inserts a viewParam (into f:metadata, made when missing),
 * editing a cell sets its attribute, Delete removes the selected viewParam (written for the build: in
 * no part; only what ViewMetadataPage uses). tagNames: the view tag, then the viewParam tag.
 */
public class MetadataViewParamPair extends JsfPair {

	private static final String NAME = "name"; //$NON-NLS-1$
	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String METADATA = "metadata"; //$NON-NLS-1$
	private static final String[] COLUMNS = { Messages.MetadataPage_Name_7, Messages.MetadataPage_Value_8 };

	public MetadataViewParamPair(AVPage page, Composite parent, String title, String[] tagNames) {
		data = new ViewParamData(page, tagNames);
		part = new ViewParamPart(data, parent, title);
	}

	/** The table's accessible name. */
	public void setName(final String name) {
		ViewParamPart table = (ViewParamPart) part;
		if (table.getTable() != null) {
			table.getTable().getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = name;
				}
			});
		}
	}

	/** The viewParams of the selected view (its own and its f:metadata's children), one row [name, value] each. */
	static class ViewParamData extends TableData {
		final String viewParamTag;
		final String metadataTag;
		Node viewNode = null;
		List<Element> params = new ArrayList<Element>();

		ViewParamData(AVPage page, String[] tagNames) {
			super(page, tagNames, null, null);
			viewParamTag = tagNames.length > 1 ? tagNames[1] : null;
			metadataTag = viewParamTag != null ? viewParamTag.substring(0, viewParamTag.length() - "viewParam".length()) + METADATA : null; //$NON-NLS-1$
		}

		protected void update(AVSelection selection) {
			if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
				return;
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList list = picker != null ? picker.pickup((NodeSelection) selection) : null;
			viewNode = list != null && list.getLength() > 0 ? list.item(0) : null;
			// with a viewParam selected the picker answers the viewParams: go up to the view
			while (viewNode != null && (viewNode.getNodeName().equals(viewParamTag) || viewNode.getNodeName().equals(metadataTag)))
				viewNode = viewNode.getParentNode();
			params = new ArrayList<Element>();
			List<AVValueItem[]> rows = new ArrayList<AVValueItem[]>();
			collect(viewNode, rows);
			setItems(rows.toArray());
			setValueSpecified(!rows.isEmpty());
			setValueUnique(true);
		}

		private void collect(Node parent, List<AVValueItem[]> rows) {
			for (Node child = parent != null ? parent.getFirstChild() : null; child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.ELEMENT_NODE)
					continue;
				if (child.getNodeName().equals(viewParamTag)) {
					Element param = (Element) child;
					params.add(param);
					rows.add(new AVValueItem[] { new ValueItem(param.getAttribute(NAME), param.getAttribute(NAME)),
							new ValueItem(param.getAttribute(VALUE), param.getAttribute(VALUE)) });
				} else if (parent == viewNode && child.getNodeName().equals(metadataTag)) {
					collect(child, rows);
				}
			}
		}

		Node findMetadata() {
			for (Node child = viewNode != null ? viewNode.getFirstChild() : null; child != null; child = child.getNextSibling())
				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(metadataTag))
					return child;
			return null;
		}
	}

	/** Name and value columns edited in place; each change is one command on the page. */
	static class ViewParamPart extends AVDirectTableEditorPart {
		ViewParamPart(AVData data, Composite parent, String title) {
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
			ViewParamData paramData = (ViewParamData) getDataComponent();
			if (paramData.viewNode == null || paramData.viewParamTag == null || !(getPage() instanceof JsfPage))
				return;
			JsfPage page = (JsfPage) getPage();
			Node metadata = paramData.findMetadata();
			if (metadata == null)
				metadata = page.addSubTag(paramData.metadataTag, new HashMap<String, String>(), paramData.viewNode);
			if (metadata == null)
				return;
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put("id", JsfComponentUtil.generateUniqueId(paramData.viewNode.getOwnerDocument(), "viewParam")); //$NON-NLS-1$ //$NON-NLS-2$
			attrs.put(NAME, values != null && values.length > 0 && values[0] != null ? values[0] : ""); //$NON-NLS-1$
			attrs.put(VALUE, values != null && values.length > 1 && values[1] != null ? values[1] : ""); //$NON-NLS-1$
			page.addSubTag(paramData.viewParamTag, attrs, metadata);
		}

		protected void editEntry(int row, int column, String text) {
			ViewParamData paramData = (ViewParamData) getDataComponent();
			if (row < 0 || row >= paramData.params.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).editTag(paramData.params.get(row), column == 0 ? NAME : VALUE, text);
		}

		public void doDelete() {
			ViewParamData paramData = (ViewParamData) getDataComponent();
			int row = table.getSelectionIndex();
			if (row < 0 || row >= paramData.params.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).removeSubTag(paramData.params.get(row));
		}
	}
}
