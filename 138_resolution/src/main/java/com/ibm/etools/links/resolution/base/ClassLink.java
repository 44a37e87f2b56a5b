/*
 * Link whose target is a Java type named by its fully qualified name.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;

public abstract class ClassLink extends Link {
	public abstract String getFullyQualifiedClassName();
}
