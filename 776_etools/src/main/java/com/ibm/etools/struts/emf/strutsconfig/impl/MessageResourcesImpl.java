/*
 * Keeps a message resources entry's factory, key and parameter strings and its null0 flag as
 * reflective EMF settings keyed by StrutsconfigPackage features. Each has get or is, isSet, set
 * and unset methods. Class name and set properties come from SetPropertyContainerImpl.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'MessageResources': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class MessageResourcesImpl extends SetPropertyContainerImpl implements MessageResources {

	/**
	 * Protected and stores nothing, so every attribute starts unset.
	 */
	protected MessageResourcesImpl() {
		super();
	}

	/**
	 * eGet and eSet accept only features of the returned class, so the MessageResources features
	 * below must belong to it.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getMessageResources();
	}

	public String getFactory() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getMessageResources_Factory()); }
	public String getKey() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getMessageResources_Key()); }
	public String getParameter() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getMessageResources_Parameter()); }
	/**
	 * Casts and unboxes eGet's result, so it relies on the null0 feature yielding a Boolean rather
	 * than null, even when unset; isSetNull0 tells an explicit value from the default.
	 */
	public boolean isNull0() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getMessageResources_Null0())).booleanValue(); }
	public boolean isSetFactory() { return eIsSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Factory()); }
	public boolean isSetKey() { return eIsSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Key()); }
	public boolean isSetNull0() { return eIsSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Null0()); }
	public boolean isSetParameter() { return eIsSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Parameter()); }
	public void setFactory(String value) { eSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Factory(), value); }
	public void setKey(String value) { eSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Key(), value); }
	/**
	 * Autoboxes the flag to Boolean for eSet, the type isNull0 casts back to.
	 */
	public void setNull0(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Null0(), value); }
	public void setParameter(String value) { eSet(StrutsconfigPackage.eINSTANCE.getMessageResources_Parameter(), value); }
	public void unsetFactory() { eUnset(StrutsconfigPackage.eINSTANCE.getMessageResources_Factory()); }
	public void unsetKey() { eUnset(StrutsconfigPackage.eINSTANCE.getMessageResources_Key()); }
	public void unsetNull0() { eUnset(StrutsconfigPackage.eINSTANCE.getMessageResources_Null0()); }
	public void unsetParameter() { eUnset(StrutsconfigPackage.eINSTANCE.getMessageResources_Parameter()); }
}
