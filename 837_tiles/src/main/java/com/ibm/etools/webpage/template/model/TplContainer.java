package com.ibm.etools.webpage.template.model;

/** A node holding content nodes: the root and the put nodes. */
public interface TplContainer extends TplNode {
	TplNodeList getContentNodeList();

	/** Drops the cached content so that it is parsed again on the next access. */
	void updateContent();

	void setContent(String content) throws TplException;
}
