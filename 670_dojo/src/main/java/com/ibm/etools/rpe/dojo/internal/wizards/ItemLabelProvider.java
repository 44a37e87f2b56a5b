package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import org.eclipse.jface.viewers.LabelProvider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Labels page elements in the item and location trees: the tag name, then the Dojo widget type, the
 * id and the item label when the element has them, e.g. {@code li dojox.mobile.ListItem #item1 "Home"}.
 */
public class ItemLabelProvider extends LabelProvider {

	/** The editor whose page the labelled nodes belong to. */
	private final IEditorContext editorContext;

	public ItemLabelProvider(IEditorContext editorContext) {
		this.editorContext = editorContext;
	}

	@Override
	public String getText(Object element) {
		if (!(element instanceof Node)) {
			return super.getText(element);
		}
		Node node = (Node) element;
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return node.getNodeName();
		}
		Element e = (Element) node;
		StringBuilder text = new StringBuilder(e.getTagName());
		String dojoType = DojoAttributeUtils.getDojoType(e);
		if (dojoType != null && dojoType.length() > 0) {
			text.append(' ').append(dojoType);
		}
		String id = DojoAttributeUtils.getAttribute(e, "id"); //$NON-NLS-1$
		if (id != null && id.length() > 0) {
			text.append(" #").append(id); //$NON-NLS-1$
		}
		String label = DojoAttributeUtils.getAttribute(e, "label"); //$NON-NLS-1$
		if (label != null && label.length() > 0) {
			text.append(" \"").append(label).append('"'); //$NON-NLS-1$
		}
		return text.toString();
	}
}
