/*
 * Concrete ImageFieldDescriptor model class whose fields and operations all come from
 * ImageFieldDescriptorGenImpl, and its protected constructor limits creation to the package and
 * subclasses.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.rad.model.core.ImageFieldDescriptor;
import com.ibm.etools.rad.model.core.gen.ImageFieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.impl.ImageFieldDescriptorGenImpl;

public class ImageFieldDescriptorImpl extends ImageFieldDescriptorGenImpl implements ImageFieldDescriptor, ImageFieldDescriptorGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected ImageFieldDescriptorImpl() 
  {
    super();
  }
}
