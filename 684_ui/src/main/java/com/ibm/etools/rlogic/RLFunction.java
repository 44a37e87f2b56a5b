package com.ibm.etools.rlogic;

/** A function of the routine model; its type is "S" for a scalar function, "T" for a table function. */
public interface RLFunction extends RLRoutine {
	String getType();
	boolean isAsLocator();
	void setAsLocator(boolean value);
	void setAllowParallel(boolean value);
	void setFinalCall(boolean value);
	void setNullCall(boolean value);
	void setExternalAction(boolean value);
	void setScratchPadLength(String value);
	void setType(String value);
	/** The table a table function returns (its columns), or null. */
	com.ibm.etools.rdbschema.RDBTable getRtnTable();
	void setRtnTable(com.ibm.etools.rdbschema.RDBTable value);
	/** The type a Java function's result is cast from (RETURNS ... CAST FROM), or null. */
	com.ibm.etools.rdbschema.RDBMemberType getCastReturnFrom();
	void setCastReturnFrom(com.ibm.etools.rdbschema.RDBMemberType value);
}
