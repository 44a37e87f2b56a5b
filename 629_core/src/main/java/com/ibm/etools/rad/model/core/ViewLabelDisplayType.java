package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewLabelDisplayTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewLabelDisplayType;
 * its members are the generated ones of ViewLabelDisplayTypeGen.
 */
public interface ViewLabelDisplayType extends ViewLabelDisplayTypeGen {
}
