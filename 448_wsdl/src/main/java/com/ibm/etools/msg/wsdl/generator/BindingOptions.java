package com.ibm.etools.msg.wsdl.generator;

/**
 * Plain holder for the generated names, all null until set. Service, binding and port names become
 * the names of the created elements. The RPC namespace is read for rpc-style SOAP bodies.
 */
public class BindingOptions {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
      "(c)Copyright Example Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users " +
      "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +
      "Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

  private String fServiceName;
  private String fBindingName;
  private String fPortName;
  private String fRPCNamespace;

  public BindingOptions() {
    super();
  }

  /**
   * @return Returns the serviceName.
   */
  public String getServiceName() {
    return fServiceName;
  }

  public String getBindingName() {
    return fBindingName;
  }

  /**
   * @param bindingName The bindingName to set.
   */
  public void setBindingName(String bindingName) {
    fBindingName = bindingName;
  }

  /**
   * @param serviceName The serviceName to set.
   */
  public void setServiceName(String serviceName) {
    fServiceName = serviceName;
  }

  /**
   * @return Returns the portName.
   */
  public String getPortName() {
    return fPortName;
  }

  /**
   * @param portName The portName to set.
   */
  public void setPortName(String portName) {
    fPortName = portName;
  }

  public String getRPCNamespace() {
    return fRPCNamespace;
  }

  public void setRPCNamespace(String rpcNamespace) {
    fRPCNamespace = rpcNamespace;
  }

}
