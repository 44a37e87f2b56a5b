package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.CaptionParameterStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of CaptionParameterStore;
 * its members are the generated ones of CaptionParameterStoreGen.
 */
public interface CaptionParameterStore extends CaptionParameterStoreGen {
}
