/*
 * Adapts WSDL-to-Java generation to a stub class loaded from the server runtime. Execution is
 * inherited, and this class adds the input WSDL location and an XML-name-to-Java conversion
 * delegated to the stub.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command;

import com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

import java.lang.reflect.Method;

public class WSDL2JavaCommand extends AbstractEmitterAdapterCommand implements AbstractWSDL2JavaCommand {

  public WSDL2JavaCommand() {
    super("com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub.WSDL2JavaStub");
  }
  
  public String getWsdlURI() {
    return ((JavaWSDLParameter)emitterData_).getInputWsdlLocation();
  }
  
  public String xmlNameToJava(String xmlname) {
    try {
      // The stub is created lazily, so conversion works before execute has run, and later calls
      // reuse the same instance.
      if (stubClass_ == null || stub_ == null) {
        stubClass_ = loadStubClass();
        stub_ = stubClass_.newInstance();
      }
      Method execute = stubClass_.getMethod("xmlNameToJava", new Class[] {String.class});
      return (String)execute.invoke(stub_, new Object[] { xmlname });
    } catch (Exception e) {
      // Any reflection or stub failure, including no runtime being found, yields null instead of
      // an exception.
      return null;
    }
  }
}
