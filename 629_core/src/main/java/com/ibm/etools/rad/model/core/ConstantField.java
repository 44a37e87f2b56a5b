package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ConstantFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ConstantField;
 * its members are the generated ones of ConstantFieldGen.
 */
public interface ConstantField extends ConstantFieldGen {
}
