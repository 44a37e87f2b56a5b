package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A BoundarySpaceDecl node of the XQuery syntax tree.
 */
public class ASTBoundarySpaceDecl extends QueryNode {

	public ASTBoundarySpaceDecl(int id) {
		super(id);
	}

	public ASTBoundarySpaceDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
