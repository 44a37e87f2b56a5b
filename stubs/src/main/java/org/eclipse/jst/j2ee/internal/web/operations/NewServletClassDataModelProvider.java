// Stand-in for outside code: Web Tools' new servlet class data model provider (org.eclipse.jst.j2ee.web), not served.
package org.eclipse.jst.j2ee.internal.web.operations;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.common.operations.NewJavaClassDataModelProvider;

/** A new Java class model that also carries the servlet's display name. */
public class NewServletClassDataModelProvider extends NewJavaClassDataModelProvider implements INewWebClassDataModelProperties {

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(DISPLAY_NAME);
		return propertyNames;
	}
}
