package com.ibm.etools.webedit.extension;

/**
 * A GEF request object for resize/drop. It contains the real node which wraps and holds the node 
 * to be operated on. 
 *
 */
public interface Request {

	/**
	 * Type codes returned by getType().
	 */
	public int TYPE_RESIZE = 1;
	public int TYPE_DROP   = 2;
	
	public int getType();
}
