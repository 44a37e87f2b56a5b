package com.ibm.etools.unix.cobol.projects;

public interface IDataAccessSupportConstants {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2013 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public static final String OUTLINE_POPULATOR_QUALIFIER = "com.ibm.datatools.javatool.plus.ui.sqloutline.populator"; //$NON-NLS-1$
	public static final String DATA_ACCESS_DEV_NATURE_ID = "com.ibm.datatools.javatool.core.dataAccessDevNature";
	/**
	 * This value is the standard Eclipse Java nature ID.
	 */
	public static final String TEMP_JAVA_NATURE_ID = "org.eclipse.jdt.core.javanature";	
	public static final String SQLOUTLINEVIEW_CONTRIBUTING_PRODUCT_PROJECTTYPE_KEY = "ContributingProductProjectType";
	/**
	 * Value stored under the key on the previous line to mark an AIX COBOL project.
	 */
	public static final String SQLOUTLINEVIEW_AIXCOBOLPROJECTTYPE = "AIXCOBOL";
}
