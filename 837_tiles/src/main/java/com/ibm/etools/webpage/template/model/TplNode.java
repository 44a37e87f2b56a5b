package com.ibm.etools.webpage.template.model;

/**
 * A node of a page template model: root (1), template inclusion (2), get (4), put (8),
 * fragment inclusion (16), metadata (32) or operator (64), as {@link #getNodeType()} answers.
 */
public interface TplNode {
	short getNodeType();

	TplRange getContent();

	TplNode getParent();

	TemplateModel getModel();

	TplRefNode getRefNode();

	TplRoot getRoot();

	/** The syntax the node is written in ("CommentElement" for comment tags). */
	String getTemplateBaseType();

	/** Repairs the node's text from its templates (or only reports when reportOnly); true when modified. */
	boolean rebuildContent(TemplateTaskReporter report, boolean reportOnly);
}
