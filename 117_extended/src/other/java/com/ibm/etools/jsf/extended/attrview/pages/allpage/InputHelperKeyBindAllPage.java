/*
 * Configures a key-binding helper: key offers key expressions, targetAction offers action names
 * with display labels, and target offers the ids of input and command components in the active
 * page editor. The target list is rebuilt by getIds each time that attribute is filled, so it
 * follows the current page.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.parts.FormKeyAssistPart;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class InputHelperKeyBindAllPage extends ExtendedAllPage {

    protected void fillAttributeDataMap(Node aspect, String name) {
        if (name.equals("key")) {
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ 
            attrDataMap.put("AttrValues", FormKeyAssistPart.KEYEXPRESSIONS); //$NON-NLS-1$
        } else if (name.equals("target")) {
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ 
            attrDataMap.put("AttrValues", getIds()); //$NON-NLS-1$
        } else if (name.equals("targetAction")) {
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ 
            attrDataMap.put("AttrValues", FormKeyAssistPart.ACTIONNAMES);  //$NON-NLS-1$
            attrDataMap.put("DispValues", FormKeyAssistPart.ACTIONVALUES); //$NON-NLS-1$
        } else {
            super.fillAttributeDataMap(aspect, name);
        }
    }


    /**
     * Returns an empty array when no HTML editor is active. Otherwise it keeps slot 0 for an empty
     * string, copies the ids after it and sorts; the empty string sorts first, so two ids give a
     * length-3 array such as ["", "a", "b"].
     */
    private String[] getIds() {

        HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        if (actionTarget==null) return new String[0];
    
        Document page = actionTarget.getActiveModel().getDocument();
    
        List list = JsfComponentUtil.getIdsOfType(page, 
                new String[] {"javax.faces.component.UIInput", "javax.faces.component.UICommand"}, true);
    
        String[] ids = new String[list.size()+1];
        
        Iterator iter = list.iterator();
        int i = 1; 
    
        ids[0] = ""; //$NON-NLS-1$
        while(iter.hasNext()) {
            ids[i++] = (String) iter.next();
        }                
        Arrays.sort(ids);
        
        return ids;
        
    }
}
