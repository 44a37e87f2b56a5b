package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewAlignmentTypeGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewAlignmentType;
 * its members are the generated ones of ViewAlignmentTypeGen.
 */
public interface ViewAlignmentType extends ViewAlignmentTypeGen {
}
