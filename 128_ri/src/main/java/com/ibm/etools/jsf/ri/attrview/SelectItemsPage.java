/*
 * Option table for selectItem children that, after each update, sets multiple selection when the
 * select element owning the first option has "selectmany_" in its node name.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.visualization.SelectItemNodePicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectItemsPage extends SelectItemEditorPage {
    public SelectItemsPage () {
        super(null, true);
    }
        
    public void create() {
        super.create();
    }
    
    public void update(NodeList nodeList) {
        super.update(nodeList);
        if(this.nodeList != null) {
            Node select = SelectItemNodePicker.findSelectNode(this.nodeList.item(0));
            if(select != null) {
                // Any other node name turns multiple selection off.
                if(select.getNodeName().indexOf("selectmany_") != -1) {
                    setMultiple(true);
                }
                else
                    setMultiple(false);
            }
        }
    }
}
