/*
 * Binds a data link, a subclass of TerminalToTerminalLinkImpl, to the DataLink metaclass looked up
 * from the package registered as "OCM.xmi", and adds no fields beyond the superclass.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.DataLink;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.TerminalToTerminalLink;

public class DataLinkImpl extends TerminalToTerminalLinkImpl implements
		DataLink, TerminalToTerminalLink {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

protected DataLinkImpl() {
	super();
}
public RefObject initInstance() {
	refSetMetaObject(eClassDataLink());
	initInstanceDelegates();
	return this;
}
public EClass eClassDataLink() {
	return ePackageOCM().getDataLink();
}
public OCMPackage ePackageOCM() {
	// Looks the package up in RefRegister on every call rather than keeping it in a field.
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
}
