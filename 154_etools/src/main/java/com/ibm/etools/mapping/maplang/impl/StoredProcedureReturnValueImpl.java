package com.ibm.etools.mapping.maplang.impl;


import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stored Procedure Return Value: the return value of a stored procedure (name, SQL type name and number)</b></em>'. Its features are kept in the
 * object's dynamic settings.
 */
public class StoredProcedureReturnValueImpl extends EObjectImpl implements StoredProcedureReturnValue {
	protected StoredProcedureReturnValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getStoredProcedureReturnValue();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_Name(), true);
	}

	public void setName(String value) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_Name(), value);
	}
	public Integer getTypeNo() {
		return (Integer) eGet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeNo(), true);
	}

	public void setTypeNo(Integer value) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeNo(), value);
	}
	public String getTypeName() {
		return (String) eGet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeName(), true);
	}

	public void setTypeName(String value) {
		eSet(MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeName(), value);
	}
} //StoredProcedureReturnValueImpl
