package com.ibm.etools.mft.pattern.worklight.service.code.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One service application project as the worklight service pattern sees it: the project, its
 * WSDL (port type, target namespace, SOAP address), its implementation file, its functions
 * (operations) and its error flows; enabled when the user chose it for the pattern instance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobileService", namespace = "http://www.ibm.com/patterns/worklight/service", propOrder = {
    "projectName",
    "serviceName",
    "wsdlFileName",
    "portType",
    "implementationFile",
    "targetNamespace",
    "serverAddress",
    "enabled",
    "functions",
    "errorFlows"
})
public class MobileService {

    protected String projectName;
    protected String serviceName;
    protected String wsdlFileName;
    protected String portType;
    protected String implementationFile;
    protected String targetNamespace;
    protected String serverAddress;
    protected boolean enabled;
    protected Functions functions;
    protected ServiceFlows errorFlows;

    public String getProjectName() { return projectName; }
    public void setProjectName(String value) { this.projectName = value; }

    public String getServiceName() { return serviceName; }
    public void setServiceName(String value) { this.serviceName = value; }

    public String getWsdlFileName() { return wsdlFileName; }
    public void setWsdlFileName(String value) { this.wsdlFileName = value; }

    public String getPortType() { return portType; }
    public void setPortType(String value) { this.portType = value; }

    public String getImplementationFile() { return implementationFile; }
    public void setImplementationFile(String value) { this.implementationFile = value; }

    public String getTargetNamespace() { return targetNamespace; }
    public void setTargetNamespace(String value) { this.targetNamespace = value; }

    public String getServerAddress() { return serverAddress; }
    public void setServerAddress(String value) { this.serverAddress = value; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { this.enabled = value; }

    public Functions getFunctions() { return functions; }
    public void setFunctions(Functions value) { this.functions = value; }

    public ServiceFlows getErrorFlows() { return errorFlows; }
    public void setErrorFlows(ServiceFlows value) { this.errorFlows = value; }
}
