/*
 * Names an include so HTMLOutput can queue it beside tag strings.
 */
package com.ibm.etools.siteedit.sitetags.core;

public class HTMLInclude {
	
	private String name = "";
	
	public HTMLInclude(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

}
