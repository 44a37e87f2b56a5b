/*
 * Generated base for the Universal File subsystem factory. When the model factory creates an
 * instance, initInstance attaches the class meta object, taken from the package registered under
 * packageURI, and then sets up the instance delegates.
 */
package com.ibm.etools.systems.universalfilesubsys.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalFileSubSystemFactoryGen;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystemFactory;

public abstract class UniversalFileSubSystemFactoryGenImpl
       extends
         RemoteFileSubSystemFactoryImpl
       implements 
        UniversalFileSubSystemFactoryGen,
        RemoteFileSubSystemFactory        {
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; 
	protected UniversalFileSubSystemFactoryGenImpl() {
		super();
	}
		/* Initialize instance: set the meta object and the instance delegates */
		public RefObject initInstance(){
			// The meta object is set first, so it is already in place when initInstanceDelegates
			// runs; returning this lets the factory cast and adapt the new object in one step.
			refSetMetaObject(metaUniversalFileSubSystemFactory());
			initInstanceDelegates();
			return (RefObject)this;
		}
  /**
   * Returns the meta object for the UniversalFileSubSystemFactory classifier.
   * @return metaUniversalFileSubSystemFactory
   */

  public MetaUniversalFileSubSystemFactory metaUniversalFileSubSystemFactory () {
    // The package is looked up again on every call and must already be registered, as init() in
    // the package implementation arranges.
    UniversalfilesubsysPackage pkg = (UniversalfilesubsysPackage)RefRegister.getPackage(UniversalfilesubsysPackageGen.packageURI);
    return ((UniversalfilesubsysPackageGen)pkg).metaUniversalFileSubSystemFactory();
  }
}
