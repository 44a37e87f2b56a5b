package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OpenApos node of the XQuery syntax tree.
 */
public class ASTOpenApos extends QueryNode {

	public ASTOpenApos(int id) {
		super(id);
	}

	public ASTOpenApos(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
