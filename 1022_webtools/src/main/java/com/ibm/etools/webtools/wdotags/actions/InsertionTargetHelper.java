/*
 * Computes and caches the point in the edit domain's document where head-section content should be
 * inserted. getHeadInsertionTarget prefers the node matching the head, switches to an editable
 * comment element when the head's children are read-only, and falls back to the selection start
 * when there is no head node.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper class for Insert Action classes.
 */
public class InsertionTargetHelper {

	private HTMLEditDomain fEditDomain;
	
	// cached insertion target for the "head" section
	private DocumentQuery.InsertionTarget fInsertionTarget = null;

	public InsertionTargetHelper(HTMLEditDomain target) {
		fEditDomain = target;
	}
	
	/**
	 * @return Document
	 */
	public Document getDocument() {
		return fEditDomain.getModel().getDocument(); 
	}
	
	/**
	 * get InsertionTarget for "head" section
	 * @return InsertionTarget
	 */
	public DocumentQuery.InsertionTarget getHeadInsertionTarget() { 
		// The target is cached after it is first computed and never refreshed, so later edits to
		// the document or selection leave it unchanged. A null query returns without caching, so a
		// later call tries again.
		if(null == fInsertionTarget) {
			EditModelQuery documentQuery = EditQueryUtil.getEditQuery(getDocument());
			if(documentQuery == null) {
				return null;
			}
			Node headCorrespondentNode = documentQuery.getHeadCorrespondentNode(getDocument(),false);
			if (headCorrespondentNode != null) {
				if(!ReadOnlySupport.isChildEditable(headCorrespondentNode))
				{
					Element commentElement = ReadOnlySupport.getChildEditableCommentElement(headCorrespondentNode,true);
					if(commentElement!=null)
						headCorrespondentNode = commentElement;
				}
				fInsertionTarget = new DocumentQuery.InsertionTarget(headCorrespondentNode, null);
			}
			else if (fEditDomain.getSelectionMediator().getRange().getStartContainer().getNodeType() == Node.TEXT_NODE) {
				fInsertionTarget = new DocumentQuery.InsertionTarget(fEditDomain.getSelectionMediator().getRange().getStartContainer().getParentNode(), fEditDomain.getSelectionMediator().getRange().getStartContainer());
			}
			else 
				fInsertionTarget = new DocumentQuery.InsertionTarget(fEditDomain.getSelectionMediator().getRange().getStartContainer(), null);
		}
		return fInsertionTarget;
	}
}
