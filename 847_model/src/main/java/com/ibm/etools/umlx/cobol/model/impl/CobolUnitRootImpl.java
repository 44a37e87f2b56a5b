/*
 * Root EMF object that owns Program objects through a containment list bound to feature 0. The
 * list is created lazily, so eGet, eSet and eUnset go through getProgram, while eIsSet reads the
 * field directly and never creates the list. Because the list is a containment list, each added
 * program gets this root as its container. eInverseRemove lets a program leaving the root be
 * dropped from the list when the other side starts the removal.
 */
package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.CobolUnitRoot;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Program;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Cobol Unit Root</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.CobolUnitRootImpl#getProgram <em>Program</em>}</li>
 * </ul>
 */
public class CobolUnitRootImpl extends EObjectImpl implements CobolUnitRoot {
	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * The cached value of the '{@link #getProgram() <em>Program</em>}' containment reference list.
	 * @see #getProgram()
	 */
	protected EList program;

	protected CobolUnitRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.COBOL_UNIT_ROOT;
	}

	public EList getProgram() {
		if (program == null) {
			// The feature ID given here ties the list's notifications and inverse updates to the
			// program feature, so it must match the case 0 labels below.
			program = new EObjectContainmentEList(Program.class, this, 0);
		}
		return program;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// basicRemove takes the object out without calling back into it, because the other
				// end is already handling its own side of the removal.
				return ((InternalEList)getProgram()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getProgram();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replaces the whole content, clearing first and then adding the given collection
				// in its order; a value that is not a Collection fails the cast.
				getProgram().clear();
				getProgram().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getProgram().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A list never created and an empty list both count as unset, so eIsSet(0) is
				// false before the first getProgram call and after eUnset.
				return program != null && !program.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //CobolUnitRootImpl
