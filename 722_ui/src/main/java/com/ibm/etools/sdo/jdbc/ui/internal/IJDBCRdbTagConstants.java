/*
 * Exposes the variable type labels and codes of RelationalToWDOTypeMap as constants for
 * implementing classes.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.websphere.wdo.rdb.datahandlers.RelationalToWDOTypeMap;

public interface IJDBCRdbTagConstants {
  
  public static final String[] VARIABLE_TYPES_LABELS = RelationalToWDOTypeMap.VARIABLE_TYPES_LABELS;
  
  public static final int[] VARIABLE_TYPES = RelationalToWDOTypeMap.VARIABLE_TYPES;

}
