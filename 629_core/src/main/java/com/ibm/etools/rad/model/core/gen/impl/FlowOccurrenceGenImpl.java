/*
 * Binds a flow occurrence entity to its FlowOccurrence meta class in the registered "core.xmi"
 * package. It declares no features of its own, so all values and reflective access come from the
 * inherited entity implementation.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.FlowOccurrenceGen;

public abstract class FlowOccurrenceGenImpl extends com.ibm.etools.rad.model.core.impl.RADEntityImpl implements FlowOccurrenceGen, com.ibm.etools.rad.model.core.RADEntity {

 public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  protected FlowOccurrenceGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(
        ((EClass) eClassFlowOccurrence()));
    initInstanceDelegates();
    return this;
  }

  public com.ibm.etools.emf.ecore.EClass eClassFlowOccurrence() {
       // Looks the package up again on each call and casts it to ModelPackage.
       return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")).getFlowOccurrence();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
