package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RGBValueGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RGBValue;
 * its members are the generated ones of RGBValueGen.
 */
public interface RGBValue extends RGBValueGen {
}
