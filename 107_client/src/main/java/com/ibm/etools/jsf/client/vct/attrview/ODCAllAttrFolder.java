/*
 * Attributes folder that passes the current nodes to every page and then registers them as
 * subjects with the page manager; it also exposes its tab folder to ODCAllAttrPageManager.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;

import org.eclipse.swt.widgets.TabFolder;
import org.w3c.dom.NodeList;

public class ODCAllAttrFolder extends AttributesFolder{
    	/**
	 * This method updates its pages.
	 * 
	 * @param nodeSource JsfNodeSource
	 */
	public void update(JsfNodeSource nodeSource) {
		NodeList nodes = nodeSource.getNodes();

		for (int i = 0; i < pages.length; i++)
			pages[i].update(nodes);

		getPageManager().addSubjects(nodes);
	}
        
        public TabFolder getTabFolder (){
            return this.tabFolder;
        }
    
}
