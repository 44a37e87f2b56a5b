package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ExtensionContentChar node of the XQuery syntax tree.
 */
public class ASTExtensionContentChar extends QueryNode {

	public ASTExtensionContentChar(int id) {
		super(id);
	}

	public ASTExtensionContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
