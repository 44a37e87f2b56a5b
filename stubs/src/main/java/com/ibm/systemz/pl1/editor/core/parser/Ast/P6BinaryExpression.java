/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class P6BinaryExpression extends ASTNode implements IExpression {
	private P5BinaryExpression _P5BinaryExpression;
	private P6BinaryExpression _P6BinaryExpression;
	private P6InfixOperators _P6InfixOperators;

	public P6BinaryExpression(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public P5BinaryExpression getP5BinaryExpression() {
		return this._P5BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP5BinaryExpression(P5BinaryExpression value) {
		this._P5BinaryExpression = value;
		addChild(value);
	}

	public P6BinaryExpression getP6BinaryExpression() {
		return this._P6BinaryExpression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP6BinaryExpression(P6BinaryExpression value) {
		this._P6BinaryExpression = value;
		addChild(value);
	}

	public P6InfixOperators getP6InfixOperators() {
		return this._P6InfixOperators;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setP6InfixOperators(P6InfixOperators value) {
		this._P6InfixOperators = value;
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
