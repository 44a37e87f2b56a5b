/*
 * Property keys used by the composite data model provider, contributor and fragment editor.
 */
package com.ibm.etools.jsf.composite.internal.webpage;

public interface ICompositeDataModelProperties {
	
	static final String IS_COMPOSITE_PAGE = "ICcompositeDataModelProperties.IS_COMPOSITE_PAGE"; //$NON-NLS-1$
	static final String COMPOSITE_NAME = "ICompositeDataModelProperties.COMPOSITE_NAME"; //$NON-NLS-1$
}
