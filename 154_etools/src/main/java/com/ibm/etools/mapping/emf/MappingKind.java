/*
 * Bit flags and queries for whether a mapping is store, condition or topology.
 */
package com.ibm.etools.mapping.emf;

public interface MappingKind {

  /**
   * Each flag occupies its own single bit.
   */
  int FLAG_STORE = 0x01;
  int FLAG_CONDITION = 0x02;
  int FLAG_TOPOLOGY = 0x04;

  boolean isStoreMapping();

  boolean isConditionMapping();

  boolean isTopologyMapping();

}
