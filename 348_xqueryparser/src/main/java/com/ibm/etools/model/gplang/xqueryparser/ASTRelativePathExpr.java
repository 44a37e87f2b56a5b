package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A RelativePathExpr node of the XQuery syntax tree.
 */
public class ASTRelativePathExpr extends QueryNode {

	public ASTRelativePathExpr(int id) {
		super(id);
	}

	public ASTRelativePathExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
