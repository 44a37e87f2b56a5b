/*
 * EMF model object for a stored-procedure target statement in an RDB map, adding a procedure name
 * attribute to the inherited target-statement features. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature ID 8 to that attribute and pass every other ID up to the
 * superclass. Both accept methods dispatch only to RDB-specific visitors.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Stored Procedure Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.StoredProcedureStatementImpl#getProcedureName <em>Procedure Name</em>}</li>
 * </ul>
 *
 */
public class StoredProcedureStatementImpl extends AbstractRdbTargetStatementImpl implements StoredProcedureStatement {
	/**
	 * The default value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
	 * @see #getProcedureName()
	 */
	protected static final String PROCEDURE_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getProcedureName() <em>Procedure Name</em>}' attribute.
	 * @see #getProcedureName()
	 */
	protected String procedureName = PROCEDURE_NAME_EDEFAULT;

	protected StoredProcedureStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RdbPackage.Literals.STORED_PROCEDURE_STATEMENT;
	}

	public String getProcedureName() {
		return procedureName;
	}

	/**
	 * Listeners get a SET notification with feature ID 8 and the old and new names; when no
	 * notification is required the value just changes.
	 */
	public void setProcedureName(String newProcedureName) {
		String oldProcedureName = procedureName;
		procedureName = newProcedureName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldProcedureName, procedureName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature ID 8 must match the one used in setProcedureName and the other reflective
		// methods; any other ID falls through to the superclass features.
		switch (featureID) {
			case 8:
				return getProcedureName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				// A value that is not a String makes this cast throw a ClassCastException.
				setProcedureName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				// Unsetting restores the null default, so eIsSet then reports false.
				setProcedureName(PROCEDURE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				// With a null default this reduces to procedureName != null, so setting the name
				// back to null counts as unset.
				return PROCEDURE_NAME_EDEFAULT == null ? procedureName != null : !PROCEDURE_NAME_EDEFAULT.equals(procedureName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned, without the name.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// For a name of GETORDERS the output ends with " (procedureName: GETORDERS)"; a null name
		// prints as null.
		result.append(" (procedureName: ");
		result.append(procedureName);
		result.append(')');
		return result.toString();
	}

	@Override
	public DestinationKind getDestination() {
		// Every stored-procedure statement reports a target destination, whatever its contents.
		return DestinationKind.TARGET_LITERAL;
	}

	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IRdbMapStatementVisitor) {
			((IRdbMapStatementVisitor)visitor).visit(this);
		}
		
	}
	
	@Override
	public void accept(IMapRootVisitor visitor) {
		// Root visitors that are not RDB-specific skip this node, as the statement-level accept
		// does.
		if (visitor instanceof IRdbMapRootVisitor) {
			((IRdbMapRootVisitor)visitor).visit(this);
		}
	}
}
