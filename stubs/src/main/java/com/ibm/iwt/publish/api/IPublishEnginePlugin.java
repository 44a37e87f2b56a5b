// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: the descriptor of a publish engine (its name, class, vendor and version, and the engine instance
// it creates).
package com.ibm.iwt.publish.api;

public interface IPublishEnginePlugin {
	String getName();

	IPublishEngine getPublishEngine();

	void setClassName(String className);

	void setName(String name);

	void setVendorName(String vendorName);

	void setVersion(String version);
}
