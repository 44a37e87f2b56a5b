package com.ibm.etools.mapping.rdb.emf;

import org.eclipse.emf.common.util.URI;

/**
 * Base for handles that identify a database object by data source name; subclasses supply the URI
 * and display name.
 */
public abstract class RDBHandle
{
	/**
	 * May be null; the constructor does not check it.
	 */
	protected String dsnName;

	protected RDBHandle(String dsn)
	{
		this.dsnName = dsn;
	}
	
	public String getDsnName() 
    {
        return dsnName;
    }
	
	/**
	 * Returns the URI for this database object.
	 */
	public abstract URI getUri();

    /** 
     * Returns a simple name (not necessarily unique) for the handle. 
     * This is a convenience method for code that does not need to know the
     * specific type of the handle (target vs source).
     */
	public abstract String getSimpleName();

}
