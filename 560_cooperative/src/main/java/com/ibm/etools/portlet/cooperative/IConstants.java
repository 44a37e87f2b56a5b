package com.ibm.etools.portlet.cooperative;

/**
 * Constants shared by the cooperative portlet tools.
 */
public interface IConstants {

	/** The file extensions of WSDL files (compared ignoring case, see C2AUtil.isWSDLFile and C2ASchemaUtil). */
	String[] WSDL_EXTENSIONS = { "wsdl" }; //$NON-NLS-1$
}
