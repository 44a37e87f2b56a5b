package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ProjectStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ProjectStore;
 * its members are the generated ones of ProjectStoreGen.
 */
public interface ProjectStore extends ProjectStoreGen {
}
