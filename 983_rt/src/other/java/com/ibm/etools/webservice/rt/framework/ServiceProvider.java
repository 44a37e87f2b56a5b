package com.ibm.etools.webservice.rt.framework;

import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.Provider;

/** Service provider for service invokers. 
  * 
 */
public class ServiceProvider implements Provider
{

  //-----------
  // data
  //-----------
  
  private Envelope envelope;
  private Call call;
  private String methodName;
  private String targetObjectURI;
  private HttpServlet servlet;
  private HttpSession session;
  private DeploymentDescriptor deploymentDescriptor;
  private Group group;
  public static final String GROUP_CLASS_NAME = "group.class.name";
  public static final String GROUP_NAME = "group.name";
  private Operation operation;
  private HttpServletRequest request;
  private SOAPContext requestContext;
  private HttpServletResponse response;
  public static final String GROUP_PATH = "group.path";

  //--------------------------
  // public concrete methods
  //--------------------------
  
  /** Locate the provider for the given method name and target object URI (from the ID).
    * 
    * @param dd A deployment descriptor.
    * @param env The Envelope.
    * @param call The Call.
    * @param methodName The client-requested method name.
    * @param targetObjectURI The client-requested service URI (from the ID)
    * @param reqContext The request context.
    * @exception SOAPException
    */
  public void locate(DeploymentDescriptor dd, Envelope env, Call call, String methodName, String targetObjectURI, SOAPContext reqContext) throws SOAPException
  {
  	// Every failure while locating, including an unknown operation, is reported as a SOAP server
  	// fault.
  	try
  	{
      // stash arguments
      deploymentDescriptor = dd;
      this.envelope = env;
      this.call = call;
      this.methodName = methodName;
      this.targetObjectURI = targetObjectURI;
      requestContext = reqContext;

      // stash the request info
      servlet = (HttpServlet)reqContext.getProperty(Constants.BAG_HTTPSERVLET);
      request = (HttpServletRequest)reqContext.getProperty(Constants.BAG_HTTPSERVLETREQUEST);
      response = (HttpServletResponse)reqContext.getProperty(Constants.BAG_HTTPSERVLETRESPONSE);
      session = (HttpSession)reqContext.getProperty(Constants.BAG_HTTPSESSION);
      
      // get the servlet context
      ServletContext context = servlet.getServletContext();
      
      // create the group and get the service
      Hashtable props = dd.getProps();
      String contextUri = GroupManager.makeContextUri(request);
      String groupName = (String)props.get(GROUP_NAME);
      String groupPath = (String)props.get(GROUP_PATH);
      String groupClassName = (String)props.get(GROUP_CLASS_NAME);
      // Group name, path and class come from the deployment descriptor properties under the
      // GROUP_* keys.
      group = GroupManager.getFromContext(context, contextUri, groupName, groupPath, groupClassName);
      
      String resource = group.getResourceFromId(targetObjectURI);
      Service service = group.getService(resource);
	  operation = service.findOperation(methodName);
  	}
  	catch (Exception e)
  	{
	  throw new SOAPException(Constants.FAULT_CODE_SERVER, e.getMessage());
  	}
  }
  
  /** 
   * Invoke the located operation and set the marshalled SOAP response
   * as the root part of the response context.
   * 
   * @param reqCtx The request context.
   * @param resContext The response context.
   * @exception SOAPException
   */
  public void invoke(SOAPContext reqCtx, SOAPContext resContext) throws SOAPException
  {
    try
    {
      // execute the method
      Vector outParams = new Vector();
      // The operation fills outParams with any output parameters that go into the response.
      Parameter returnValue = operation.invoke(this, outParams);

      // build a response
      Service service = operation.getService();
      DeploymentDescriptor dd = service.getDeploymentDescriptor();

      String id = dd.getID();
      // The response method name is taken from the incoming call, not from the located method
      // name.
      Response resp = new Response(id, ((RPCMessage) call).getMethodName(),
                                    returnValue,
                                    outParams, null,
                                    operation.getEncodingStyleUri(), resContext);
      Envelope env = resp.buildEnvelope();
      StringWriter sw = new StringWriter();
      env.marshall(sw, call.getSOAPMappingRegistry(), resContext);
      // The marshalled envelope becomes the root part, in UTF-8 XML, for the router to send back.
      resContext.setRootPart(sw.toString(), "text/xml;charset=utf-8");
    }
    catch (Exception e)
    {
      // SOAPExceptions keep their original fault code; anything else becomes a server fault.
      if (e instanceof SOAPException)
        throw (SOAPException)e;
      else
        throw new SOAPException(Constants.FAULT_CODE_SERVER, e.toString() );
    }
  }
  
  /**
   * Get the Call for this service.
   * 
   * @return The call.
   */
  public Call getCall()
  {
    return call;
  }

  /**
    * Returns the deployment descriptor for this service.
    * 
    * @return The deployment descriptor for this service provider.
    */
  public DeploymentDescriptor getDeploymentDescriptor()
  {
	return deploymentDescriptor;
  }

  /**
    * Get the Envelope used for this service.
    * 
    * @return The envelope used for this service.
    */
  public Envelope getEnvelope()
  {
	return envelope;
  }

  /**
   * Get the group for this service.
   * 
   * @return The group for this service.
   */
  public Group getGroup()
  {
    return group;
  }
  
  /**
    * Get the call methodName.
    * 
    * @return The call methodName.
    */
  public String getMethodName()
  {
	return methodName;
  }

  /**
   * Return the operation for this service.
   * 
   * @return The operation for this service.
   */
  public Operation getOperation()
  {
	return operation;
  }


  public HttpServletRequest getRequest()
  {
    return request;
  }

  public SOAPContext getRequestContext()
  {
    return requestContext;
  }

  public HttpServletResponse getResponse()
  {
    return response;
  }
  
  public HttpServlet getServlet()
  {
    return servlet;
  }
  
  public HttpSession getSession()
  {
    return session;
  }
  
  /**
   * 
   * @return The targetObjectURI (from the callID).
   */
  public String getTargetObjectURI()
  {
	return targetObjectURI;
  }

  public void setCall(Call newCall)
  {
    call = newCall;
  }

  public void setDeploymentDescriptor(DeploymentDescriptor newDeploymentDescriptor)
  {
    deploymentDescriptor = newDeploymentDescriptor;
  }

  public void setEnvelope(Envelope newEnvelope)
  {
    envelope = newEnvelope;
  }

  public void setGroup(Group group)
  {
    this.group = group;
  }

  public void setMethodName(String newMethodName)
  {
    methodName = newMethodName;
  }

  public void setOperation(Operation newOperation)
  {
    operation = newOperation;
  }
  
  public void setRequest(HttpServletRequest newRequest)
  {
    request = newRequest;
  }

  public void setRequestContext(SOAPContext newRequestContext)
  {
    requestContext = newRequestContext;
  }

  public void setResponse(HttpServletResponse newResponse)
  {
    response = newResponse;
  }

  public void setServlet(HttpServlet newServlet)
  {
    servlet = newServlet;
  }

  public void setSession(HttpSession newSession)
  {
    session = newSession;
  }

  public void setTargetObjectURI(String newTargetObjectURI)
  {
    targetObjectURI = newTargetObjectURI;
  }
}
