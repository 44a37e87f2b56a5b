package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A URILiteral node of the XQuery syntax tree.
 */
public class ASTURILiteral extends QueryNode {

	public ASTURILiteral(int id) {
		super(id);
	}

	public ASTURILiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
