// Stand-in for the integration broker's pattern extension API (com.ibm.broker.pattern.extensions.api):
// the resources (e.g. message flows) a pattern instance's generation is working on.
package com.ibm.broker.pattern.extensions.api;

public interface PatternInstanceResourceManager {

	/** The resource of that name in the project, or null. */
	Object getResource(String projectName, String resourceName);

	/** Removes the resource; whether it was held. */
	boolean removeResource(Object resource);
	/** Holds the resource read from the pattern's file, to be written to targetPath. */
	void putResource(com.ibm.broker.pattern.api.Pattern pattern, com.ibm.broker.pattern.api.PatternFile file, String targetPath, Object resource);
}
