/*
 * Metadata node in the comment syntax. The constructor passes only the reference node on to the
 * superclass, and getTemplateBaseType reports "CommentElement".
 */
package com.ibm.etools.webpage.template.internal.model.comment;

import com.ibm.etools.webpage.template.internal.model.TplMetadataImpl;
import com.ibm.etools.webpage.template.model.TplRefNode;

/** A metadata block written as comments: <!-- tpl:metadata --> ... <!-- /tpl:metadata -->. */
public class TplCmMetadata extends TplMetadataImpl {
	public TplCmMetadata(TplRefNode refNode, CommentTagInfo[] tagInfos) {
		super(refNode);
	}

	public String getTemplateBaseType() {
		return "CommentElement"; //$NON-NLS-1$
	}
}
