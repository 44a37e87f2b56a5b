package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionDescriptorPartGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionDescriptorPart;
 * its members are the generated ones of ActionDescriptorPartGen.
 */
public interface ActionDescriptorPart extends ActionDescriptorPartGen {
}
