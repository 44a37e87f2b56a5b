// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): one package
// extension point of a pattern plug-in (a transform contributed to pattern packaging), as packaging
// hands it to the transform. Its members are not called by the project's code.
package com.ibm.broker.pattern.api;

public interface PackageExtensionPoint {
}
