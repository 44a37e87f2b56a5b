package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for multiplicative expressions; its only behaviour is jjtAccept, which calls the
 * visitor's matching visit overload and returns the result.
 */
public class ASTMultiplicativeExpression extends MapExNode {
  public ASTMultiplicativeExpression(int id) {
    super(id);
  }

  public ASTMultiplicativeExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
