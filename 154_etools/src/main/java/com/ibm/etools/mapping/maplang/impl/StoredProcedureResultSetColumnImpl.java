package com.ibm.etools.mapping.maplang.impl;


import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stored Procedure Result Set Column: a named column of a stored procedure result set</b></em>'. Its features are kept in the
 * object's dynamic settings.
 */
public class StoredProcedureResultSetColumnImpl extends EObjectImpl implements StoredProcedureResultSetColumn {
	protected StoredProcedureResultSetColumnImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getStoredProcedureResultSetColumn();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureResultSetColumn_Name(), true);
	}

	public void setName(String value) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureResultSetColumn_Name(), value);
	}
} //StoredProcedureResultSetColumnImpl
