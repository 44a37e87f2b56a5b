/*
 * Names an include entry that HTMLOutput stores alongside generated tags.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class HTMLInclude {
	private String name = "";

	public HTMLInclude(String name) {
	        this.name = name;
	}

	public String getName() {
	        return this.name;
	}
}
