package com.ibm.etools.mapping.mapexparser;

/**
 * A node of the mapping expression parse tree that MapExParser builds and the visitors walk.
 */
public interface Node {

  /** Called after the node has been made the current node: it may now have children added. */
  public void jjtOpen();

  /** Called after all the child nodes have been added. */
  public void jjtClose();

  public void jjtSetParent(Node n);

  public Node jjtGetParent();

  /** Adds n as child i of this node. */
  public void jjtAddChild(Node n, int i);

  /** Returns child i, counted from 0 from the left. */
  public Node jjtGetChild(int i);

  public int jjtGetNumChildren();

  /** Accepts the visitor. */
  public Object jjtAccept(MapExParserVisitor visitor, Object data);
}
