package com.ibm.etools.iseries.webtools.WebInt;

/**
 * Mutable pair of strings. toString prints "(p1,p2)" and shows "null" for an unset value.
 */
public class WTPair {
	
	public static final String Copyright	=	"(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	
	
	/**
	 * Fields
	 */
	private String Pair1;
	private String Pair2;
	
	/**
	 * Constructor
	 */
	public WTPair(String p1, String p2) {
		super();
		Pair1 = p1;
		Pair2 = p2;
	}
	
	
	/**
	 * Get Pair 1
	 * 
	 * @return String
	 */
	public String getP1()
	{
		return(Pair1);
	}


	/**
	 * Get Pair 2
	 * 
	 * @return String
	 */
	public String getP2()
	{
		return(Pair2);
	}


	/**
	 * Set Pair 1
	 * @param v
	 * 
	 * @return void.
	 */
	public void setP1(String v)
	{
		Pair1=v;
	}


	/**
	 * Set Pair 2
	 * @param v
	 * 
	 * @return void.
	 */
	public void setP2(String v)
	{
		Pair2=v;
	}
	
	
	
	public String toString() {
		StringBuffer strPair = new StringBuffer();
		strPair.append("(");
		strPair.append(getP1());
		strPair.append(",");
		strPair.append(getP2());
		strPair.append(")");
		return(strPair.toString());
		}	
}
