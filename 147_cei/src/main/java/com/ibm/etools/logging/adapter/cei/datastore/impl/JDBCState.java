package com.ibm.etools.logging.adapter.cei.datastore.impl;
import com.ibm.etools.logging.parsers.util.IJDBCState;

/**
 * A simple implementation of IJDBCState.
 */
public class JDBCState implements IJDBCState {

    /** The user ID. */
    protected String userId = "";    
    /** 
     * The userId's password.
     *   */
    protected String password = "";
    /**
     * The database type. This field is an int constant to represent the database type,
     * used as an index into <code>PROTOCOL_TYPES</code>.
     */
    protected int dbType;
    /**
     * The database host name or IP address and the port number
     * (dbHost:dbPort string) for database access.
     */
    protected String dbLocation = "localhost:50000";
    /** The database name. */
    protected String databaseName = "event";
    /** The database driver location. */
    protected  String jdbcLocation = "";
    
    /**
     * Create a JDBCState with  default values for all of the fields.
     */
    public JDBCState () {
    }
    
    /**
     * Create a JDBCState with supplied values for all of the fields.
     * A null string argument keeps the default value of its field.
     * @param  userId a user ID.
     * @param  password the password for user.
     * @param  dbType the database type.
     * @param  dbLocation the database host name or IP address and the port number
     *         (dbHost:dbPort string). Default is "localhost:50000".
     * @param  databaseName The database name. Default is event.
     * @param jdbcLocation The database driver location.
     */
    public JDBCState(String userId, String password,
            int dbType, String dbLocation, String databaseName, String jdbcLocation){
        // Null arguments are skipped rather than stored, so every string field starts non-null;
        // equals relies on this, since it calls equals on its own fields without a null check.
        if (userId != null)
            this.userId = userId;
        if (password != null)
            this.password = password;
        // dbType is stored unchecked, but getDbTypeString uses it as an index into PROTOCOL_TYPES,
        // so a value outside that array's range fails only there.
        this.dbType = dbType;
        if (dbLocation != null)
            this.dbLocation = dbLocation;
        if (databaseName != null)
            this.databaseName = databaseName;
        if (jdbcLocation != null)
            this.jdbcLocation = jdbcLocation;
    }
    
    /**
     * @return Returns the databaseName.
     */
    public String getDatabaseName() {
        return databaseName;
    }
    /**
     * @param databaseName The databaseName to set.
     */
    public void setDatabaseName(String databaseName) {
        // Unlike the constructor, the setters store null as given, and a null field makes equals
        // throw NullPointerException when called on this object.
        this.databaseName = databaseName;
    }
    /**
     * @return Returns the dbType.
     */
    public int getDbType() {
        return dbType;
    }
    /**
     * @param dbType   the database type.
     */
    public void setDbType(int dbType) {
        this.dbType = dbType;
    }
    /**
     * @return Returns the jdbcLocation.
     */
    public String getJdbcLocation() {
        return jdbcLocation;
    }
    /**
     * @param jdbcLocation The jdbcLocation to set.
     */
    public void setJdbcLocation(String jdbcLocation) {
        this.jdbcLocation = jdbcLocation;
    }
    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }
    /**
     * @param password The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * @return Returns the userId.
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @param userId The userId to set.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the database type as a string.
     * @return the entry of <code>PROTOCOL_TYPES</code> for the database type.
     */
    public String getDbTypeString() {
        // Throws ArrayIndexOutOfBoundsException when dbType is negative or not less than
        // PROTOCOL_TYPES.length.
        return PROTOCOL_TYPES[dbType];
    }

    /**
     * Returns the database type of a string. The default value is 0.
     * @param  type the string which represent the database type.
     * @return 0 or 1.
     */
    public static int getDbType(String type) {
        // A null type maps to 0, the same as an exact match on the first entry; any other string,
        // including a different case of that entry, maps to 1.
        if (type == null)
            return 0;
        // the first protocol type maps to 0, anything else to 1
        return (type.equals(PROTOCOL_TYPES[0])) ? 0 : 1;
    }

    /**
     * @return Returns the dbLocation.
     */
    public String getDbLocation() {
        return dbLocation;
    }
    /**
     * @param dbLocation The database location to set. "dbHost:dbPort"
     */
    public void setDbLocation(String dbLocation) {
        this.dbLocation = dbLocation;
    }
        
    /**
     * Is this state valid?
     * @return true or false.
     */
    public boolean isValid() {
        // Only the location, database name and driver location must be non-blank; an empty user ID
        // or password still counts as valid, and dbType is not checked.
        if (dbLocation == null || dbLocation.trim().equals("")
                || databaseName == null || databaseName.trim().equals("")
                || jdbcLocation == null || jdbcLocation.trim().equals(""))
            return false;
        else
            return true;
    }
    
    /**
     * Compares another object to this one. Two objects are equal if all fields match.
     */
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null) return false;
        if (!(object instanceof IJDBCState)) return false;
        IJDBCState that = (IJDBCState) object;

        // The other object only has to implement IJDBCState, so another implementation with equal
        // getter values compares equal; equality is case-sensitive.
        if (this.userId.equals(that.getUserId())
                && this.password.equals(that.getPassword())
                && this.dbType == that.getDbType()
                && this.dbLocation.equals(that.getDbLocation())
                && this.databaseName.equals(that.getDatabaseName())
                && this.jdbcLocation.equals(that.getJdbcLocation()))
            return true;
        else
            return false;
    }
    
    /**
     * Returns a hash code computed from the fields in the class.
     */         
    public int hashCode() {
        // Uses the same fields as equals, so equal objects give equal hash codes; null fields hash
        // as 0, so this never throws even where equals would.
        int result = 7;
        result = 31 * result + (userId == null ? 0 : userId.hashCode());
        result = 31 * result + (password == null ? 0 : password.hashCode());
        result = 31 * result + (dbLocation == null ? 0 : dbLocation.hashCode());
        result = 31 * result + (databaseName == null ? 0 : databaseName.hashCode());
        result = 31 * result + (jdbcLocation == null ? 0 : jdbcLocation.hashCode());
        result = 31 * result + dbType;

        return result;
    }
    
    /**
     * Returns the values of all of the fields as a single String. This method never returns null.
     */
    public String toString() {
        // The password is included in plain text, so this string ends up wherever the object is
        // logged or traced.
        return new StringBuffer("UserId: ").append(this.userId)
        .append(" password: ").append(this.password)
        .append(" dbLocation: ").append(this.dbLocation)
        .append(" databaseName: ").append(this.databaseName)
        .append(" jdbcLocation: ").append(this.jdbcLocation)
        .append(" dbType: ").append(this.dbType)
        .toString();
    }
}
