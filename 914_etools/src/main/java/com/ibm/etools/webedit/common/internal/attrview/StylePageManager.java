package com.ibm.etools.webedit.common.internal.attrview;

/**
 * Provides the factories for style pages, data, selectors and menu providers.
 * 
 */
public interface StylePageManager {
	/**
	 * Each getter returns the factory for one kind of style object: pages, data, selectors or menu
	 * providers.
	 */
	public StylePageFactory getStylePageFactory();
	public StyleDataFactory getStyleDataFactory();
	public StyleSelectorFactory getStyleSelectorFactory();
	public StyleMenuProviderFactory getStyleMenuProviderFactory();
}
