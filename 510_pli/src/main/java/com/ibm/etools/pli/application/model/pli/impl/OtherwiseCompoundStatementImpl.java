package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Otherwise Compound Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.OtherwiseCompoundStatementImpl#getOtherwiseStatement <em>Otherwise Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.OtherwiseCompoundStatementImpl#getUnit <em>Unit</em>}</li>
 * </ul>
 *
 * @generated
 */
public class OtherwiseCompoundStatementImpl extends StructureNodeImpl implements OtherwiseCompoundStatement {
	/**
	 * @generated
	 */
	public final static String copyright = "  Licensed Materials - Property of Example Vendor.  " //$NON-NLS-1$
			+ "© Copyright Example Vendor 2014." //$NON-NLS-1$
			+ " All rights reserved."//$NON-NLS-1$
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getOtherwiseStatement() <em>Otherwise Statement</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOtherwiseStatement()
	 * @generated
	 * @ordered
	 */
	protected NodeReference otherwiseStatement;

	/**
	 * The cached value of the '{@link #getUnit() <em>Unit</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUnit()
	 * @generated
	 * @ordered
	 */
	protected StructureNode unit;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected OtherwiseCompoundStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.OTHERWISE_COMPOUND_STATEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NodeReference getOtherwiseStatement() {
		return otherwiseStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetOtherwiseStatement(NodeReference newOtherwiseStatement,
			NotificationChain msgs) {
		NodeReference oldOtherwiseStatement = otherwiseStatement;
		otherwiseStatement = newOtherwiseStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldOtherwiseStatement,
					newOtherwiseStatement);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOtherwiseStatement(NodeReference newOtherwiseStatement) {
		if (newOtherwiseStatement != otherwiseStatement) {
			NotificationChain msgs = null;
			if (otherwiseStatement != null)
				msgs = ((InternalEObject) otherwiseStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 7, null, msgs);
			if (newOtherwiseStatement != null)
				msgs = ((InternalEObject) newOtherwiseStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 7, null, msgs);
			msgs = basicSetOtherwiseStatement(newOtherwiseStatement, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, newOtherwiseStatement,
					newOtherwiseStatement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StructureNode getUnit() {
		return unit;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetUnit(StructureNode newUnit, NotificationChain msgs) {
		StructureNode oldUnit = unit;
		unit = newUnit;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					8, oldUnit, newUnit);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUnit(StructureNode newUnit) {
		if (newUnit != unit) {
			NotificationChain msgs = null;
			if (unit != null)
				msgs = ((InternalEObject) unit).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 8, null, msgs);
			if (newUnit != null)
				msgs = ((InternalEObject) newUnit).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 8, null, msgs);
			msgs = basicSetUnit(newUnit, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, newUnit, newUnit));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 7:
			return basicSetOtherwiseStatement(null, msgs);
		case 8:
			return basicSetUnit(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getOtherwiseStatement();
		case 8:
			return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setOtherwiseStatement((NodeReference) newValue);
			return;
		case 8:
			setUnit((StructureNode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setOtherwiseStatement((NodeReference) null);
			return;
		case 8:
			setUnit((StructureNode) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return otherwiseStatement != null;
		case 8:
			return unit != null;
		}
		return super.eIsSet(featureID);
	}

} //OtherwiseCompoundStatementImpl
