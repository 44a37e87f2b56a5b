package com.ibm.etools.mapping.maplang;

/**
 * A representation of the model object '<em><b>Target Root</b></em>': the root of a map on its
 * target side (a target message or a database operation).
 * @model abstract="true"
 */
public interface TargetRoot extends MapRoot {
} // TargetRoot
