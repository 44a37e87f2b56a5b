// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the earlier name of the web nature's runtime, as the server tools
// cast the project's "com.ibm.etools.j2ee.WebNature" nature to it.
package com.ibm.itp.wt.nature;

public class WebNatureRuntime extends J2EEWebNatureRuntime {

	public WebNatureRuntime() {
	}
}
