package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.parts.FormKeyAssistPart;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The All page for the Extended input helper key binding.
 */
public class InputHelperKeyBindAllPage extends ExtendedAllPage {
  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage#fillAttributeDataMap(org.w3c.dom.Node, java.lang.String)
   */
  public void fillAttributeDataMap(Node node, String aAttrName) {
    // key, targetAction and cancelBubble use fixed lists; target is filled from the ids in the
    // active document.
    if (aAttrName.equals("key")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", FormKeyAssistPart.KEYEXPRESSIONS); //$NON-NLS-1$
    } 
    else if (aAttrName.equals("target")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", getIds()); //$NON-NLS-1$
    }
    else if (aAttrName.equals("targetAction")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", FormKeyAssistPart.ACTIONNAMES); //$NON-NLS-1$
      attrDataMap.put("DispValues", FormKeyAssistPart.ACTIONVALUES); //$NON-NLS-1$
    } 
    else if (aAttrName.equals("cancelBubble")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
      attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
    } 
    else {
      super.fillAttributeDataMap(node, aAttrName);
    }      
  }

  /**
   * @return The sorted String[] list of choices for the target pair.
   */
  private String[] getIds() {
    List ids = JsfComponentUtil.getIdsOfType(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument(), new String[] {"javax.faces.component.UIInput", "javax.faces.component.UICommand"}, true); //$NON-NLS-1$ //$NON-NLS-2$
    String[] results = new String[ids.size() + 1];
    Iterator it = ids.iterator();
    int i=1;
    results[0] = ""; //$NON-NLS-1$
    while (it.hasNext()) {
      results[i++] = (String) it.next();
    }
    Arrays.sort(results);
    return results;
  }
}
