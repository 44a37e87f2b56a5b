/*
 * Creates each page of the folder by reflection, using the no-argument constructor of the class
 * named in the page descriptor, and gives the page the descriptor's name.
 */
package com.ibm.etools.jsf.attrview.generic.internal;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class GenericFolder extends JsfFolder {
    
    protected HTMLPage createPage(HTMLPageDescriptor pDesc) {
        final String className = pDesc.getClassName();
        try {
            Class c = Class.forName(className);
            HTMLPage p = (HTMLPage)c.newInstance();
            p.setName(pDesc.getName());
            return p;
        } catch (ClassNotFoundException ex) {
            return null;
        } catch (InstantiationException ex) {
            return null;
        } catch (IllegalAccessException ex) {
            return null;
        }
    }
    
}
