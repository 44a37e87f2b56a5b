package com.ibm.etools.portal.internal.vct;

/**
 * Holds a start and end display level; both default to 0.
 */
public class DispStartEnd {
	/** Display Start Level */
	int idDispStart = 0;
	/** Display End Level */
	int idDispEnd = 0;
	
	/**
	 * Constructor
	 * 
	 * @param idDispStart(int)
	 * @param idDispEnd(int)
	 */
	DispStartEnd(int idDispStart,int idDispEnd){
		this.idDispStart = idDispStart;
		this.idDispEnd = idDispEnd;
	}
}
