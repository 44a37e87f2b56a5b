/*
 * Opens a Struts form bean's definition in the Struts configuration editor from the page data
 * view. canHandleAction accepts any component node, but handleAction acts only on form bean nodes
 * with action type 0 or 1.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartInEditorAction;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

public class FormBeanActionDelegateAdapter extends JBActionDelegateAdapter {

    /*
     * Only component nodes are handled.
     */
    public boolean canHandleAction(IPageDataNode node, int actionType) {
        if (PageDataModelUtil.isComponentNode(node)) {
            return true;
        } else
            return false;
    }

    /*
     * For action types 1 and 0, opens the form bean in the Struts config editor.
     */
    public boolean handleAction(IPageDataNode node, int actionType) {
        boolean executed = false;
        if (node instanceof FormBeanPageDataNode && (actionType == 1 || actionType == 0)) {
            OpenToStrutsConfigPartInEditorAction act = new OpenToStrutsConfigPartInEditorAction(ResourceHandler.WebStructure_action_OpenToPart_formBean);
            act.setLink(((FormBeanPageDataNode) node).getFormBeanLink());
            act.setEnabled(act.canActionBeAdded());
            // The action runs only when canActionBeAdded is true. Once the node and action type
            // match, the call counts as handled even when nothing opens.
            if (act.canActionBeAdded())
                act.run();
            executed = true;
        }
        return executed;
    }
    
}
