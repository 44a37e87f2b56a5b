/*
 * Keeps a forward's catalog, command, module, name, path and extends0 strings and its
 * contextRelative and redirect flags as reflective EMF settings. Each has get or is, isSet, set
 * and unset methods that pass the matching StrutsconfigPackage feature to eGet, eIsSet, eSet or
 * eUnset. Display and set-property features are inherited. ActionMappingImpl holds these objects
 * in the list that getForwards returns, alongside its own single forward string.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'Forward': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class ForwardImpl extends DisplayableSetPropertyContainerImpl implements Forward {

	/**
	 * Protected and stores nothing, so every forward attribute starts unset.
	 */
	protected ForwardImpl() {
		super();
	}

	/**
	 * eGet and eSet accept only features of the returned class, so the Forward features below and
	 * the inherited ones must belong to it.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getForward();
	}

	public String getCatalog() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Catalog()); }
	public String getCommand() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Command()); }
	/**
	 * The Boolean getters, this one and isRedirect, cast and unbox eGet's result, so they rely on
	 * the feature yielding a Boolean rather than null, even when unset.
	 */
	public boolean isContextRelative() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getForward_ContextRelative())).booleanValue(); }
	public String getExtends0() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Extends0()); }
	public String getModule() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Module()); }
	public String getName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Name()); }
	public String getPath() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getForward_Path()); }
	public boolean isRedirect() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getForward_Redirect())).booleanValue(); }
	/**
	 * The isSet methods delegate to eIsSet, so they tell whether a flag such as redirect was
	 * given, which isRedirect alone cannot show.
	 */
	public boolean isSetCatalog() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Catalog()); }
	public boolean isSetCommand() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Command()); }
	public boolean isSetContextRelative() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_ContextRelative()); }
	public boolean isSetExtends0() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Extends0()); }
	public boolean isSetModule() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Module()); }
	public boolean isSetName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Name()); }
	public boolean isSetPath() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Path()); }
	public boolean isSetRedirect() { return eIsSet(StrutsconfigPackage.eINSTANCE.getForward_Redirect()); }
	public void setCatalog(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Catalog(), value); }
	public void setCommand(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Command(), value); }
	/**
	 * The Boolean setters autobox their argument for eSet, matching the Boolean that the getters
	 * cast back.
	 */
	public void setContextRelative(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_ContextRelative(), value); }
	public void setExtends0(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Extends0(), value); }
	public void setModule(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Module(), value); }
	public void setName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Name(), value); }
	public void setPath(String value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Path(), value); }
	public void setRedirect(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getForward_Redirect(), value); }
	public void unsetCatalog() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Catalog()); }
	public void unsetCommand() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Command()); }
	public void unsetContextRelative() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_ContextRelative()); }
	public void unsetExtends0() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Extends0()); }
	public void unsetModule() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Module()); }
	public void unsetName() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Name()); }
	public void unsetPath() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Path()); }
	/**
	 * Each unset method clears only its own feature, and the getter then returns that feature's
	 * default.
	 */
	public void unsetRedirect() { eUnset(StrutsconfigPackage.eINSTANCE.getForward_Redirect()); }
}
