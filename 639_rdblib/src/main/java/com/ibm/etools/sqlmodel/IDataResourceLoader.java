package com.ibm.etools.sqlmodel;

/**
 * Loads relational data resources for the relational model.
 */
public interface IDataResourceLoader {
}
