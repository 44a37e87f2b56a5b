package com.ibm.etools.sdo.ui.internal.consts;

import com.ibm.etools.sdo.ui.internal.nls.ResourceHandler;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Service Data Objects Facet Specific Constants. This interface contains
 * constants that are used to configure the SDO and WDO facets, install them on
 * projects, and default the options when creating resources.
 */
public interface SDOFacetConstants {

	/**
	 * Facet IDs and versions are plain strings, so they must match the facet definitions exactly.
	 */
	String JAVA_FACET_ID = "jst.java"; //$NON-NLS-1$

	String JAVA_FACET_VERSION_5_0 = "5.0";//$NON-NLS-1$

	String JAVA_FACET_VERSION_1_4 = "1.4";//$NON-NLS-1$

	String SDO_FACET_ID = "sdo"; //$NON-NLS-1$

	String SDO_FACET_VERSION_1_0 = "1.0";//$NON-NLS-1$

	String SDO_FACET_VERSION_2_0 = "2.0";//$NON-NLS-1$

	String WDO_FACET_ID = "wdo"; //$NON-NLS-1$

	String WDO_FACET_VERSION_1_0 = "1.0";//$NON-NLS-1$

	String SDO_CLASS_PATH_CONTAINER_DESCRIPTION = ResourceHandler.SDOFacetConstants_8;

	/**
	 * This classpath container path is the single segment "sdo", the same text as SDO_FACET_ID.
	 */
	IPath SDO_CLASS_PATH_CONTAINER_PATH = new Path("sdo");//$NON-NLS-1$

	/**
	 * The jar paths below start with "/lib/" and are taken relative to this runtime plugin.
	 */
	String SDO_RUNTIME_PLUGIN = "com.ibm.etools.sdo.runtime"; //$NON-NLS-1$

	String COMMON_JAR = "/lib/common-2.1.0.jar"; //$NON-NLS-1$

	String COMMONJ_SDO_JAR = "/lib/commonj-sdo-2.1.0.jar"; //$NON-NLS-1$

	String ECORE_JAR = "/lib/ecore-2.1.0.jar"; //$NON-NLS-1$

	String ECORE_CHANGE_JAR = "/lib/ecore-change-2.1.0.jar"; //$NON-NLS-1$

	String ECORE_SDO_JAR = "/lib/ecore-sdo-2.1.1.jar"; //$NON-NLS-1$

	String ECORE_XMI_JAR = "/lib/ecore-xmi-2.1.0.jar"; //$NON-NLS-1$

	/**
	 * SDO_JARS lists every jar constant above; a new jar constant must be added here too to be
	 * included.
	 */
	String[] SDO_JARS = {COMMON_JAR, COMMONJ_SDO_JAR, ECORE_JAR,
			ECORE_CHANGE_JAR, ECORE_SDO_JAR, ECORE_XMI_JAR};
}
