package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ViewDataStore;
 * its members are the generated ones of ViewDataStoreGen.
 */
public interface ViewDataStore extends ViewDataStoreGen {
}
