package com.ibm.etools.mft.builder.engine;

/**
 * A general purpose operation which discriminates rows in tables.
 */
public interface ISelectOperation {

	/** return if row is selected or not.
	 * @param row row being tested.*/
	public boolean select(final IRow row);
}
