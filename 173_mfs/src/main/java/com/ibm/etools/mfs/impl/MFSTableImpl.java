/*
 * Extends the statement object with a lazily created conditions list and routes reflective reads
 * of it by feature id from the table class, handing all other ids to the statement superclass.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;
import com.ibm.etools.mfs.MFSTable;

public class MFSTableImpl extends MFSStatementImpl implements MFSTable, MFSStatement {

	public static final String copyright = "(c) Copyright Acme Software 2003.";

	protected EList conditions = null;

	protected MFSTableImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassMFSTable());

		initInstanceDelegates();
		return this;
	}

	public EClass eClassMFSTable() {
		return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSTable();
	}

	public MFSPackage ePackageMFS() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	/**
	 * Creates the list on the first call, owned by the delegate owner and tied to the conditions
	 * feature, and returns that same instance on every later call.
	 */
	public EList getConditions() {
		if (conditions == null) {
			conditions =
				newCollection(this.refDelegateOwner(), ePackageMFS().getMFSTable_Conditions(), true);
		}
		return conditions;
	}

	public Object refValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Ids here are looked up in the table class, where 0 is conditions; any other id goes to
		// the statement superclass, which looks the feature up again in its own class.
		switch (((InternalEClassifier) eClassMFSTable()).getEFeatureId(eFeature)) {
			case 0 : // conditions
				result = getConditions();
				break;
			default :
				result = super.refValue(feature);
		}
		return result;
	}

	/**
	 * Returns the raw field, which stays null until getConditions or refValue has run; refValue,
	 * by contrast, always creates the list.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSTable()).getEFeatureId(eFeature)) {
			case 0 : // conditions
				result = conditions;
				break;
			default :
				result = super.refBasicValue(feature);
		}
		return result;
	}
}
