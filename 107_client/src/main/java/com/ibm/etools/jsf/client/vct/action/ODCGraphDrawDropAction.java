/*
 * Sets up the inherited JSF drop action to insert a graphDraw tag from the BrowserFramework tag
 * library, with prefix odc and ids starting with graphdraw.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.palette.actions.JsfDropAction;

public class ODCGraphDrawDropAction extends JsfDropAction{
    
    public ODCGraphDrawDropAction()
    {
        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("odc");
        setTagName("graphDraw");        
        setIdPrefix("graphdraw");
            
       
        
    }
    

}
