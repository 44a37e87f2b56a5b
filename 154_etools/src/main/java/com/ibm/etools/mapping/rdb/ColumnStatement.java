package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

/**
 * <p>An abstraction for RDBMS table column used in Map Language.</p>
 */
public interface ColumnStatement extends NamedMapStructureStatement, IRdbStatement, IMappableStatement {
}
