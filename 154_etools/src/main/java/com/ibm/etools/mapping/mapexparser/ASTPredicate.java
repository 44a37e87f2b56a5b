package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for predicates; jjtAccept calls the visitor's visit overload for this class and
 * returns whatever it yields.
 */
public class ASTPredicate extends MapExNode {
  public ASTPredicate(int id) {
    super(id);
  }

  public ASTPredicate(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
