/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class IdentifierDescription0 extends ASTNode implements IIdentifierDescription {
	private Identifiers _Identifiers;
	private OptionalBoundsRepeatable _OptionalBoundsRepeatable;
	private MacroAttributeList _OptionalIdentifierAttributes;

	public IdentifierDescription0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public Identifiers getIdentifiers() {
		return this._Identifiers;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIdentifiers(Identifiers value) {
		this._Identifiers = value;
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
