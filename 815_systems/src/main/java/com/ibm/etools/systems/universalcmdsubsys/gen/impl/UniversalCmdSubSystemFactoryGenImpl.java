/*
 * Generated base implementation of the command subsystem factory model object. initInstance binds
 * the metaclass taken from the registered package and then runs delegate initialisation. It
 * returns the same object, so a creator can cast the result directly. The metaclass is fetched
 * from the global package registry on every call, so the package must be registered under its URI
 * before any instance is initialised.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystemFactory;
import com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemFactoryImpl;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemFactoryGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystemFactory;

public abstract class UniversalCmdSubSystemFactoryGenImpl extends RemoteCmdSubSystemFactoryImpl 
	implements UniversalCmdSubSystemFactoryGen, RemoteCmdSubSystemFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  protected UniversalCmdSubSystemFactoryGenImpl(){}
  public RefObject initInstance()
  {
    // Depends on the package registry lookup in metaUniversalCmdSubSystemFactory, so
    // initialisation cannot complete until this package is registered.
    refSetMetaObject(metaUniversalCmdSubSystemFactory());
    initInstanceDelegates();
    return this;
  }

  public MetaUniversalCmdSubSystemFactory metaUniversalCmdSubSystemFactory()
  {
    // Looked up on each call rather than cached here. The cast to the Gen interface reaches the
    // metaclass accessor declared there.
    UniversalcmdsubsysPackage pkg = (UniversalcmdsubsysPackage) RefRegister.getPackage(UniversalcmdsubsysPackage.packageURI);
    return ((UniversalcmdsubsysPackageGen)pkg).metaUniversalCmdSubSystemFactory();
  }
}
