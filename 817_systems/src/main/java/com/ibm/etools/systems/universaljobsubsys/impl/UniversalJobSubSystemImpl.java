/*
 * Gives the universal job subsystem its EMF class and reflective access to eleven features with
 * IDs 0 to 10, none of which are declared here. They run from the connection attributes through
 * the filter pool reference manager and the remote server launcher. Each reflective method maps
 * the feature to a derived ID, handles the known IDs through accessors and fields not declared
 * here, and passes any other ID to the matching dynamic EMF method. Inverse add and remove keep
 * the remote server launcher reference in step with the other end, and negative IDs go to
 * container handling.
 */
package com.ibm.etools.systems.universaljobsubsys.impl;

import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.subsystems.ServerLauncher;
import com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemImpl;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

/**
 * This is the Job SubSystem for the Universal Job SubSystem.
 * <p>
 * It extends the remote job subsystem and only supplies its own
 * EMF class and reflective feature accessors.
 */
public class UniversalJobSubSystemImpl extends RemoteJobSubSystemImpl implements UniversalJobSubSystem
{


	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004.";

/**
 * @see com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem
 */
protected org.eclipse.emf.ecore.EClass eStaticClass()
{
	return UniversaljobsubsysPackage.eINSTANCE.getUniversalJobSubSystem();
}

public org.eclipse.emf.common.notify.NotificationChain eInverseAdd(org.eclipse.emf.ecore.InternalEObject otherEnd, int featureID, java.lang.Class baseClass, org.eclipse.emf.common.notify.NotificationChain msgs)
{
	// Non-negative IDs name a feature of this object; a negative ID means otherEnd is becoming
	// this object's container.
	if (featureID >= 0)
	{
		switch (eDerivedStructuralFeatureID(featureID, baseClass))
		{
			case 10: // remoteServerLauncher
				// Before the new launcher is attached, the current one is detached from this
				// object; -11 is EMF's opposite-feature form of ID 10 (-1 minus 10), and the
				// notifications gather in msgs.
				if (remoteServerLauncher != null)
					msgs = ((org.eclipse.emf.ecore.InternalEObject)remoteServerLauncher).eInverseRemove(this, -11, null, msgs);
				return basicSetRemoteServerLauncher((ServerLauncher)otherEnd, msgs);
		}
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	}
	// The object is first removed from any old container, so it never sits in two containers at
	// once.
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(org.eclipse.emf.ecore.InternalEObject otherEnd, int featureID, java.lang.Class baseClass, org.eclipse.emf.common.notify.NotificationChain msgs)
{
	if (featureID >= 0)
	{
		switch (eDerivedStructuralFeatureID(featureID, baseClass))
		{
			case 9: // filterPoolReferenceManager
				// On inverse removal, the other end is already detaching itself, so only this
				// side's reference is cleared to null.
				return basicSetFilterPoolReferenceManager(null, msgs);
			case 10: // remoteServerLauncher
				return basicSetRemoteServerLauncher(null, msgs);
		}
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	}
	return eBasicSetContainer(null, featureID, msgs);
}
public java.lang.Object eGet(org.eclipse.emf.ecore.EStructuralFeature eFeature, boolean resolve)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0: // name
			return getName();
		case 1: // userId
			return getUserId();
		case 2: // port
			return getPort();
		case 3: // factoryId
			return getFactoryId();
		case 4: // hidden
			// The primitive flags are boxed because eGet returns Object.
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		case 5: // useSSL
			return isUseSSL() ? Boolean.TRUE : Boolean.FALSE;
		case 6: // vendorAttributes
			return getVendorAttributes();
		case 7: // additionalAttributes
			return getAdditionalAttributes();
		case 8: // ibmAttributes
			return getIbmAttributes();
		case 9: // filterPoolReferenceManager
			return getFilterPoolReferenceManager();
		case 10: // remoteServerLauncher
			return getRemoteServerLauncher();
	}
	return eDynamicGet(eFeature, resolve);
}

public void eSet(org.eclipse.emf.ecore.EStructuralFeature eFeature, java.lang.Object newValue)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0: // name
			setName((String)newValue);
			return;
		case 1: // userId
			setUserId((String)newValue);
			return;
		case 2: // port
			// The port is stored as an Integer, so a value of any other type throws
			// ClassCastException.
			setPort((Integer)newValue);
			return;
		case 3: // factoryId
			setFactoryId((String)newValue);
			return;
		case 4: // hidden
			// A null newValue throws NullPointerException when it is unboxed for either flag.
			setHidden(((Boolean)newValue).booleanValue());
			return;
		case 5: // useSSL
			setUseSSL(((Boolean)newValue).booleanValue());
			return;
		case 6: // vendorAttributes
			setVendorAttributes((String)newValue);
			return;
		case 7: // additionalAttributes
			setAdditionalAttributes((String)newValue);
			return;
		case 8: // ibmAttributes
			setIbmAttributes((String)newValue);
			return;
		case 9: // filterPoolReferenceManager
			setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)newValue);
			return;
		case 10: // remoteServerLauncher
			setRemoteServerLauncher((ServerLauncher)newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

public void eUnset(org.eclipse.emf.ecore.EStructuralFeature eFeature)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0: // name
			// Unsetting restores the declared defaults; the flags go back to false, which eIsSet
			// then reports as unset.
			setName(NAME_EDEFAULT);
			return;
		case 1: // userId
			setUserId(USER_ID_EDEFAULT);
			return;
		case 2: // port
			setPort(PORT_EDEFAULT);
			return;
		case 3: // factoryId
			setFactoryId(FACTORY_ID_EDEFAULT);
			return;
		case 4: // hidden
			setHidden(false);
			return;
		case 5: // useSSL
			setUseSSL(false);
			return;
		case 6: // vendorAttributes
			// The three attribute strings use dedicated unset methods, and eIsSet reads their
			// state from the matching isSet methods rather than comparing them with a default.
			unsetVendorAttributes();
			return;
		case 7: // additionalAttributes
			unsetAdditionalAttributes();
			return;
		case 8: // ibmAttributes
			unsetIbmAttributes();
			return;
		case 9: // filterPoolReferenceManager
			// Unsetting a reference sets it to null, and eIsSet then reports false because it
			// tests only for non-null.
			setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)null);
			return;
		case 10: // remoteServerLauncher
			setRemoteServerLauncher((ServerLauncher)null);
			return;
	}
	eDynamicUnset(eFeature);
}

public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature eFeature)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0: // name
			// With a null default, a name of "abc" counts as set and null as unset; with a
			// non-null default, a value equal to the default counts as unset.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1: // userId
			return USER_ID_EDEFAULT == null ? userId != null : !USER_ID_EDEFAULT.equals(userId);
		case 2: // port
			return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
		case 3: // factoryId
			return FACTORY_ID_EDEFAULT == null ? factoryId != null : !FACTORY_ID_EDEFAULT.equals(factoryId);
		case 4: // hidden
			// A flag counts as set only when it is true, so explicitly setting it to false reads
			// the same as unsetting it.
			return hidden;
		case 5: // useSSL
			return useSSL;
		case 6: // vendorAttributes
			return isSetVendorAttributes();
		case 7: // additionalAttributes
			return isSetAdditionalAttributes();
		case 8: // ibmAttributes
			return isSetIbmAttributes();
		case 9: // filterPoolReferenceManager
			return filterPoolReferenceManager != null;
		case 10: // remoteServerLauncher
			return remoteServerLauncher != null;
	}
	return eDynamicIsSet(eFeature);
}

} //UniversalJobSubSystemImpl
