/*
 * Creates a style menu provider for a given resource object.
 */
package com.ibm.etools.webedit.common.internal.attrview;

public interface StyleMenuProviderFactory {
	public StyleMenuProvider createStyleMenuProvider(Object resource);
}
