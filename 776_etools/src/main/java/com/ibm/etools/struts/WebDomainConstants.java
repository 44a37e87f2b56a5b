/*
 * Holds the identifier string of the web diagram domain as a shared constant.
 */
package com.ibm.etools.struts;

public class WebDomainConstants {
	public static final String WebDomainId = "com.ibm.etools.diagram.domain.web"; //$NON-NLS-1$
}
