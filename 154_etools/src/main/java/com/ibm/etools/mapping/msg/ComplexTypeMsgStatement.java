/*
 * Combines type, message and mappable statement contracts without adding members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;

public interface ComplexTypeMsgStatement extends TypeStatement, IMsgStatement,
		IMappableStatement {

}
