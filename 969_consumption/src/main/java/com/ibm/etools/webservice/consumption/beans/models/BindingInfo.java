package com.ibm.etools.webservice.consumption.beans.models;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Property;

import java.util.Hashtable;

import javax.wsdl.Binding;
import javax.wsdl.extensions.http.HTTPBinding;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Bean that keeps everything about one binding of a Web service as named properties on the
 * inherited element store. Each setter overwrites the property under its key, and each getter
 * reads it back, so a key shared by two accessors links their values.
 */
public class BindingInfo extends BasicElement {
	public static final String copyright = "(c) Copyright Acme Software 2000, 2002.";

	public final static String REL_WEBSERVICE = "WSE";
	
	private static String JAVA_EXTENSION = ".java";
	//	Mime types
	public static String HTTP_MIME_CONTENT_TEXT_XML = "text/xml";
	public static String HTTP_MIME_CONTENT_TEXT_PLAIN = "text/plain";
	public static String HTTP_MIME_CONTENT_APPLICATION =
		"application/x-www-form-urlencoded";
	public static String HTTP_MIME_URL_ENCODED = "http:URLEncoded";
	public static String HTTP_MIME_MIME_XML = "mime:mimeXml";

	//  default binding names
	public static String DEFAULT_SOAP_BINDINGNAME = "soap";
	public static String DEFAULT_HTTPGET_BINDINGNAME = "httpget";
	public static String DEFAULT_HTTPPOST_BINDINGNAME = "httppost";

	//  these are the values that appear in the <soap:binding> tags of Web Services
	public static String BINDING_STYLE_DOCUMENT = "document";
	public static String BINDING_STYLE_RPC = "rpc";

	/** local properties map... Used to store information about binding object. */
	public String WSDL_BINDING = "wsdl_binding";
	/** local properties map... Used to store user supplied Artifact URL. */
	public String BINDING_URL = "";
	/** local properties map... Used to store information about proxy code generation. */
	public String PROXY_CODEGEN_ENABLED = "proxyCodegenEnabled";
	/** local properties ... Used to store information if test client is enabled. */
	public String TEST_CLIENT_ENABLED = "Enabled";
	/** local properties ... Used to store information about Proxy Folder Pathname. */
	public String PROXY_FOLDER_PATHNAME = "proxyFolderPathName";
	/** local properties ... Used to store information about Proxy Package Name. */
	public String PROXY_PACKAGE_PATHNAME = "proxyPackagePathName";
	/** local properties ... Used to store information about Proxy classname. */
	public String PROXY_BASENAME = "proxyBasename";

	/** property ... Used to store information about Sample Code generation. */
	public static String SAMPLE_CODEGEN_ENABLED =
		"sampleCodegenEnabled";
	/** property ... Used to store information about Web Tools Sample Code generation. */
	public static String WEBTOOLING_SAMPLE_CODEGEN_ENABLED =
		"webtoolingSampleCodegenEnabled";
	/** property ... Used to store information about Sample Launch. */
	public static String SAMPLE_LAUNCH_ENABLED =
		"sampleLaunchEnabled";
	/** property ... Used to store information about the sample target folder. */
	public static String SAMPLE_FOLDER_PATHNAME =
		"sampleFolderPathname";

	/** local properties map... Used to store information about HTTP MIME types. */
	public static String HTTP_OUTPUT_MIME_TYPE = "http_output_mime_type";
	public static String HTTP_INPUT_MIME_TYPE = "http_input_mime_type";

	/** local properties map... Used to store information about the binding name. */
	public static String BINDING_NAME = "bindingName";
	/** local properties map... Used to store information about the port name. */
	public static String PORT_NAME = "portName";
	/** local properties map... The service interface name. */
	public static String SERVICE_NAME = "serviceName";

	/** local properties map... Used to store information about the skeleton codegen flag. */
	public static String SKELETON_CODEGEN_ENABLED =
		"skeletonCodegenEnabled";
	/** local properties map... Used to store information about the bindings base style. */
	public static String BINDING_SYTLE = "bindingStyle";

