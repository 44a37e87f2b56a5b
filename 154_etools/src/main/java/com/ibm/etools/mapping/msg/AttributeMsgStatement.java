/*
 * Joins named map-structure, message-statement and mappable-statement contracts into one type,
 * adding no members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;

public interface AttributeMsgStatement extends NamedMapStructureStatement, IMsgStatement,
		IMappableStatement {

}
