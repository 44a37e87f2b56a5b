package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewField;
 * its members are the generated ones of ViewFieldGen.
 */
public interface ViewField extends ViewFieldGen {
}
