/*
 * Sets up the inherited JSF drop action to insert a webService tag from the BrowserFramework tag
 * library, with prefix odc and ids starting with webService.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;

public class ODCWebServiceDropAction extends JsfDropAction{
    
    public ODCWebServiceDropAction()
    {
        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("odc");
        setTagName("webService");        
        setIdPrefix("webService");
            
       
        
    }
    

}
