package com.ibm.etools.websphere.tools.model;

import com.ibm.etools.server.j2ee.IWebModule;

/**
 * A web module as WebSphere deploys it, with the loose archives (WEB-INF/lib JARs) it maps.
 */
public interface IWebSphereWebModule extends IWebModule {
	public ILooseArchive[] getLooseArchives();
}
