/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class FormatList0 extends ASTNode implements IFormatList {
	private IFormatItem _FormatItem;
	private ASTNode _IterationFactor;

	public FormatList0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IFormatItem getFormatItem() {
		return this._FormatItem;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setFormatItem(IFormatItem value) {
		this._FormatItem = value;
		addChild(value);
	}

	public ASTNode getIterationFactor() {
		return this._IterationFactor;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIterationFactor(ASTNode value) {
		this._IterationFactor = value;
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
