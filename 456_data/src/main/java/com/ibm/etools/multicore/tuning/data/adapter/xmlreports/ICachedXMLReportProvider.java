/*
 * Declares a source of XML report references that have been cached locally.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import java.util.List;

public interface ICachedXMLReportProvider {
	List<XMLReportRef> getCachedFunctions();
}
