package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ParamList node of the XQuery syntax tree.
 */
public class ASTParamList extends QueryNode {

	public ASTParamList(int id) {
		super(id);
	}

	public ASTParamList(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
