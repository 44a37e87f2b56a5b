package com.ibm.etools.references.management;

/**
 * Whether a resolved reference found its target. Stored by its ordinal.
 */
public enum BrokenStatus {
	NOTBROKEN, BROKEN, IGNORED;
}
