package com.ibm.etools.mapping.emf;

/**
 * The result of checking a mapping statement against the structure of its schema (missing content,
 * an unresolved mappable, a misplaced statement). Held by an IIntegrity statement; null there means
 * the statement fits the schema.
 */
public interface ISchemaIntegrity {
}
