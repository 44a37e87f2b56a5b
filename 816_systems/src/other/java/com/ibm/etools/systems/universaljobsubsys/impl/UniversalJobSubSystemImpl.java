/*
 * Routes reflective EMF access to a job subsystem's eleven features, each named by a numeric
 * feature ID, onto their typed getters and setters. eGet, eSet, eUnset and eIsSet all map the ID
 * through eDerivedStructuralFeatureID and use the same numbering, so case 2 means the port in
 * every method. eInverseAdd and eInverseRemove keep the two-way links for the filter pool manager,
 * the server launcher and the container in step. IDs outside 0 to 10 fall through to the dynamic
 * handlers.
 */
package com.ibm.etools.systems.universaljobsubsys.impl;

import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.subsystems.ServerLauncher;
import com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemImpl;
import com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystem;
import com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class UniversalJobSubSystemImpl extends RemoteJobSubSystemImpl implements UniversalJobSubSystem
{
    public static final String copyright = "(c) Copyright Sample Vendor 2002, 2004.";

	/**
	 * The EMF class of this object.
	 */
	protected EClass eStaticClass()
	{
		return UniversaljobsubsysPackage.eINSTANCE.getUniversalJobSubSystem();
	}



    /**
     * Non-negative IDs name a reference feature of this object, and negative IDs mean the
     * container link.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
    {
        if (featureID >= 0) 
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
            {
                case 10:
                    // Any launcher already held is released first, with its notifications chained
                    // onto msgs, before the new one is stored.
                    if (remoteServerLauncher != null)
                        msgs = ((InternalEObject)remoteServerLauncher).eInverseRemove(this, -11, null, msgs);
                    return basicSetRemoteServerLauncher((ServerLauncher)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A contained object has one container, so the old container link is removed before the
        // new one is set.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
    {
        if (featureID >= 0) 
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
            {
                // Removing an inverse only clears the local field through the basic setter, which
                // does not call back to the other end.
                case 9:
                    return basicSetFilterPoolReferenceManager(null, msgs);
                case 10:
                    return basicSetRemoteServerLauncher(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // This handles negative IDs, which drop the container link.
        return eBasicSetContainer(null, featureID, msgs);
    }



	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getName();
			case 1:
				return getUserId();
			case 2:
				return getPort();
			case 3:
				return getFactoryId();
			case 4:
				// Boolean features are boxed because eGet must return an Object.
				return isHidden() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isUseSSL() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getVendorAttributes();
			case 7:
				return getAdditionalAttributes();
			case 8:
				return getIbmAttributes();
			case 9:
				return getFilterPoolReferenceManager();
			case 10:
				return getRemoteServerLauncher();
		}
		// Features not numbered 0 to 10 are handled by the dynamic store.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setUserId((String)newValue);
				return;
			case 2:
				// The port is held as an Integer object, so a null value stays allowed and is
				// passed through without unboxing.
				setPort((Integer)newValue);
				return;
			case 3:
				setFactoryId((String)newValue);
				return;
			case 4:
				setHidden(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setUseSSL(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setVendorAttributes((String)newValue);
				return;
			case 7:
				setAdditionalAttributes((String)newValue);
				return;
			case 8:
				setIbmAttributes((String)newValue);
				return;
			case 9:
				setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)newValue);
				return;
			case 10:
				setRemoteServerLauncher((ServerLauncher)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores each feature's default, through an explicit unset method where the
	 * feature tracks its own set state, as features 6 to 8 do.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setUserId(USER_ID_EDEFAULT);
				return;
			case 2:
				setPort(PORT_EDEFAULT);
				return;
			case 3:
				setFactoryId(FACTORY_ID_EDEFAULT);
				return;
			case 4:
				// False is the default for both boolean features, and eIsSet relies on this.
				setHidden(false);
				return;
			case 5:
				setUseSSL(false);
				return;
			case 6:
				unsetVendorAttributes();
				return;
			case 7:
				unsetAdditionalAttributes();
				return;
			case 8:
				unsetIbmAttributes();
				return;
			case 9:
				setFilterPoolReferenceManager((SystemFilterPoolReferenceManager)null);
				return;
			case 10:
				setRemoteServerLauncher((ServerLauncher)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default, not when a setter was ever called.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// The check works whether the default is null or not, so a name equal to a
				// non-null default reads as unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return USER_ID_EDEFAULT == null ? userId != null : !USER_ID_EDEFAULT.equals(userId);
			case 2:
				return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
			case 3:
				return FACTORY_ID_EDEFAULT == null ? factoryId != null : !FACTORY_ID_EDEFAULT.equals(factoryId);
			case 4:
				// With a default of false the flag value is itself the answer: setHidden(true)
				// makes this true, and setHidden(false) makes it false.
				return hidden;
			case 5:
				return useSSL;
			case 6:
				return isSetVendorAttributes();
			case 7:
				return isSetAdditionalAttributes();
			case 8:
				return isSetIbmAttributes();
			case 9:
				// References have a null default, so any non-null reference counts as set.
				return filterPoolReferenceManager != null;
			case 10:
				return remoteServerLauncher != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
