package com.ibm.etools.iseries.webtools.WebInt;

/**
 * This class is used to hold 3 String value within an object for use
 * when needed.
 */
public class WTTriple {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	/**
	 * Fields
	 */
	private String t1;
	private String t2;
	private String t3;

	/**
	 * 
	 * Constructor
	 * 
	 * @param t1
	 * @param t2
	 * @param t3
	 */
	public WTTriple(String t1, String t2, String t3) {
		super();
		this.t1 = t1;
		this.t2 = t2;
		this.t3 = t3;
	}

	/**
	 * Get value 1
	 * 
	 * @return String
	 */
	public String getT1() {
		return (t1);
	}

	/**
	 * Get value 2
	 * 
	 * @return String
	 */
	public String getT2() {
		return (t2);
	}

	public String getT3() {
		return t3;
	}
	
	/**
	 * Set value 1
	 * @param v
	 * 
	 * @return void.
	 */
	public void setT1(String v) {
		t1 = v;
	}

	/**
	 * Set value 2
	 * @param v
	 * 
	 * @return void.
	 */
	public void setT2(String v) {
		t2 = v;
	}

	public void setT3(String v) {
		t3 = v;
	}
	
	
	public String toString() {
		StringBuffer strTriple = new StringBuffer();
		strTriple.append("(");
		strTriple.append(getT1());
		strTriple.append(",");
		strTriple.append(getT2());
		// No comma goes between the second and third values, so ("a","b","c") prints "(a,bc)".
		strTriple.append(getT3());
		strTriple.append(")");
		return strTriple.toString();
	}	
}
