/*
 * Provides a base attribute-view part with a browse button, plus helpers that read the current
 * selection. Subclasses implement browse(), which runs only when the triggering event came from
 * the browse button. The document, node list, node, tag name and attribute name are all worked out
 * on demand from the data component's selection, which must be a NodeSelection; any other
 * selection makes these helpers return null. getDocumentUtil pairs the selected document's model
 * with the data component's sub-model context.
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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class BrowseButtonPart extends AVBrowseButtonPart {

	public BrowseButtonPart(AVData dc, Composite parent, String columnTitle) {
		super(dc, parent, columnTitle);
	}

	protected abstract void browse();

	/**
	 * Events from any widget other than this part's browse button are ignored, so only that button
	 * starts browsing.
	 */
	protected void browse(TypedEvent event) {
		if (event.widget == getBrowseButton()) {
			browse();
		}
	}

	protected Button createBrowseButton() {
		Button button = WidgetUtil.createBrowseButton(
			getWidgetFactory(),
			getContainer());
		// Grabs spare horizontal space but aligns the button to the right and top, so it sits at
		// the end of its row.
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_BEGINNING);
		button.setLayoutData(gd);
		return button;
	}

	protected String getAttributeName() {
		Document document = getDocument();
		String result = null;
		// The name is returned only when the selection holds an IDOMDocument and the data
		// component is AttributeData; in every other case it is null.
		if (document != null && document instanceof IDOMDocument) {
			AVData data = getDataComponent();
			if (data != null && data instanceof AttributeData) {
				result = ((AttributeData) data).getAttributeName();
			}
		}
		return result;
	}

	private Document getDocument() {
		Document result = null;
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection sel = data.getSelection();
			if (sel != null && sel instanceof NodeSelection) {
				result = ((NodeSelection)sel).getDocument();
			}
		}
		return result;		
	}

	protected DocumentUtil getDocumentUtil() {
		DocumentUtil result = null;
		Document doc = getDocument();
		// Null unless the document is an IDOMDocument, because the model is taken from it.
		if (doc != null && doc instanceof IDOMDocument) {
			IDOMModel model = ((IDOMDocument)doc).getModel();
			result = DocumentUtilFactory.create(model, SubModelContextUtil.getSubModelContext(getDataComponent()));
		}
		return result;
	}

	protected Node getNode() {
		Node result = null;
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			// Returns the first IDOMNode in the list and skips other node kinds; null when there
			// is no list or no such node.
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (nodeList.item(i) instanceof IDOMNode) {
					result = nodeList.item(i);
					break;
				}
			}
		}
		return result;
	}

	protected NodeList getNodeList() {
		NodeList result = null;
		AVData data = getDataComponent();
		if (data != null) {
			AVSelection sel = data.getSelection();
			if (sel != null && sel instanceof NodeSelection) {
				result = ((NodeSelection) sel).getNodeList();
			}
		}
		return result;
	}

	protected String getTagName() {
		String result = null;
		Node node = getNode();
		if (node != null) {
			// Null when getNode finds no node.
			result = node.getNodeName();
		}
		return result;
	}
}
