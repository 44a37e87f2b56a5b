package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionDescriptorCategoryTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionDescriptorCategoryType;
 * its members are the generated ones of ActionDescriptorCategoryTypeGen.
 */
public interface ActionDescriptorCategoryType extends ActionDescriptorCategoryTypeGen {
}
