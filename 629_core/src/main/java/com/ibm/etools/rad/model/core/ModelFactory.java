package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ModelFactory;
 * its members are the generated ones of ModelFactoryGen.
 */
public interface ModelFactory extends ModelFactoryGen {
}
