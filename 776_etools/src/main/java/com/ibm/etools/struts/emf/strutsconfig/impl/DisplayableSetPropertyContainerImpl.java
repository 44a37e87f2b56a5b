/*
 * Adds four string attributes, description, display name, large icon and small icon, to the class
 * name and set properties of SetPropertyContainerImpl, and stores them as reflective EMF settings
 * keyed by StrutsconfigPackage features. ActionMappingImpl, Exception0Impl, FormBeanImpl and
 * ForwardImpl extend it, so these accessors serve all of them.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'DisplayableSetPropertyContainer': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class DisplayableSetPropertyContainerImpl extends SetPropertyContainerImpl implements DisplayableSetPropertyContainer {

	/**
	 * Protected and stores nothing, so every displayable attribute starts unset.
	 */
	protected DisplayableSetPropertyContainerImpl() {
		super();
	}

	/**
	 * Subclasses override this with their own EClass; on those objects the features used here are
	 * resolved as inherited features of the subclass's class.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer();
	}

	/**
	 * Getters cast eGet's result to String. For an unset attribute they return the feature's
	 * default, so call the matching isSet method to tell whether a value was given.
	 */
	public String getDescription() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_Description()); }
	public String getDisplayName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_DisplayName()); }
	public String getLargeIcon() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_LargeIcon()); }
	public String getSmallIcon() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_SmallIcon()); }
	public boolean isSetDescription() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_Description()); }
	public boolean isSetDisplayName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_DisplayName()); }
	public boolean isSetLargeIcon() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_LargeIcon()); }
	public boolean isSetSmallIcon() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_SmallIcon()); }
	/**
	 * Setters pass the string straight to eSet without checking it.
	 */
	public void setDescription(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_Description(), value); }
	public void setDisplayName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_DisplayName(), value); }
	public void setLargeIcon(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_LargeIcon(), value); }
	public void setSmallIcon(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_SmallIcon(), value); }
	/**
	 * The unset methods restore the default through eUnset, after which the matching isSet method
	 * reports false.
	 */
	public void unsetDescription() { eUnset(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_Description()); }
	public void unsetDisplayName() { eUnset(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_DisplayName()); }
	public void unsetLargeIcon() { eUnset(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_LargeIcon()); }
	public void unsetSmallIcon() { eUnset(StrutsconfigPackage.eINSTANCE.getDisplayableSetPropertyContainer_SmallIcon()); }
}
