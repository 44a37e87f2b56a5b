package com.ibm.etools.jsf.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableAttributesData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data of the JSF all-attributes table (written for the build: only what the all-attributes part uses).
 * The items are, in the order the part reads them: a header row whose second item carries the tag name
 * and the first picked node; then the attribute rows (name, value) of that node. With several picked
 * nodes each node first gets a group row (a null first display string, the node on its first item, the
 * tag name second) followed by its own attribute rows. The attributes are the given names, or else the
 * tag's declared attributes (its content model declaration) in alphabetical order; an attribute that is
 * not set has the empty value.
 */
public class JsfAllTableAttributesData extends TableAttributesData {

	public JsfAllTableAttributesData(AVPage page, String[] attrNames) {
		super(page, null, attrNames);
	}

	protected Object[] getItems(NodeList nodeList) {
		if (nodeList == null || nodeList.getLength() == 0) {
			return null;
		}
		List<Object> items = new ArrayList<Object>();
		Node first = nodeList.item(0);
		items.add(new AVValueItem[] { new TableNodeItem(first.getNodeName(), first.getNodeName(), first),
				new TableNodeItem(first.getNodeName(), first.getNodeName(), first) });
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodeList.item(i);
			if (len != 1) {
				items.add(new AVValueItem[] { new TableNodeItem(null, null, node),
						new TableNodeItem(node.getNodeName(), node.getNodeName(), node) });
			}
			String[] names = getAttributeNames() != null ? getAttributeNames() : getDeclaredAttributeNames(node);
			for (int j = 0; j < names.length; j++) {
				if (names[j] == null) {
					continue;
				}
				String value = getAttributeValue(node, names[j]);
				items.add(new AVValueItem[] { new TableNodeItem(names[j], names[j], node), new TableNodeItem(value, value, node) });
			}
		}
		return getItems(items);
	}

	/** The attribute names the tag's content model declares, sorted; none for an undeclared tag. */
	protected static String[] getDeclaredAttributeNames(Node node) {
		CMElementDeclaration ed = node instanceof Element && ModelQueryUtil.getModelQuery(node.getOwnerDocument()) != null
				? ModelQueryUtil.getModelQuery(node.getOwnerDocument()).getCMElementDeclaration((Element) node) : null;
		if (ed == null) {
			return new String[0];
		}
		CMNamedNodeMap attributes = ed.getAttributes();
		String[] names = new String[attributes.getLength()];
		for (int i = 0; i < names.length; i++) {
			names[i] = attributes.item(i).getNodeName();
		}
		Arrays.sort(names);
		return names;
	}
}
