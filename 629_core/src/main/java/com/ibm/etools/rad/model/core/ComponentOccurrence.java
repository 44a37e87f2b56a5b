package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ComponentOccurrenceGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ComponentOccurrence;
 * its members are the generated ones of ComponentOccurrenceGen.
 */
public interface ComponentOccurrence extends ComponentOccurrenceGen {
}
