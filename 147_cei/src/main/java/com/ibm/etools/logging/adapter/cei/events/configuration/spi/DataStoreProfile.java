/*
 * Adds to Profile the read-only data store settings: four int limits and a schema name.
 */
package com.ibm.etools.logging.adapter.cei.events.configuration.spi;

public interface DataStoreProfile extends Profile {

     public int getQueryThreshold();
     public int getSqlCacheSize();
     public int getMaxConnectionRetries();
     public int getMaxPurgeTransactionSize();
     public String getSchemaName();

}
