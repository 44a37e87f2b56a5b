// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): the transform
// extension a pattern instance runs (a Java class or a PHP script) and its configuration entries.
package com.ibm.broker.pattern.api;

import java.util.Map;

public interface PatternInstanceExtensionPoint {

	/** The id of the extension's kind (the Java or the PHP pattern instance transform). */
	String getExtensionClass();

	/** Its configuration entries (such as "class" for a Java transform), or null. */
	Map<String, String> getConfiguration();
}
