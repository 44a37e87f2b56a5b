/*
 * Sets up the inherited JSF drop action to insert a tree tag from the BrowserFramework tag
 * library, with prefix odc and ids starting with tree.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;

public class ODCTreeViewDropAction extends JsfDropAction{
    
    public ODCTreeViewDropAction()
    {
        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("odc");
        setTagName("tree");        
        setIdPrefix("tree");
            
       
        
    }
    

}
