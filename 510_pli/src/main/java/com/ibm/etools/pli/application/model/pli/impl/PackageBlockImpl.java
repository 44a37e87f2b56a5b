package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PackageBlock;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Package Block</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PackageBlockImpl#getPackageStatement <em>Package Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PackageBlockImpl#getContents <em>Contents</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.PackageBlockImpl#getEndStatement <em>End Statement</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PackageBlockImpl extends StructureNodeImpl implements PackageBlock {
	/**
	 * @generated
	 */
	public final static String copyright = "  Licensed Materials - Property of Example Vendor.  " //$NON-NLS-1$
			+ "© Copyright Example Vendor 2014." //$NON-NLS-1$
			+ " All rights reserved."//$NON-NLS-1$
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getPackageStatement() <em>Package Statement</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPackageStatement()
	 * @generated
	 * @ordered
	 */
	protected NodeReference packageStatement;

	/**
	 * The cached value of the '{@link #getContents() <em>Contents</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContents()
	 * @generated
	 * @ordered
	 */
	protected EList<StructureNode> contents;

	/**
	 * The cached value of the '{@link #getEndStatement() <em>End Statement</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndStatement()
	 * @generated
	 * @ordered
	 */
	protected NodeReference endStatement;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PackageBlockImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PACKAGE_BLOCK;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NodeReference getPackageStatement() {
		return packageStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPackageStatement(NodeReference newPackageStatement,
			NotificationChain msgs) {
		NodeReference oldPackageStatement = packageStatement;
		packageStatement = newPackageStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					7, oldPackageStatement, newPackageStatement);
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
	public void setPackageStatement(NodeReference newPackageStatement) {
		if (newPackageStatement != packageStatement) {
			NotificationChain msgs = null;
			if (packageStatement != null)
				msgs = ((InternalEObject) packageStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 7, null, msgs);
			if (newPackageStatement != null)
				msgs = ((InternalEObject) newPackageStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 7, null, msgs);
			msgs = basicSetPackageStatement(newPackageStatement, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, newPackageStatement, newPackageStatement));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<StructureNode> getContents() {
		if (contents == null) {
			contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this,
					8);
		}
		return contents;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NodeReference getEndStatement() {
		return endStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEndStatement(NodeReference newEndStatement, NotificationChain msgs) {
		NodeReference oldEndStatement = endStatement;
		endStatement = newEndStatement;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					9, oldEndStatement, newEndStatement);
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
	public void setEndStatement(NodeReference newEndStatement) {
		if (newEndStatement != endStatement) {
			NotificationChain msgs = null;
			if (endStatement != null)
				msgs = ((InternalEObject) endStatement).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			if (newEndStatement != null)
				msgs = ((InternalEObject) newEndStatement).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 9, null, msgs);
			msgs = basicSetEndStatement(newEndStatement, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, newEndStatement, newEndStatement));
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
			return basicSetPackageStatement(null, msgs);
		case 8:
			return ((InternalEList<?>)getContents()).basicRemove(otherEnd, msgs);
		case 9:
			return basicSetEndStatement(null, msgs);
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
			return getPackageStatement();
		case 8:
			return getContents();
		case 9:
			return getEndStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setPackageStatement((NodeReference) newValue);
			return;
		case 8:
			getContents().clear();
			getContents().addAll((Collection<? extends StructureNode>) newValue);
			return;
		case 9:
			setEndStatement((NodeReference) newValue);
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
			setPackageStatement((NodeReference) null);
			return;
		case 8:
			getContents().clear();
			return;
		case 9:
			setEndStatement((NodeReference) null);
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
			return packageStatement != null;
		case 8:
			return contents != null && !contents.isEmpty();
		case 9:
			return endStatement != null;
		}
		return super.eIsSet(featureID);
	}

} //PackageBlockImpl
