/*
 * Gives the ServiceInvoker base its service group class name, loading the class on the first call
 * and reusing it afterwards.
 */
package com.ibm.etools.webservice.rt.isd.servlet;

import com.ibm.etools.webservice.rt.framework.ServiceInvoker;

public class IsdInvoker extends ServiceInvoker {
  static Class groupClass;
  /**
   *  Implementation of abstract method
   */
  public String getServiceGroupClassName() {
    Class cls = groupClass;
    if(cls == null) {
      try {
	cls = Class.forName("com.ibm.etools.webservice.rt.isd.IsdGroup");
      }
      catch(ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
      }
      groupClass = cls;
    }
    // The name equals the string passed to forName, but loading first means a missing class fails
    // on this call.
    return cls.getName();
  }
}
