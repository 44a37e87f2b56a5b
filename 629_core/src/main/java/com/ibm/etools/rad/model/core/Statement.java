package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.StatementGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of Statement;
 * its members are the generated ones of StatementGen.
 */
public interface Statement extends StatementGen {
}
