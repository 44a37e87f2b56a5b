package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import java.net.URI;

/**
 * Utility class to merge the file URI and the
 * compilation unit it represents.
 */
class XMLReportRef {

	private final URI _uri;
	private final String _cuName;

	/**
	 * @param uri - XML report
	 * @param cuName - source file name
	 */
	XMLReportRef(URI uri, String cuName) {
		_uri = uri;
		_cuName = cuName;
	}
	
	public URI getURI() {
		return _uri;
	}

	public String getCUName() {
		return _cuName;
	}
}
