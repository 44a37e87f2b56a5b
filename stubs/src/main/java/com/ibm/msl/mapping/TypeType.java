// Stand-in: the mapping engine's enumeration TypeType (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

/** Stand-in for the mapping engine's enumeration TypeType (com.ibm.msl.mapping, not available): the type of a task transform; only the literal callers use. */
public enum TypeType {
	INFO,
	ERROR
}
