/*
 * Get node backed by a pair of comment tags, whose name is the value of the start tag's attribute
 * named attribute. Renaming edits that value in the flat model and then parses the start tag
 * again.
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.internal.model.TplGetImpl;
import com.ibm.etools.webpage.template.model.TplException;
import com.ibm.etools.webpage.template.model.TplRefNode;

public class TplCmGet extends TplGetImpl {
	
	private CommentTagInfo[] tagInfos;
	private String name;

	public TplCmGet(TplRefNode refNode) {
		super(refNode);
	}
	
	public TplCmGet(TplRefNode refNode, CommentTagInfo[] tagInfos) {
		super(refNode);
		this.tagInfos = tagInfos;
	}

	public String getName() {
		if(name==null){
			name = getCommentTagInfo(true).getAttrValue("attribute");
		}
		return name;
	}

	public void setName(String newName) throws TplException {
		if(newName!=null){
			CommentTagInfo.Region reg = getCommentTagInfo(true).getAttrValueRegion("attribute");
			if(reg==null){
				throw new TplException((short) 2, "");
			}
			// The document offset is the region-relative value start plus the region's start
			// offset; the old value's length of text is replaced.
			getModel().getFlatModel().replaceText(getModificationRequester(), reg.start + getCommentTagInfo(true).getFlatNode().getStartOffset(), reg.offset, newName);
			name = null;
			// The old info still holds the pre-edit comment text, so it is rebuilt from the same
			// region.
			tagInfos[0] = new CommentTagInfo(tagInfos[0].getFlatNode());
		}
	}
	
	public String getTemplateBaseType() {
		return "CommentElement";
	}

	protected CommentTagInfo getCommentTagInfo(boolean start){
		// Index 0 holds the start tag and index 1 the end tag.
		if(tagInfos==null || tagInfos.length<2){
			tagInfos = new CommentTagInfo[2];
			tagInfos[0] = new CommentTagInfo(getRefNode().getStartNode());
			tagInfos[1] = new CommentTagInfo(getRefNode().getEndNode());
		}
		return tagInfos[start?0:1];
	}
}
