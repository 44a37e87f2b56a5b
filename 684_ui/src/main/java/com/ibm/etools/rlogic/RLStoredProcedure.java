package com.ibm.etools.rlogic;

/** A stored procedure of the routine model. */
public interface RLStoredProcedure extends RLRoutine {
	void setResultSets(int count);
	/** Whether the procedure's result sets are modelled (described in the model). */
	boolean isModelResultSets();
	void setModelResultSets(boolean value);
}
