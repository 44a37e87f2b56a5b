/*
 * Binds a control link, a subclass of TerminalToNodeLinkImpl, to the ControlLink metaclass looked
 * up from the package registered as "OCM.xmi", and adds no fields beyond the superclass.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.ControlLink;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.TerminalToNodeLink;

public class ControlLinkImpl extends TerminalToNodeLinkImpl implements
		ControlLink, TerminalToNodeLink {
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

protected ControlLinkImpl() {
	super();
}
public RefObject initInstance() {
	refSetMetaObject(eClassControlLink());
	initInstanceDelegates();
	return this;
}
public EClass eClassControlLink() {
	return ePackageOCM().getControlLink();
}
public OCMPackage ePackageOCM() {
	// Looks the package up in RefRegister on every call rather than keeping it in a field.
	return (OCMPackage) RefRegister.getPackage("OCM.xmi");
}
}
