/*
 * Sets up the inherited JSF drop action to insert a tabbedPanel tag from the BrowserFramework tag
 * library, with prefix odc and id prefix monkey.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;

public class ODCTabbedPanelDropAction extends JsfDropAction{
    
    public ODCTabbedPanelDropAction()
    {
        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("odc");
        setTagName("tabbedPanel");        
        setIdPrefix("monkey");
            
       
        
    }
    

}
