/*
 * Conditional statement that owns an ordered list of CondSeq entries as a containment list under
 * feature 0. The list is built on first access, and every reflective write reaches it through
 * getAction. eInverseRemove removes an entry from the list when that entry is detached from this
 * container by its other end.
 */
package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.CondSeq;
import com.ibm.etools.umlx.cobol.model.Conditional;
import com.ibm.etools.umlx.cobol.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Conditional</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.impl.ConditionalImpl#getAction <em>Action</em>}</li>
 * </ul>
 */
public class ConditionalImpl extends StatementImpl implements Conditional {
	/**
	 * The copyright statement for this class.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * The cached value of the '{@link #getAction() <em>Action</em>}' containment reference list.
	 * @see #getAction()
	 */
	protected EList action;

	protected ConditionalImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CONDITIONAL;
	}

	public EList getAction() {
		if (action == null) {
			// The list holds only CondSeq elements, and its feature ID 0 must agree with the case
			// labels in the reflective methods.
			action = new EObjectContainmentEList(CondSeq.class, this, 0);
		}
		return action;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// basicRemove skips the inverse callback, because the removed CondSeq is already
				// detaching itself; other feature IDs go to StatementImpl.
				return ((InternalEList)getAction()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getAction().clear();
				// Clear runs before addAll, so eSet fully replaces the entries, and the cleared
				// ones lose this object as their container.
				getAction().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting empties the list but keeps the list object itself.
				getAction().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Testing the field rather than calling getAction keeps this check from creating
				// an empty list as a side effect.
				return action != null && !action.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ConditionalImpl
