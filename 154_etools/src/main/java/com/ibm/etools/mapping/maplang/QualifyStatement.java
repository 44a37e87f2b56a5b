package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

/**
 * A 'qualify' statement
 */
public interface QualifyStatement extends BlockOpenStatement, IIntegrity {
}
