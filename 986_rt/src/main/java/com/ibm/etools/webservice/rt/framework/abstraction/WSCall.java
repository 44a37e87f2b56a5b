package com.ibm.etools.webservice.rt.framework.abstraction;

import java.util.Vector;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;

/**
 * WSCall
 * The incoming call of a SOAP engine, independent of the engine: its parameters as the
 * runtime's Parameter objects, and the engine's own call object.
 */
public abstract class WSCall
{
	protected WSCall() {
	}

	/**
	 * The call's parameters (Parameter), in the order of the request.
	 */
	public abstract Vector getParams() throws WORFRuntimeException;

	/**
	 * The engine's own call object, or null when the engine has none.
	 */
	public abstract Object getNativeCall();
}
