package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'SetPropertyContainer': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class SetPropertyContainerImpl extends EObjectImpl implements SetPropertyContainer {

	protected SetPropertyContainerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getSetPropertyContainer();
	}

	/** Every feature is kept in the reflective settings (no generated fields). */
	protected int eStaticFeatureCount() { return 0; }

	public String getClassName() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getSetPropertyContainer_ClassName()); }
	public EList<SetProperty> getSetProperties() { return (EList<SetProperty>) eGet(StrutsconfigPackage.eINSTANCE.getSetPropertyContainer_SetProperties()); }
	public boolean isSetClassName() { return eIsSet(StrutsconfigPackage.eINSTANCE.getSetPropertyContainer_ClassName()); }
	public void setClassName(String value) { eSet(StrutsconfigPackage.eINSTANCE.getSetPropertyContainer_ClassName(), value); }
	public void unsetClassName() { eUnset(StrutsconfigPackage.eINSTANCE.getSetPropertyContainer_ClassName()); }
}