	/** local properties map... Used to store information about the methods to be generated or not
	 * codegen.
	 */

	public static String METHOD_GEN ="MethodGen";

	/** BindingInfo constructor comment.
	 * @param name java.lang.String
	 * @param aModel
	 */
	public BindingInfo(WebServiceElement aModel, String name) {
		// The element is linked to its owning Web service model. REL_WEBSERVICE names the link
		// back from the binding, and WebServiceElement.REL_BINDINGS names the link from the model.
		super(name, aModel, REL_WEBSERVICE, WebServiceElement.REL_BINDINGS);
		//   by default, proxy codegen is disabled (false)
		setProxyCodegen(false);

		//   by default, sample codegen is disabled (false)
		setSampleCodegenEnabled(false);

		//   by default, sample codegen is disabled (false)
		setWebtoolingSampleCodegenEnabled(false);

		//   by default, sample launch is disabled (false)
		setSampleLaunchEnabled(false);
		//   by default, test client is disabled (false)
		setTestClientEnabled(false);
	}
	/** Set the WSDL binding.
	 * @param binding javax.wsdl.Binding
	 */
	public void setBinding(Binding binding) {
		setPropertyAsObject(WSDL_BINDING, binding);
	}
	/** Get the WSDL binding.
	 * @return javax.wsdl.Binding
	 */
	public Binding getBinding() {
		Object o = getPropertyAsObject(WSDL_BINDING);
		return (o == null) ? null : (Binding) o;
	}
	/** Set the user specified Artifact URL as a String.
	 * @param url String
	 */
	public void setURL(String url) {
		setPropertyAsString(BINDING_URL, url);
	}
	/** Get the user specified Artifact URL as String.
	 * @return String
	 */
	public String getURL() {
		return getPropertyAsString(BINDING_URL);
	}
	/** Enable/Disable WSDLService proxy codegen information for the Web Service.
	 * @param boolean aValue
	 */
	public void setProxyCodegen(boolean aValue) {
		// The flag is stored as a Boolean object. codeGenEnabled casts the stored value back to
		// Boolean, so any other value type put under this key would throw ClassCastException
		// there.
		setProperty(new BasicProperty(PROXY_CODEGEN_ENABLED, new Boolean(aValue)));
	}
	/** Returns enable/disable status of WSDLService proxy codegen
	for the Web Service.
	 * @return boolean aValue
	 */
	public boolean codeGenEnabled() {
		// Reads false when the property is absent. The constructor always sets it, so absence only
		// follows a removal elsewhere.
		boolean enabled = false;
		Property prop = getProperty(PROXY_CODEGEN_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	}
	/** Set the test client status for the Web Service.
	 * @param boolean aValue
	 */
	public void setTestClientEnabled(boolean aValue) {
		setProperty(new BasicProperty(TEST_CLIENT_ENABLED, new Boolean(aValue)));
	}
	/** Returns enable/disable status of a test client for the Web Service.
	 * @return boolean
	 */
	public boolean isTestClientEnabled() {
		boolean enabled = false;
		Property prop = getProperty(TEST_CLIENT_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	} 
	/** Set the proxy folder Pathname.
	  * @param String 
	  */
	public void setProxyFolderPathName(String pathName) {
		setPropertyAsString(PROXY_FOLDER_PATHNAME, pathName);
	}
	/** Returns the proxyFolderPathName as String.
	  * @return String
	  */
	public String getProxyFolderPathName() {
		return getPropertyAsString(PROXY_FOLDER_PATHNAME);
	}
	/** Set the proxy Package Pathname.
	  * @param String 
	  */
	public void setProxyPackagePathName(String pathName) {
		setPropertyAsString(PROXY_PACKAGE_PATHNAME, pathName);
	}
	/** Returns the proxyPackagePathName as String.
	  * @return String
	  */
	public String getProxyPackagePathName() {
		return getPropertyAsString(PROXY_PACKAGE_PATHNAME);
	}
	/** Set the proxy classname
	  * @param String 
	  */
	public void setProxyBaseName(String name) {
		setPropertyAsString(PROXY_BASENAME, name);
	}
	/** Returns proxy classname
	  * @return String
	  */
	public String getProxyBaseName() {
		return getPropertyAsString(PROXY_BASENAME);
	}

	/** Enable/Disable WSDLService Sample Code generation for the Web Service.
	 * @param boolean aValue
	 */
	public void setSampleCodegenEnabled(boolean aValue) {
		setProperty(
			new BasicProperty(SAMPLE_CODEGEN_ENABLED, new Boolean(aValue)));
	}
	/** Returns enable/disable status of WSDLService Sample Code generation
	for the Web Service.
	 * @return boolean aValue
	 */
	public boolean isSampleCodegenEnabled() {
		boolean enabled = false;
		Property prop = getProperty(SAMPLE_CODEGEN_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	}
	/** Enable/Disable WSDLService Web Tools Sample Code generation for the Web Service.
	 * @param boolean aValue
	 */
	public void setWebtoolingSampleCodegenEnabled(boolean aValue) {
		setProperty(
			new BasicProperty(
				WEBTOOLING_SAMPLE_CODEGEN_ENABLED,
				new Boolean(aValue)));
	}
	/** Returns enable/disable status of WSDLService Web Tools Sample Code generation
	for the Web Service.
	 * @return boolean aValue
	 */
	public boolean isWebtoolingSampleCodegenEnabled() {
		boolean enabled = false;
		Property prop = getProperty(WEBTOOLING_SAMPLE_CODEGEN_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	}
	/** Enable/Disable WSDLService Sample Launch for the Web Service.
	 * @param boolean aValue
	 */
	public void setSampleLaunchEnabled(boolean aValue) {
		setProperty(
			new BasicProperty(SAMPLE_LAUNCH_ENABLED, new Boolean(aValue)));
	}
	/** Returns enable/disable status of WSDLService Sample Launch
	for the Web Service.
	 * @return boolean aValue
	 */
	public boolean isSampleLaunchEnabled() {
		boolean enabled = false;
		Property prop = getProperty(SAMPLE_LAUNCH_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	} 
	/** Set the Sample target folder Pathname.
	  * @param String 
	  */
	public void setSampleFolderPathname(String pathName) {
		setPropertyAsString(SAMPLE_FOLDER_PATHNAME, pathName);
	}
	/** Returns the sampleFolderPathname as String.
	  * @return String
	  */
	public String getSampleFolderPathname() {
		return getPropertyAsString(SAMPLE_FOLDER_PATHNAME);
	}
	/** Converts a package.and.classname into its
	 *    Package and class name parts and saves each part in the appropriate place.
	 * @param String 
	 */
	public void setProxyPackageAndClassName(String in) {
		String pkg;
		String nam;
		// "a.b.Proxy" gives package "a.b" and base "Proxy". With no dot, i is -1: the package is
		// empty and the whole string is the base. A leading dot (i == 0) also gives an empty
		// package, and the base drops the dot. A null argument throws NullPointerException.
		int i = in.lastIndexOf('.');
		pkg = (i <= 0) ? "" : in.substring(0, i);
		nam = in.substring(i + 1);
		// Save package and basename values
		setProxyPackagePathName(pkg);
		setProxyBaseName(nam);
	}
	/** Returns the proxy package.classname.
	  * @return String
	  */
	public String getProxyPackageAndClassName() {
		String pkg = getProxyPackagePathName();
		String base = getProxyBaseName();
		// A blank or whitespace-only package yields only the base name, with no leading dot.
		if (pkg != null && pkg.trim().length() != 0) {
			return pkg + "." + base;
		}
		return base;
	}
	/** Converts a package/path/Classname.java path into its
	 *    Package and class name parts and saves each part in the appropriate place.
	 * @param String 
	 */
	public void setProxyPackageAndClassPath(String in) {

		// "com/x/Proxy.java" gives base "Proxy" and package "com.x". A last segment without a dot
		// makes lastIndexOf return -1, so substring throws StringIndexOutOfBoundsException. An
		// empty path has a null last segment, which throws NullPointerException.
		IPath newEntry = new Path(in);
		String lastSegment = newEntry.lastSegment();
		setProxyBaseName(
			lastSegment.substring(0, lastSegment.lastIndexOf('.')));
		setProxyPackagePathName(
			newEntry.removeLastSegments(1).toString().replace('/', '.'));
	}
	/** Returns the proxy package/classname.java.
	  * @return String
	  */
	public String getProxyPackageAndClassPath() {
		String pkg = getProxyPackagePathName();
		String base = getProxyBaseName();
		if (base == null)
			base = "";

		// Inverse of setProxyPackageAndClassPath. Package "com.x" with base "Proxy" gives
		// "com/x/Proxy.java". With no package, only the bare base is returned, without ".java", so
		// the two forms are not symmetric.
		if (pkg != null && pkg.trim().length() != 0) {
			return pkg.replace('.', '/') + '/' + base + JAVA_EXTENSION;
		}
		return base;
	}

	/** Saves a Hashtable of operationName, Mime types pairs
	 *   for output messages.
	 * @param java.util.Hashtable
	 */
	public void setOutputOperationMIMEType(Hashtable MIMETypes) {
		setPropertyAsObject(HTTP_OUTPUT_MIME_TYPE, MIMETypes);
	}
	/** Returns a Hashtable that contains mime types for the output messages.
	 * @return java.util.Hashtable
	 */
	public Hashtable getOutputOperationMIMEType() {
		Object o = getPropertyAsObject(HTTP_OUTPUT_MIME_TYPE);
		return (o == null) ? null : (Hashtable) o;
	}
	/** Saves a Hashtable of operationName, Mime types pairs
	 *  for Input messages.
	 * @param java.util.Hashtable
	 */
	public void setInputOperationMIMEType(Hashtable MIMETypes) {
		setPropertyAsObject(HTTP_INPUT_MIME_TYPE, MIMETypes);
	}
	/** Returns a Hashtable that contains mime types for the input messages.
	 * @return java.util.Hashtable - the hash table contaning the info
	 */
	public Hashtable getInputOperationMIMEType() {
		Object o = getPropertyAsObject(HTTP_INPUT_MIME_TYPE);
		return (o == null) ? null : (Hashtable) o;
	}
	/** validates the Input MIME Type against the Verb value in the binding
	 * @return boolean 
	 */
	public static boolean validateInputMIMEType(
		String verb,
		String mimeType) {
		boolean isValid = false;

		// Only two pairs pass: GET with "http:URLEncoded", and POST with the form-urlencoded
		// content type. Comparisons are case-sensitive, and a null verb or mime type throws
		// NullPointerException.
		if (verb.equals("GET")
			&& mimeType.equals(HTTP_MIME_URL_ENCODED))
			isValid = true;
		else if (
			verb.equals("POST")
				&& mimeType.equals(HTTP_MIME_CONTENT_APPLICATION))
			isValid = true;

		return isValid;
	}
	/** validates that the output MIME Type is one of the supported types
	 * @return boolean 
	 */
	public static boolean validateOutputMIMEType(String mimeType) {
		boolean isValid = false;

		// Accepts only "mime:mimeXml", "text/plain" or "text/xml", compared exactly.
		if (mimeType.equals(HTTP_MIME_MIME_XML)
			|| mimeType.equals(HTTP_MIME_CONTENT_TEXT_PLAIN)
			|| mimeType.equals(HTTP_MIME_CONTENT_TEXT_XML))
			isValid = true;

		return isValid;
	}
	/** compares the mimetypes specified on the WSDL operation to the verb
	 * of the binding used for the operation.
	 * This is ONLY applicable to HTTPGET and HTTPPOST bindings.
	 * @return boolean true if both input and output mime types are valid
	 * @param operationName java.lang.String
	 */
	public boolean areMIMETypesValid(String operationName) {
		String mimeType = "";
		String verb = "";

		boolean inputMIMEValidated = false;
		boolean outputMIMEValidated = false;

		// Assumes the binding is set and that its first extensibility element is an HTTPBinding. A
		// SOAP binding, an empty list, or unset input and output MIME tables throw instead of
		// returning false.
		verb = ((HTTPBinding) getBinding().getExtensibilityElements().get(0)).getVerb();
		mimeType = (String) getInputOperationMIMEType().get(operationName);
		// A missing or empty MIME type for the operation leaves that side false, so the whole
		// result is false.
		if (mimeType != null && !mimeType.equals(""))
			inputMIMEValidated = validateInputMIMEType(verb, mimeType);

		mimeType = (String) getOutputOperationMIMEType().get(operationName);
		if (mimeType != null && !mimeType.equals(""))
			outputMIMEValidated = validateOutputMIMEType(mimeType);

		return (inputMIMEValidated && outputMIMEValidated);
	}
	/**
	 * True when the operation's output is either "mime:mimeXml" or "text/xml". Throws
	 * NullPointerException if the output MIME table was never set.
	 */
	public boolean isOutputMIMETypeXML(String operationName) {
		boolean isValid = false;

		String mimeType = (String) getOutputOperationMIMEType().get(operationName);
		if (mimeType!=null && 
			!mimeType.equals("")&& 
			(mimeType.equals(HTTP_MIME_MIME_XML)|| mimeType.equals(HTTP_MIME_CONTENT_TEXT_XML)))
			isValid = true;

		return isValid;
	}
	/**
	 * True only for "text/plain". Has the same requirement that the output MIME table be set.
	 */
	public boolean isOutputMIMETypeTextPlain(String operationName) {
		boolean isValid = false; 
		
		String mimeType = (String) getOutputOperationMIMEType().get(operationName);
		if (mimeType!=null && !mimeType.equals("") && mimeType.equals(HTTP_MIME_CONTENT_TEXT_PLAIN)) {
			isValid = true;
		} 
		return isValid;
		
	}
	/**
	 * True only for "text/xml". Unlike isOutputMIMETypeXML, it does not accept "mime:mimeXml".
	 */
	public boolean isOutputMIMETypeTextXML(String operationName) {
		boolean isValid = false;
		String mimeType = (String) getOutputOperationMIMEType().get(operationName);
		if (mimeType!=null && !mimeType.equals("") && mimeType.equals(HTTP_MIME_CONTENT_TEXT_XML)) {
			isValid = true;
		}
		return isValid;
	}
	/** Set the bindingName.
	 * @param bindingName java.lang.String ... legal NCName
	 */
	public void setBindingName(String bindingName) {
		setPropertyAsString(BINDING_NAME, bindingName);
	}
	/** Get the bindingName.
	 * @return java.lang.String for the bindingName.
	 */
	public String getBindingName() {
		return getPropertyAsString(BINDING_NAME);
	}
	/** Get the bindingNameURI.
	 * @return java.lang.String for the bindingName URI.
	 */
	public String getBindingNameURI() {
		String ns = getBindingName();
		if (ns == null)
			ns = "";
		// The name is split at the last colon. "urn:a:Svc" gives the URI "urn:a", and a name
		// without a colon gives "". A null name is treated as "".
		int i = ns.lastIndexOf(':');
		if (i >= 0)
			ns = ns.substring(0, i);
		else
			ns = "";
		return ns;
	}
	/** Get the bindingNameLocalPart.
	 * @return java.lang.String for the bindingName local part.
	 */
	public String getBindingNameLocalPart() {
		String s = getBindingName();
		if (s == null)
			s = "";
		// With no colon, i is -1, so the whole name is returned. "urn:a:Svc" gives "Svc".
		int i = s.lastIndexOf(':');
		s = s.substring(i + 1);
		return s;
	}
	/** Set the portName.
	 * @param portName java.lang.String for the port name... must be a legal NCName.
	 */
	public void setPortName(String portName) {
		setPropertyAsString(PORT_NAME, portName);
	}
	/** Get the portName.
	 * @return java.lang.String for the port name.
	 */
	public String getPortName() {
		return getPropertyAsString(PORT_NAME);
	}
	/** Set the service interface name.
	 * @param serviceName java.lang.String for the service name... must be a legal NCName.
	 */
	public void setServiceName(String serviceName) {
		setPropertyAsString(SERVICE_NAME, serviceName);
	}
	/** Get the serviceName.
	 * @return java.lang.String for the service interface name.
	 */
	public String getServiceName() {
		return getPropertyAsString(SERVICE_NAME);
	}
	/** Get the service namespace name.
	 * @return java.lang.String for the service namespace URI.
	 */
	public String getServiceNameURI() {
		String ns = getServiceName();
		if (ns == null)
			ns = "";
		// Uses the same last-colon split as getBindingNameURI. "urn:a:Svc" gives "urn:a".
		int i = ns.lastIndexOf(':');
		if (i >= 0)
			ns = ns.substring(0, i);
		else
			ns = "";
		return ns;
	}
	/** Get the service local name.
	 * @return java.lang.String for the service namespace local part.
	 */
	public String getServiceNameLocalPart() {
		String s = getServiceName();
		if (s == null)
			s = "";
		// With no colon, the whole service name is returned as the local part.
		int i = s.lastIndexOf(':');
		s = s.substring(i + 1);
		return s;
	}
	/** Enable/Disable Skeleton code generation for the Web Service.
	 * @param boolean aValue
	 */
	public void setSkeletonCodegenEnabled(boolean aValue) {
		setProperty(
			new BasicProperty(SKELETON_CODEGEN_ENABLED, new Boolean(aValue)));
	} 
	/** Returns enable/disable status of Skeleton Code Generation
	* for the Web Service.
	 * @return boolean aValue
	 */
	public boolean isSkeletonCodegenEnabled() {
		boolean enabled = false;
		Property prop = getProperty(SKELETON_CODEGEN_ENABLED);
		if (prop != null)
			enabled = ((Boolean) prop.getValue()).booleanValue();
		return enabled;
	}
	/** Set the BindingStyle.
	 * @param bindingStyle String
	 */
	public void setBindingStyle(String bindingStyle) {
		setPropertyAsString(BINDING_SYTLE, bindingStyle);
	}
	/** Get the BindingStyle.
	 * @return String
	 */
	public String getBindingStyle() {
		return getPropertyAsString(BINDING_SYTLE);
	}
	/**
	 * Match is case-insensitive against "document". Both an unset style and any other value,
	 * including "rpc", read as not document.
	 */
	public boolean isDocumentStyleBinding() {
		String bindingStyle = getPropertyAsString(BINDING_SYTLE);
		if (bindingStyle == null)
			return false; // default assumption
		return bindingStyle.equalsIgnoreCase(BINDING_STYLE_DOCUMENT);
	}

	/** Set the methods generated per WSDL Binding.
	 * @param methodsGen the Method names associated with the WSDL Binding and their
	 * * corresponding codegen status.
	 */
	public void setMethodsGen(Hashtable methodsGen) {
		setPropertyAsObject(METHOD_GEN, methodsGen);
		
	}
	/** Get the methods generated per WSDL Binding.
	 * @return Method names associated with the WSDL Binding and whether the
	 * * corresponding codegen status is to be true/false.
	 */
	public Hashtable getMethodsGen() {
		// Read through getProperty rather than getPropertyAsObject, which setMethodsGen uses to
		// write. This relies on both reaching the same stored value.
		Property prop = getProperty(METHOD_GEN);
		return (prop==null)? null : (Hashtable) prop.getValue();
	}
}
