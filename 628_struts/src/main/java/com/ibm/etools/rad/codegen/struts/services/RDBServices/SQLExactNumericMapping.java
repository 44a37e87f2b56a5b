/*
 * Maps exact numeric columns other than SQLNumeric, and numeric types that are neither exact nor
 * approximate, to Integer read with getInt; TypesMapping sends SQLNumeric to the approximate
 * mapping.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.rdbschema.RDBColumn;

public class SQLExactNumericMapping extends SQLTypeMappingToJava {
      /* (non-Javadoc)
       * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaGetter(com.ibm.etools.rdbschema.RDBColumn)
       */
      public String getMappedJavaGetter(RDBColumn column) {
            // The column is not consulted, so every such column reads as int.
            return(new String("getInt"));
      }

      /* (non-Javadoc)
       * @see com.ibm.etools.rad.codegen.struts.services.RDBServices.SQLTypeMappingToJava#getMappedJavaType(com.ibm.etools.rdbschema.RDBColumn)
       */
      public String getMappedJavaType(RDBColumn column) {
            return(new String("Integer"));
      }

}
