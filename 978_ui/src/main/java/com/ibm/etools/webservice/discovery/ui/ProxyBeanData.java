/*
 * Holds a proxy bean's full class name, which stays null until the setter is first called.
 */
package com.ibm.etools.webservice.discovery.ui;

public class ProxyBeanData {

  private String proxyBeanFullClassName_ = null;

  public void setProxyBeanFullClassName(String proxyBeanFullClassName){
    proxyBeanFullClassName_ = proxyBeanFullClassName;
  }

  public String getProxyBeanFullClassName(){
    return proxyBeanFullClassName_;
  }
}
