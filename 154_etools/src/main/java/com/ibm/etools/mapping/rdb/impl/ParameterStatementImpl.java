/*
 * Model object for a named parameter statement in an RDB map, whose block may hold a map-from
 * statement; it takes part in visits only from RDB statement visitors.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.ecore.EClass;

public class ParameterStatementImpl extends NamedMapStructureStatementImpl
		implements ParameterStatement {

	protected ParameterStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RdbPackage.Literals.PARAMETER_STATEMENT;
	}

	public MapFromStatement getMapFrom() {
		// Scans the block in order and returns the first map-from statement found, so any later
		// ones are ignored; an empty block, or one without such a statement, gives null.
		for (Object stmt : getBlockContents()) {
			if (stmt instanceof MapFromStatement) {
				return (MapFromStatement) stmt;
			}
		}
		return null;
	}

	public void accept(IGpStatementVisitor visitor) {
		// Other visitor types are skipped, so a plain statement visitor never sees this node.
		if (visitor instanceof IRdbMapStatementVisitor) {
			((IRdbMapStatementVisitor) visitor).visit(this);
		}
	}

}
