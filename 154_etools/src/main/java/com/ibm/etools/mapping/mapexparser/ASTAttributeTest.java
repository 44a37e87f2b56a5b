package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for attribute tests; jjtAccept calls the visitor's visit overload for this type and
 * returns whatever it yields.
 */
public class ASTAttributeTest extends MapExNode {
  public ASTAttributeTest(int id) {
    super(id);
  }

  public ASTAttributeTest(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
