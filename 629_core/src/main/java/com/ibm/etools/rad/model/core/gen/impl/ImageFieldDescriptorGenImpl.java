/*
 * Binds an image field descriptor to its ImageFieldDescriptor meta class in the registered
 * "core.xmi" package. It adds no features, so all values and reflective access come from the
 * inherited field descriptor implementation.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ImageFieldDescriptorGen;

public abstract class ImageFieldDescriptorGenImpl extends com.ibm.etools.rad.model.core.impl.FieldDescriptorImpl implements ImageFieldDescriptorGen, com.ibm.etools.rad.model.core.FieldDescriptor {

 public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  protected ImageFieldDescriptorGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(
        ((EClass) eClassImageFieldDescriptor()));
    initInstanceDelegates();
    return this;
  }

  public com.ibm.etools.emf.ecore.EClass eClassImageFieldDescriptor() {
       // The registry lookup and ModelPackage cast are repeated on each call.
       return ((com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi")).getImageFieldDescriptor();
  }

  public com.ibm.etools.rad.model.core.ModelPackage ePackageModel() {
    return (com.ibm.etools.rad.model.core.ModelPackage) RefRegister.getPackage("core.xmi");
  }

}
