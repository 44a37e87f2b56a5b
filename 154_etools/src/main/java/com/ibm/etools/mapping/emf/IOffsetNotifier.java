package com.ibm.etools.mapping.emf;

/**
 *
 * Used to provide notification of changes to MapRoot ranges (offset & length)
 * 
 */
public interface IOffsetNotifier {

	/**
	 * Add an offset listener
	 * @param listener - IOffsetListener
	 */
	void addOffsetListener(IOffsetListener listener);
	
	/**
	 * Remove the specified offset listener if necessary
	 * @param listener - IOffsetListener
	 */
	void removeOffsetListener(IOffsetListener listener);
	
}
