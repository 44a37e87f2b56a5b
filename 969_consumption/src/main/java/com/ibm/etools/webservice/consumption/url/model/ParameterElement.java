package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * A parameter of an operation of the URL service model (the element's name is the parameter's
 * name): its schema type and namespace, whether it is the operation's return value, and for a
 * return value its mime type (0 XML, 1 text/xml, 2 text/plain). Written for BuildWSDLModelTask,
 * which makes WSDL message parts of the parameters.
 */
public class ParameterElement extends BasicElement {

	// Containment of the parameters under their OperationElement
	public static final String parameterRelName = "parameterRel"; //$NON-NLS-1$
	public static final String parameterParentRel = "parameterParentRel"; //$NON-NLS-1$

	private static final String SCHEMA_NAMESPACE_DEFAULT = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	private static final String SCHEMA_TYPE = "schemaType"; //$NON-NLS-1$
	private static final String SCHEMA_NAMESPACE = "schemaNameSpace"; //$NON-NLS-1$
	private static final String IS_RETURN = "isReturn"; //$NON-NLS-1$
	private static final String MIME_TYPE = "mimeType"; //$NON-NLS-1$

	public ParameterElement(String name, Model model) {
		super(name, model);
	}

	/**
	 * The XML Schema namespace, which a parameter's type is in unless set otherwise.
	 */
	public static String getSchemaNameSpaceDefault() {
		return SCHEMA_NAMESPACE_DEFAULT;
	}

	public String getSchemaType() {
		return getPropertyAsString(SCHEMA_TYPE);
	}

	public void setSchemaType(String type) {
		setPropertyAsString(SCHEMA_TYPE, type);
	}

	/**
	 * The namespace of the parameter's schema type; the XML Schema namespace when none was set.
	 */
	public String getSchemaNameSpace() {
		String ns = getPropertyAsString(SCHEMA_NAMESPACE);
		return ns != null ? ns : SCHEMA_NAMESPACE_DEFAULT;
	}

	public void setSchemaNameSpace(String namespace) {
		setPropertyAsString(SCHEMA_NAMESPACE, namespace);
	}

	public boolean getIsReturn() {
		return Boolean.TRUE.equals(getPropertyAsObject(IS_RETURN));
	}

	public void setIsReturn(boolean isReturn) {
		setPropertyAsObject(IS_RETURN, Boolean.valueOf(isReturn));
	}

	/**
	 * The mime type of a return value: 0 XML (the default), 1 text/xml, 2 text/plain.
	 */
	public int getMimeType() {
		Object type = getPropertyAsObject(MIME_TYPE);
		return type instanceof Integer ? ((Integer) type).intValue() : 0;
	}

	public void setMimeType(int mimeType) {
		setPropertyAsObject(MIME_TYPE, new Integer(mimeType));
	}
}
