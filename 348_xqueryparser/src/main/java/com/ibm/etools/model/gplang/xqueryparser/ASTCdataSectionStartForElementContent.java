package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CdataSectionStartForElementContent node of the XQuery syntax tree.
 */
public class ASTCdataSectionStartForElementContent extends QueryNode {

	public ASTCdataSectionStartForElementContent(int id) {
		super(id);
	}

	public ASTCdataSectionStartForElementContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
