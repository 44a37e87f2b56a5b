package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FormDisplayGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FormDisplay;
 * its members are the generated ones of FormDisplayGen.
 */
public interface FormDisplay extends FormDisplayGen {
}
