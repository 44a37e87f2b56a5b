package com.ibm.etools.systems.model;

import com.ibm.etools.systems.model.gen.ModelPackageGen;

/**
 * The package of the connection model (profiles, connection pools, connections), registered as model.xmi.
 */
public interface ModelPackage extends ModelPackageGen
{
}
