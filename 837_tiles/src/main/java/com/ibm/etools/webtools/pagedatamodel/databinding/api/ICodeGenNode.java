package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/** One node of a code-generation model: the page data node it encloses and whether it stands for a list. */
public interface ICodeGenNode {
	IPageDataNode getEnclosedNode();

	/** True when the enclosed node is a collection or array (generated as a repeating control). */
	boolean isListNode();
}
