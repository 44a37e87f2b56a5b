/*
 * Type statement that is also a mappable message statement; it adds no members.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;

public interface SimpleTypeMsgStatement extends TypeStatement, IMsgStatement,
        IMappableStatement {
}
