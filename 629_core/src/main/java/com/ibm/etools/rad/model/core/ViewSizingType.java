package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewSizingTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewSizingType;
 * its members are the generated ones of ViewSizingTypeGen.
 */
public interface ViewSizingType extends ViewSizingTypeGen {
}
