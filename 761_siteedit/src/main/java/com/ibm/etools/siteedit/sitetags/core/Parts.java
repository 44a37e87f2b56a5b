/*
 * Plain data holder with nine public String fields and no behaviour.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class Parts {

	public String nw;
	public String n;
	public String ne;
	public String w;
	public String m;
	public String e;
	public String sw;
	public String s;
	public String se;
	
	public Parts() {}


}
