package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for element tests; jjtAccept passes this node to the visitor's overload and returns
 * its result.
 */
public class ASTElementTest extends MapExNode {
  public ASTElementTest(int id) {
    super(id);
  }

  public ASTElementTest(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
