// Stand-in: the mapping engine's enumeration CastTypeType (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's enumeration CastTypeType (com.ibm.msl.mapping, not available): the kind of a cast; only the literals callers use. */
public enum CastTypeType {
	/** A part recast to another type. */
	TYPE_CAST,
	/** A user-defined element, which the map holds as a cast. */
	USER_DEFINED
}
