/*
 * Base for attribute fields with a browse button, supplying the context that subclasses need to
 * pick a file. The attribute name comes from an AttributeData component, and the document and node
 * list come from a NodeSelection. A DocumentUtil is built from the document's structured model
 * together with the sub-model context. Each getter returns null when the data or selection is
 * missing or of another type, and the browse implementations check for that before acting.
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

public abstract class  FileBrowsePart extends AVFileBrowsePart {
	
	public  FileBrowsePart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}

	protected abstract void browse();

	/**
	 * Only presses of the browse button trigger browse().
	 */
	protected void browse(TypedEvent event) {
		if (event.widget == getBrowseButton())
			browse();
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}
	
	protected String getAttributeName() {
		AVData data = getDataComponent();
		if (data == null || !(data instanceof AttributeData))
			return null;
		return ((AttributeData)data).getAttributeName();
	}

	protected Document getDocument() {
		AVData data = getDataComponent();
		if (data == null)
			return null;
		AVSelection selection = data.getSelection();
		if (selection == null || !(selection instanceof NodeSelection))
			return null;
		
		return ((NodeSelection)selection).getDocument();
	}

	/**
	 * Needs an IDOMDocument to reach its model; any other document yields null.
	 */
	protected DocumentUtil getDocumentUtil() {
		Document model = getDocument();
		if (model != null && model instanceof IDOMDocument) {
			return DocumentUtilFactory.create(((IDOMDocument)model).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));
		}
		return null;
	}

	/**
	 * Takes the first IDOMNode in the selection's node list and skips other node kinds.
	 */
	protected Node getNode() {
		NodeList list = getNodeList();
		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				if (list.item(i) instanceof IDOMNode) {
					return list.item(i);
				}
			}
		}
		return null;
	}

	protected NodeList getNodeList() {
		AVData data = getDataComponent();
		if (data == null)
			return null;
		AVSelection selection = data.getSelection();
		if (selection == null || !(selection instanceof NodeSelection))
			return null;
		return ((NodeSelection)selection).getNodeList();
	}

	/**
	 * Tag name used when asking for a file; null when no such node is selected.
	 */
	protected String getTagName() {
		Node node = getNode();
		if (node != null) {
			return node.getNodeName();
		}
		return null;
	}
}
