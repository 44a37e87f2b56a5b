/*
 * Runs an endpoint-enabler stub through reflection. It loads the stub class with the inherited
 * runtime-specific class loader, hands the stub the emitter data and the environment, runs the
 * stub's execute, and then keeps the stub's output for getOutput. A failure at any step becomes an
 * error status, and any status that is not OK is reported to the environment's status handler.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command;

import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerInput;
import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerOutput;
import com.ibm.etools.webservice.was.utils.StatusUtils;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

import java.lang.reflect.Method;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;

public class EndpointEnablerCommand extends AbstractEmitterAdapterCommand {
  
  //Endpoint enabler output
  private EndpointEnablerOutput output_ = null;

  public EndpointEnablerCommand() {
    super("com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub.EndpointEnablerStub");
  }

  public EndpointEnablerOutput getOutput() {
    return output_;
  }
  
  
  
  protected IProject getProject() {
    // The emitter data is cast to EndpointEnablerInput rather than the parent's JavaWSDLParameter,
    // so the inherited loadStubClass resolves the runtime from the enabler input; data of another
    // type fails here with ClassCastException.
    return ((EndpointEnablerInput)emitterData_).getProject();
  }

  /**
   * Unlike the parent's execute, this also fetches the stub's output. It reports every non-OK
   * status, even one with an empty message, and it ignores the warnings switch.
   */
  public IStatus execute(IProgressMonitor progressMonitor, IAdaptable info) {
	  	IStatus s= Status.OK_STATUS;
	  	IEnvironment env = super.getEnvironment();
		try {
		  stubClass_ = loadStubClass();
		  stub_ = stubClass_.newInstance();
		  // re-map data
		  Method setData = stubClass_.getMethod("setEmitterData", new Class[]{Object.class});
		  setData.invoke(stub_, new Object[] { emitterData_ });
		  // re-map environment so events are delegated back to our caller.
		  Method setEnvironment = stubClass_.getMethod("setEnvironment", new Class[]{IEnvironment.class});
		  setEnvironment.invoke(stub_, new Object[]{env});
		  
		  // execute
		  Method execute = stubClass_.getMethod("execute", new Class[] {IProgressMonitor.class,IAdaptable.class});
		  s =(IStatus)execute.invoke(stub_, new Object[] { progressMonitor,info });
		  
		  Method getOutput = stubClass_.getMethod("getOutput", new Class[] {});
		  // Reached only if execute returned without throwing; on any exception output_ keeps its
		  // previous value, which starts as null.
		  output_ = (EndpointEnablerOutput)getOutput.invoke(stub_, new Object[] {});
		
		} catch (Exception e) {
			// If loadStubClass finds no runtime path it returns null, so newInstance throws and
			// the failure ends up here as an error status.
			s = StatusUtils.errorStatus(e);
		}
		
		if (s.getSeverity() != IStatus.OK) {
		  try {
		    // A StatusException from the handler is swallowed, so the caller still receives s
		    // unchanged.
		    env.getStatusHandler().report(s);
		  } catch (StatusException se) {
		    //ignored
		  }
		} 
		return s;
  }

/**
 * Does nothing for the endpoint enabler.
 * @param javaWSDLParam
 */
  public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {}
}
