/*
 * Holds one data store configuration profile. The constructor sets the inherited name, description
 * and property list, plus four int settings and a schema name. The getters hand these values back
 * unchanged, and with no setters they are fixed once built. equals first defers to
 * ProfileImpl.equals and then compares the five fields of its own, and hashCode mixes the same
 * values so that equal profiles hash alike.
 */
package com.ibm.etools.logging.adapter.cei.events.configuration.impl.spi;

import com.ibm.etools.logging.adapter.cei.events.configuration.spi.DataStoreProfile;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataStoreProfileImpl extends ProfileImpl implements DataStoreProfile {

    //  Serial version.
    static final long   serialVersionUID = 5673846771120522652L;

    private static final String CLASS_NAME = DataStoreProfileImpl.class.getName();
    private static final Logger trcLogger = Logger.getLogger( CLASS_NAME );

    private String schemaName;
    private int maxConnectionRetries;
    private int maxPurgeTransactionSize;
    private int queryThreshold;
    private int sqlCacheSize;

    /**
     *  Creates a DataStoreProfile
     */
    public DataStoreProfileImpl
        (
        String newName,
        String newDescription,
        int newQueryThreshold,
        int newSqlCacheSize,
        int newMaxConnectionRetries,
        int newMaxPurgeTransactionSize,
        String newSchemaName,
        List properties
        )
    {
        // The level check keeps the Integer boxing and the argument array from being built when
        // FINER tracing is off.
        if ( trcLogger.isLoggable(Level.FINER) )
        {
            trcLogger.entering( CLASS_NAME, "DataStoreProfileImpl", new Object[] {newName, newDescription, new Integer(newQueryThreshold), new Integer(newSqlCacheSize),
                                        new Integer(newMaxConnectionRetries), new Integer(newMaxPurgeTransactionSize), newSchemaName, properties } );
        }
        name = newName;
        description = newDescription;
        queryThreshold = newQueryThreshold;
        sqlCacheSize = newSqlCacheSize;
        maxConnectionRetries = newMaxConnectionRetries;
        maxPurgeTransactionSize = newMaxPurgeTransactionSize;
        schemaName = newSchemaName;
        // A null list leaves the empty ArrayList from ProfileImpl in place; otherwise the caller's
        // list itself is kept, so later changes the caller makes show through getProperties.
        if ( properties != null )
        {
            _properties = properties;
        }
        if ( trcLogger.isLoggable(Level.FINER) )
        {
            trcLogger.exiting( CLASS_NAME, "DataStoreProfileImpl" );
        }
    }
    public int getMaxConnectionRetries()
        {
        return maxConnectionRetries;
        }
    public int getMaxPurgeTransactionSize()
        {
        return maxPurgeTransactionSize;
        }
    public int getQueryThreshold()
        {
        return queryThreshold;
        }
    public String getSchemaName()
        {
        return schemaName;
        }
    public int getSqlCacheSize()
        {
        return sqlCacheSize;
        }

    public boolean equals(Object o)
    {
        // super.equals already returns false for null or a different runtime class, so o is
        // non-null past this point.
        if (!super.equals(o))
            return false;

        if (!(o.getClass()   == getClass()))
           return false;

        DataStoreProfileImpl dataStoreProfileImplObject = (DataStoreProfileImpl)o;
        // Two null schema names count as equal; otherwise String.equals decides.
        return (queryThreshold   == dataStoreProfileImplObject.queryThreshold
                    && sqlCacheSize   == dataStoreProfileImplObject.sqlCacheSize
                    && maxConnectionRetries  == dataStoreProfileImplObject.maxConnectionRetries
                    && maxPurgeTransactionSize   == dataStoreProfileImplObject.maxPurgeTransactionSize
                    && (  (schemaName == dataStoreProfileImplObject.schemaName)
                           || ( schemaName != null &&
                                 schemaName.equals(dataStoreProfileImplObject.schemaName))
                           ));
    }

    /**
     * Every term also takes part in equals, so equal profiles get equal hashes, and leaving
     * properties out only widens collisions. With every field null or zero the result is 31 * 7 =
     * 217.
     */
    public int hashCode()
    {
        int hash = 7;

        hash = 31 * hash +
               ( ( name == null ) ? 0 : name.hashCode() ) +
               ( ( description == null ) ? 0 : description.hashCode() ) +
               queryThreshold +
               sqlCacheSize +
               maxConnectionRetries +
               maxPurgeTransactionSize +
               ( ( schemaName == null ) ? 0 : schemaName.hashCode() )
               ;
        return hash;
    }

    /**
     * ProfileImpl does not override toString, so super.toString is Object's and the text begins
     * with the class name and hash; the schema is printed under the label databaseSchema.
     */
    public String toString()
    {
        StringBuffer stringValue = new StringBuffer();
        stringValue.append(super.toString());
        stringValue.append( new StringBuffer
            (" DataStoreProfile Object: contents[name:").append(name).append(", description:").append(description).append
            (", queryThreshold:").append(queryThreshold).append(",\nsqlCacheSize:").append(sqlCacheSize).append
            (", maxConnectionRetries:").append(maxConnectionRetries).append(", maxPurgeTransactionSize:").append(maxPurgeTransactionSize).append
            (", databaseSchema:").append(schemaName).append(", properties:").append(_properties).append(" ]").toString());
        return stringValue.toString();
    }
}
