package com.ibm.etools.multicore.tuning.data.model.builder.api;

/**
 * Data provider providing accuracy tag for DataCons/Gmon tick.
 */
public interface ITicksAccuracyProvider
{
	/**
	 * @return true if this tick matches a branch instruction.  False if it does not
	 */
	public boolean getAccurate();
}
