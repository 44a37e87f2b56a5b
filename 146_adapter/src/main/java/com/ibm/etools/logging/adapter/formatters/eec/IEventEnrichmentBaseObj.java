/*
 * Marker type with no members, implemented by the rule object.
 */
package com.ibm.etools.logging.adapter.formatters.eec;

public interface IEventEnrichmentBaseObj {
}
