package com.ibm.etools.jsf.facelet.internal.attrview.pairs;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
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
 * The param children (&lt;ui:param name="..." value="..."/&gt;) of a Facelets tag (ui:include,
 * ui:composition, ui:decorate) as a name/value table: Add inserts a param child, editing a cell sets
 * its attribute, Delete removes the selected param (written in; in no part).
 * tagNames: the parent tag, then the param tag.
 */
public class FaceletParameterPair extends JsfPair {

	private static final String NAME = "name"; //$NON-NLS-1$
	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String[] COLUMNS = { Messages.FaceletParameterPair_Name, Messages.FaceletParameterPair_Value };

	public FaceletParameterPair(AVPage page, Composite parent, String title, String[] tagNames) {
		data = new ParamData(page, tagNames);
		part = new ParamPart(data, parent, title);
	}

	/** The table's accessible name. */
	public void setName(final String name) {
		ParamPart table = (ParamPart) part;
		if (table.getTable() != null) {
			table.getTable().getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {
					e.result = name;
				}
			});
		}
	}

	/** The param children of the selected tag, one row [name, value] each. */
	static class ParamData extends TableData {
		final String paramTag;
		Node parentNode = null;
		List<Element> params = new ArrayList<Element>();

		ParamData(AVPage page, String[] tagNames) {
			super(page, new String[] { tagNames[0] }, null, null);
			paramTag = tagNames.length > 1 ? tagNames[1] : null;
		}

		protected void update(AVSelection selection) {
			if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
				return;
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList list = picker != null ? picker.pickup((NodeSelection) selection) : null;
			parentNode = list != null && list.getLength() > 0 ? list.item(0) : null;
			params = new ArrayList<Element>();
			List<AVValueItem[]> rows = new ArrayList<AVValueItem[]>();
			for (Node child = parentNode != null ? parentNode.getFirstChild() : null; child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(paramTag)) {
					Element param = (Element) child;
					params.add(param);
					rows.add(new AVValueItem[] { new ValueItem(param.getAttribute(NAME), param.getAttribute(NAME)),
							new ValueItem(param.getAttribute(VALUE), param.getAttribute(VALUE)) });
				}
			}
			setItems(rows.toArray());
			setValueSpecified(!rows.isEmpty());
			setValueUnique(true);
		}
	}

	/** Name and value columns edited in place; each change is one command on the page. */
	static class ParamPart extends AVDirectTableEditorPart {
		ParamPart(AVData data, Composite parent, String title) {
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
			ParamData paramData = (ParamData) getDataComponent();
			if (paramData.parentNode == null || !(getPage() instanceof JsfPage))
				return;
			Map<String, String> attrs = new HashMap<String, String>();
			attrs.put(NAME, values != null && values.length > 0 && values[0] != null ? values[0] : ""); //$NON-NLS-1$
			attrs.put(VALUE, values != null && values.length > 1 && values[1] != null ? values[1] : ""); //$NON-NLS-1$
			((JsfPage) getPage()).addSubTag(paramData.paramTag, attrs, paramData.parentNode);
		}

		protected void editEntry(int row, int column, String text) {
			ParamData paramData = (ParamData) getDataComponent();
			if (row < 0 || row >= paramData.params.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).editTag(paramData.params.get(row), column == 0 ? NAME : VALUE, text);
		}

		public void doDelete() {
			ParamData paramData = (ParamData) getDataComponent();
			int row = table.getSelectionIndex();
			if (row < 0 || row >= paramData.params.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).removeSubTag(paramData.params.get(row));
		}
	}
}
