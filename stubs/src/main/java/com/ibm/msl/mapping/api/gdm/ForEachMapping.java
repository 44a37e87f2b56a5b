package com.ibm.msl.mapping.api.gdm;

/** Stand-in for the mapping engine's generic data model type ForEachMapping (com.ibm.msl.mapping.api.gdm, not available): a mapping that iterates over a repeating input. */
public interface ForEachMapping extends Mapping {
}
