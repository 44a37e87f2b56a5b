package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for simple for-clauses; jjtAccept hands this node to the visitor's matching overload
 * and returns its result.
 */
public class ASTSimpleForClause extends MapExNode {
  public ASTSimpleForClause(int id) {
    super(id);
  }

  public ASTSimpleForClause(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
