/*
 * Nine public strings for a three-by-three grid, filled in by NavigationTagProxy.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class Parts {
	public String nw;
	public String n;
	public String ne;
	public String w;
	public String m; // mid.
	public String e;
	public String sw;
	public String s;
	public String se;
}
