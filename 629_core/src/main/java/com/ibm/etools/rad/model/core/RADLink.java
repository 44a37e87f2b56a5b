package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.RADLinkGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of RADLink;
 * its members are the generated ones of RADLinkGen.
 */
public interface RADLink extends RADLinkGen {
}
