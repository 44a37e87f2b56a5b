// Stand-in for outside code: Web Tools' web class data model properties (org.eclipse.jst.j2ee.web), not served.
package org.eclipse.jst.j2ee.internal.web.operations;

import org.eclipse.jst.j2ee.internal.common.operations.INewJavaClassDataModelProperties;

public interface INewWebClassDataModelProperties extends INewJavaClassDataModelProperties {

	/** Required, String property of the display name of the web artifact. */
	public static final String DISPLAY_NAME = "NewServletClassDataModel.DISPLAY_NAME"; //$NON-NLS-1$
}
