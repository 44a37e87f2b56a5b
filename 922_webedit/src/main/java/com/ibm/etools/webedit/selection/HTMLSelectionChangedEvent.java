/*
 * Carries a selection change in one of two forms, a node list with attached data or a DOM range
 * with a focused node; the constructor used decides which pair of getters returns values, and the
 * other pair returns null.
 */
package com.ibm.etools.webedit.selection;

import java.util.EventObject;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class HTMLSelectionChangedEvent extends java.util.EventObject {
  private Range range = null;
  private Node focusedNode = null;
  private NodeList nodeList = null;
  private Object nodeListData = null;

public HTMLSelectionChangedEvent(Object source, NodeList nodeList, Object nodeListData) {
  super(source);
  this.nodeList = nodeList;
  this.nodeListData = nodeListData;
}
public HTMLSelectionChangedEvent(Object source, Range range, Node focusedNode) {
  super(source);
  this.range = range;
  this.focusedNode = focusedNode;
}
public Node getFocusedNode() {
  return focusedNode;
}
public NodeList getNodeList() {
  return nodeList;
}
public Object getNodeListData() {
  return nodeListData;
}
public Range getRange() {
  return range;
}
/**
 * False for node-list events, whose range is null, and for a collapsed range, which marks a caret
 * position with nothing selected.
 */
public boolean hasSelection() {
  return range != null && !range.getCollapsed();
}
}
