package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QuotAttrContentChar node of the XQuery syntax tree.
 */
public class ASTQuotAttrContentChar extends QueryNode {

	public ASTQuotAttrContentChar(int id) {
		super(id);
	}

	public ASTQuotAttrContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
