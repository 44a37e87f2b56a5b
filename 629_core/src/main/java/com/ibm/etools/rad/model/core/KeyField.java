package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.KeyFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of KeyField;
 * its members are the generated ones of KeyFieldGen.
 */
public interface KeyField extends KeyFieldGen {
}
