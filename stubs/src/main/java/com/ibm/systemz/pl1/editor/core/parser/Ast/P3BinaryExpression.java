/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P3BinaryExpression extends ASTNode implements IExpression {
	private P2BinaryExpression _P2BinaryExpression;
	private P3BinaryExpression _P3BinaryExpression;
	private IP3InfixOperators _P3InfixOperators;

	public P3BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P2BinaryExpression getP2BinaryExpression() {
		return this._P2BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP2BinaryExpression(P2BinaryExpression value) {
		this._P2BinaryExpression = value;
		addChild(value);
	}

	public P3BinaryExpression getP3BinaryExpression() {
		return this._P3BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP3BinaryExpression(P3BinaryExpression value) {
		this._P3BinaryExpression = value;
		addChild(value);
	}

	public IP3InfixOperators getP3InfixOperators() {
		return this._P3InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP3InfixOperators(IP3InfixOperators value) {
		this._P3InfixOperators = value;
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
