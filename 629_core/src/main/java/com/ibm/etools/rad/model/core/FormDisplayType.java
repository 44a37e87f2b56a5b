package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FormDisplayTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FormDisplayType;
 * its members are the generated ones of FormDisplayTypeGen.
 */
public interface FormDisplayType extends FormDisplayTypeGen {
}
