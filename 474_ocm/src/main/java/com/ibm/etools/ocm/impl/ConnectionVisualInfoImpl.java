/*
 * Binds connection visual info to its metaclass, taken from the package registered as "OCM.xmi",
 * and declares no fields of its own beyond VisualInfoImpl.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.ConnectionVisualInfo;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.VisualInfo;

public class ConnectionVisualInfoImpl extends VisualInfoImpl implements
		ConnectionVisualInfo, VisualInfo {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

protected ConnectionVisualInfoImpl() {
	super();
}
public RefObject initInstance() {
	// Sets the metaclass first, then runs initInstanceDelegates, and returns this same object.
	refSetMetaObject(eClassConnectionVisualInfo());
	initInstanceDelegates();
	return this;
}
public EClass eClassConnectionVisualInfo() {
	return ePackageOCM().getConnectionVisualInfo();
}
public OCMPackage ePackageOCM() {
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
}
