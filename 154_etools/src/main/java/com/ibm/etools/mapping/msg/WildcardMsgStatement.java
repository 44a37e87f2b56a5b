/*
 * Mappable wildcard message statement whose only addition is a readable, writable string domain.
 */
package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.IMappableStatement;

public interface WildcardMsgStatement extends WildcardStatement,
        IMsgStatement, IMappableStatement {
    String getDomain();

    void setDomain(String value);
}
