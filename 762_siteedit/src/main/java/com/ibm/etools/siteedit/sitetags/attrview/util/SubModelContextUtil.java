/*
 * Finds the HTML edit domain and its active sub-model context for the node selection in
 * attribute-view data. getSubModelContext calls getHTMLEditDomain first. It returns a context only
 * when the domain's active model document is the same object as the selection's document, and null
 * in every other case.
 */
package com.ibm.etools.siteedit.sitetags.attrview.util;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.eclipse.ui.IWorkbenchPart;

public class SubModelContextUtil {
	
	/**
	 * Walks from the selection to its editor context provider, then to its workbench part, and
	 * adapts the part to HTMLEditDomain; a null or wrong type at any step returns null.
	 */
	public static HTMLEditDomain getHTMLEditDomain(AVData data) {
		if (data != null) {
			AVSelection selection = data.getSelection();
			if (selection != null && selection instanceof NodeSelection) {
				AVEditorContextProvider pro = selection.getEditorContextProvider();
				if (pro instanceof AbstractEditorContextProvider) {
					IWorkbenchPart part = ((AbstractEditorContextProvider)pro).getWorkbenchPart();
					if (part != null) {
						Object o = part.getAdapter(HTMLEditDomain.class);
						if (o instanceof HTMLEditDomain) {
							return (HTMLEditDomain)o;
						}
					}
				}
			}
		}
		return null;
	}

	public static HTMLSubModelContext getSubModelContext(AVData data) {
		HTMLEditDomain domain = getHTMLEditDomain(data);
		if (domain != null) {
			NodeSelection selection = (NodeSelection)data.getSelection();
			if (domain.getActiveModel().getDocument() == selection.getDocument()) {
				return domain.getActiveSubModelContext();
				
			}
		}
		return null;
	}
}
