/*
 * Configures the attribute page for a key-binding helper: key and targetAction take their choices
 * from FormKeyAssistPart, cancelBubble is a boolean choice, and target lists ids of input and
 * command components in the active editor's document, gathered anew on each fill for target.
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

/**
 * 
 * All page of inputHelperKeybind
 */
public class InputHelperKeyBindAllPage extends ExtendedAllPage {

    public InputHelperKeyBindAllPage() {
        super();
    }
	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("key")) {
			attrDataMap.put("Type", "ENUM");
			// Only AttrValues is put for key and target, with no DispValues entry.
			attrDataMap.put("AttrValues", FormKeyAssistPart.KEYEXPRESSIONS);
		} else if (attrName.equals("target")) {
			attrDataMap.put("Type", "ENUM");
		    attrDataMap.put("AttrValues", getIds());
		} else if (attrName.equals("targetAction")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", FormKeyAssistPart.ACTIONNAMES);
			attrDataMap.put("DispValues", FormKeyAssistPart.ACTIONVALUES);
		} else if (attrName.equals("cancelBubble")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES);			
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else
			super.fillAttributeDataMap(node, attrName);
	}
	// ids of input and command components on the active page, with an empty first entry
	private String[] getIds(){
		HTMLEditDomain actionTarget =
			 ActionUtil.getActiveHTMLEditDomain();
		Document page = actionTarget.getActiveModel().getDocument();
   		List list = JsfComponentUtil.getIdsOfType(page, new String[] {   "javax.faces.component.UIInput" ,     				"javax.faces.component.UICommand" }, true);
		// One extra slot holds the leading empty string, so n ids give an array of n+1.
		String[] ids = new String[list.size() +1];
		Iterator iter = list.iterator();
		int i=1;
		ids[0] = "";
		while (iter.hasNext()) {
			ids[i++] = (String)iter.next();
		}
		// The empty string stays first after sorting, since it orders before any non-empty string:
		// ids b and a become "", a, b. An empty list yields just the single empty entry.
		Arrays.sort(ids);
		return ids;
	}




}
