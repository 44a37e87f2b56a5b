package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CdataSectionStart node of the XQuery syntax tree.
 */
public class ASTCdataSectionStart extends QueryNode {

	public ASTCdataSectionStart(int id) {
		super(id);
	}

	public ASTCdataSectionStart(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
