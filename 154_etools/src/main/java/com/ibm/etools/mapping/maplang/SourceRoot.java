package com.ibm.etools.mapping.maplang;

/**
 * A representation of the model object '<em><b>Source Root</b></em>': the root of a map on its
 * source side (a source message, a select or a stored procedure call).
 * @model abstract="true"
 */
public interface SourceRoot extends MapRoot {
} // SourceRoot
