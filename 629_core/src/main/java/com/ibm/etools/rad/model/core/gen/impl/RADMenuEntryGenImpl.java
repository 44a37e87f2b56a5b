/*
 * Gives a menu entry its model identity. initInstance binds the object to the RADMenuEntry
 * metaclass, taken from the package registered under the core model key, and then sets up
 * delegates. No stored features are added here; state comes only from the inherited entity base.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.RADMenuEntryGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class RADMenuEntryGenImpl extends RADEntityImpl implements RADMenuEntryGen, RADEntity {

	public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$


	/*****************************************
	 * 
	 * Constructor.
	 * 
	 ******************************************/
	protected RADMenuEntryGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassRADMenuEntry());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassRADMenuEntry() {
		return ePackageModel().getRADMenuEntry();
	}

	public ModelPackage ePackageModel() {
		// Looked up in the registry on each call rather than cached.
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

}
