package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockCloseStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.GplangPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Block Close Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BlockCloseStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.BlockCloseStatementImpl#getOpenStatement <em>Open Statement</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class BlockCloseStatementImpl extends StatementImpl implements BlockCloseStatement {
	/**
	 * The cached value of the '{@link #getOpenStatement() <em>Open Statement</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getOpenStatement()
	 * @generated
	 * @ordered
	 */
	protected BlockOpenStatement openStatement = null;

	protected BlockCloseStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getBlockCloseStatement();
	}

	public BlockOpenStatement getOpenStatement() {
		return openStatement;
	}

	public void setOpenStatement(BlockOpenStatement newOpenStatement) {
		BlockOpenStatement oldOpenStatement = openStatement;
		openStatement = newOpenStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT, oldOpenStatement, openStatement));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN, msgs);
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
				case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
					return eBasicSetContainer(null, GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
					return ((InternalEObject)eContainer).eInverseRemove(this, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
				return getBlockOpen();
			case GplangPackage.BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT:
				return getOpenStatement();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case GplangPackage.BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT:
				setOpenStatement((BlockOpenStatement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case GplangPackage.BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT:
				setOpenStatement((BlockOpenStatement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.BLOCK_CLOSE_STATEMENT__BLOCK_OPEN:
				return getBlockOpen() != null;
			case GplangPackage.BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT:
				return openStatement != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //BlockCloseStatementImpl
