/*
 * Map structure statement whose only addition is the item's qualified name.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.MapStructureStatement;

public interface WildcardStatement extends MapStructureStatement {
    String getItemQualifiedName();
}
