package com.ibm.etools.webservice.was.emitterdata;

import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Options of the WebSphere Java2WSDL emitter shared by every J2EE level: the levels the
 * options are meant for, the kind of service implementation (serverSide: 1 Java bean,
 * 2 enterprise bean, 4 client only) and the values written on the emitter's command line.
 */
public class JavaWSDLParameterBase {

	protected String j2eeLevel;
	protected String serverLevel;
	protected byte serverSide;

	protected String bindingTypes;
	protected String serviceElementName;
	protected String beanName;
	protected String beanPackage;
	protected String namespace;
	protected String portTypeName;
	protected String httpBindingName;
	protected String jmsBindingName;
	protected String ejbBindingName;
	protected String httpServicePortName;
	protected String jmsServicePortName;
	protected String ejbServicePortName;
	protected String urlLocation;
	protected String jmsLocation;
	protected String ejbLocation;
	protected String style;
	protected String use;
	protected boolean wrapped = true;
	protected String[] arbitraryProperties;
	protected String SEIName;
	protected String outputWsdlLocation;
	/** The WSDL document the WSDL2Java emitter reads. */
	protected String inputWsdlLocation;
	/** The project that owns the generated code. */
	protected IProject project;
	/** The workspace path of the SOAP binding implementation the emitter generated, if it did. */
	protected String soapBindingImplFile;
	/** The user's mappings of WSDL namespaces to Java packages. */
	protected Map mappings;
	/** Each WSDL port (javax.wsdl.Port) to the name of the implementation bean that serves it. */
	protected Map wsdlPort2ImplBeanMapping;

	public JavaWSDLParameterBase(String j2eeLevel, String serverLevel) {
		this.j2eeLevel = j2eeLevel;
		this.serverLevel = serverLevel;
	}

	public String getSoapBindingImplFile() { return soapBindingImplFile; }
	public void setSoapBindingImplFile(String file) { this.soapBindingImplFile = file; }
	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }
	public String getJ2eeLevel() { return j2eeLevel; }
	public byte getServerSide() { return serverSide; }
	public void setServerSide(byte serverSide) { this.serverSide = serverSide; }

	public String getBindingTypes() { return bindingTypes; }
	public void setBindingTypes(String bindingTypes) { this.bindingTypes = bindingTypes; }
	public String getServiceElementName() { return serviceElementName; }
	public void setServiceElementName(String name) { this.serviceElementName = name; }
	public String getBeanName() { return beanName; }
	public void setBeanName(String beanName) { this.beanName = beanName; }
	public String getNamespace() { return namespace; }
	public void setNamespace(String namespace) { this.namespace = namespace; }
	public String getPortTypeName() { return portTypeName; }
	public void setPortTypeName(String portTypeName) { this.portTypeName = portTypeName; }
	public String getHttpBindingName() { return httpBindingName; }
	public String getJmsBindingName() { return jmsBindingName; }
	public String getEjbBindingName() { return ejbBindingName; }
	public String getHttpServicePortName() { return httpServicePortName; }
	public String getJmsServicePortName() { return jmsServicePortName; }
	public String getEjbServicePortName() { return ejbServicePortName; }
	public String getUrlLocation() { return urlLocation; }
	public void setUrlLocation(String urlLocation) { this.urlLocation = urlLocation; }
	public String getJmsLocation() { return jmsLocation; }
	public void setJmsLocation(String jmsLocation) { this.jmsLocation = jmsLocation; }
	public String getEjbLocation() { return ejbLocation; }
	public String getStyle() { return style; }
	public void setStyle(String style) { this.style = style; }
	public String getUse() { return use; }
	public void setUse(String use) { this.use = use; }
	public boolean isWrapped() { return wrapped; }
	public void setWrapped(boolean wrapped) { this.wrapped = wrapped; }
	public String[] getArbitraryProperties() { return arbitraryProperties; }
	public String getSEIName() { return SEIName; }
	public void setSEIName(String name) { this.SEIName = name; }
	public String getOutputWsdlLocation() { return outputWsdlLocation; }
	public void setOutputWsdlLocation(String location) { this.outputWsdlLocation = location; }
	public String getInputWsdlLocation() { return inputWsdlLocation; }
	public void setInputWsdlLocation(String location) { this.inputWsdlLocation = location; }
	public Map getMappings() { return mappings; }
	public void setMappings(Map mappings) { this.mappings = mappings; }
	public Map getWSDLPort2ImplBeanMapping() { return wsdlPort2ImplBeanMapping; }
	public void setWSDLPort2ImplBeanMapping(Map mapping) { this.wsdlPort2ImplBeanMapping = mapping; }

	/**
	 * The plain Java2WSDL command line: the options that are set, then the service endpoint
	 * interface as the positional argument.
	 */
	public String toString() {
		StringBuffer args = new StringBuffer("Java2WSDL");
		if (outputWsdlLocation != null) args.append(" -output ").append(outputWsdlLocation);
		if (beanName != null) args.append(" -implClass ").append(beanPackage == null ? "" : beanPackage + '.').append(beanName);
		if (namespace != null) args.append(" -namespace ").append(namespace);
		if (portTypeName != null) args.append(" -portTypeName ").append(portTypeName);
		if (urlLocation != null) args.append(" -location ").append(urlLocation);
		if (style != null) args.append(" -style ").append(style);
		if (use != null) args.append(" -use ").append(use);
		if (SEIName != null) args.append(' ').append(SEIName);
		return args.toString();
	}
}
