package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Branch;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Branch</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BranchImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BranchImpl#getLabel <em>Label</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BranchImpl#getBranchTarget <em>Branch Target</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class BranchImpl extends StatementImpl implements Branch {
	/**
	 * The default value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLabel()
	 * @generated
	 * @ordered
	 */
	protected String label = LABEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBranchTarget() <em>Branch Target</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getBranchTarget()
	 * @generated
	 * @ordered
	 */
	protected Statement branchTarget = null;

	protected BranchImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getBranch();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.BRANCH__LABEL, oldLabel, label));
	}

	public Statement getBranchTarget() {
		if (branchTarget != null && branchTarget.eIsProxy()) {
			Statement oldBranchTarget = branchTarget;
			branchTarget = (Statement)eResolveProxy((InternalEObject)branchTarget);
			if (branchTarget != oldBranchTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, GplangPackage.BRANCH__BRANCH_TARGET, oldBranchTarget, branchTarget));
			}
		}
		return branchTarget;
	}

	public Statement basicGetBranchTarget() {
		return branchTarget;
	}

	public void setBranchTarget(Statement newBranchTarget) {
		Statement oldBranchTarget = branchTarget;
		branchTarget = newBranchTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.BRANCH__BRANCH_TARGET, oldBranchTarget, branchTarget));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.BRANCH__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.BRANCH__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.BRANCH__BLOCK_OPEN:
					return eBasicSetContainer(null, GplangPackage.BRANCH__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.BRANCH__BLOCK_OPEN:
					return ((InternalEObject)eContainer).eInverseRemove(this, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BRANCH__BLOCK_OPEN:
				return getBlockOpen();
			case GplangPackage.BRANCH__LABEL:
				return getLabel();
			case GplangPackage.BRANCH__BRANCH_TARGET:
				if (resolve) return getBranchTarget();
				return basicGetBranchTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BRANCH__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case GplangPackage.BRANCH__LABEL:
				setLabel((String)newValue);
				return;
			case GplangPackage.BRANCH__BRANCH_TARGET:
				setBranchTarget((Statement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BRANCH__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case GplangPackage.BRANCH__LABEL:
				setLabel(LABEL_EDEFAULT);
				return;
			case GplangPackage.BRANCH__BRANCH_TARGET:
				setBranchTarget((Statement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BRANCH__BLOCK_OPEN:
				return getBlockOpen() != null;
			case GplangPackage.BRANCH__LABEL:
				return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT.equals(label);
			case GplangPackage.BRANCH__BRANCH_TARGET:
				return branchTarget != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

} //BranchImpl
