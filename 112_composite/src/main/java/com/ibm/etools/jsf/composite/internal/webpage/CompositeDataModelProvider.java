/*
 * Defines the data model's properties as the superclass set plus the composite-page flag and the
 * composite name. The flag defaults to false, and every other default comes from the superclass.
 */
package com.ibm.etools.jsf.composite.internal.webpage;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

public class CompositeDataModelProvider extends AbstractDataModelProvider {

	public CompositeDataModelProvider() {
		super();
	}
	
	@Override
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(ICompositeDataModelProperties.IS_COMPOSITE_PAGE);
		names.add(ICompositeDataModelProperties.COMPOSITE_NAME);
		return names;
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		if (ICompositeDataModelProperties.IS_COMPOSITE_PAGE.equals(propertyName))
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}
}
