/*
 * Binds a stateless descriptor model object to its metaclass, which it fetches from the package
 * registered under the "weblogic-ejb-jar.xml" key.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatelessDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl;

public abstract class StatelessDescriptorGenImpl extends DescriptorImpl implements StatelessDescriptorGen, Descriptor {
	public static final String copyright = "(c) Copyright Example Vendor 2003.";

protected  StatelessDescriptorGenImpl() {
		super();
	}
/**
 * Sets the metaclass first, then initializes the instance delegates, and returns this same object
 * so a caller can chain on it.
 */
public RefObject initInstance() {
		refSetMetaObject(eClassStatelessDescriptor());
		initInstanceDelegates();
		return this;
	}
public EClass eClassStatelessDescriptor() {
		// Looks the package up in the registry on every call rather than caching it; the cast
		// throws ClassCastException if the registered package is not a WeblogicPackage.
		return ((WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml")).getStatelessDescriptor();
	}
public WeblogicPackage ePackageWeblogic() {
		return (WeblogicPackage)RefRegister.getPackage("weblogic-ejb-jar.xml");
	}
}
