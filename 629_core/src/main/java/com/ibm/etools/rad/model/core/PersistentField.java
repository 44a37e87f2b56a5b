package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.PersistentFieldGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of PersistentField;
 * its members are the generated ones of PersistentFieldGen.
 */
public interface PersistentField extends PersistentFieldGen {
}
