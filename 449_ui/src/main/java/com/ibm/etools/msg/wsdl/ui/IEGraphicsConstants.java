package com.ibm.etools.msg.wsdl.ui;

/**
 * Keys and editor ids shared by the interface editor; each image key must also be registered in
 * WSDLUiPlugin.initializeGraphicsProvider or lookups under it find nothing there.
 */
public final class IEGraphicsConstants {

	// New keys for new images as part of the graphics provider.
	public static final String OPERATION_ONE_WAY_KEY = "com.ibm.etools.msg.wsdl.ui.operation.oneWay";//$NON-NLS-1$
	public static final String OPERATION_REQUEST_RESPONSE_KEY = "com.ibm.etools.msg.wsdl.ui.operation.requestResponse";//$NON-NLS-1$
	public static final String OPERATION_ADD_KEY = "com.ibm.etools.msg.wsdl.ui.operation.add";//$NON-NLS-1$
	public static final String INPUT_KEY = "com.ibm.etools.msg.wsdl.ui.operation.input";//$NON-NLS-1$
	public static final String INPUT_ADD_KEY = "com.ibm.etools.msg.wsdl.ui.operation.input.add";//$NON-NLS-1$
	public static final String OUTPUT_KEY = "com.ibm.etools.msg.wsdl.ui.operation.output";//$NON-NLS-1$
	public static final String OUTPUT_ADD_KEY = "com.ibm.etools.msg.wsdl.ui.operation.output.add";//$NON-NLS-1$
	public static final String FAULT_KEY = "com.ibm.etools.msg.wsdl.ui.operation.fault";//$NON-NLS-1$
	public static final String FAULT_ADD_KEY = "com.ibm.etools.msg.wsdl.ui.operation.fault.add";//$NON-NLS-1$
	/**
	 * Colour key, registered with setColor rather than setImage.
	 */
	public static final String OPERATION_BACKGROUND_COLOR_KEY = "com.ibm.etools.msg.wsdl.ui.operation.background.color";//$NON-NLS-1$
	public static final String INTERFACE_KEY = "com.ibm.etools.msg.wsdl.ui.interface";//$NON-NLS-1$
	/**
	 * Editor id strings must match the ids the editors are registered under, or opening by id
	 * fails.
	 */
	public static final String EDITOR_ID_INTERFACE = "com.ibm.etools.msg.wsdl.ui.internal.graphicaleditor.InterfaceEditor";//$NON-NLS-1$
	public static final String EDITOR_ID_TEXT = "org.eclipse.ui.DefaultTextEditor";//$NON-NLS-1$
	public static final String EDITOR_ID_WSDL = "org.eclipse.wst.wsdl.ui.internal.WSDLEditor";//$NON-NLS-1$

	/**
	 * Characters treated as delimiters when a namespace is shown in bidirectional text; the char
	 * array below is built once from this string.
	 */
	public static final String NAMESPACE_BIDI_DELIMS =":/";//$NON-NLS-1$
	public static final char[] NAMESPACE_BIDI_DELIMS_CHARS =NAMESPACE_BIDI_DELIMS.toCharArray();

	/**
	 * URL scheme names, given without the trailing colon.
	 */
	public static final String URL_PREFIX_FILE = "file"; //$NON-NLS-1$
	public static final String URL_PREFIX_PLATFORM = "platform"; //$NON-NLS-1$
	
	// Register keys for loading XSD images.
	public static final String ELEMENT_KEY = "com.ibm.etools.msg.wsdl.ui.element"; //$NON-NLS-1$
	public static final String XSDTYPE_KEY = "com.ibm.etools.msg.wsdl.ui.xsdtypedefinition"; //$NON-NLS-1$
	
	/**
	 * Private so the class only serves as a holder of constants.
	 */
	private IEGraphicsConstants() {
		// ensure no one tries to instantiate this object
	}
}
