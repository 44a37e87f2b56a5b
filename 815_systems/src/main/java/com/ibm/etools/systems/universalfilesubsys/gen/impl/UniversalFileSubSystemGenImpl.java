/*
 * Generated base for the Universal File subsystem itself, built the same way as the factory base:
 * initInstance binds the instance to its class meta object from the registered package before its
 * delegates are set up.
 */
package com.ibm.etools.systems.universalfilesubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemImpl;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalFileSubSystemGen;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystem;

public abstract class UniversalFileSubSystemGenImpl
       extends
         RemoteFileSubSystemImpl
       implements 
        UniversalFileSubSystemGen,
        RemoteFileSubSystem        {
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; 
	protected UniversalFileSubSystemGenImpl() {
		super();
	}
		/* Initialize instance: set the meta object and the instance delegates */
		public RefObject initInstance(){
			// Attaches the meta object before initInstanceDelegates runs; the result is this same
			// instance, cast to RefObject.
			refSetMetaObject(metaUniversalFileSubSystem());
			initInstanceDelegates();
			return (RefObject)this;
		}
  /**
   * Returns the meta object for the UniversalFileSubSystem classifier.
   * @return metaUniversalFileSubSystem
   */

  public MetaUniversalFileSubSystem metaUniversalFileSubSystem () {
    // Nothing is cached here: each call asks the registry for the package at packageURI, which
    // must already be registered, and then takes the meta object from that package.
    UniversalfilesubsysPackage pkg = (UniversalfilesubsysPackage)RefRegister.getPackage(UniversalfilesubsysPackageGen.packageURI);
    return ((UniversalfilesubsysPackageGen)pkg).metaUniversalFileSubSystem();
  }
}
