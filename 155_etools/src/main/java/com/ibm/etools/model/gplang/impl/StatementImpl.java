package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class StatementImpl extends SyntaxNodeImpl implements
		Statement {

	/**
	 * Content type id of statement regions.
	 */
	public static final String statementRegionType__ = "__content_type_STATEMENT";

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected StatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getStatement();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public BlockOpenStatement getBlockOpen() {
		if (eContainerFeatureID != GplangPackage.STATEMENT__BLOCK_OPEN)
			return null;
		return (BlockOpenStatement) eContainer;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public void setBlockOpen(BlockOpenStatement newBlockOpen) {
		if (newBlockOpen != eContainer
				|| (eContainerFeatureID != GplangPackage.STATEMENT__BLOCK_OPEN && newBlockOpen != null)) {
			if (EcoreUtil.isAncestor(this, newBlockOpen))
				throw new IllegalArgumentException(
						"Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newBlockOpen != null)
				msgs = ((InternalEObject) newBlockOpen).eInverseAdd(this,
						1,
						BlockOpenStatement.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newBlockOpen,
					GplangPackage.STATEMENT__BLOCK_OPEN, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GplangPackage.STATEMENT__BLOCK_OPEN, newBlockOpen,
					newBlockOpen));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public abstract void accept(IGpStatementVisitor visitor);


	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case GplangPackage.STATEMENT__BLOCK_OPEN:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						GplangPackage.STATEMENT__BLOCK_OPEN, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case GplangPackage.STATEMENT__BLOCK_OPEN:
				return eBasicSetContainer(null,
						GplangPackage.STATEMENT__BLOCK_OPEN, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case GplangPackage.STATEMENT__BLOCK_OPEN:
				return eContainer
						.eInverseRemove(
								this,
								1,
								BlockOpenStatement.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.STATEMENT__BLOCK_OPEN:
			return getBlockOpen();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.STATEMENT__BLOCK_OPEN:
			setBlockOpen((BlockOpenStatement) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.STATEMENT__BLOCK_OPEN:
			setBlockOpen((BlockOpenStatement) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.STATEMENT__BLOCK_OPEN:
			return getBlockOpen() != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * returns the scope marker type for this scope, note that the subclass may
	 * override this method if the opening chunk of text needs to be a diff
	 * content type.
	 */
	public String getType() {
		return statementRegionType__;
	}

	public boolean supportsAlternative() {
		return false;
	}

}
