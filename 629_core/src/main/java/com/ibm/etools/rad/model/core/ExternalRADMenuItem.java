package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.ExternalRADMenuItemGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of ExternalRADMenuItem;
 * its members are the generated ones of ExternalRADMenuItemGen.
 */
public interface ExternalRADMenuItem extends ExternalRADMenuItemGen {
}
