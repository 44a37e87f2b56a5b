package com.ibm.msl.mapping.util;

/** Stand-in for the mapping engine's constants MappingConstants (com.ibm.msl.mapping, not available): only the members callers use. */
public interface MappingConstants {
	String UTF_8 = "UTF-8"; //$NON-NLS-1$
}
