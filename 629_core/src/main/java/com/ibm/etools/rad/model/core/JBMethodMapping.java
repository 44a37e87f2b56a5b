package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.JBMethodMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of JBMethodMapping;
 * its members are the generated ones of JBMethodMappingGen.
 */
public interface JBMethodMapping extends JBMethodMappingGen {
}
