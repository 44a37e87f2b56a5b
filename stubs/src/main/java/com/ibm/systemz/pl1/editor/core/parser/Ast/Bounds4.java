/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class Bounds4 extends ASTNode implements IBounds {
	private ASTNodeToken _STAR;
	private ASTNodeToken _STAR3;

	public Bounds4(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNodeToken getSTAR() {
		return this._STAR;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSTAR(ASTNodeToken value) {
		this._STAR = value;
		addChild(value);
	}

	public ASTNodeToken getSTAR3() {
		return this._STAR3;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSTAR3(ASTNodeToken value) {
		this._STAR3 = value;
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
