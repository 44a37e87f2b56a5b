package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Assignment Statement</b></em>'. <!-- end-user-doc -->
 * <p>The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentStatementImpl#getAssignments <em>Assignments</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */

public class AssignmentStatementImpl extends StatementImpl
		implements AssignmentStatement {
	/**
	 * The cached value of the '{@link #getAssignments() <em>Assignments</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAssignments()
	 * @generated
	 * @ordered
	 */
	protected EList assignments = null;

	protected AssignmentStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getAssignmentStatement();
	}

	public EList getAssignments() {
		if (assignments == null) {
			Class theClass = AssignmentExpression.class;
			assignments = new EObjectContainmentEList(theClass, this,
					GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS);
		}
		return assignments;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass,
							msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
					return eBasicSetContainer(null, GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN, msgs);
				case GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS:
					return ((InternalEList) getAssignments()).basicRemove(
							otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID,
							baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
					return ((InternalEObject) eContainer)
							.eInverseRemove(
									this,
									GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS,
									BlockOpenStatement.class,
									msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
				return getBlockOpen();
			case GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS:
				return getAssignments();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement) newValue);
				return;
			case GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS:
				getAssignments().clear();
				getAssignments().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement) null);
				return;
			case GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS:
				getAssignments().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_STATEMENT__BLOCK_OPEN:
				return getBlockOpen() != null;
			case GplangPackage.ASSIGNMENT_STATEMENT__ASSIGNMENTS:
				return assignments != null && !assignments.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public void accept(IGpStatementVisitor visitor) {
		visitor.visit(this);
	}

} //AssignmentStatementImpl
