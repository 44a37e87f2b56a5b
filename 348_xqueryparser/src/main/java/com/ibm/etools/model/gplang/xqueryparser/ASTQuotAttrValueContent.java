package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A QuotAttrValueContent node of the XQuery syntax tree.
 */
public class ASTQuotAttrValueContent extends QueryNode {

	public ASTQuotAttrValueContent(int id) {
		super(id);
	}

	public ASTQuotAttrValueContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
