package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.utils.Encoder;

/**
 * Holds one database connection. The password is kept in encoded form and is decoded only in
 * getPwd.
 */
public class DatabaseData {
    private String name;
    private String url;
    private String user;
    private String pwd;
    private int referenceCount;
    private final static char separator = '^';

    /**
     *  Create a new empty DatabaseData object
     */
    public DatabaseData() {
    }

    /**
        * Create a new DatabaseData object, and initialize the name, url, user and password
        * to the values represented by the flatDatabaseData String
        *
        * @param flatDatabaseData String representation of the database connection data
        *  formatted as name^url^user^password
        */

    public DatabaseData(String flatDatabaseData) {
        int indexFrom = 0;
        int matchIndex;

        // The first three fields each end at '^', and the password takes the rest. For example,
        // "db^jdbc:x^me^p" gives name "db", url "jdbc:x", user "me" and pwd "p". With fewer than
        // three separators, indexOf returns -1 and substring throws.
        matchIndex = flatDatabaseData.indexOf(separator, indexFrom);
        name = flatDatabaseData.substring(indexFrom, matchIndex);
        indexFrom = matchIndex + 1;

        matchIndex = flatDatabaseData.indexOf(separator, indexFrom);
        url = flatDatabaseData.substring(indexFrom, matchIndex);
        indexFrom = matchIndex + 1;

        matchIndex = flatDatabaseData.indexOf(separator, indexFrom);
        user = flatDatabaseData.substring(indexFrom, matchIndex);
        indexFrom = matchIndex + 1;

        // Stored as is, so the input must already hold the encoded form that getFlatDatabaseData
        // writes.
        pwd = flatDatabaseData.substring(indexFrom);
    }

    /**
     * Get the name of the database as used in the
     * customize ant task on SQLJ
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Get the password used in the connection to this
     * database.
     * @return String
     */
    public String getPwd() {
        return Encoder.decode(pwd);
    }

    /**
     * Get the URL to this database
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * Get the user used in the connection to this
     * database.
     * @return String
     */
    public String getUser() {
        return user;
    }

    /**
     * Set the name of this database
     * @param String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the password of this database, this will
     * be encoded in the metadata for the database
     * @param String
     */
    public void setPwd(String pwd) {
        // Stored encoded, so getFlatDatabaseData writes the encoded form and getPwd decodes it.
        this.pwd = Encoder.encode(pwd);
    }

    /**
     * Set the URL of this database
     * @param String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Set the user of this database
     * @param String
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
         * Return a String representation of the database connection data
         * formatted as name^url^user^password
         *
         * @return String representation of the database connection data
         */
    public String getFlatDatabaseData() {

        StringBuffer flatDatabaseData = new StringBuffer();

        // A '^' inside name, url or user would shift the fields when the string is parsed back,
        // and null fields are written as "null".
        flatDatabaseData.append(this.name).append(separator);
        flatDatabaseData.append(this.url).append(separator);
        flatDatabaseData.append(this.user).append(separator);
        flatDatabaseData.append(this.pwd);

        return flatDatabaseData.toString();
    }
    /**
	 * Return the reference count for this Database
	 *
	 * @return the referenceCount
	 */
	public int getReferenceCount() {
		// Not part of the flat form, so it stays 0 for a parsed object until it is set.
		return referenceCount;
	}

    /**
	 * Set the current reference count for this Database
	 *
	 * @param referencedCount
	 *            The value of referencedCount to set.
	 */
	public void setReferencedCount(int referencedCount) {
		this.referenceCount = referencedCount;
	}

}
