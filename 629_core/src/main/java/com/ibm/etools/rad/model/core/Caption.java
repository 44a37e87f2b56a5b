package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CaptionGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Caption;
 * its members are the generated ones of CaptionGen.
 */
public interface Caption extends CaptionGen {
}
