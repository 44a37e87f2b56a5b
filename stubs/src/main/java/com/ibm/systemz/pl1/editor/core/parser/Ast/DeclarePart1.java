/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class DeclarePart1 extends ASTNode implements IDeclarePart {
	private DeclareParameterList _DeclareParameters;
	private Level _Level;
	private AttributesList _OptionalAttributeRepeatable;
	private OptionalBoundsRepeatable _OptionalBoundsRepeatable;

	public DeclarePart1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public DeclareParameterList getDeclareParameters() {
		return this._DeclareParameters;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDeclareParameters(DeclareParameterList value) {
		this._DeclareParameters = value;
		addChild(value);
	}

	public Level getLevel() {
		return this._Level;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLevel(Level value) {
		this._Level = value;
		addChild(value);
	}

	public AttributesList getOptionalAttributeRepeatable() {
		return this._OptionalAttributeRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalAttributeRepeatable(AttributesList value) {
		this._OptionalAttributeRepeatable = value;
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

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
