/*
 * Sets up the inherited JSF drop action to insert a dataGrid tag from the BrowserFramework tag
 * library, with prefix odc and ids starting with datagrid.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;

public class ODCDataGridDropAction extends JsfDropAction{
    
    public ODCDataGridDropAction()
    {
        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("odc");
        setTagName("dataGrid");        
        setIdPrefix("datagrid");
            
       
        
    }
    

}
