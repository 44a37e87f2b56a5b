package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

/**
 * An abstraction for RDBMS parameter used in Map Language.
 */
public interface ParameterStatement extends NamedMapStructureStatement, IRdbStatement, IMappableStatement {
}
