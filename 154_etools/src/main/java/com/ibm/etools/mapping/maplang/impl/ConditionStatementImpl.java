/*
 * Represents a condition statement in the mapping model: a conditional block that names its EMF
 * class, keeps a block-open integrity outside the EMF features, and passes itself only to map
 * statement visitors.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.ConditionalBlockImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Condition Statement</b></em>'.
 */
public class ConditionStatementImpl extends ConditionalBlockImpl implements ConditionStatement {
	protected ConditionStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.CONDITION_STATEMENT;
	}

	/**
	 * This is a plain private field, so changing it through setIntegrity sends no EMF change
	 * notification.
	 */
	private BlockOpenIntegrity integrity = null;

	@Override
	public ISchemaIntegrity getIntegrity() {
		return integrity;
	}

	/**
	 * Stores the integrity if it is a block-open integrity; other kinds are ignored.
	 */
	@Override
	public void setIntegrity(ISchemaIntegrity integrity) {
		// Null clears the stored value, but a non-null integrity of any other kind leaves the
		// previous value in place.
		if (integrity == null) {
			this.integrity = null;
		} else if (integrity instanceof BlockOpenIntegrity) {
			this.integrity = (BlockOpenIntegrity) integrity;
		}
	}

	@Override
	public void accept(IGpStatementVisitor visitor) {
		// A visitor of any other type gets no callback, and the superclass accept is not called.
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor)visitor).visit(this);
		}
	}

	public boolean supportsAlternative() {
		return true;
	}
} //ConditionStatementImpl
