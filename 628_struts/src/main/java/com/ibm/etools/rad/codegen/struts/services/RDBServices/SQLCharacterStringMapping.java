/*
 * Maps string columns; TypesMapping selects it for both SQLCharacterStringType and
 * SQLNationalCharacterStringType.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLCharacterStringMapping extends SQLTypeMappingToJava {

    /* (non-Javadoc)
     * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
     */
    public String getMappedJavaGetter(RDBColumn column) {
          // Delegates to the base class, which yields getString for any column.
          return(super.getMappedJavaGetter(column));
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
     */
    public String getMappedJavaType(RDBColumn column) {
          // Delegates to the base class, so string columns map to String; changing the base
          // default changes this too.
          return(super.getMappedJavaType(column));
    }
    
}
