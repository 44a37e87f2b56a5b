/*
 * Adapts one Axis RPC request to the framework's ServiceProvider abstraction. The setters store
 * the operation, its group, the RPC element and the envelope, and the getters return them. Input
 * parameters come from a new AxisWSCall around the stored RPC element, which turns each RPCParam
 * into an AxisParameter. Input headers are the envelope's SOAPHeaderElements, each wrapped as an
 * AxisHeader. Both input getters read only the stored fields, so the setters must run first. Axis
 * failures while reading are rethrown as WORFRuntimeException with only the message.
 */
package com.ibm.etools.webservice.rt.framework.axis;

import java.util.Vector;

import javax.servlet.http.HttpServlet;

import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.framework.abstraction.WSCall;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
 * AxisServiceProvider
 * The provider of one Axis request: the operation AxisServiceHandler located, the RPC element of
 * the call and its envelope; gives the operation the call's parameters and headers.
 */
public class AxisServiceProvider implements ServiceProvider
{
	private Operation operation;
	private RPCElement call;
	private SOAPEnvelope envelope;
	private Group group;

	/**
	 * Nothing is taken from the servlet; all request state arrives through the setters.
	 */
	public void init(HttpServlet servlet)
	{
	}

	public Operation getOperation()
	{
		return operation;
	}

	public void setOperation(Operation operation)
	{
		this.operation = operation;
	}

	public RPCElement getRPCElementCall()
	{
		return call;
	}

	public void setCall(RPCElement call)
	{
		this.call = call;
	}

	public SOAPEnvelope getEnvelope()
	{
		return envelope;
	}

	public void setEnvelope(SOAPEnvelope envelope)
	{
		this.envelope = envelope;
	}

	public Group getGroup()
	{
		return group;
	}

	public void setGroup(Group group)
	{
		this.group = group;
	}

	public WSCall getCall()
	{
		// Each call builds a new wrapper, so its cached parameter list is never shared between
		// calls; a null call gives a wrapper whose list is empty.
		return new AxisWSCall(call);
	}

	public Parameter[] getInputParameters() throws DADXRuntimeException, WORFRuntimeException
	{
		WORFLogger.getLogger().log((short) 4, this, "getInputParameters()", "trace entry"); //$NON-NLS-1$ //$NON-NLS-2$
		// The vector is copied into a typed array in its own order; with no RPC element this is
		// new Parameter[0].
		Vector params = getCall().getParams();
		return (Parameter[]) params.toArray(new Parameter[params.size()]);
	}

	/**
	 * The envelope's headers, or null when it has none.
	 */
	public Header[] getInputHeaders() throws DADXRuntimeException, WORFRuntimeException
	{
		// No envelope and an envelope without headers both give null, not an empty array, so
		// callers must check for null.
		if (envelope == null)
			return null;
		try {
			Vector headers = envelope.getHeaders();
			if (headers == null || headers.isEmpty())
				return null;
			Header[] result = new Header[headers.size()];
			// Headers keep the envelope's order; the cast and any Axis failure, including a
			// ClassCastException, fall into the catch below.
			for (int i = 0; i < result.length; i++)
				result[i] = new AxisHeader((SOAPHeaderElement) headers.get(i));
			return result;
		} catch (Exception e) {
			throw new WORFRuntimeException(e.getMessage());
		}
	}

	/**
	 * The call of an Axis RPC element: its parameters as AxisParameter objects.
	 */
	static class AxisWSCall extends WSCall
	{
		private RPCElement element;
		/**
		 * Built on the first getParams and returned as the same Vector on later calls.
		 */
		private Vector params;

		AxisWSCall(RPCElement element)
		{
			this.element = element;
		}

		public Vector getParams() throws WORFRuntimeException
		{
			if (params == null) {
				params = new Vector();
				// A null element leaves the list empty instead of failing.
				if (element != null) {
					try {
						Vector rpcParams = element.getParams();
						for (int i = 0; i < rpcParams.size(); i++) {
							RPCParam p = (RPCParam) rpcParams.get(i);
							// Each parameter keeps its qualified name and deserialized value, in
							// the element's order.
							params.add(new AxisParameter(p.getQName(), p.getObjectValue()));
						}
					} catch (Exception e) {
						throw new WORFRuntimeException(e.getMessage());
					}
				}
			}
			return params;
		}

		public Object getNativeCall()
		{
			return element;
		}
	}
}
