package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node that dispatches to its visitor overload and has its own one-argument toString.
 */
public class ASTRdbMapPath extends MapExNode {
  public ASTRdbMapPath(int id) {
    super(id);
  }

  public ASTRdbMapPath(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /**
   * Puts the prefix after the no-argument toString text and a colon, so prefix "x" gives "<node
   * text>: x".
   */
  @Override
public String toString(String prefix) { return super.toString() + ": " + prefix; }
}
