// Stand-in for outside code: Web Tools' new filter class data model provider (org.eclipse.jst.j2ee.web), not served.
package org.eclipse.jst.j2ee.internal.web.operations;

import java.util.Set;

import org.eclipse.jst.j2ee.internal.common.operations.NewJavaClassDataModelProvider;

/** A new Java class model that also carries the filter's display name and its filter mappings. */
public class NewFilterClassDataModelProvider extends NewJavaClassDataModelProvider implements INewWebClassDataModelProperties {

	/** Optional, List property of the filter mappings (FilterMappingItem) of the filter. */
	public static final String FILTER_MAPPINGS = "NewFilterClassDataModel.FILTER_MAPPINGS"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(DISPLAY_NAME);
		propertyNames.add(FILTER_MAPPINGS);
		return propertyNames;
	}
}
