/*
 * Base browse-button part for navigation tag attributes. Button events go to browse(TypedEvent),
 * which calls the abstract browse() only for the browse button. The helper methods read the
 * current attribute-view selection: getNodeList pulls the DOM nodes from a NodeSelection,
 * getTargetNode reduces them to a single node through NavTagAttributesViewManager, and the
 * tag-name and attribute-name lookups build on these. Each helper returns null when the data it
 * needs is missing.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.NavTagAttributesViewManager;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractNavTagDialogButtonPart extends AVFileBrowsePart {
	
	public AbstractNavTagDialogButtonPart(AVData set,Composite parent, String title) {
		super(set, parent, title);
	}
	
	/**
	 * Subclasses supply the action that runs when the browse button fires.
	 */
	protected abstract void browse();

	/**
	 * Events from any widget other than the browse button are ignored here.
	 */
	protected void browse(TypedEvent e) {
		if (e.widget == getBrowseButton())
			browse();
		return;
	}
	
	/**
	 * The multi-browse button style is used instead of the superclass default.
	 */
	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}
	
	protected DocumentUtil getDocumentUtil() {
		return NavTagPropPartsUtil.getDocumentUtil(getDataComponent());
	}
	
	protected SiteTagDocumentUtil getSiteDocumentUtil(){
	    return NavTagPropPartsUtil.getSiteDocumentUtil(getDataComponent());
	}
	
	/**
	 * getNodeList may return null, and that null is passed on to the view manager as is.
	 */
	public Node getTargetNode(){
		return NavTagAttributesViewManager.findTargetNode(getNodeList());
	}
	
	/**
	 * return the selected node list
	 * @return NodeList
	 */
	protected NodeList getNodeList(){
		// Returns null when there is no data component, no selection, or a selection that is not a
		// NodeSelection.
		final AVData avData = getDataComponent();
		if (avData != null) {
			AVSelection avSelection = avData.getSelection();
			if (avSelection != null) {
				if (avSelection instanceof NodeSelection) {
					return ((NodeSelection) avSelection).getNodeList();
				}
	
			}
		}
		return null;
	}
	
	/**
	 * Yields the DOM node name of the target node, or null when no target node is found.
	 */
	protected String getTagName(){
		Node node = getTargetNode();
		if(node != null)
			return node.getNodeName();
		return null;
	}
	
	/**
	 * A name is returned only when the document resolves to an IDOMDocument and the data is an
	 * AttributeData; every other case returns null.
	 */
	protected String getAttributeName(){
		AVData avData = getDataComponent();
		Document doc = NavTagPropPartsUtil.getDocument(avData);
		if (doc != null) {
			if (doc instanceof IDOMDocument) {
				String attrName = null; 
				if (avData == null || !(avData instanceof AttributeData))
					return null;
				attrName = ((AttributeData) avData).getAttributeName();
				return(attrName);
				
			}
		}
		return null;
	}

}
