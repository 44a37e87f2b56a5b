package com.ibm.etools.webedit.common.commands.factories;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Builds a node (usually an element with attributes and child nodes) for insertion into a
 * document; the insert commands ask it whether it can create the node there and then create it.
 */
public interface NodeFactory {

	boolean canCreateNode(Document document);

	Node createNode(Document document, Range range);

	void appendChildFactory(NodeFactory factory);

	void pushAttribute(String name, String value);

	void setTextSourceAsChild(String source);

	void setLinkContext(HTMLSubModelContext context);
}
