/*
 * Decides whether a portal command may run on the active page, and finds the node such a command
 * should act on; both read the selection state of the active HTML edit domain. canUsePortalCommand
 * accepts only JSF pages whose current range is collapsed. getTargetNode tries three sources in
 * order: the structured selection, then the range's end container, then the first node of the
 * selection mediator's node list.
 */
package com.ibm.etools.portlet.peopleawareness.utils;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CommandUtil {

	public static boolean canUsePortalCommand(IDOMModel documentModel) {
		if (documentModel == null) {
			return false;
		}
		if (!JsfComponentUtil.isJsfPage(documentModel.getDocument())) {
			return false;
		} else {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			Range range = domain.getSelectionMediator().getRange();
			// A collapsed range means a caret with no selected content, so a null range or a
			// non-empty selection gives false.
			if (range != null && range.getCollapsed()) {
				return true;
			}
			return false;
		}
	}

    /**
     * Returns the first selected node, or the node the caret is on, or the first node in the selection
     */
    public static Node getTargetNode(IDOMModel documentModel) {
       	// A null model returns null before the active editor is consulted.
       	if (documentModel == null) {
    			return null;
    		}  
    	HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        IStructuredSelection sel =(IStructuredSelection) domain.getEditorSite().getSelectionProvider().getSelection();
        
        // getFirstElement gives null for an empty selection, which starts the fallbacks below.
        Node node = (Node)sel.getFirstElement();
        if (node == null) {
        	Range range = domain.getSelectionMediator().getRange();
        	if (range != null) {
        		node = range.getEndContainer();
        	}
        }
        // Reached with null only when neither the selection nor the range gave a node.
        if (node == null) {
        	NodeList nodes = domain.getSelectionMediator().getNodeList();
        	if (nodes != null && nodes.getLength() > 0) {
        		node = nodes.item(0);
        	}
        }
        return node;
    }
}
