package com.ibm.msl.mapping.rdb.proxy;

/** Stand-in for the mapping engine's RDB AbstractQueryProxy (com.ibm.msl.mapping.rdb.proxy, not available): the proxy of a database operation (select, insert, update, delete) in a map. */
public abstract class AbstractQueryProxy {
}
