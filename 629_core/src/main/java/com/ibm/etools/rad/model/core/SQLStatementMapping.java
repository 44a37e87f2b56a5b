package com.ibm.etools.rad.model.core;

import com.ibm.etools.rad.model.core.gen.SQLStatementMappingGen;

/**
 * Own gap (the core model's public interface, held by no part): the model interface of SQLStatementMapping;
 * its members are the generated ones of SQLStatementMappingGen.
 */
public interface SQLStatementMapping extends SQLStatementMappingGen {
}
