package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for name tests; jjtAccept passes this node to the visitor's overload for its class and
 * returns the result.
 */
public class ASTNameTest extends MapExNode {
  public ASTNameTest(int id) {
    super(id);
  }

  public ASTNameTest(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
