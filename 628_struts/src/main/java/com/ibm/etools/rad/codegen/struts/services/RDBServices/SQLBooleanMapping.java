/*
 * Maps boolean SQL columns to the wrapper type Boolean with getter getBoolean;
 * TypesMapping.getColumnSQLTypeMapping picks it for SQLBoolean types.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLBooleanMapping extends SQLTypeMappingToJava {

    /* (non-Javadoc)
     * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
     */
    public String getMappedJavaGetter(RDBColumn column) {
          return(new String("getBoolean"));
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
     */
    public String getMappedJavaType(RDBColumn column) {
          // Returns the wrapper name, not the primitive; TypesMapping.getPrimitiveJavaTypeForType
          // turns it into boolean and getGetterForJava into booleanValue().
          return(new String("Boolean"));
    }
}
