package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ActionMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ActionMapping;
 * its members are the generated ones of ActionMappingGen.
 */
public interface ActionMapping extends ActionMappingGen {
}
