package com.ibm.etools.websphere.tools.model;

import com.ibm.etools.server.j2ee.IEnterpriseApplication;

/**
 * An enterprise application as WebSphere deploys it, with the loose archives it maps.
 */
public interface IWebSphereEnterpriseApplication extends IEnterpriseApplication {
	public ILooseArchive[] getLooseArchives();
}
