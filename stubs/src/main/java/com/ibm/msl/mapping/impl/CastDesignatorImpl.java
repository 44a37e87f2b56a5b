// Stand-in: the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import com.ibm.msl.mapping.CastDesignator;

/** Stand-in for the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available). */
public class CastDesignatorImpl extends MappingDesignatorImpl implements CastDesignator {
}
