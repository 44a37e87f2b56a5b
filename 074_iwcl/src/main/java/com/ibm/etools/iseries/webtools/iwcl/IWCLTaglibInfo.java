package com.ibm.etools.iseries.webtools.iwcl;

import java.net.URL;

import org.eclipse.jst.jsp.core.taglib.IURLRecord;

/**
 * Provides the path and short name of the IWCL tag library
 * (to support tag visualization).
 *
 */
public class IWCLTaglibInfo implements IURLRecord {

	public String getURI() {
		return "/WEB-INF/IWCLTagLib.tld";
	}

	public String getShortName() {
		return "iwcl";
	}

	public int getRecordType() {
		// The fixed record type number is returned as it stands.
		return 4;
	}

	/**
	 * No URL or base location is given; only the URI and short name identify the library.
	 */
	public URL getURL() {
		return null;
	}

	public String getBaseLocation() {
		return null;
	}
}
