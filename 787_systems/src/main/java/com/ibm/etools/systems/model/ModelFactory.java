package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.ModelFactoryGen;

/**
 * The factory of the connection model.
 */
public interface ModelFactory extends ModelFactoryGen
{
}
