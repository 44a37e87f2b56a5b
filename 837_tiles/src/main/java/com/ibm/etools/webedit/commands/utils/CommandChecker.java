package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.AttributeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Tells a range command what is in effect at the selection (written: in no part; the members the
 * commands and their checkers call).
 */
public abstract class CommandChecker {

	/** Attributes of the command's element shared by the nodes, or null. */
	public abstract AttributeList getCommonAttribute(NodeList nodeList);

	/** Attributes of the command's element in effect over the range, or null. */
	public abstract AttributeList getCommonAttribute(Range range, Node focusNode);

	/** True when the command's element is already in effect over the range. */
	public abstract boolean isSelected(Range range, Node focusNode);

	/** True when the command's element is already in effect for every node. */
	public abstract boolean isSelected(NodeList nodeList);
}
