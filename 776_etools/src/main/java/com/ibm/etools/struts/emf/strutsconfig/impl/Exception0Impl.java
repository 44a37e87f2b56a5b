/*
 * Keeps the attributes of an exception handler entry, namely bundle, extends0, handler, key, path,
 * scope and type, as reflective EMF settings, on top of the displayable and set-property features
 * it inherits. Each attribute has get, isSet, set and unset methods that pass the matching
 * StrutsconfigPackage feature to eGet, eIsSet, eSet or eUnset. ActionMappingImpl holds these
 * objects in the list that getExceptions returns.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'Exception0': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class Exception0Impl extends DisplayableSetPropertyContainerImpl implements Exception0 {

	/**
	 * Protected and stores nothing, so every attribute of a new entry starts unset.
	 */
	protected Exception0Impl() {
		super();
	}

	/**
	 * Must name the Exception0 class so that its own features and the inherited ones resolve on
	 * this object.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getException0();
	}

	public String getBundle() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Bundle()); }
	public String getExtends0() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Extends0()); }
	public String getHandler() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Handler()); }
	public String getKey() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Key()); }
	public String getPath() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Path()); }
	/**
	 * RequestScope's constructor is private, so any non-null value is REQUEST_LITERAL or
	 * SESSION_LITERAL, and == against those literals is enough.
	 */
	public RequestScope getScope() { return (RequestScope) eGet(StrutsconfigPackage.eINSTANCE.getException0_Scope()); }
	public String getType() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getException0_Type()); }
	public boolean isSetBundle() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Bundle()); }
	public boolean isSetExtends0() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Extends0()); }
	public boolean isSetHandler() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Handler()); }
	public boolean isSetKey() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Key()); }
	public boolean isSetPath() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Path()); }
	public boolean isSetScope() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Scope()); }
	public boolean isSetType() { return eIsSet(StrutsconfigPackage.eINSTANCE.getException0_Type()); }
	public void setBundle(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Bundle(), value); }
	public void setExtends0(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Extends0(), value); }
	public void setHandler(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Handler(), value); }
	public void setKey(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Key(), value); }
	public void setPath(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Path(), value); }
	/**
	 * Takes a RequestScope literal. Turn a scope name into one with RequestScope.get(String),
	 * which yields null for anything but request and session, and check for that null first.
	 */
	public void setScope(RequestScope value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Scope(), value); }
	public void setType(String value) { eSet(StrutsconfigPackage.eINSTANCE.getException0_Type(), value); }
	public void unsetBundle() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Bundle()); }
	public void unsetExtends0() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Extends0()); }
	public void unsetHandler() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Handler()); }
	public void unsetKey() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Key()); }
	public void unsetPath() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Path()); }
	public void unsetScope() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Scope()); }
	/**
	 * Each unset method clears only its own feature; the scope of the enclosing action mapping is
	 * a separate feature and is not touched.
	 */
	public void unsetType() { eUnset(StrutsconfigPackage.eINSTANCE.getException0_Type()); }
}
