package com.ibm.etools.portlet.resource.serving.internal.utils;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.portlet.designtime.internal.utils.CommandUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RS_CommandUtil extends CommandUtil {

	public RS_CommandUtil() {
		super();
	}
	

    /**
     * Determine if the current editor is a JSF Page and the selection is a collapsed range
     * @param model
     * @return
     */
    static public boolean canUsePortalCommand(IDOMModel model) {
        // Requires a JSF page and a collapsed selection range, meaning a caret with no selected
        // content. A null range gives false.
        if(model == null) 	return false;
        if(!JsfComponentUtil.isJsfPage(model.getDocument())) return false;
        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        Range range = domain.getSelectionMediator().getRange();
        // Check if the selection is collapsed
        if(range != null && range.getCollapsed()) return true;
            
        return false;

    }
    
    /* Returns the selected node, falling back to the end container of the
     * selection range and then to the first node of the selected node list.
     */
    static public Node getTargetNode(IDOMModel model) {
        if(model == null) 	return null;
        // Assumes an HTML edit domain is currently active, since a null domain is not checked.
        HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
        IStructuredSelection nodeSelection = (IStructuredSelection)domain.getEditorSite().getSelectionProvider().getSelection();
        // single selection
        Node targetNode = (Node) nodeSelection.getFirstElement();
        // Falls back to the range end container, then to the first node of the selection list. It
        // may still return null.
        if(targetNode == null) {
            Range range = domain.getSelectionMediator().getRange();
            if(range != null) targetNode = range.getEndContainer();
        }
        if(targetNode == null) {
            NodeList nodelist = domain.getSelectionMediator().getNodeList();
            if(nodelist != null && nodelist.getLength() > 0) targetNode = nodelist.item(0);
        }
        return targetNode;
    }
    

}
