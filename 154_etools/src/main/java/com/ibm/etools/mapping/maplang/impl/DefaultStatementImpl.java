/*
 * Represents a default statement in the mapping model: a block-open statement that names its EMF
 * class, keeps a block-open integrity outside the EMF features, and passes itself only to map
 * statement visitors.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.BlockOpenStatementImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Default Statement</b></em>'.
 */
public class DefaultStatementImpl extends BlockOpenStatementImpl implements DefaultStatement {
	protected DefaultStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.DEFAULT_STATEMENT;
	}

	/**
	 * This is a plain private field, so setIntegrity sends no EMF change notification.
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
		// Null clears the value, but an integrity of any other kind leaves the stored one
		// unchanged.
		if (integrity == null) {
			this.integrity = null;
		} else if (integrity instanceof BlockOpenIntegrity) {
			this.integrity = (BlockOpenIntegrity) integrity;
		}
	}

	@Override
	public void accept(IGpStatementVisitor visitor) {
		// A visitor that is not a map statement visitor gets no callback.
		if (visitor instanceof IMapStatementVisitor) {
			((IMapStatementVisitor)visitor).visit(this);
		}
	}
} //DefaultStatementImpl
