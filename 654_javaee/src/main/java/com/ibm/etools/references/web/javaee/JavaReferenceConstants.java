package com.ibm.etools.references.web.javaee;

/**
 * @deprecated for internal use only. Please use the constants in {@link WebEEConstants}
 *
 */
@Deprecated
public final class JavaReferenceConstants {

	/** @deprecated for internal use only */
	@Deprecated
	public static final String REFERENCE_JDT = "jdt.reference";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String TYPE_JDT_TYPE = "javaee.javatype.nodeid";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String PARAM_METHOD_HANDLE = "methodName.id";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String PARAM_TYPE_HANDLE = "typeName.id";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String PARAM_PROPERTIES = "propertiesFile.id";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String TYPE_JDT_PUBLIC_METHOD = "javaee.jdt.publicmethod";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String REFTYPE_JDT = "javaee.javatype.nodeid";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String TYPE_PROP_NODEID = "javaee.properties.nodeid";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String REFTYPE_SERVLETMAPPING = "javaee.servletmapping.ref";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String REFERENCE_PROPERTIES = "javaee.propertiesresource";

	/** @deprecated for internal use only */
	@Deprecated
	public static final String PARAM_HANDLE = "javaee.handle";

}
