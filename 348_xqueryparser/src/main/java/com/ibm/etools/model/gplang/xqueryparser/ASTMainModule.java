package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A MainModule node of the XQuery syntax tree.
 */
public class ASTMainModule extends QueryNode {

	public ASTMainModule(int id) {
		super(id);
	}

	public ASTMainModule(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
