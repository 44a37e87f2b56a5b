/*
 * Handles dropping a portlet preferences node into the page editor. The inherited drop runs first,
 * and only when it succeeds is the drop target inspected. When the document declares the
 * client-model tag library, the old content of the target field is cleared so the inserted binding
 * replaces it. A helper function is then inserted into the document. The dragged nodes are read
 * back through the preferences transfer type.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.portlet.pagedataview.PortletDropAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.Range;

/**
 * PortletPreferencesNode's drop action
 *
 *
 */
public class PortletPreferencesDropAction extends PortletDropAction {

	/**
	 * Constructor DropAction.
	 */
	public PortletPreferencesDropAction() {
		super();
	}

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData transferData) {
    				
		// Casting transfer data to an object (IPageDataNode[])
        IPageDataNode[] node = 
            (IPageDataNode[])PortletPreferencesTransfer.getTransferInstance().nativeToJava(transferData);
        return node;
	}

	public boolean doDropAction(		DropTargetEvent event,
										IEditorPart editorPart,
										DropActionConfig config,
										short insertPosition) {
		if(super.doDropAction(event, editorPart, config, insertPosition)) {
			DropTargetDescription target = null;
			
			target = newDropTargetDescription(editorPart);
			
			IDOMDocument d = null;
			Element targetNode = null;
			
			// Node type 9 is the DOM document node. A drop on the document itself skips the field
			// clean-up and leaves targetNode null.
			if(target.getTargetNode().getNodeType()==(short) 9) {
				d = (IDOMDocument) target.getTargetNode();
			} else {
				d = (IDOMDocument) target.getTargetNode().getOwnerDocument();
				String uri = PortletPreferencesUtil.getSearchTldPrefix(d,"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model");
				if(uri != null && target.getTargetNode() instanceof Element) {
					targetNode = (Element) target.getTargetNode();
					
  					// For a text area, the dropped element's parent holds the old content, so its
  					// first child is removed. For text and password inputs, the value attribute is
  					// removed instead.
  					if(PortletPreferencesUtil.isTextArea(targetNode.getParentNode())) {
  						targetNode.getParentNode().removeChild(targetNode.getParentNode().getFirstChild());
  					} else if(PortletPreferencesUtil.isInputText(targetNode) || PortletPreferencesUtil.isInputPassword(targetNode)) {
  						targetNode.removeAttribute("value");
  					}
				}
			}
			
			// Custom properties in the config trigger the function insert whenever the tag library
			// is present. Otherwise insertPosition 2 qualifies only for a text, password or text
			// area target.
			if(config.getCustomProperties() != null && PortletPreferencesUtil.getSearchTldPrefix(d,"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model") != null) {
				PortletPreferencesUtil.insertFunction(d);
				
			} else if(insertPosition == 2 && PortletPreferencesUtil.getSearchTldPrefix(d,"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model") != null && 
					(PortletPreferencesUtil.isInputText(targetNode) || PortletPreferencesUtil.isInputPassword(targetNode) || PortletPreferencesUtil.isTextArea(targetNode))) {
				PortletPreferencesUtil.insertFunction(d);
			}
			return true;
		}
		return false;
	}

	private DropTargetDescription newDropTargetDescription(IEditorPart editorPart) throws DOMException 
	{
		DropTargetDescription target = new DropTargetDescription();
		Range range = getTargetRange(editorPart);
		if (range != null) {
			// always use the start container
			target.setTargetNode(range.getStartContainer());
		} else {
			// With no range, the first node of the target node list stands in as the target node.
			target.setTargetNode(getTargetNodeList(editorPart).item(0));
		}
		target.setRange(range);
		target.setVisualRange(getTargetVisualRange(editorPart));
		return target;
	}
}
