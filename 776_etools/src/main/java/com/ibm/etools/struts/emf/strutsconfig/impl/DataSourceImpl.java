/*
 * Holds a data source's key and type as reflective EMF settings keyed by StrutsconfigPackage
 * features, alongside the class name and set properties inherited from SetPropertyContainerImpl.
 * Each of the two attributes has get, isSet, set and unset methods.
 */
package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.*;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object 'DataSource': its features are stored and notified through the
 * reflective EObject settings described by StrutsconfigPackage.
 */
public class DataSourceImpl extends SetPropertyContainerImpl implements DataSource {

	protected DataSourceImpl() {
		super();
	}

	/**
	 * eGet and eSet accept only features of the returned class, so the key and type features used
	 * below must belong to it.
	 */
	protected EClass eStaticClass() {
		return StrutsconfigPackage.eINSTANCE.getDataSource();
	}

	public String getKey() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDataSource_Key()); }
	public String getType() { return (String) eGet(StrutsconfigPackage.eINSTANCE.getDataSource_Type()); }
	public boolean isSetKey() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDataSource_Key()); }
	public boolean isSetType() { return eIsSet(StrutsconfigPackage.eINSTANCE.getDataSource_Type()); }
	public void setKey(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDataSource_Key(), value); }
	public void setType(String value) { eSet(StrutsconfigPackage.eINSTANCE.getDataSource_Type(), value); }
	/**
	 * Unsetting key or type clears only that feature; the inherited class name and set properties
	 * stay.
	 */
	public void unsetKey() { eUnset(StrutsconfigPackage.eINSTANCE.getDataSource_Key()); }
	public void unsetType() { eUnset(StrutsconfigPackage.eINSTANCE.getDataSource_Type()); }
}
