/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AssertClause3 extends ASTNode implements IAssertClause {
	private IExpression _Actual;
	private IExpression _Expected;

	public AssertClause3(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IExpression getActual() {
		return this._Actual;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setActual(IExpression value) {
		this._Actual = value;
		addChild(value);
	}

	public IExpression getExpected() {
		return this._Expected;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpected(IExpression value) {
		this._Expected = value;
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
