package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.TargetRoot;

/**
 * <p>The base interface for target mapped operations.</p>
 */

public interface AbstractRdbTargetStatement extends AbstractTargetMapStatement, TargetRoot, IRdbMapRoot {

  /**
   * @return The DSN name
   */
  public String getDsnName();

  /**
   * @param dsnName the DSN name
   */
  public void setDsnName(String dsnName);

  /**
   * @return the schema name
   */
  public String getSchemaName();

  /**
   * @param schemaName the schema name
   */
  public void setSchemaName(String schemaName);

  /**
   * @return the table name
   */
  public String getTableName();

  /**
   * @param tableName the table name
   */
  public void setTableName(String tableName);
  
  /**
   * <p>Walks up the container structure to find the enclosing MapRoot that encloses
   * this command 
   * @return the enclosing MapRoot
   */
  public MapRoot getMapRoot();

}
