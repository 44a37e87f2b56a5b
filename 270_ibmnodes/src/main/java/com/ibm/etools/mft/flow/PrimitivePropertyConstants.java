package com.ibm.etools.mft.flow;

/**
 * Constants of the built-in (primitive) nodes' properties, which the node tooling classes implement
 * or read. Only what built classes use is declared: SSLPropertyRequestNodeMigration implements it and
 * reads none of its values; the values other callers read (the SSL protocol choices, the SOAP request
 * transaction modes) are given by no file and are not declared.
 */
public interface PrimitivePropertyConstants {
}
