/*
 * Distinct DataStoreException subtype; the three- and four-argument constructors hand their
 * arguments straight to the superclass.
 */
package com.ibm.etools.logging.adapter.cei.events.datastore;

public class QueryThresholdExceededException extends DataStoreException
{
    public QueryThresholdExceededException (String key, String file, Object[] parms)
    {
        super( key, file, parms );
    }
    public QueryThresholdExceededException (String key, String file, Object[] parms, Throwable cause)
    {
        super( key, file, parms, cause );
    }
}
