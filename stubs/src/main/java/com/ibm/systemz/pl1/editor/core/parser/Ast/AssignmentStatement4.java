/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AssignmentStatement4 extends ASTNode implements IAssignmentStatement {
	private IExpression _Expression;
	private ReferenceList _ReferenceRepeatable;
	private ASTNode _byname;

	public AssignmentStatement4(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IExpression getExpression() {
		return this._Expression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpression(IExpression value) {
		this._Expression = value;
		addChild(value);
	}

	public ReferenceList getReferenceRepeatable() {
		return this._ReferenceRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setReferenceRepeatable(ReferenceList value) {
		this._ReferenceRepeatable = value;
		addChild(value);
	}

	public ASTNode getbyname() {
		return this._byname;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setbyname(ASTNode value) {
		this._byname = value;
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
