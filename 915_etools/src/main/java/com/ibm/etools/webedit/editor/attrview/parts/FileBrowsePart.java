/*
 * Base for attribute-view fields with a browse button: a press of that button is routed to the
 * subclass's browse(), and helpers derive context from the part's data component. The selection
 * held by that data, when it is a node selection, yields the document and the node list. The node
 * and tag name come from the first DOM-model node in that list, and a document utility is built
 * from the document's model plus the data's sub-model context. Each helper returns null when any
 * link in that chain is missing or of another type.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class FileBrowsePart extends AVFileBrowsePart {

	public FileBrowsePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}

	protected abstract void browse();

	/*
	 * @see AVBrowsePart#browse(TypedEvent)
	 */
	protected void browse(TypedEvent e) {
		// Events from widgets other than the browse button are ignored.
		if (e.widget == getBrowseButton()) {
			browse();
		}
	}

	/*
	 * @see AVBrowsePart#createBrowseButton()
	 */
	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}

	/**
	 * Only attribute data carries an attribute name; any other data component gives null.
	 */
	protected String getAttributeName() {
		// extract attribute name
		AVData data = getDataComponent();
		if (data != null && data instanceof AttributeData) {
			// extract attribute name
			return ((AttributeData) data).getAttributeName();
		}
		return null;
	}

	protected Document getDocument() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				// extract document
				return ((NodeSelection) selection).getDocument();
			}
		}
		return null;
	}

	protected DocumentUtil getDocumentUtil() {
		Document document = getDocument();
		if (document != null && document instanceof IDOMDocument) {
			// Only a structured DOM document has a model to build the utility from.
			DocumentUtil util = DocumentUtilFactory.create(((IDOMDocument) document).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));

			return util;
		}
		return null;
	}

	protected Node getNode() {
		NodeList list = getNodeList();
		if (list != null) {
			// Entries that are not IDOMNode are skipped, so a list holding only other node types
			// yields null.
			for (int i = 0; i < list.getLength(); i++) {
				if (list.item(i) instanceof IDOMNode)
					return list.item(i);
			}
		}
		return null;
	}

	protected NodeList getNodeList() {
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				// extract node list
				return ((NodeSelection) selection).getNodeList();
			}
		}
		return null;
	}

	protected String getTagName() {
		// The tag name is that of the first IDOMNode in the list, which need not be the list's
		// first entry.
		Node node = getNode();
		if (node != null) {
			// extract tag name
			return node.getNodeName();
		}
		return null;
	}
}
