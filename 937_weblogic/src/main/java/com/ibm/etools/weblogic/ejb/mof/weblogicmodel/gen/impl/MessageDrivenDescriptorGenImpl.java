/*
 * Abstract base for the message-driven descriptor model object: initInstance binds the instance to
 * the message-driven descriptor metaclass, then runs the inherited delegate setup and returns the
 * same object so it can be used in a chained call. Everything else comes from DescriptorImpl.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.Descriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.MessageDrivenDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl.DescriptorImpl;

public abstract class MessageDrivenDescriptorGenImpl extends DescriptorImpl implements MessageDrivenDescriptorGen, Descriptor {
    public static final String copyright = "(c) Copyright Example Corporation 2003.";

  protected MessageDrivenDescriptorGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassMessageDrivenDescriptor());
    initInstanceDelegates();
	return this;
  }

  public EClass eClassMessageDrivenDescriptor() {
    return ePackageWeblogic().getMessageDrivenDescriptor();	  
  }

  /**
   * Looks up the package registered under the weblogic-ejb-jar.xml key on every call rather than
   * caching it, and casts whatever the registry returns.
   */
  public WeblogicPackage ePackageWeblogic() {
    return (WeblogicPackage) RefRegister.getPackage( "weblogic-ejb-jar.xml" );
  }
}
