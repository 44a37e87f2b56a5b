package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ModelPackage;
 * its members are the generated ones of ModelPackageGen.
 */
public interface ModelPackage extends ModelPackageGen {
}
