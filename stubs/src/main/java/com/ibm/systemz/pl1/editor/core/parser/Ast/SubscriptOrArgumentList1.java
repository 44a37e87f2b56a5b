/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class SubscriptOrArgumentList1 extends ASTNode implements ISubscriptOrArgumentList {
	private ExpressionOrStarList _SubscriptOrArguments;

	public SubscriptOrArgumentList1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ISubscriptOrArgumentList getSubscriptOrArgumentListAt(int i) {
		return (ISubscriptOrArgumentList) getChildren().get(i);
	}

	public ExpressionOrStarList getSubscriptOrArguments() {
		return this._SubscriptOrArguments;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSubscriptOrArguments(ExpressionOrStarList value) {
		this._SubscriptOrArguments = value;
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
