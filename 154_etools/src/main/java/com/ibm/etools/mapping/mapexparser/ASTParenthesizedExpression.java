package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for parenthesized expressions; its only behaviour is jjtAccept, which hands this node
 * to the visitor's matching overload and returns the result.
 */
public class ASTParenthesizedExpression extends MapExNode {
  public ASTParenthesizedExpression(int id) {
    super(id);
  }

  public ASTParenthesizedExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
