package com.ibm.etools.mft.vfd.esql.model;

import org.eclipse.debug.core.model.IDebugTarget;

/**
 * An ESQL debug target: the plug-in class disconnects every one of these at shut-down.
 * Written for the members callers use (its type and IDebugTarget's disconnect()).
 */
public abstract class ESQLDebugTarget implements IDebugTarget {
}
