/*
 * Generated base implementation of the command subsystem model object. initInstance binds the
 * metaclass taken from the registered package, runs delegate initialisation and returns the same
 * object for chaining. The metaclass is fetched from the global package registry by package URI on
 * every call, so the package must be registered before any instance is initialised.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.RemoteCmdSubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteCmdSubSystemImpl;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemGen;
import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystem;

public abstract class UniversalCmdSubSystemGenImpl extends RemoteCmdSubSystemImpl 
	implements UniversalCmdSubSystemGen, RemoteCmdSubSystem
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
  protected UniversalCmdSubSystemGenImpl(){}
  public RefObject initInstance()
  {
    // Takes the metaclass through the registry lookup below, so this needs the package to be
    // registered already.
    refSetMetaObject(metaUniversalCmdSubSystem());
    initInstanceDelegates();
    return this;
  }

  public MetaUniversalCmdSubSystem metaUniversalCmdSubSystem()
  {
    UniversalcmdsubsysPackage pkg = (UniversalcmdsubsysPackage) RefRegister.getPackage(UniversalcmdsubsysPackage.packageURI);
    return ((UniversalcmdsubsysPackageGen)pkg).metaUniversalCmdSubSystem();
  }
}
