package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProcedureListItem;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <p>The following features are implemented:</p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureListItemImpl#getProcedureName <em>Procedure Name</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureListItemImpl#getEnvironmentName <em>Environment Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ProcedureListItemImpl extends PLINodeImpl implements ProcedureListItem {
	
	public static final String copyright = "  Licensed Materials - Property of ExampleCo." //$NON-NLS-1$
	+ "  \u00a9 Copyright ExampleCo Corporation 2014. All rights reserved." //$NON-NLS-1$
	+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp."; //$NON-NLS-1$
	
	/**
	 * <p>The cached value of the '{@link #getProcedureName() <em>Procedure Name</em>}' containment reference.</p>
	 *
	 * @see #getProcedureName()
	 * @generated
	 * @ordered
	 */
	protected Reference procedureName;
	
	/**
	 * <p>The cached value of the '{@link #getEnvironmentName() <em>Environment Name</em>}' containment reference.</p>
	 *
	 * @see #getEnvironmentName()
	 * @generated
	 * @ordered
	 */
	protected Literal environmentName;
	
	/**
	 * <p>Constructs a new Procedure List Item instance.</p>
	 *
	 * @generated
	 */
	protected ProcedureListItemImpl() {
		super();
	}
	
	/**
	 * <p>Returns the static eClass for the instance.</p>
	 *
	 * @return The static {@link org.eclipse.emf.ecore.EClass eClass} for the instance.
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.PROCEDURE_LIST_ITEM;
	}
	
	/**
	 * <p>Returns the value of the '<em><b>Procedure Name</b></em>' containment reference.</p>
	 *
	 * @return the value of the '<em>Procedure Name</em>' containment reference.
	 * @see #setProcedureName(Reference)
	 * @generated
	 */
	@Override
	public Reference getProcedureName() {
		return procedureName;
	}
	
	/**
	 * <p>Stores the new procedure name and queues a SET notification when notification is required.</p>
	 *
	 * @param newProcedureName the new procedure name.
	 * @param msgs the chain to which the notification is added, or null.
	 * @return the chain holding the pending notifications, or null.
	 * @generated
	 */
	public NotificationChain basicSetProcedureName(Reference newProcedureName, NotificationChain msgs) {
		Reference oldProcedureName = procedureName;
		this.procedureName = newProcedureName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldProcedureName, newProcedureName);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}
	
	/**
	 * <p>Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureListItemImpl#getProcedureName <em>Procedure Name</em>}' containment reference.</p>
	 *
	 * @param newProcedureName the new value of the '<em>Procedure Name</em>' containment reference.
	 * @see #getProcedureName()
	 * @generated
	 */
	@Override
	public void setProcedureName(Reference newProcedureName) {
		if (newProcedureName != procedureName) {
			NotificationChain msgs = null;
			if (procedureName != null) {
				msgs = ((InternalEObject)procedureName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			}
			if (newProcedureName != null) {
				msgs = ((InternalEObject)newProcedureName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			}
			msgs = basicSetProcedureName(newProcedureName, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newProcedureName, newProcedureName));
		}
	}
	
	/**
	 * <p>Returns the value of the '<em><b>Environment Name</b></em>' containment reference.</p>
	 *
	 * @return the value of the '<em>Environment Name</em>' containment reference.
	 * @see #setEnvironmentName(Literal)
	 * @generated
	 */
	@Override
	public Literal getEnvironmentName() {
		return environmentName;
	}
	
	/**
	 * <p>Stores the new environment name and queues a SET notification when notification is required.</p>
	 *
	 * @param newEnvironmentName the new environment name.
	 * @param msgs the chain to which the notification is added, or null.
	 * @return the chain holding the pending notifications, or null.
	 * @generated
	 */
	public NotificationChain basicSetEnvironmentName(Literal newEnvironmentName, NotificationChain msgs) {
		Literal oldEnvironmentName = environmentName;
		this.environmentName = newEnvironmentName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldEnvironmentName, newEnvironmentName);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}
	
	/**
	 * <p>Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.impl.ProcedureListItemImpl#getEnvironmentName <em>Environment Name</em>}' containment reference.</p>
	 *
	 * @param newEnvironmentName the new value of the '<em>Environment Name</em>' containment reference.
	 * @see #getEnvironmentName()
	 * @generated
	 */
	@Override
	public void setEnvironmentName(Literal newEnvironmentName) {
		if (newEnvironmentName != environmentName) {
			NotificationChain msgs = null;
			if (environmentName != null) {
				msgs = ((InternalEObject)environmentName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			if (newEnvironmentName != null) {
				msgs = ((InternalEObject)newEnvironmentName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			msgs = basicSetEnvironmentName(newEnvironmentName, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newEnvironmentName, newEnvironmentName));
		}
	}
	
	/**
	 * <p>Handles the removal of this instance from the designated associated instance.</p>
	 *
	 * @param otherEnd - (Bi-directional Associations) - this instance's link to the eContainer.
	 * @param featureID - The ID of the feature corresponding to this instance's link to the eContainer.
	 * @param msgs - Any notifications to be dispatched when all eContainer links are handled.
	 * @return Any notifications to be dispatched when all eContainer links are handled.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return basicSetProcedureName(null, msgs);
			case 8:
				return basicSetEnvironmentName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	/**
	 * <p>Returns the value of a feature.</p>
	 *
	 * @param featureID - The feature whose value is to be determined.
	 * @param resolve - A Flag used to specify whether the value of a proxy object should be resolved.
	 * @param coreType - True if the feature has to be returned in a "non-wrapped" form, False if the feature has to be wrapped in case of intrinsic types.
	 * @return The value of the feature.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getProcedureName();
			case 8:
				return getEnvironmentName();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	/**
	 * <p>Sets the value of a feature.</p>
	 *
	 * @param featureID - The ID of the feature for which the value is to be set.
	 * @param newValue - The new value of the feature.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setProcedureName((Reference)newValue);
				return;
			case 8:
				setEnvironmentName((Literal)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	/**
	 * <p>Unset the value of a feature.</p>
	 *
	 * @param featureID - The ID of the feature for which the value is to be unset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setProcedureName((Reference)null);
				return;
			case 8:
				setEnvironmentName((Literal)null);
				return;
		}
		super.eUnset(featureID);
	}
	
	/**
	 * <p>Is the feature set.</p>
	 *
	 * @param featureID - The ID of the feature that is to be checked.
	 * @return True if the feature is set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return procedureName != null;
			case 8:
				return environmentName != null;
		}
		return super.eIsSet(featureID);
	}
	
}
