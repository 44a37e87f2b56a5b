/*
 * Model for the mask converter tag. Its namespace URI and default prefix "hx" feed
 * ODCJSFConverter.getNodeFactory, which uses the prefix the document maps to that URI and falls
 * back to "hx" only when none is mapped. The control name, tag name and id prefix all use the same
 * literal.
 */
package com.ibm.etools.jsf.client.vct.model;

public class ODCMaskConverter extends ODCJSFConverter
	
{
	/** control name */
	private static String CONTROL_NAME = "convertMask"; 

	/** default namespace URI */
	public static String NAMESPACE_URI = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$

	/** default prefix */
	public static String DEFAULT_PREFIX = "hx"; //$NON-NLS-1$

	/** local tag name */
	public static String TAG_NAME = "convertMask"; //$NON-NLS-1$

	/** id prefix */
	public static final String ID_PREFIX = "convertMask"; //$NON-NLS-1$

	public ODCMaskConverter() {
		super(CONTROL_NAME);
	}

	@Override
	protected String getNamespaceURI() {
		return NAMESPACE_URI;
	}

	@Override
	protected String getDefaultPrefix() {
		return DEFAULT_PREFIX;
	}

	@Override
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return TAG_NAME;
	}

	@Override
	protected String getIdPrefix() {
		return ID_PREFIX;
	}

}
