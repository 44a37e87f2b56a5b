/*
 * Subtype with only the cause-taking constructor, forwarding all four arguments to
 * DataStoreException.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class DatabaseSpecificsImplCreationException extends DataStoreException
{
    public DatabaseSpecificsImplCreationException (String key, String file, Object[] parms, Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
