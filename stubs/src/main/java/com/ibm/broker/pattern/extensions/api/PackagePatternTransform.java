// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.extensions.api): a
// transform run when a pattern is packaged (exported as a pattern plug-in). Only the member the
// project's code calls.
package com.ibm.broker.pattern.extensions.api;

import com.ibm.broker.pattern.api.PackageExtensionPoint;
import com.ibm.broker.pattern.api.PackagePattern;
import com.ibm.broker.pattern.api.Pattern;

public interface PackagePatternTransform {

	/** Runs on packaging the pattern into the pattern plug-in of that name. */
	void onPackage(PackagePattern packagePattern, Pattern pattern, PackageExtensionPoint extensionPoint, String pluginName) throws Exception;
}
