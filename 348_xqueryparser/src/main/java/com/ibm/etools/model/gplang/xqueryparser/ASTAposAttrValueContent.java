package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AposAttrValueContent node of the XQuery syntax tree.
 */
public class ASTAposAttrValueContent extends QueryNode {

	public ASTAposAttrValueContent(int id) {
		super(id);
	}

	public ASTAposAttrValueContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
