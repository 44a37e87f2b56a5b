/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class MinorStructures1 extends ASTNode implements IMinorStructures {
	private Level _Level;
	private MinorStructureAttributesList _MinorStructureAttributesRepeatable;
	private IMinorStructureName _MinorStructureName;
	private OptionalBoundsRepeatable _OptionalBoundsRepeatable;

	public MinorStructures1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public Level getLevel() {
		return this._Level;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLevel(Level value) {
		this._Level = value;
		addChild(value);
	}

	public MinorStructureAttributesList getMinorStructureAttributesRepeatable() {
		return this._MinorStructureAttributesRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMinorStructureAttributesRepeatable(MinorStructureAttributesList value) {
		this._MinorStructureAttributesRepeatable = value;
		addChild(value);
	}

	public IMinorStructureName getMinorStructureName() {
		return this._MinorStructureName;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setMinorStructureName(IMinorStructureName value) {
		this._MinorStructureName = value;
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
