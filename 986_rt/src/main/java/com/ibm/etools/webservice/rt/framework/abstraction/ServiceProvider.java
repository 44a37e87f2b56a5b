package com.ibm.etools.webservice.rt.framework.abstraction;

import javax.servlet.http.HttpServlet;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;

/**
 * ServiceProvider
 * The SOAP engine's provider that invokes an operation of a web service: it gives the operation
 * the call's input parameters and headers.
 */
public interface ServiceProvider
{
	public void init(HttpServlet servlet);

	public WSCall getCall();

	public Group getGroup();

	public void setGroup(Group group);

	public Operation getOperation();

	public void setOperation(Operation operation);

	public Parameter[] getInputParameters() throws DADXRuntimeException, WORFRuntimeException;

	public Header[] getInputHeaders() throws DADXRuntimeException, WORFRuntimeException;
}
