// Stand-in: for outside code, Eclipse Web Tools (org.eclipse.jst.j2ee.web), the web module facet install data model provider: a J2EE module facet model of the "jst.web" facet whose context root defaults to the project name.
package org.eclipse.jst.j2ee.web.project.facet;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.project.facet.J2EEModuleFacetInstallDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WebFacetInstallDataModelProvider extends J2EEModuleFacetInstallDataModelProvider implements IWebFacetInstallDataModelProperties {

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(CONTEXT_ROOT);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (FACET_ID.equals(propertyName))
			return "jst.web"; //$NON-NLS-1$
		if (CONTEXT_ROOT.equals(propertyName))
			return getProperty(FACET_PROJECT_NAME);
		return super.getDefaultProperty(propertyName);
	}

	protected int convertFacetVersionToJ2EEVersion(IProjectFacetVersion version) {
		return J2EEVersionUtil.convertWebVersionStringToJ2EEVersionID(version.getVersionString());
	}
}
