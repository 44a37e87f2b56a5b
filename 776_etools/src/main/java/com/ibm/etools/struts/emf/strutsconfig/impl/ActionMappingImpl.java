/*
 * Stores and reads every attribute of an action mapping through EMF's reflective eGet, eSet,
 * eIsSet and eUnset, each keyed by the feature that StrutsconfigPackage.eINSTANCE returns for it,
 * so no value lives in a field of this class. Each attribute has up to four accessors: get or is,
 * isSet, set and unset. The two list features, exceptions and forwards, have only a getter. The
 * class inherits the displayable features, the class name and the set properties from its
 * superclasses. Because SetPropertyContainerImpl reports zero static features, every access goes
 * to the object's dynamic settings.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'ActionMapping': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class ActionMappingImpl extends DisplayableSetPropertyContainerImpl implements ActionMapping {

	/**
	 * Protected, so instances come from subclasses or from code in this package; it stores no
	 * feature, so each attribute starts unset.
	 */
	protected ActionMappingImpl() {
		super();
	}

	/**
	 * EObjectImpl resolves the features passed to eGet and eSet against this class, so each
	 * feature used below must belong to it, inherited displayable and set-property features
	 * included.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getActionMapping();
	}

	/**
	 * String getters cast whatever eGet returns; an unset attribute yields the feature's default
	 * value, so use the matching isSet method to tell that apart from a value that was given.
	 */
	public String getAttribute() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Attribute()); }
	public String getCatalog() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Catalog()); }
	public String getCommand() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Command()); }
	public String getExtends0() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Extends0()); }
	/**
	 * EMF returns the live list for a many-valued feature, so callers add and remove Exception0
	 * entries through this list; there is no setter or unset method for it, and the cast is
	 * unchecked.
	 */
	public EList<Exception0> getExceptions() { return (EList<Exception0>) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Exceptions()); }
	public String getForward() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Forward()); }
	/**
	 * Same as getExceptions: Forward entries are changed through the returned list. This is
	 * separate from the single forward string that getForward returns.
	 */
	public EList<Forward> getForwards() { return (EList<Forward>) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Forwards()); }
	public String getInclude() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Include()); }
	public String getInput() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Input()); }
	public String getName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Name()); }
	public String getParameter() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Parameter()); }
	public String getPath() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Path()); }
	public String getPrefix() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Prefix()); }
	public String getRoles() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Roles()); }
	/**
	 * RequestScope's constructor is private, so any non-null value here is REQUEST_LITERAL or
	 * SESSION_LITERAL, and == against those literals is enough.
	 */
	public RequestScope getScope() { return (RequestScope) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Scope()); }
	public String getSuffix() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Suffix()); }
	public String getType() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Type()); }
	/**
	 * Boolean getters, here and in isDefault and isValidate, cast eGet's result to Boolean and
	 * unbox it, so they rely on the feature yielding a Boolean rather than null, even when unset.
	 */
	public boolean isCancellable() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Cancellable())).booleanValue(); }
	public boolean isDefault() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Default())).booleanValue(); }
	/**
	 * The isSet methods delegate to eIsSet, so they show whether an attribute was given a value,
	 * which a getter's answer alone cannot.
	 */
	public boolean isSetAttribute() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Attribute()); }
	public boolean isSetCancellable() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Cancellable()); }
	public boolean isSetCatalog() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Catalog()); }
	public boolean isSetCommand() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Command()); }
	public boolean isSetDefault() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Default()); }
	public boolean isSetExtends0() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Extends0()); }
	public boolean isSetForward() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Forward()); }
	public boolean isSetInclude() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Include()); }
	public boolean isSetInput() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Input()); }
	public boolean isSetName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Name()); }
	public boolean isSetParameter() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Parameter()); }
	public boolean isSetPath() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Path()); }
	public boolean isSetPrefix() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Prefix()); }
	public boolean isSetRoles() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Roles()); }
	/**
	 * Tells whether a scope was stored, as opposed to the default that getScope returns otherwise.
	 */
	public boolean isSetScope() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Scope()); }
	public boolean isSetSuffix() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Suffix()); }
	public boolean isSetType() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Type()); }
	public boolean isSetValidate() { return eIsSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Validate()); }
	public boolean isValidate() { return ((Boolean) eGet(StrutsconfigPackage.eINSTANCE.getActionMapping_Validate())).booleanValue(); }
	public void setAttribute(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Attribute(), value); }
	/**
	 * Boolean setters autobox their argument to Boolean for eSet, the type the matching getter
	 * casts back to.
	 */
	public void setCancellable(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Cancellable(), value); }
	public void setCatalog(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Catalog(), value); }
	public void setCommand(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Command(), value); }
	public void setDefault(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Default(), value); }
	public void setExtends0(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Extends0(), value); }
	public void setForward(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Forward(), value); }
	public void setInclude(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Include(), value); }
	public void setInput(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Input(), value); }
	public void setName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Name(), value); }
	public void setParameter(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Parameter(), value); }
	public void setPath(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Path(), value); }
	public void setPrefix(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Prefix(), value); }
	public void setRoles(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Roles(), value); }
	/**
	 * Takes a RequestScope literal. A scope name read as text can be turned into one with
	 * RequestScope.get(String), which returns null for anything but request and session, so check
	 * for that null first.
	 */
	public void setScope(RequestScope value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Scope(), value); }
	public void setSuffix(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Suffix(), value); }
	public void setType(String value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Type(), value); }
	public void setValidate(boolean value) { eSet(StrutsconfigPackage.eINSTANCE.getActionMapping_Validate(), value); }
	/**
	 * The unset methods clear the stored value through eUnset. Afterwards the getter returns the
	 * feature's default again and the matching isSet method reports false.
	 */
	public void unsetAttribute() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Attribute()); }
	public void unsetCancellable() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Cancellable()); }
	public void unsetCatalog() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Catalog()); }
	public void unsetCommand() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Command()); }
	public void unsetDefault() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Default()); }
	public void unsetExtends0() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Extends0()); }
	public void unsetForward() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Forward()); }
	public void unsetInclude() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Include()); }
	public void unsetInput() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Input()); }
	public void unsetName() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Name()); }
	public void unsetParameter() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Parameter()); }
	public void unsetPath() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Path()); }
	public void unsetPrefix() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Prefix()); }
	public void unsetRoles() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Roles()); }
	/**
	 * Clears the scope of this mapping only; the Exception0 entries in getExceptions keep their
	 * own scope feature.
	 */
	public void unsetScope() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Scope()); }
	public void unsetSuffix() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Suffix()); }
	public void unsetType() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Type()); }
	/**
	 * Each unset method clears only its own feature and leaves the inherited displayable and
	 * set-property features as they are.
	 */
	public void unsetValidate() { eUnset(StrutsconfigPackage.eINSTANCE.getActionMapping_Validate()); }
}
