package com.ibm.etools.mapping.maplang.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stored Procedure Result Set: a result set of a stored procedure, with its columns</b></em>'. Its features are kept in the
 * object's dynamic settings.
 */
public class StoredProcedureResultSetImpl extends EObjectImpl implements StoredProcedureResultSet {
	protected StoredProcedureResultSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getStoredProcedureResultSet();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureResultSet_Name(), true);
	}

	public void setName(String value) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureResultSet_Name(), value);
	}

	public EList getResultSetColumns() {
		return (EList) eGet(MaplangPackage.eINSTANCE.getStoredProcedureResultSet_ResultSetColumns(), true);
	}
} //StoredProcedureResultSetImpl
