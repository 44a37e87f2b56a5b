// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): base of Java extensions; the runtime hands them its services.
package com.ibm.phpj.xapi;

public abstract class ExtensionBaseImpl {

	private RuntimeServices runtimeServices;

	/** Called by the runtime when it loads the extension. */
	public void initialize(RuntimeServices services) {
		this.runtimeServices = services;
	}

	public RuntimeServices getRuntimeServices() {
		return runtimeServices;
	}
}
