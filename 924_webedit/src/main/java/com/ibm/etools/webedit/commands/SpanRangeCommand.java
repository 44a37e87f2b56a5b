/*
 * Wraps the current range or node list in span elements whose tag and attributes come from the
 * factory. When insertion on the source page applies, that path is taken instead of the range
 * logic. createElement, setupNode and shouldSplitOnSetup each build a fresh factory element to
 * copy onto an existing node or to compare with it.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.SpanFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts span elements created by a span factory over the range.
 */
public class SpanRangeCommand extends AbstractEditRangeCommand {
	private SpanFactory factory = null;
public SpanRangeCommand(SpanFactory factory) {
	super(CommandLabel.LABEL_INSERT_SPAN_TAGS);
	this.factory = factory;
	checkParentOnSetup(true, false);
}
/**
 * The source-page path is checked first. When it succeeds, the factory, range and node list checks
 * are skipped.
 */
public boolean canDoExecute() {
	if (canInsertOnSourcePage(factory))
		return true;
	if (factory == null || !factory.canCreateNode(getDocument()))
		return false;
	if (!super.canDoExecute())
		return false;
	NodeList nl = getNodeList();
	if (nl != null)
		return canExecuteToNodeList(nl);
	Node nd = getFocusedNode();
	return canExecuteToRange(getRange(), nd);
}
/**
 * The link context is set before each creation so that the factory sees the active sub-model.
 * isActualTarget is not used.
 */
protected final Element createElement(Document document, boolean isActualTarget) {
	if (document == null || factory == null)
		return null;
	factory.setLinkContext(getCommandTarget().getActiveSubModelContext());
	Range range = ((DocumentRange) document).createRange();
	Node node = factory.createNode(document, range);
	return (node != null && node.getNodeType() == Node.ELEMENT_NODE) ? (Element) node : null;
}
/**
 * Execute this command.
 *
 */
protected void doExecute() {
	// When the source page takes the insertion, the inherited range logic is skipped.
	if (doInsertOnSourcePage(factory))
		return;
	super.doExecute();
}
public boolean getChecked() {
	return false;
}
/**
 * Returns null for every node.
 */
protected Node isTargetNode(Node node) {
	return null;
}
/**
 * Setup node with the attributes of a factory-created element.
 */
protected Node setupNode(Node node) {
	// Copies the factory element's attributes onto the existing element and returns that same
	// node. Non-element nodes give null.
	if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
		return null;
	Element element = createElement(SimpleEditRangeCommand.getDocument(node), false);
	if (element != null)
		new EditModelAction().copyAttribute(element, (Element) node, false);
	return node;
}
/**
 * Returns false for an element the query deems equal to the one the factory would create, and true
 * for any other element.
 */
protected boolean shouldSplitOnSetup(Node node) {
	if (node == null)
		return false;
	if (node.getNodeType() != Node.ELEMENT_NODE)
		return false;
	Element e = createElement(SimpleEditRangeCommand.getDocument(node), false);
	return !getEditQuery().isEqual(e, (Element) node);
}

/**
 * Ask the command what its free layout readiness is.
 */
public HTMLCommand.Condition getFreeLayoutSupport() {
	return RangeCommand.FLM_NA;
}
}
