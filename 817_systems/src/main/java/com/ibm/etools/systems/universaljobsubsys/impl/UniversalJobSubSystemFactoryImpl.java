/*
 * Supplies the EMF plumbing for the universal job subsystem factory: a one-time static setup of
 * the package and factory, the EClass that identifies its instances, and reflective access to its
 * two list features. Each reflective method maps the feature to a derived ID, handles IDs 0 and 1
 * here, and passes any other ID to the matching dynamic EMF handler. In this class, getEMFfactory
 * returns null until initSubSystemMOF has run.
 */
package com.ibm.etools.systems.universaljobsubsys.impl;

/**
 * This is the Job SubSystem Factory for the Universal Job SubSystem.
 * <p>
 * It extends the remote job subsystem factory and only supplies its own
 * EMF package, factory and reflective feature accessors.
 * @see com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemFactoryImpl
 */
public class UniversalJobSubSystemFactoryImpl extends com.ibm.etools.systems.subsystems.impl.RemoteJobSubSystemFactoryImpl implements com.ibm.etools.systems.universaljobsubsys.UniversalJobSubSystemFactory
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2004.";
	protected static boolean initOurMOF = false;
	protected static com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory factory = null;
	protected static com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage pkg = null;
/**
 * Initializes the MOF package and factory of this subsystem type once,
 * and registers the package under "universaljobsubsys.xmi".
 */
protected void initSubSystemMOF()
{
	// The flag is static, so the package setup and the registry entry happen once for the class
	// rather than once per instance; later calls keep the stored pkg and factory.
	if (!initOurMOF)
	{
		pkg = (com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage)com.ibm.etools.systems.universaljobsubsys.impl.UniversaljobsubsysPackageImpl.init();
		factory = pkg.getUniversaljobsubsysFactory();
		org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.put("universaljobsubsys.xmi", com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage.eINSTANCE);
		// The flag is set only after every step succeeds, so if the package init throws, the flag
		// stays false and the next call tries the whole setup again.
		initOurMOF = true;
	}
}
protected static com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysFactory getEMFfactory()
{
	return factory;
}

protected org.eclipse.emf.ecore.EClass eStaticClass()
{
	return com.ibm.etools.systems.universaljobsubsys.UniversaljobsubsysPackage.eINSTANCE.getUniversalJobSubSystemFactory();
}

public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(org.eclipse.emf.ecore.InternalEObject otherEnd, int featureID, java.lang.Class baseClass, org.eclipse.emf.common.notify.NotificationChain msgs)
{
	// A negative ID means the removed end is this object's container rather than one of its
	// features, which is handled at the end by clearing the container.
	if (featureID >= 0)
	{
		switch (eDerivedStructuralFeatureID(featureID, baseClass))
		{
			// this is the getFilterPoolManagerList() method in the SystemSubSystemFactory object
			case 1 : {
				// Only the filter pool manager list (derived ID 1) takes part in inverse removal;
				// the subsystem list is left to the dynamic handler.
				return ((org.eclipse.emf.ecore.util.InternalEList)getFilterPoolManagerList()).basicRemove(otherEnd, msgs);
			}
			default :
			{
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
	}
	return eBasicSetContainer(null, featureID, msgs);
}

public java.lang.Object eGet(org.eclipse.emf.ecore.EStructuralFeature eFeature, boolean resolve)
{
	// For example, a feature whose derived ID is 1 returns the live filterPoolManagerList itself;
	// for these two features the resolve flag has no effect.
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0 : // subSystemList
			return getSubSystemList();
		case 1 : // filterPoolManagerList
			return getFilterPoolManagerList();
	}
	return eDynamicGet(eFeature, resolve);
}

public void eSet(org.eclipse.emf.ecore.EStructuralFeature eFeature, java.lang.Object newValue)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0 : // subSystemList
			// Setting replaces the whole contents by clearing and then adding, so newValue must be
			// a Collection or the cast throws ClassCastException.
			getSubSystemList().clear();
			getSubSystemList().addAll((java.util.Collection)newValue);
			return;
		case 1 : // filterPoolManagerList
			getFilterPoolManagerList().clear();
			getFilterPoolManagerList().addAll((java.util.Collection)newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

public void eUnset(org.eclipse.emf.ecore.EStructuralFeature eFeature)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0 : // subSystemList
			getSubSystemList().clear();
			return;
		case 1 : // filterPoolManagerList
			getFilterPoolManagerList().clear();
			return;
	}
	eDynamicUnset(eFeature);
}

public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature eFeature)
{
	switch (eDerivedStructuralFeatureID(eFeature))
	{
		case 0 : // subSystemList
			// The list counts as set only when it exists and is non-empty, so after eUnset clears
			// it, eIsSet reports false.
			return subSystemList != null && !subSystemList.isEmpty();
		case 1 : // filterPoolManagerList
			return filterPoolManagerList != null && !filterPoolManagerList.isEmpty();
	}
	return eDynamicIsSet(eFeature);
}

} //UniversalJobSubSystemFactoryImpl
