/*
 * Holds one parse-tree node: its kind number, an optional link to the parser that made it, a
 * parent link and a child array that jjtAddChild grows on demand. Visitors enter through
 * jjtAccept, which calls the visitor's visit overload for SimpleNode, and childrenAccept walks the
 * children left to right with the same data object.
 */
package com.ibm.etools.mapping.mapexparser;

/**
 * Base of the mapping expression parse tree nodes: parent and children links and the node kind
 * (an index into MapExParserTreeConstants.jjtNodeName).
 */
public class SimpleNode implements Node {
  protected Node parent;
  protected Node[] children;
  protected int id;
  protected MapExParser parser;

  public SimpleNode(int i) {
    id = i;
  }

  public SimpleNode(MapExParser p, int i) {
    this(i);
    parser = p;
  }

  public void jjtOpen() {
  }

  public void jjtClose() {
  }

  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  /**
   * Grows the array to exactly i + 1 slots when i is past its end, copying the old children; with
   * two children, adding at i = 3 gives four slots and leaves slot 2 null, which jjtGetNumChildren
   * still counts.
   */
  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return (children == null) ? 0 : children.length;
  }

  /** Accepts the visitor. */
  public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /** Accepts the visitor on all children. */
  public Object childrenAccept(MapExParserVisitor visitor, Object data) {
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        children[i].jjtAccept(visitor, data);
      }
    }
    // The children's return values are dropped; the caller gets back the data it passed in.
    return data;
  }

  public String toString() { return MapExParserTreeConstants.jjtNodeName[id]; }
  public String toString(String prefix) { return prefix + toString(); }
}
