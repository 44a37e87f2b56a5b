/*
 * Operator node in the comment syntax whose type and other attributes are read from its start
 * comment tag. The constructor uses the first tag info given; when there is none, it builds one
 * from the reference node's start region.
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.internal.model.TplOperatorImpl;
import com.ibm.etools.webpage.template.model.TplRefNode;

/** An operator written as a comment: <!-- tpl:operator type="jsproot" name="..." value="..." -->. */
public class TplCmOperator extends TplOperatorImpl {
	private final CommentTagInfo startTag;

	public TplCmOperator(TplRefNode refNode, CommentTagInfo[] tagInfos) {
		super(refNode);
		startTag = tagInfos != null && tagInfos.length > 0 && tagInfos[0] != null ? tagInfos[0] : new CommentTagInfo(refNode.getStartNode());
	}

	public String getType() {
		return getAttr("type"); //$NON-NLS-1$
	}

	public String getAttr(String name) {
		return startTag.getAttrValue(name);
	}

	public String getTemplateBaseType() {
		return "CommentElement"; //$NON-NLS-1$
	}
}
