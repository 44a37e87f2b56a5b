package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Import node of the XQuery syntax tree.
 */
public class ASTImport extends QueryNode {

	public ASTImport(int id) {
		super(id);
	}

	public ASTImport(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
