// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.internal, the forerunner of Web Tools' server tools), which no registry serves: the server registry; module events are delivered at once here, so syncing has nothing pending.
package com.ibm.wtp.server.core.internal;

public abstract class ResourceManager implements com.ibm.wtp.server.core.IResourceManager {
	public void syncModuleEvents() {
	}
}
