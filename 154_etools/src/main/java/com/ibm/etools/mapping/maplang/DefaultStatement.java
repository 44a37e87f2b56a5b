package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

/**
 * A 'default' statement
 */
public interface DefaultStatement extends BlockOpenStatement, IIntegrity {
}
