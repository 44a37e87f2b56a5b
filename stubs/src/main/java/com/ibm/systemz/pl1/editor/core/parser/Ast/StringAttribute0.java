/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class StringAttribute0 extends ASTNode {
	private IOptionalLength _OptionalLength;
	private ASTNode _StringType;

	public StringAttribute0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IOptionalLength getOptionalLength() {
		return this._OptionalLength;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalLength(IOptionalLength value) {
		this._OptionalLength = value;
		addChild(value);
	}

	public ASTNode getStringType() {
		return this._StringType;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setStringType(ASTNode value) {
		this._StringType = value;
		addChild(value);
	}

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
