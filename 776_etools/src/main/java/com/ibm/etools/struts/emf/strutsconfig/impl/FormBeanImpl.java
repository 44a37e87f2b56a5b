/*
 * Keeps a form bean's extends0, name and type strings as reflective EMF settings, with get, isSet,
 * set and unset methods for each. Its form properties are exposed as a list that has only a
 * getter. Display and set-property features come from DisplayableSetPropertyContainerImpl.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'FormBean': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class FormBeanImpl extends DisplayableSetPropertyContainerImpl implements FormBean {

	protected FormBeanImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getFormBean();
	}

	public String getExtends0() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormBean_Extends0()); }
	/**
	 * EMF returns the live list for a many-valued feature, so FormProperty entries are added and
	 * removed through this list; the cast is unchecked.
	 */
	public EList<FormProperty> getFormProperties() { return (EList<FormProperty>) eGet(StrutsconfigPackage.eINSTANCE.getFormBean_FormProperties()); }
	public String getName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormBean_Name()); }
	public String getType() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getFormBean_Type()); }
	public boolean isSetExtends0() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormBean_Extends0()); }
	public boolean isSetName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormBean_Name()); }
	public boolean isSetType() { return eIsSet(StrutsconfigPackage.eINSTANCE.getFormBean_Type()); }
	public void setExtends0(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormBean_Extends0(), value); }
	public void setName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormBean_Name(), value); }
	public void setType(String value) { eSet(StrutsconfigPackage.eINSTANCE.getFormBean_Type(), value); }
	/**
	 * Unset methods exist only for the three string attributes; the form property list is emptied
	 * through the list itself.
	 */
	public void unsetExtends0() { eUnset(StrutsconfigPackage.eINSTANCE.getFormBean_Extends0()); }
	public void unsetName() { eUnset(StrutsconfigPackage.eINSTANCE.getFormBean_Name()); }
	public void unsetType() { eUnset(StrutsconfigPackage.eINSTANCE.getFormBean_Type()); }
}
