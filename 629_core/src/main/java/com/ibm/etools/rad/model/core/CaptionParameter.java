package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CaptionParameterGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CaptionParameter;
 * its members are the generated ones of CaptionParameterGen.
 */
public interface CaptionParameter extends CaptionParameterGen {
}
