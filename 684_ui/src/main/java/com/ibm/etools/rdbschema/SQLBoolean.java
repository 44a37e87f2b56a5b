package com.ibm.etools.rdbschema;

/**
 * A boolean type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface SQLBoolean extends RDBPredefinedType {
}
