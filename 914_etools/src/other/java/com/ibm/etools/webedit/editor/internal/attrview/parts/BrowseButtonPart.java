/*
 * An abstract attribute-view part with a browse button, tied to the DOM selection behind its data.
 * Clicks reach browse(TypedEvent), which calls the subclass's browse() only when the browse button
 * is the source. The helpers derive everything from getDataComponent(): the selection's document,
 * its node list, the first IDOM node and that node's tag name, and a DocumentUtil built from the
 * IDOM model and sub-model context. Each helper returns null when the data, selection or document
 * is not of the expected kind.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVBrowseButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * BrowseButtonPart
 */
public abstract class BrowseButtonPart extends AVBrowseButtonPart {

	/**
	 * BrowseButtonPart
	 */
	public BrowseButtonPart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
	
	/**
	 * browse
	 */
	abstract protected void browse();

	/**
	 * browse
	 */
	protected void browse(TypedEvent e) {
		// Events from other widgets are ignored.
		if(e.widget == getBrowseButton())
			browse();
	}
	
	/**
	 * createBrowseButton
	 */
	protected Button createBrowseButton(){
		Button button = WidgetUtil.createBrowseButton(getWidgetFactory(),getContainer());
		// This is the same GridData style value that DateTimeButtonPart uses for its button.
		GridData buttonGD = new GridData(642);
		button.setLayoutData(buttonGD);
		return button;
	}

	protected String getAttributeName() {
		Document doc = getDocument();
		// The name is returned only when the selection's document is an IDOMDocument and the data
		// is AttributeData; otherwise the result is null.
		if(doc != null && doc instanceof IDOMDocument) {
			AVData data = getDataComponent();
			if(data != null && data instanceof AttributeData) {
				return ((AttributeData)data).getAttributeName();
			}
		}
		return null;
	}
	
	private Document getDocument() {
		AVData data = getDataComponent();
		if(data != null) {
			AVSelection selection = data.getSelection();
			if(selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection)selection).getDocument();
			}
		}
		return null;
	}
	
	/**
	 * getDocumentUtil
	 */
	protected DocumentUtil getDocumentUtil() {
		Document doc = getDocument();
		if(doc != null && doc instanceof IDOMDocument) {
			// The browse methods shown return early on a null result, so a document that is not an
			// IDOMDocument leaves browsing inert.
			return DocumentUtilFactory.create(((IDOMDocument)doc).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));
		}
		return null;
	}
	
	protected Node getNode() {
		NodeList list = getNodeList();
		if(list != null) {
			// Returns the first entry that is an IDOMNode; for example, if entry 0 is some other
			// Node and entry 1 is an IDOMNode, entry 1 is returned.
			for(int i = 0; i < list.getLength(); i ++) {
				if(list.item(i) instanceof IDOMNode)
					return list.item(i);
			}
		}
		return null;
	}

	protected NodeList getNodeList() {
		AVData data = getDataComponent();
		if(data != null) {
			AVSelection selection = data.getSelection();
			if(selection != null && selection instanceof NodeSelection) {
				return ((NodeSelection)selection).getNodeList();
			}
		}
		return null;
	}

	protected String getTagName() {
		Node node = getNode();
		// The tag name is the DOM node name of that first IDOM node, or null when there is none.
		if(node != null) return node.getNodeName();
		return null;
	}

}
