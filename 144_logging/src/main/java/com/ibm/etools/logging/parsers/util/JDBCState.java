/*
 * Holds the settings for a JDBC connection: user, password, database type index, host and port,
 * database name and driver location, with defaults for host and database name. The type index
 * selects an entry of PROTOCOL_TYPES from IJDBCState. equals compares against any IJDBCState
 * through its getters.
 */
package com.ibm.etools.logging.parsers.util;

public class JDBCState implements IJDBCState
{

  protected String userId = "";

  protected String password = "";

  /**
   * Index into PROTOCOL_TYPES; getDbTypeString needs it to be a valid index.
   */
  protected int dbType;

  /**
   * Host and port kept when the constructor receives null for this value.
   */
  protected String dbLocation = "localhost:50000";

  protected String databaseName = "event";

  protected String jdbcLocation = "";

  public JDBCState()
  {
    super();
  }

  /**
   * Null arguments keep the field defaults, so no string field is null right after construction;
   * the setters store null as given, except setUserId, which calls trim and so needs a non-null
   * value.
   */
  public JDBCState(String userId, String password, int dbType,
      String dbLocation, String databaseName, String jdbcLocation)
  {
    super();
    if (userId != null)
      this.userId = userId;
    if (password != null)
      this.password = password;
    this.dbType = dbType;
    if (dbLocation != null)
      this.dbLocation = dbLocation;
    if (databaseName != null)
      this.databaseName = databaseName;
    if (jdbcLocation != null)
      this.jdbcLocation = jdbcLocation;
  }

  public String getDatabaseName()
  {
    return databaseName;
  }

  public void setDatabaseName(String databaseName)
  {
    this.databaseName = databaseName;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.logging.parsers.util.IJDBCState#getDbType()
   */
  public int getDbType()
  {
    return dbType;
  }

  public void setDbType(int dbType)
  {
    this.dbType = dbType;
  }

  public String getJdbcLocation()
  {
    return jdbcLocation;
  }

  public void setJdbcLocation(String jdbcLocation)
  {
    this.jdbcLocation = jdbcLocation;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getUserId()
  {
    return userId;
  }

  public void setUserId(String userId)
  {
    // Trims the id, unlike the other setters.
    this.userId = userId.trim();
  }

  public String getDbTypeString()
  {
    // dbType must be a valid index into PROTOCOL_TYPES, or the array access throws.
    return PROTOCOL_TYPES[dbType];
  }

  /**
   * Null and the first protocol name map to 0; every other string, including an unknown one, maps
   * to 1.
   */
  public static int getDbType(String type)
  {
    if (type == null)
      return 0;
    return type.equals(PROTOCOL_TYPES[0]) ? 0 : 1;
  }

  public String getDbLocation()
  {
    return dbLocation;
  }

  public void setDbLocation(String dbLocation)
  {
    this.dbLocation = dbLocation;
  }

  /**
   * Valid means host, database name and driver location are all non-blank; user id and password
   * may be empty.
   */
  public boolean isValid()
  {
    if (dbLocation == null || dbLocation.trim().equals(""))
      return false;
    if (databaseName == null || databaseName.trim().equals(""))
      return false;
    if (jdbcLocation == null || jdbcLocation.trim().equals(""))
      return false;
    return true;
  }

  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof IJDBCState))
      return false;

    IJDBCState compare = (IJDBCState) obj;
    // Compares all six values against the other state's getters; the string fields of this object
    // must be non-null, since equals is called on them.
    if (userId.equals(compare.getUserId())
        && password.equals(compare.getPassword())
        && dbType == compare.getDbType()
        && dbLocation.equals(compare.getDbLocation())
        && databaseName.equals(compare.getDatabaseName())
        && jdbcLocation.equals(compare.getJdbcLocation()))
    {
      return true;
    }
    return false;
  }

  /**
   * Mixes the same six values that equals compares into a chain that starts at 7 and multiplies by
   * 31, with null strings counting as 0, so states that compare equal hash alike.
   */
  public int hashCode()
  {
    int hash = 7;
    hash = 31 * hash + (null == userId ? 0 : userId.hashCode());
    hash = 31 * hash + (null == password ? 0 : password.hashCode());
    hash = 31 * hash + (null == dbLocation ? 0 : dbLocation.hashCode());
    hash = 31 * hash + (null == databaseName ? 0 : databaseName.hashCode());
    hash = 31 * hash + (null == jdbcLocation ? 0 : jdbcLocation.hashCode());
    hash = 31 * hash + dbType;
    return hash;
  }
  
  @Override
  public String toString()
  {
    // Joins all six fields with labels into one line, with dbType last.
    return new StringBuffer("UserId: ")
      .append(userId)
      .append(" password: ")
      .append(password)
      .append(" dbLocation: ")
      .append(dbLocation)
      .append(" databaseName: ")
      .append(databaseName)
      .append(" jdbcLocation: ")
      .append(jdbcLocation)
      .append(" dbType: ")
      .append(dbType)
      .toString();
  }
}
