package com.ibm.etools.rlogic;

/** A method of a structured type in the routine model. */
public interface RLMethod extends RLFunction {
}
