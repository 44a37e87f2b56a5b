package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewOrientationTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewOrientationType;
 * its members are the generated ones of ViewOrientationTypeGen.
 */
public interface ViewOrientationType extends ViewOrientationTypeGen {
}
