/*
 * Binds menu data objects to the MenuData class of the model package registered as "core.xmi". It
 * adds no features of its own; state and behavior come from the inherited view data store
 * implementation.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.ViewDataStore;
import com.ibm.etools.rad.model.core.gen.MenuDataGen;
import com.ibm.etools.rad.model.core.impl.ViewDataStoreImpl;

public abstract class MenuDataGenImpl extends ViewDataStoreImpl implements MenuDataGen, ViewDataStore, RADBase {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	protected MenuDataGenImpl() {
		super();
	}

	/**
	 * Sets the MenuData metaobject before initializing delegates, and returns this so creation can
	 * be chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMenuData());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassMenuData() {
		return ePackageModel().getMenuData();
	}
	
	public ModelPackage ePackageModel(){
		return(ModelPackage)RefRegister.getPackage("core.xmi");
	}

}
