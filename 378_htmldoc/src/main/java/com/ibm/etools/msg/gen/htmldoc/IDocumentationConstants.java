/*
 * Holds the plug-in identifier and the file names of the documentation stylesheets and NLS message
 * file used when generating message set documentation.
 */
package com.ibm.etools.msg.gen.htmldoc;

/**
 * Constants used in this plug-in
 */

public interface IDocumentationConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.msg.gen.htmldoc"; //$NON-NLS-1$
	
	public static final String DOCGEN_TOC_XSL = "docgen.toc.xsl"; //$NON-NLS-1$
	public static final String DOCGEN_MAIN_XSL =  "docgen.main.xsl"; //$NON-NLS-1$
	/**
	 * Joined into a "$nl$/commonFiles/" path so that a locale-specific copy of this file can be
	 * found.
	 */
	public static final String DOCGEN_NLS_XML = "docgen_nls.xml"; //$NON-NLS-1$

}
