package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A XmlCommentStartForElementContent node of the XQuery syntax tree.
 */
public class ASTXmlCommentStartForElementContent extends QueryNode {

	public ASTXmlCommentStartForElementContent(int id) {
		super(id);
	}

	public ASTXmlCommentStartForElementContent(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
