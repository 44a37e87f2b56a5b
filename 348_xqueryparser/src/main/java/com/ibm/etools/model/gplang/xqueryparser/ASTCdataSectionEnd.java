package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CdataSectionEnd node of the XQuery syntax tree.
 */
public class ASTCdataSectionEnd extends QueryNode {

	public ASTCdataSectionEnd(int id) {
		super(id);
	}

	public ASTCdataSectionEnd(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
