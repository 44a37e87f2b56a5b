/*
 * Lists the attributes of the ajaxRefreshSubmit tag and turns target into a drop-down of the ids
 * of UIPanel components on the page. update refreshes idList before the superclass update runs, so
 * fillAttributeDataMap and updateComboList both offer the current ids for target.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * populate the target attribute dynamically with ids of H:Panel
 */
public class AjaxRefreshSubmitAllPage extends ExtendedAllPage {

    /**
     * Stays null until update runs for the first time.
     */
    private String[] idList = null;

    public AjaxRefreshSubmitAllPage() {
        super();
        tagName = "ajaxRefreshSubmit";
    }

    protected void fillAttributeDataMap(Node aspect, String name) {
        if (name.equals("target")) {
            attrDataMap.put("Type", "ENUM");
            attrDataMap.put("AttrValues",idList);
        } else {
            super.fillAttributeDataMap(aspect, name);
        }
    }

    public void updateComboList(TreeItem item) {
        if (item.getText().equals("target")) {
           
            item.setData("Type", "ENUM");
            item.setData("AttrValues",idList);
        }
    }
    
    public void update(NodeList list) {
        //get the list of ids associated to a panel
        String[] components = new String[]{
            "javax.faces.component.UIPanel"};
        // This runs before super.update so that the attribute rows built there read fresh ids.
        idList = JsfPage.getJsfConponentIds(components);
        super.update(list);
    }
    
}
