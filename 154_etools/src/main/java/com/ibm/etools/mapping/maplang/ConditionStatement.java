/*
 * Combines a general conditional block with the map node's integrity accessors.
 */
package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.ConditionalBlock;

public interface ConditionStatement extends ConditionalBlock, IIntegrity {
}
