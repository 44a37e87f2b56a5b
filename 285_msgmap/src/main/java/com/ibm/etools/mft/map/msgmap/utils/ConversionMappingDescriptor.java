/*
 * Pairs a GDM container mapping with the composer that turns mappable references into input/output
 * paths, so both travel together during mapping composition. Both fields are set once in the
 * constructor.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.map.msgmap.analyze.MappableReferenceToIOPathComposer;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;

/**
 * Convenient class to hold some stuff for mapping composition 
 *
 */
public class ConversionMappingDescriptor {
  
  private IGDMContainerMapping mapping;
  private MappableReferenceToIOPathComposer ioPath;
  
  public ConversionMappingDescriptor(IGDMContainerMapping mapping, MappableReferenceToIOPathComposer ioPath) {
    this.mapping = mapping;
    this.ioPath = ioPath;
  }
  
  public IGDMContainerMapping getMapping() {
    return mapping;
  }
  
  public MappableReferenceToIOPathComposer getIOPathComposer() {
    return ioPath;
  }

}
