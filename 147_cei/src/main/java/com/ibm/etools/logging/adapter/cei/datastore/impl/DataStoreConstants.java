package com.ibm.etools.logging.adapter.cei.datastore.impl;

/**
 * Shared names, defaults and flag values used by the data store implementation.
 */
public interface DataStoreConstants {
    /**
     * The name of the EJB local interface reference.
     */
    public static final String HELPER_LOCAL_RESOURCE_ALIAS = "java:comp/env/ejb/DataStoreHelperEJB";

    /**
     * The name used to bind the default data source reference.
     */
    public static final String DATA_SOURCE_RESOURCE_ALIAS = "java:comp/env/EventDataSourceReference";

    /**
     * The name used to bind the default configuration properties reference.
     */
    public static final String CONFIGURATION_RESOURCE_ALIAS = "java:comp/env/DefaultDataStoreProfileReference";

    /*
     * Commonly used StringBuffer initial size constant.
     */
    public static final int MEDIUM_BUFFER_SIZE = 512;

    /*
     * Events retrieval flags.
     */
    public static final short SELECT_ALL_ATTRIBUTES = 0;
    /**
     * SELECT_ALL_ATTRIBUTES, SELECT_GLOBAL_ID_ONLY and SELECT_COUNT are alternatives; a retrieval
     * uses exactly one of them.
     */
    public static final short SELECT_GLOBAL_ID_ONLY = 1;
    public static final short SELECT_COUNT = 2;

    /*
     * The RETURN_ALL_EVENTS value indicates that all events matching the
     * query criteria should be returned with no threshold value imposed.
     */
    public static final int RETURN_ALL_EVENTS = -1;

    /*
     * The constant SEARCH_ALL_BUCKETS is used to indicate that the query
     * will be performed on all buckets.
     */
    public static final int SEARCH_ALL_BUCKETS = -1;

    /*
     * Separator between tokens of a key.
     */
    public static final String KEY_TOKEN_SEPARATOR = ":";

    /**
     * Simple text representation of a Java null object value.
     */
    public static final String NULL_STRING = "null";

    /*
     * The text value to be used as a quote surrounding non-numeric character
     * strings in SQL statements.
     */
    public static final String QUOTE = "'";

    /**
     * Field data types.
     */
    public static final int UNKNOWN_TYPE = 0;
    /**
     * The field type codes are distinct small integers, with 0 reserved for an unknown type.
     */
    public static final int STRING = 1;
    public static final int NUMBER = 2;
    public static final int DATETIME = 3;
    public static final int BOOLEAN = 4;

    /**
     * The default value for the Query Threshold property.
     */
    public static final int DEFAULT_QUERY_THRESHOLD = 100000;

    /**
     * The default value for the SQL Cache Size property.
     */
    public static final int DEFAULT_SQL_CACHE_SIZE = 1000;

    /**
     * The default schema name.
     */
    public static final String DEFAULT_SCHEMA = "cei";

    /**
     * The default value for the Purge Threshold property.
     */
    public static final int DEFAULT_PURGE_THRESHOLD = 100000;

    /**
     * The default number of connection retries.
     */
    public static final int DEFAULT_CONNECTION_RETRIES = 2;

    /**
     * The default number of buckets, used when NumberOfBuckets is not configured.
     */
    public static final int DEFAULT_NUMBER_OF_BUCKETS = 2;

    /**
     * Property names.
     */
    public static final String CURRENT_BUCKET_PROPERTY_NAME = "CurrentBucketNumber";
    /**
     * These are property keys, so the strings must match the names used where the properties are
     * stored.
     */
    public static final String NUMBER_OF_BUCKETS_PROPERTY_NAME = "NumberOfBuckets";
    public static final String BUCKET_CHECK_INTERVAL_PROPERTY_NAME = "BucketCheckInterval";
    public static final String SCHEMA_MAJOR_VERSION_PROPERTY_NAME = "SchemaMajorVersion";
    public static final String SCHEMA_MINOR_VERSION_PROPERTY_NAME = "SchemaMinorVersion";
    public static final String SCHEMA_PTF_LEVEL_PROPERTY_NAME = "SchemaPtfLevel";

    /**
     * The default size of the global instance id array used during purge, paired with the property
     * name below.
     */
    public static final int DEFAULT_PURGE_GLOBAL_INSTANCE_ID_ARRAY_SIZE = 100000;
    public static final String PURGE_GLOBAL_INSTANCE_ID_ARRAY_SIZE_PROPERTY_NAME = "PurgeGlobalInstanceIdArraySize";

    public static final int DEFAULT_BUCKET_CHECK_INTERVAL = 300000;

    /**
     * The suffix is appended to table names, in the same way as the tableNameSuffix passed to the
     * prepare methods.
     */
    public static final String DEFAULT_TABLE_NAME_SUFFIX = "00";
    /**
     * The name of the column that holds a bucket number.
     */
    public static final String BUCKET_NUMBER_COLUMN = "bucket_num";
}
