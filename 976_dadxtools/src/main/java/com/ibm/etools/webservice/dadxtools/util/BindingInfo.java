/*
 * Keeps the settings of one web-service binding as named properties on a data-model element linked
 * to its WebServiceElement, using the property accessors inherited from BasicElement. Each setter
 * and its getter share one key field, so a stored value can be read back only under the key it was
 * written with. Boolean flags are held as Boolean properties and read as false when absent.
 * Compound values, such as the proxy class name and qualified binding or service names, are split
 * into parts on write or on read. Static helpers check HTTP verbs and MIME type strings against
 * the accepted values.
 */
package com.ibm.etools.webservice.dadxtools.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.ws.internal.datamodel.BasicElement;
import org.eclipse.wst.ws.internal.datamodel.BasicProperty;
import org.eclipse.wst.ws.internal.datamodel.Property;

public class BindingInfo extends BasicElement {
	/** Relationship name from the binding to its web service element */
	public static final String REL_WEBSERVICE = "WSE";

	// Java extension
	private static String JAVA_EXTENSION = ".java";

	// HTTP MIME types
	public static String HTTP_MIME_CONTENT_TEXT_XML = "text/xml";
	/**
	 * The static validators and the isOutputMIMEType methods compare against these values at call
	 * time, using case-sensitive equals.
	 */
	public static String HTTP_MIME_CONTENT_TEXT_PLAIN = "text/plain";
	public static String HTTP_MIME_CONTENT_APPLICATION = "application/x-www-form-urlencoded";
	public static String HTTP_MIME_URL_ENCODED = "http:URLEncoded";
	public static String HTTP_MIME_MIME_XML = "mime:mimeXml";
	
	public static String DEFAULT_SOAP_BINDINGNAME = "soap";
	public static String DEFAULT_HTTPGET_BINDINGNAME = "httpget";
	public static String DEFAULT_HTTPPOST_BINDINGNAME = "httppost";
	
	public static String BINDING_STYLE_DOCUMENT = "document";
	public String BINDING_STYLE_RPC = "rpc";

	/**
	 * Passes wse and the two relationship names to BasicElement, then writes explicit false values
	 * for five flags so those properties exist from the start. The skeleton flag is not set here,
	 * and its getter reports false while it is absent.
	 */
	public BindingInfo(WebServiceElement wse, String name) {
		super(name, wse, REL_WEBSERVICE, WebServiceElement.REL_BINDINGS);

		// initialize boolean properties to false
		this.setProxyCodegen(false);
		this.setSampleCodegenEnabled(false);
		this.setWebtoolingSampleCodegenEnabled(false);
		this.setSampleLaunchEnabled(false);
		this.setTestClientEnabled(false);
	}

