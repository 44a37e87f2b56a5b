package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TitleGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Title;
 * its members are the generated ones of TitleGen.
 */
public interface Title extends TitleGen {
}
