package com.ibm.etools.portal.runtime.core.test;

/**
 * What the scenario gives: the valid runtime passes; the one on a Portal of version 8.0 (the
 * mistake) is refused; the runtime's jars come from the WebSphere install (no portal jar lists are
 * shipped); the JRE is the install's SDK 1.7; the startup job defines the default runtime
 * (wps.base.v85) on the test environment it finds.
 */
final class Expected {

	static final String RESULT = "runtime type: WebSphere Portal v8.5\n"
			+ "valid runtime: OK\n"
			+ "runtime on Portal 8.0: ERROR \"The WebSphere Portal location does not exist or does not hold this version.\"\n"
			+ "container: WebSphere Portal v8.5, com.ibm.etools.portal.runtime.provider.v85\n"
			+ "base jars: was/lib/bootstrap.jar was/plugins/com.ibm.ws.runtime.jar\n"
			+ "indexed jars: was/lib/bootstrap.jar was/plugins/com.ibm.ws.runtime.jar\n"
			+ "JRE: WebSphere Portal v8.5 JRE at was/java_1.7_64\n"
			+ "default runtime: WebSphere Portal v8.5 on runtimes/portal_v85/appserver, stub false, read-only true,"
			+ " portal runtimes/portal_v85/PortalServer\n";

	private Expected() {
	}
}
