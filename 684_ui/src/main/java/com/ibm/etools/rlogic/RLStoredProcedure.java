package com.ibm.etools.rlogic;

/** A stored procedure of the routine model. */
public interface RLStoredProcedure extends RLRoutine {
	void setResultSets(int count);
}
