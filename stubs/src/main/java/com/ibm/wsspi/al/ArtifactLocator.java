// Stand-in for the process server's artifact loader SPI (com.ibm.wsspi.al, the maker's library):
// a locator that a loader asks for the artifacts of one kind, created from its definition.
package com.ibm.wsspi.al;

import java.util.Collection;
import java.util.Map;

public interface ArtifactLocator {

	void initialize(Map bootstrapContext, LocatorDefinition locatorDefinition);

	Collection query(String mime, String targetNamespace);

	Collection queryTargetNamespaces(String mime);

	LocatorDefinition getLocatorDefinition();
}
