package com.ibm.etools.jsf.ri.attrview.pairs;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.ri.attrview.data.IHasAdditionalValidators;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The custom validators of the selected input/select tag as a name/attributes table: one row per
 * core validator child (its validatorId; its other attributes as name="value"; pairs, the form the
 * RI's ValidatorTablePart shows). Add inserts a validator child with the typed id, editing the
 * name sets validatorId, editing the attributes sets the attributes given, Delete removes the
 * selected child. Written for the build: in no part (ValidatorTablePart, with its faces-config
 * validator dialog, stays out); only what the validation pages use. tagNames: the selected tag.
 */
public class ValidatorTablePair extends JsfPair {

	private static final String VALIDATOR_ID = "validatorId"; //$NON-NLS-1$
	private static final String[] COLUMNS = { Messages.ValidatorTablePart_Name, Messages.ValidatorTablePart_Attributes };

	public ValidatorTablePair(AVPage page, Composite parent, String[] tagNames) {
		data = new ValidatorData(page, tagNames);
		part = new ValidatorPart(data, parent, Messages.ValidatorTablePart_Title);
	}

	/** The core validator tag of the page: the second name an IHasAdditionalValidators page answers, else the page's core prefix + validator. */
	static String validatorTag(AVPage page) {
		if (page instanceof IHasAdditionalValidators) {
			String[] names = ((IHasAdditionalValidators) page).getTagNamesForAdditionalValidators();
			if (names != null && names.length > 1 && names[1] != null)
				return names[1];
		}
		return page instanceof JsfPage ? ((JsfPage) page).getCORE_PREFIX() + "validator" : null; //$NON-NLS-1$
	}

	/** name="value"; for each attribute of the validator but its validatorId. */
	static String attributesText(Element validator) {
		StringBuffer sb = new StringBuffer();
		NamedNodeMap attrs = validator.getAttributes();
		for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
			Node attr = attrs.item(i);
			if (VALIDATOR_ID.equals(attr.getNodeName()))
				continue;
			sb.append(attr.getNodeName()).append("=\"").append(attr.getNodeValue()).append("\";"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return sb.toString();
	}

	/** Reads name="value"; tokens back (tokens without = are skipped). */
	static Map<String, String> parseAttributes(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (text == null)
			return map;
		StringTokenizer t = new StringTokenizer(text, ";"); //$NON-NLS-1$
		while (t.hasMoreTokens()) {
			String token = t.nextToken();
			int eq = token.indexOf('=');
			if (eq <= 0)
				continue;
			String key = token.substring(0, eq).trim();
			String val = token.substring(eq + 1).trim();
			if (val.length() >= 2 && val.startsWith("\"") && val.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				val = val.substring(1, val.length() - 1);
			if (key.length() > 0 && !key.equals(VALIDATOR_ID))
				map.put(key, val);
		}
		return map;
	}

	static class ValidatorData extends TableData {
		Node targetNode = null;
		List<Element> validators = new ArrayList<Element>();

		ValidatorData(AVPage page, String[] tagNames) {
			super(page, tagNames, null, null);
		}

		protected void update(AVSelection selection) {
			if (!(selection instanceof NodeSelection) || !(page instanceof HTMLPage))
				return;
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList list = picker != null ? picker.pickup((NodeSelection) selection) : null;
			targetNode = list != null && list.getLength() > 0 ? list.item(0) : null;
			String tag = validatorTag(page);
			validators = new ArrayList<Element>();
			List<AVValueItem[]> rows = new ArrayList<AVValueItem[]>();
			for (Node child = targetNode != null ? targetNode.getFirstChild() : null; child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.ELEMENT_NODE || tag == null || !child.getNodeName().equals(tag))
					continue;
				Element v = (Element) child;
				validators.add(v);
				String attrs = attributesText(v);
				rows.add(new AVValueItem[] { new ValueItem(v.getAttribute(VALIDATOR_ID), v.getAttribute(VALIDATOR_ID)),
						new ValueItem(attrs, attrs) });
			}
			setItems(rows.toArray());
			setValueSpecified(!rows.isEmpty());
			setValueUnique(true);
		}
	}

	static class ValidatorPart extends AVDirectTableEditorPart {
		ValidatorPart(AVData data, Composite parent, String title) {
			super(data, parent, title, false, false, false);
		}

		protected String[] getColumnNames() {
			return COLUMNS;
		}

		protected String[] getMenuColumnNames() {
			return COLUMNS;
		}

		protected void addEntry(String[] values) {
			ValidatorData vd = (ValidatorData) getDataComponent();
			String tag = validatorTag(getPage());
			if (vd.targetNode == null || tag == null || !(getPage() instanceof JsfPage))
				return;
			Map<String, String> attrs = new HashMap<String, String>();
			if (values != null && values.length > 1)
				attrs.putAll(parseAttributes(values[1]));
			attrs.put(VALIDATOR_ID, values != null && values.length > 0 && values[0] != null ? values[0] : ""); //$NON-NLS-1$
			((JsfPage) getPage()).addSubTag(tag, attrs, vd.targetNode);
		}

		protected void editEntry(int row, int column, String text) {
			ValidatorData vd = (ValidatorData) getDataComponent();
			if (row < 0 || row >= vd.validators.size() || !(getPage() instanceof JsfPage))
				return;
			Element v = vd.validators.get(row);
			if (column == 0)
				((JsfPage) getPage()).editTag(v, VALIDATOR_ID, text);
			else
				((JsfPage) getPage()).editTag(v, parseAttributes(text));
		}

		public void doDelete() {
			ValidatorData vd = (ValidatorData) getDataComponent();
			int row = table.getSelectionIndex();
			if (row < 0 || row >= vd.validators.size() || !(getPage() instanceof JsfPage))
				return;
			((JsfPage) getPage()).removeSubTag(vd.validators.get(row));
		}
	}
}
