/*
 * Holds the element names used in faces-config.xml as string constants, so validation code can
 * match configuration elements by name instead of repeating literals. Each value is the bare local
 * element name, with no namespace prefix. The interface declares no methods and exists only to be
 * referenced or implemented for its constants.
 */
package com.ibm.etools.jsf.validation.internal.constants;

/**
 * A class that implements this interface can use the constants unqualified. Referring to them as
 * FacesConfigTags.NAME works the same way.
 */
public interface FacesConfigTags {

	/*
	 * ==========================================
	 * ====================================== Start faces-config.xml tag
	 * definitions ======
	 * ==========================================
	 * ======================================
	 */

	// basic tags
	public static final String FACES_CONFIG = "faces-config"; //$NON-NLS-1$

	// Application tags
	public static final String ACTION_LISTENER = "action-listener"; //$NON-NLS-1$
	public static final String APPLICATION_FACTORY = "application-factory"; //$NON-NLS-1$
	public static final String COMPONENT_CLASS = "component-class"; //$NON-NLS-1$
	public static final String CONVERTER_CLASS = "converter-class"; //$NON-NLS-1$
	public static final String FACES_CONTEXT_FACTORY = "faces-context-factory"; //$NON-NLS-1$
	public static final String LIFECYCLE_FACTORY = "lifecycle-factory"; //$NON-NLS-1$
	public static final String MANAGED_BEAN = "managed-bean"; //$NON-NLS-1$
	public static final String MANAGED_BEAN_SCOPE = "managed-bean-scope"; //$NON-NLS-1$
	public static final String NAVIGATION_HANDLER = "navigation-handler"; //$NON-NLS-1$
	public static final String PHASE_LISTENER = "phase-listener"; //$NON-NLS-1$
	public static final String PROPERTY_RESOLVER = "property-resolver"; //$NON-NLS-1$
	public static final String RENDER_KIT_CLASS = "render-kit-class"; //$NON-NLS-1$
	public static final String RENDER_KIT_FACTORY = "render-kit-factory"; //$NON-NLS-1$
	public static final String RENDERER_CLASS = "renderer-class"; //$NON-NLS-1$
	public static final String STATE_MANAGER = "state-manager"; //$NON-NLS-1$
	public static final String VALIDATOR_CLASS = "validator-class"; //$NON-NLS-1$
	public static final String VARIABLE_RESOLVER = "variable-resolver"; //$NON-NLS-1$
	public static final String VIEW_HANDLER = "view-handler"; //$NON-NLS-1$
	public static final String EL_RESOLVER = "el-resolver"; // $NON-NLS-1$

	/*******************************************************************************
	 * End faces-config.xml tag definitions
	 ******************************************************************************/

}
