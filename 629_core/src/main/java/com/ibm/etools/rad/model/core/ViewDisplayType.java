package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewDisplayTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewDisplayType;
 * its members are the generated ones of ViewDisplayTypeGen.
 */
public interface ViewDisplayType extends ViewDisplayTypeGen {
}
