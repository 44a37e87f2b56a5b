/*
 * Wildcard parse-tree node with no state of its own; jjtAccept returns the result of the visitor's
 * visit overload for this type.
 */
package com.ibm.etools.mapping.mapexparser;

public class ASTWildcard extends MapExNode {
  public ASTWildcard(int id) {
    super(id);
  }

  public ASTWildcard(MapExParser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