	public String WSDL_BINDING = "wsdl_binding";
	/**
	 * The qualified binding name, its namespace and its local part are three separate properties,
	 * and setting one neither derives nor updates the others.
	 */
	public void setBindingQNameAsString(String bindingQName) {
		this.setPropertyAsString(WSDL_BINDING, bindingQName);
	}
	public String getBindingQNameAsString() {
		return this.getPropertyAsString(WSDL_BINDING);
	}
	public String WSDL_BINDING_NS = "wsdl_binding_namespace";
	public void setBindingNamespace(String bindingNS) {
		this.setPropertyAsString(WSDL_BINDING_NS, bindingNS);
	}
	public String getBindingNamespace() {
		return this.getPropertyAsString(WSDL_BINDING_NS);
	}
	public String WSDL_BINDING_LP = "wsdl_binding_localpart";
	public void setBindingLocalPart(String bindingLP) {
		this.setPropertyAsString(WSDL_BINDING_LP, bindingLP);
	}
	public String getBindingLocalPart() {
		return this.getPropertyAsString(WSDL_BINDING_LP);
	}
	public String BINDING_URL = "";
	public void setURL(String url) {
		this.setPropertyAsString(BINDING_URL, url);
	}
	public String getURL() {
		return this.getPropertyAsString(BINDING_URL);
	}
	public String PROXY_CODEGEN_ENABLED = "proxyCodegenEnabled";
	public void setProxyCodegen(boolean codeGen) {
		this.setProperty(new BasicProperty(PROXY_CODEGEN_ENABLED, new Boolean(codeGen)));
	}
	/**
	 * Returns true only when the property exists and holds Boolean.TRUE, so an unset flag reads as
	 * false. The other boolean getters below follow the same pattern and would throw
	 * ClassCastException if a non-Boolean value were stored under their key.
	 */
	public boolean codeGenEnabled() {
		Property p = getProperty(PROXY_CODEGEN_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public String TEST_CLIENT_ENABLED = "Enabled";
	public void setTestClientEnabled(boolean testClient) {
		this.setProperty(new BasicProperty(TEST_CLIENT_ENABLED, new Boolean(testClient)));
	}
	public boolean isTestClientEnabled() {
		Property p = getProperty(TEST_CLIENT_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public String PROXY_FOLDER_PATHNAME = "proxyFolderPathName";
	public void setProxyFolderPathName(String folderPathName) {
		this.setPropertyAsString(PROXY_FOLDER_PATHNAME, folderPathName);
	}
	public String getProxyFolderPathName() {
		return this.getPropertyAsString(PROXY_FOLDER_PATHNAME);
	}
	public String PROXY_PACKAGE_PATHNAME = "proxyPackagePathName";
	public void setProxyPackagePathName(String packagePathName) {
		this.setPropertyAsString(PROXY_PACKAGE_PATHNAME, packagePathName);
	}
	public String getProxyPackagePathName() {
		return this.getPropertyAsString(PROXY_PACKAGE_PATHNAME);
	}
	public String PROXY_BASENAME = "proxyBasename";
	public void setProxyBaseName(String baseName) {
		this.setPropertyAsString(PROXY_BASENAME, baseName);
	}
	public String getProxyBaseName() {
		return this.getPropertyAsString(PROXY_BASENAME);
	}
	public static String SAMPLE_CODEGEN_ENABLED = "sampleCodegenEnabled";
	public void setSampleCodegenEnabled(boolean sampleCodegenEnabled) {
		this.setProperty(new BasicProperty(SAMPLE_CODEGEN_ENABLED, new Boolean(sampleCodegenEnabled)));
	}
	public boolean isSampleCodegenEnabled() {
		Property p = getProperty(SAMPLE_CODEGEN_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public static String WEBTOOLING_SAMPLE_CODEGEN_ENABLED = "webtoolingSampleCodegenEnabled";
	public void setWebtoolingSampleCodegenEnabled(boolean sampleCodegenEnabled) {
		this.setProperty(new BasicProperty(WEBTOOLING_SAMPLE_CODEGEN_ENABLED, new Boolean(sampleCodegenEnabled)));
	}
	public boolean isWebtoolingSampleCodegenEnabled() {
		Property p = getProperty(WEBTOOLING_SAMPLE_CODEGEN_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public static String SAMPLE_LAUNCH_ENABLED = "sampleLaunchEnabled";
	public void setSampleLaunchEnabled(boolean sampleLaunchEnabled) {
		this.setProperty(new BasicProperty(SAMPLE_LAUNCH_ENABLED, new Boolean(sampleLaunchEnabled)));
	}
	public boolean isSampleLaunchEnabled() {
		Property p = getProperty(SAMPLE_LAUNCH_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public static String SAMPLE_FOLDER_PATHNAME = "sampleFolderPathname";
	public void setSampleFolderPathname(String sampleFolderPathname) {
		this.setPropertyAsString(SAMPLE_FOLDER_PATHNAME, sampleFolderPathname);
	}
	public String getSampleFolderPathname() {
		return this.getPropertyAsString(SAMPLE_FOLDER_PATHNAME);
	}
	/**
	 * Splits at the last dot. "com.acme.Proxy" gives dot 8, package "com.acme" and base "Proxy".
	 * "Proxy" gives dot -1, so the package is "" and the base is the whole string. ".Proxy" gives
	 * dot 0, which also yields an empty package. A null input throws NullPointerException.
	 */
	public void setProxyPackageAndClassName(String input) {
		int dot = input.lastIndexOf('.');
		String packageName = (dot <= 0) ? "" : input.substring(0, dot);
		String baseName = input.substring(dot + 1);
		this.setProxyPackagePathName(packageName);
		this.setProxyBaseName(baseName);
	}
	/**
	 * Rejoins the parts with a dot, or returns the base name alone when the package is null or
	 * blank, so "com.acme" and "Proxy" give "com.acme.Proxy".
	 */
	public String getProxyPackageAndClassName() {
		String packageName = this.getProxyPackagePathName();
		String baseName = this.getProxyBaseName();
		String className =
			(packageName == null || packageName.trim().length() == 0) ? baseName : packageName + "." + baseName;
		return className;
	}
	/**
	 * Takes a file path such as "com/acme/Proxy.java". The last segment "Proxy.java" is cut before
	 * its last dot to give base "Proxy", and the remaining segments "com/acme" become package
	 * "com.acme". A last segment with no dot makes substring(0, -1) throw
	 * StringIndexOutOfBoundsException.
	 */
	public void setProxyPackageAndClassPath(String input) {
		// path segments are in the order: package, baseName
		IPath proxyPath = new Path(input);
		String basename = proxyPath.lastSegment();
		int dot = basename.lastIndexOf('.');
		this.setProxyBaseName(basename.substring(0, dot));
		String packageName = proxyPath.removeLastSegments(1).toString();
		this.setProxyPackagePathName(packageName.replace('/', '.'));
	}
	/**
	 * Reverses setProxyPackageAndClassPath, so package "com.acme" and base "Proxy" give
	 * "com/acme/Proxy.java". With no package set, only the base name is returned, without the
	 * .java suffix, and a null base becomes "".
	 */
	public String getProxyPackageAndClassPath() {
		String proxyPackagePathname = this.getProxyPackagePathName();
		String proxyBasename = this.getProxyBaseName();
		if (proxyBasename == null)
			proxyBasename = "";
		String proxyName = proxyBasename;
		if (proxyPackagePathname != null && proxyPackagePathname.trim().length() != 0) {
			String packagePath = proxyPackagePathname.replace('.', '/');
			proxyName = packagePath + '/' + proxyBasename + JAVA_EXTENSION;
		}
		return proxyName;
	}
	
	public static String HTTP_OUTPUT_MIME_TYPE = "http_output_mime_type";
	/**
	 * The table maps each method name to a MIME type string, which is how the isOutputMIMEType
	 * methods read it.
	 */
	public void setOutputOperationMIMEType(Hashtable httpMIMEType) {
		this.setPropertyAsObject(HTTP_OUTPUT_MIME_TYPE, httpMIMEType);
	}
	
	/**
	 * Returns null when no table has been set. A value of another type stored under this key would
	 * throw ClassCastException.
	 */
	public Hashtable getOutputOperationMIMEType() {
		Object propObject = getPropertyAsObject(HTTP_OUTPUT_MIME_TYPE);
		if(propObject == null)
			return null;
		return (Hashtable) propObject;
	}

	public static String HTTP_INPUT_MIME_TYPE = "http_input_mime_type";
	public void setInputOperationMIMEType(Hashtable httpMIMEType) {
		this.setPropertyAsObject(HTTP_INPUT_MIME_TYPE, httpMIMEType);
	}
	public Hashtable getInputOperationMIMEType() {
		Object propObject = getPropertyAsObject(HTTP_INPUT_MIME_TYPE);
		if(propObject == null)
			return null;
		return (Hashtable) propObject;
	}


	/**
	 * Only two pairs pass: GET with http:URLEncoded, and POST with
	 * application/x-www-form-urlencoded. Both comparisons are case-sensitive, so ("post",
	 * "application/x-www-form-urlencoded") returns false. A null verb throws NullPointerException,
	 * as does a null value with GET or POST.
	 */
	public static boolean validateInputMIMEType(String httpVerb, String mimeValue) {
		boolean validity = false;

		if(httpVerb.equals("GET") && mimeValue.equals(HTTP_MIME_URL_ENCODED))
			validity = true;
		else if(httpVerb.equals("POST") && mimeValue.equals(HTTP_MIME_CONTENT_APPLICATION))
			validity = true;

		return validity;
	}

	/**
	 * Accepts exactly mime:mimeXml, text/plain or text/xml, compared case-sensitively; a null
	 * value throws NullPointerException.
	 */
	public static boolean validateOutputMIMEType(String mimeValue) {
		boolean isValid = false;
		if(mimeValue.equals(HTTP_MIME_MIME_XML) || 
			  mimeValue.equals(HTTP_MIME_CONTENT_TEXT_PLAIN) ||
			  mimeValue.equals(HTTP_MIME_CONTENT_TEXT_XML))
			isValid = true; 
			
		return isValid;
	}

	/**
	 * Looks up methodName in the output MIME table and treats both mime:mimeXml and text/xml as
	 * XML, while a method with no entry gives false. The table must be set first, since a null
	 * table or a null methodName throws NullPointerException.
	 */
	public boolean isOutputMIMETypeXML(String methodName) {
		boolean isMIMETypeXML = false;
		Hashtable outputMimeHash = getOutputOperationMIMEType();
		String outputMimeValue = (String) outputMimeHash.get(methodName);
		if(outputMimeValue != null &&  !outputMimeValue.equals("")) {
			if(outputMimeValue.equals(HTTP_MIME_MIME_XML) || outputMimeValue.equals(HTTP_MIME_CONTENT_TEXT_XML))
				isMIMETypeXML = true;
		}

		return isMIMETypeXML;
	}

	public boolean isOutputMIMETypeTextPlain(String methodName) {
		boolean isMIMETypeTextPlain = false;
		Hashtable outputMimeHash = getOutputOperationMIMEType();
		String outputMimeValue = (String) outputMimeHash.get(methodName);
		if(outputMimeValue != null &&  !outputMimeValue.equals("")) {
			if(outputMimeValue.equals(HTTP_MIME_CONTENT_TEXT_PLAIN))
				isMIMETypeTextPlain = true;
		}

		return isMIMETypeTextPlain;
	}

	/**
	 * Narrower than isOutputMIMETypeXML because only text/xml counts here, so a method mapped to
	 * mime:mimeXml gives false here but true there.
	 */
	public boolean isOutputMIMETypeTextXML(String methodName) {
		boolean isMIMETypeXML = false;
		Hashtable outputMimeHash = getOutputOperationMIMEType();
		String outputMimeValue = (String) outputMimeHash.get(methodName);
		if(outputMimeValue != null &&  !outputMimeValue.equals("")) {
			if(outputMimeValue.equals(HTTP_MIME_CONTENT_TEXT_XML))
				isMIMETypeXML = true;
		}

		return isMIMETypeXML;
	}

	public static String BINDING_NAME = "bindingName";
	public void setBindingName(String bindingName) {
		this.setPropertyAsString(BINDING_NAME, bindingName);
	}
	public String getBindingName() {
		return this.getPropertyAsString(BINDING_NAME);
	}
	/**
	 * Splits the stored name at its last colon, so "urn:a:Svc" gives "urn:a" here and "Svc" from
	 * getBindingNameLocalPart. A name with no colon, or an unset name, gives "" here.
	 */
	public String getBindingNameURI() {
		String bindingName = this.getBindingName();
		if (bindingName == null) {
			bindingName = "";
		}
		int colon = bindingName.lastIndexOf(':');
		return (colon >= 0) ? bindingName.substring(0, colon) : "";
	}
	/**
	 * With no colon, lastIndexOf returns -1 and substring(0) returns the whole name; an unset name
	 * gives "".
	 */
	public String getBindingNameLocalPart() {
		String bindingName = this.getBindingName();
		if (bindingName == null) {
			bindingName = "";
		}
		int colon = bindingName.lastIndexOf(':');
		return bindingName.substring(colon + 1);
	}
	
	public static String PORT_NAME = "portName";
	public void setPortName(String portName) {
		this.setPropertyAsString(PORT_NAME, portName);
	}
	public String getPortName() {
		return this.getPropertyAsString(PORT_NAME);
	}

	public static String SERVICE_NAME = "serviceName";
	public void setServiceName(String serviceName) {
		this.setPropertyAsString(SERVICE_NAME, serviceName);
	}
	
	public String getServiceName() {
		return this.getPropertyAsString(SERVICE_NAME);
	}
	/**
	 * Applies the same last-colon split as getBindingNameURI, this time to the service name.
	 */
	public String getServiceNameURI() {
		String serviceName = this.getServiceName();
		if (serviceName == null) {
			serviceName = "";
		}
		int colon = serviceName.lastIndexOf(':');
		return (colon >= 0) ? serviceName.substring(0, colon) : "";
	}
	public String getServiceNameLocalPart() {
		String serviceName = this.getServiceName();
		if (serviceName == null) {
			serviceName = "";
		}
		int colon = serviceName.lastIndexOf(':');
		return serviceName.substring(colon + 1);
	}

	public static String SKELETON_CODEGEN_ENABLED = "skeletonCodegenEnabled";
	public void setSkeletonCodegenEnabled(boolean skeletonCodegenEnabled) {
		this.setProperty(new BasicProperty(SKELETON_CODEGEN_ENABLED, new Boolean(skeletonCodegenEnabled)));
	}
	public boolean isSkeletonCodegenEnabled() {
		Property p = getProperty(SKELETON_CODEGEN_ENABLED);
		if (p != null) {
			Boolean b = (Boolean) p.getValue();
			if (b.booleanValue())
				return true;
		}
		return false;
	}
	public static String BINDING_SYTLE = "bindingStyle";
	public void setBindingStyle(String bindingStyle) {
		this.setPropertyAsString(BINDING_SYTLE, bindingStyle);
	}
	public String getBindingStyle() {
		return this.getPropertyAsString(BINDING_SYTLE);
	}
	/**
	 * Matches "document" without regard to case, so "Document" counts. An unset style, or any
	 * other value such as "rpc", gives false.
	 */
	public boolean isDocumentStyleBinding() {
		String p = getPropertyAsString(BINDING_SYTLE);
		if (p == null) {
			return false;
		}
		return p.equalsIgnoreCase(BINDING_STYLE_DOCUMENT);
	}

	public static String METHOD_GEN = "MethodGen";
	public void setMethodsGen(Hashtable methods) {
		this.setPropertyAsObject(METHOD_GEN, methods);
	}
	/**
	 * Reads the raw property value directly and returns null when no method table has been set.
	 */
	public Hashtable getMethodsGen() {
		Property p = getProperty(METHOD_GEN);
		return (p == null) ? null : (Hashtable) p.getValue();
	}
}
