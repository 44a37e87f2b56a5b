/*
 * Maps every binary large object column to byte[] read via getBytes, ignoring the column argument.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLBinaryLargeObjectMapping extends SQLTypeMappingToJava {
    public String getMappedJavaGetter(RDBColumn column) {
          return(new String("getBytes"));
    }

    public String getMappedJavaType(RDBColumn column) {
          return(new String("byte[]"));
    }

}
