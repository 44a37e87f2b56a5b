/*
 * Implements the insert statement model object, which adds no features of its own beyond those of
 * AbstractRdbTargetStatementImpl. It always reports a target destination and accepts only the
 * RDB-specific statement and root visitors.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Insert Statement</b></em>'.
 * <!-- end-user-doc -->
 */
public class InsertStatementImpl extends AbstractRdbTargetStatementImpl implements InsertStatement {
	protected InsertStatementImpl() {
		super();
	}

	/**
	 * Classifier ID 8 in RdbPackageImpl, matching the RdbFactoryImpl.create case that builds this
	 * class.
	 */
	protected EClass eStaticClass() {
		return RdbPackage.Literals.INSERT_STATEMENT;
	}

	public DestinationKind getDestination() {
		return DestinationKind.TARGET_LITERAL;
	}

	/**
	 * Other visitor types do nothing here, so a generic visitor never sees insert statements.
	 */
	public void accept(IGpStatementVisitor v) {
		if (v instanceof IRdbMapStatementVisitor) {
			((IRdbMapStatementVisitor)v).visit(this);
		}
	}

	public void accept(IMapRootVisitor v) {
		if (v instanceof IRdbMapRootVisitor) {
			((IRdbMapRootVisitor)v).visit(this);
		}
	}

} //InsertStatementImpl
