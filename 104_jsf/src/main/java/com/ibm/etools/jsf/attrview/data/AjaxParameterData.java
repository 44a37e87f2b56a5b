package com.ibm.etools.jsf.attrview.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/**
 * Written for the build (in no part; only the members AjaxParameterPart uses): the rows of an ajax
 * tag's parameter list, kept in one attribute as a semicolon-separated string of component ids.
 * Each row is a ValueItem holding one id; getSelectedNode is the tag the attribute is read from and
 * written to.
 */
public class AjaxParameterData extends TableData {
	private Node selectedNode;

	public AjaxParameterData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}

	public Node getSelectedNode() {
		return selectedNode;
	}

	/** The rows shown by the table (ValueItem each). */
	public void setData(Object[] items) {
		setItems(items);
	}

	protected void update(AVSelection selection) {
		selectedNode = null;
		if (selection instanceof NodeSelection && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
			NodeList nodes = picker != null ? picker.pickup((NodeSelection) selection) : null;
			if (nodes != null && nodes.getLength() > 0) {
				setTargetNodeList(nodes);
				selectedNode = nodes.item(0);
			}
		}
		String value = null;
		if (selectedNode instanceof Element && ((Element) selectedNode).hasAttribute(getAttributeName()))
			value = ((Element) selectedNode).getAttribute(getAttributeName());
		List rows = new ArrayList();
		if (value != null) {
			String[] names = value.split(";"); //$NON-NLS-1$
			for (int i = 0; i < names.length; i++) {
				String name = names[i].trim();
				if (name.length() > 0)
					rows.add(new ValueItem(name, name));
			}
		}
		setData(rows.toArray());
		setValue(value);
		setValueSpecified(value != null);
		setValueUnique(true);
	}
}
