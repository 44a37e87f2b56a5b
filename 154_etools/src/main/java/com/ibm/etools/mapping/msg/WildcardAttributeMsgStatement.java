/*
 * Wildcard statement that is also a mappable message statement; it adds no members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;

public interface WildcardAttributeMsgStatement extends WildcardStatement,
        IMsgStatement, IMappableStatement {
}
