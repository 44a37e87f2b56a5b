package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PositionReferenceImpl extends EObjectImpl implements PositionReference {

	public final static String copyright = "Licensed Materials - Property of Example Systems AIMCSFM00 (C) Copyright Example Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$

	protected int hashCode = 0;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PositionReferenceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getPositionReference();
	}

	/**
	 * Any two position references are considered equal.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		boolean result = false;
		if (object instanceof PositionReference) {
			result = true; 
		}
		return result;
	}

	/**
	 * Returns a cached hash code derived from the type name.
	 */
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = (new String("PositionReference")).hashCode(); //$NON-NLS-1$
			hashCode = hash;
		}
		return hash;
	}

} //PositionReferenceImpl
