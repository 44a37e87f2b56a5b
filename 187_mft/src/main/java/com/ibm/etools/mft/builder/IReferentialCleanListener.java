package com.ibm.etools.mft.builder;

/**
 * A referential listener that is told of the end of integrity checking even while a
 * referential clean is in progress.
 */
public interface IReferentialCleanListener extends IReferentialListener {
}
