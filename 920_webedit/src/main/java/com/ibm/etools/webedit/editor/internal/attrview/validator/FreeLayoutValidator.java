/*
 * Base for the free-layout validators. A value goes to the subclass check only when the active
 * design viewer has an edit part for the first selected node; otherwise it is accepted.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class FreeLayoutValidator extends ValueValidator {
	public FreeLayoutValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}
	
	public FreeLayoutValidator() {
	}
	
	protected boolean canValidate() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain(); 
		HTMLGraphicalViewer viewer;
		// The design part is cast to IDesignPage and its active viewer to HTMLGraphicalViewer. A
		// null domain or viewer skips validation.
		if(domain != null && (viewer = (HTMLGraphicalViewer)((IDesignPage)domain.getDesignPart()).getActiveViewer()) != null) {
			NodeList nl = getNodeList();
			org.w3c.dom.Node node = nl != null && nl.getLength() > 0 ? nl.item(0) : null; 
			// A node with no edit part in that viewer gets no layout check.
			if(node != null && viewer.getActiveEditPartFor(node) != null)
				return true;
		}
		
		return false;
	}
	
	protected boolean isValueOK() {
		if(canValidate())	
			return isFreeLayoutValueOK();
		// When validation cannot run, the value is accepted rather than rejected.
		return true;
	}
	
	/**
	 * Called only after canValidate returned true, so implementations can rely on a non-empty node
	 * list.
	 */
	protected abstract boolean isFreeLayoutValueOK(); 	
}
