package com.ibm.etools.rlogic;

/** A user-defined function of the routine model. */
public interface RLUDF extends RLFunction {
}
