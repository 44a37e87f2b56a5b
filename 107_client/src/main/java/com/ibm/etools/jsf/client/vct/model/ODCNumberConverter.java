/*
 * Model for the number converter tag with default prefix "f". ODCJSFConverter.getNodeFactory uses
 * the document's prefix for this namespace when one is mapped, and "f" otherwise. The graph data
 * and label classes match these tags on the literals "f" and "convertNumber" rather than on these
 * constants.
 */
package com.ibm.etools.jsf.client.vct.model;

public class ODCNumberConverter extends ODCJSFConverter
	
{
	/** control name */
	private static String CONTROL_NAME = "convertNumber"; 

	/** default namespace URI */
	public static String NAMESPACE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$

	/** default prefix */
	public static String DEFAULT_PREFIX = "f"; //$NON-NLS-1$

	/** local tag name */
	public static String TAG_NAME = "convertNumber"; //$NON-NLS-1$

	/** id prefix */
	public static final String ID_PREFIX = "convertNumber"; //$NON-NLS-1$

	public ODCNumberConverter() {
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
