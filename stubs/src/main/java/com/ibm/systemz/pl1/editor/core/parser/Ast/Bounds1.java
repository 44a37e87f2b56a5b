/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class Bounds1 extends ASTNode implements IBounds {
	private ILowerBound _LowerBound;
	private IUpperBound _UpperBound;

	public Bounds1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ILowerBound getLowerBound() {
		return this._LowerBound;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLowerBound(ILowerBound value) {
		this._LowerBound = value;
		addChild(value);
	}

	public IUpperBound getUpperBound() {
		return this._UpperBound;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setUpperBound(IUpperBound value) {
		this._UpperBound = value;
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
