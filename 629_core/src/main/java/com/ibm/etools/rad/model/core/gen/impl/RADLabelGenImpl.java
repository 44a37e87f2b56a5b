/*
 * Fixes the metaclass of a label to RADLabel from the core.xmi package and otherwise inherits all
 * feature state and reflective access from FormDisplayImpl, adding no fields of its own.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.RADLabelGen;
import com.ibm.etools.rad.model.core.impl.FormDisplayImpl;

public abstract class RADLabelGenImpl extends FormDisplayImpl implements RADLabelGen, FormDisplay {
public static final String copyright = "(c) Copyright Example Vendor 2003.";

protected RADLabelGenImpl() {
	super();
}

/**
 * Sets the RADLabel metaclass before the inherited delegate setup runs, then returns this
 * instance.
 */
public RefObject initInstance() {
	refSetMetaObject(this.eClassRADLabel());
	initInstanceDelegates();
	return this;
}

public EClass eClassRADLabel() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRADLabel();
}

public ModelPackage ePackageModel() {
	return (ModelPackage) RefRegister.getPackage("core.xmi");
}
}
