package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.internal.model.TplPutImpl;
import com.ibm.etools.webpage.template.model.TplRefNode;

/** A put node written as comments: <!-- tpl:put name="..." --> ... <!-- /tpl:put -->. */
public class TplCmPut extends TplPutImpl {
	private CommentTagInfo[] tagInfos;

	public TplCmPut(TplRefNode refNode, CommentTagInfo[] tagInfos) {
		super(refNode);
		this.tagInfos = tagInfos;
	}

	public String getName() {
		return getCommentTagInfo(true).getAttrValue("name"); //$NON-NLS-1$
	}

	/** Rewrites the "name" attribute of the start tag in the document; the tag info is then read again. */
	public void setName(String newName) {
		if (newName != null) {
			CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("name"); //$NON-NLS-1$
			if (reg != null) {
				getModel().getFlatModel().replaceText(getModificationRequester(), reg.start + getCommentTagInfo(true).getFlatNode().getStartOffset(), reg.offset, newName);
				tagInfos[0] = new CommentTagInfo(tagInfos[0].getFlatNode());
			}
		}
	}

	/** The "page" attribute of the start tag, as for an inclusion; null when absent. */
	public String getReference() {
		return getCommentTagInfo(true).getAttrValue("page"); //$NON-NLS-1$
	}

	public String getTemplateBaseType() {
		return "CommentElement"; //$NON-NLS-1$
	}

	protected CommentTagInfo getCommentTagInfo(boolean start) {
		if (tagInfos == null || tagInfos.length < 2) {
			tagInfos = new CommentTagInfo[] { new CommentTagInfo(getRefNode().getStartNode()), new CommentTagInfo(getRefNode().getEndNode()) };
		}
		return tagInfos[start ? 0 : 1];
	}
}
