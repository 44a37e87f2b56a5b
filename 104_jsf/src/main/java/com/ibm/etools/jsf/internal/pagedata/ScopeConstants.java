package com.ibm.etools.jsf.internal.pagedata;

/**
 * Names shared by the flash scope model and the page data view.
 */
public interface ScopeConstants {

	public static final String FLASH_SCOPE = "flash"; //$NON-NLS-1$
	
	// the category assigned to flash properties
	public static final String PDV_CATEGORY_FLASH = "JsfFlashCategory"; //$NON-NLS-1$
	
	// the binding path prefix for flash properties
	public static final String FLASH_BINDING_PREFIX = FLASH_SCOPE+"."; //$NON-NLS-1$
	
}
