/*
 * Declares the stateful variant of Descriptor; it adds no attributes, only accessors for the
 * Weblogic package and this type's own EClass metadata.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;

public interface StatefulDescriptorGen extends Descriptor {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	public WeblogicPackage ePackageWeblogic();		
	
	public EClass eClassStatefulDescriptor();		

}
