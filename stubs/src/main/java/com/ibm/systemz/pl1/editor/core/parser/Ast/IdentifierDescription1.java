/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class IdentifierDescription1 extends ASTNode implements IIdentifierDescription {
	private DeclareDirPartList _DeclareDirPartRepeatable;
	private OptionalBoundsRepeatable _OptionalBoundsRepeatable;
	private MacroAttributeList _OptionalIdentifierAttributes;

	public IdentifierDescription1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public DeclareDirPartList getDeclareDirPartRepeatable() {
		return this._DeclareDirPartRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDeclareDirPartRepeatable(DeclareDirPartList value) {
		this._DeclareDirPartRepeatable = value;
		addChild(value);
	}

	public OptionalBoundsRepeatable getOptionalBoundsRepeatable() {
		return this._OptionalBoundsRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalBoundsRepeatable(OptionalBoundsRepeatable value) {
		this._OptionalBoundsRepeatable = value;
		addChild(value);
	}

	public MacroAttributeList getOptionalIdentifierAttributes() {
		return this._OptionalIdentifierAttributes;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalIdentifierAttributes(MacroAttributeList value) {
		this._OptionalIdentifierAttributes = value;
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
