/*
 * Ties a DescriptorImpl subclass to the stateful-descriptor class in the registered package. It
 * declares no attributes of its own, so reflective access is inherited unchanged from
 * DescriptorImpl. Both lookups query RefRegister on every call.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatefulDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl;

/**
 * EClass - StatefulDescriptorGen.
 */
public abstract class StatefulDescriptorGenImpl
	extends DescriptorImpl
	implements StatefulDescriptorGen,Descriptor
{
  public static final String copyright ="(c) Copyright Example Vendor 2003.";


    protected StatefulDescriptorGenImpl()
	{
	}
    
	/**
	 * Binds the stateful-descriptor metaobject, initializes delegates, and returns this for
	 * chaining.
	 */
	public RefObject initInstance()
	{
	    refSetMetaObject( eClassStatefulDescriptor() );
		initInstanceDelegates();
	    return this;
	}
	
	public EClass eClassStatefulDescriptor()
	{
		return ((WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" )).getStatefulDescriptor(); //$NON-NLS-1$
	}

	public WeblogicPackage ePackageWeblogic()
	{
	    return (WeblogicPackage) RefRegister.getPackage( (String) "weblogic-ejb-jar.xml" ); //$NON-NLS-1$
	}

}
