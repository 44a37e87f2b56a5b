package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.TransientFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of TransientField;
 * its members are the generated ones of TransientFieldGen.
 */
public interface TransientField extends TransientFieldGen {
}
