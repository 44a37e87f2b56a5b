/*
 * Wraps either an Apache SOAP RPC Call or a raw Envelope behind WSCall and converts its arguments
 * into ApacheParameter objects. The conversion happens on the first getParams call, and the result
 * is cached and reused by later calls. RPC Parameter arguments keep their name, type, value and
 * encoding. Document-style body children become literal parameters typed as DOM Element and
 * holding the child element.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.WSCall;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.soap.Envelope;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCMessage;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ApacheWSCall
	extends WSCall
{
	/**
	 * The constructor sets exactly one of call and env; the other stays null.
	 */
	Call call;
	Envelope env;
	/**
	 * Parameter cache; null until the first getParams call.
	 */
	Vector wrapperParms;
	
	public ApacheWSCall(Object call) {
		WORFLogger.getLogger().log((short) 4, this, "ApacheWSCall(Object)", "trace entry");
		
		if (call instanceof Call)
			this.call = (Call)call;
		else if (call instanceof Envelope)
			this.env = (Envelope)call;
		else throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_046", "called ApacheWSCall with wrong call type " + call.getClass().getName()));
	}

	public Vector getParams() throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "getParams()", "trace entry");
		
		if (wrapperParms != null) {
			// Callers share this same Vector, so changes they make to it show up in later results.
			return wrapperParms; // return cached version
		}
		else {
			wrapperParms = new Vector();
			Vector parms;
			if (call != null) {
				parms = ((RPCMessage)call).getParams();
				// A call with no parameter list is treated as having no parameters.
				if (((RPCMessage)call).getParams() == null) {
					parms = new Vector();
				}
				for (int i = 0; i < parms.size(); i++) {
					ApacheParameter p;
					if (parms.get(i) instanceof Parameter) {
						Parameter arg = (Parameter)parms.get(i);
						p = new ApacheParameter(new QName(arg.getName()), arg.getType(), arg.getValue(), arg.getEncodingStyleURI());
					}
					else {
						// Non-Parameter arguments are taken to be DOM Elements, and each is named
						// by the element's namespace and local name.
						Element arg = (Element)parms.get(i);
						p = new ApacheParameter(new QName(arg.getNamespaceURI(), arg.getLocalName()), ApacheWSCall.loadClass("org.w3c.dom.Element"), "<A/>", Factory.getInstance().getLiteralEncodingStyleURI());
					}
					wrapperParms.add(p);
				}
			}
			if (env != null) {
				Vector bodyEntries = env.getBody().getBodyEntries();
				// The body must hold exactly one entry, the wrapper element whose children are the
				// arguments.
				if (bodyEntries.size() != 1) {
					throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_004"));
				}
				NodeList childNodes = ((Element)bodyEntries.get(0)).getChildNodes();
				int parmIndex = 0;
				// Only element children count; whitespace and text nodes between arguments are
				// skipped.
				for (int i = 0; i < childNodes.getLength(); i++) {
					if (childNodes.item(i) instanceof Element) {
						ApacheParameter p;
						Element arg = (Element)childNodes.item(i);
						p = new ApacheParameter(new QName(arg.getNamespaceURI(), arg.getLocalName()), ApacheWSCall.loadClass("org.w3c.dom.Element"), arg, Factory.getInstance().getLiteralEncodingStyleURI());
						wrapperParms.add(p);
						parmIndex++;
					}						
				}
			}
		}
		return wrapperParms;
	}

	/**
	 * Returns null when the wrapper was built from an Envelope; ApacheServiceProvider casts this
	 * to Call only on the RPC-style path.
	 */
	public Object getNativeCall() {	
		return call;
	}

	/**
	 * Same inline class lookup as in ApacheServiceProvider, used to obtain the DOM Element class
	 * as a parameter type.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
