package com.ibm.msl.mapping.rdb.proxy;

/** Stand-in for the mapping engine's RDB AbstractRootProxy (com.ibm.msl.mapping.rdb.proxy, not available): the proxy of a database root in a map. */
public abstract class AbstractRootProxy {
}
