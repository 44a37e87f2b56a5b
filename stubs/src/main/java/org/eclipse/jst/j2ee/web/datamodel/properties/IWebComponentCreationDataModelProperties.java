// Stand-in for outside code: Eclipse Web Tools (org.eclipse.jst.j2ee.web), the web component creation data model keys.
package org.eclipse.jst.j2ee.web.datamodel.properties;

import org.eclipse.jst.j2ee.datamodel.properties.IJ2EEComponentCreationDataModelProperties;

public interface IWebComponentCreationDataModelProperties extends IJ2EEComponentCreationDataModelProperties {

	public static final String CONTEXT_ROOT = "IWebComponentCreationDataModelProperties.CONTEXT_ROOT"; //$NON-NLS-1$
}
