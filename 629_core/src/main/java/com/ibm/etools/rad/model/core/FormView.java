package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.FormViewGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of FormView;
 * its members are the generated ones of FormViewGen.
 */
public interface FormView extends FormViewGen {
}
