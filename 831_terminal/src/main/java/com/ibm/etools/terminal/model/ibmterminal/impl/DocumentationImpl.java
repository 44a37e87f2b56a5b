package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 *	Documentation is a container for textual information that is addressed
 *	to human readers of the schema.
 *
 *	Documentation is used within various component definitions, it occurs 
 *	as child element of their definition,
 *	declaration or schema root.
 *
 *	Conceptually, items of documentation are embedded into the elements 
 *	of a schema component in order to
 * 	describe the semantics of their constraints to human readers of the 
 *	schema.
 *
 */
public class DocumentationImpl extends EObjectImpl implements Documentation {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The cached value of the '{@link #getAppinfo() <em>Appinfo</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAppinfo()
	 * @generated
	 * @ordered
	 */
	protected Appinfo appinfo = null;

	/**
	 * The default constructor
	 * 
	 */
	protected DocumentationImpl() {
		super();
	}

	/**
	 * Returns the meta object for this class.
	 * 
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getDocumentation();
	}

	/**
	 * Returns the value of the '
	 * <em><b>Appinfo</b></em>' containment reference.
	 *  
	 */
	public  Appinfo getAppinfo() {
		return appinfo;
	}

	/**
	 * Specify the container feature of the EMS Documentation.
	 * 
	 * @param newValue The new Appinfo, or null.
	 * @param msgs The notification chain to append to.
	 * @return The notification chain to append to.
	 */
	public NotificationChain basicSetAppinfo(Appinfo newValue,
		NotificationChain msgs) {
		Appinfo oldValue = appinfo;
		appinfo = newValue;
		if (eNotificationRequired())
		{
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldValue,
					newValue);
			if (msgs == null)
				msgs = notification;
			else
			msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Set the container feature of the EMS documentation.
	 * 
	 * @param newAppinfo The new Appinfo, or null.
	 */
	public void setAppinfo(Appinfo newAppinfo) {
		if (newAppinfo != appinfo)
		{
			NotificationChain msgs = null;
			if (appinfo != null)
				msgs =
					((InternalEObject) appinfo).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE,
						null,
						msgs);
			if (newAppinfo != null)
				msgs =
					((InternalEObject) newAppinfo).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE,
						null,
						msgs);
			msgs = basicSetAppinfo(newAppinfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					newAppinfo,
					newAppinfo));
	}

	/**
	 * @ssd_shield off
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return basicSetAppinfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @ssd_shield off
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getAppinfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @ssd_shield off
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setAppinfo((Appinfo) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @ssd_shield off
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setAppinfo((Appinfo) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @ssd_shield off
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return appinfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //DocumentationImpl
