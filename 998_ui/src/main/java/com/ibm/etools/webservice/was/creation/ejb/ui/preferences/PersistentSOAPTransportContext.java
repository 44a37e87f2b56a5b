/*
 * Keeps the chosen SOAP transport as one string value under a single key, through the
 * PersistentContext base built on the plugin instance: load registers HTTP as the default,
 * updateSOAPTransport writes a new value, and the two query methods compare the stored string with
 * the HTTP or JMS constant.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.preferences;

import com.ibm.etools.webservice.context.PersistentContext;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;

public class PersistentSOAPTransportContext extends PersistentContext {
	  private static final String SOAP_TRANSPORT = "soapTransport";
	  public static final String HTTP = "http";
	  public static final String JMS = "jms";
	 
	  public PersistentSOAPTransportContext() {
	    super(WebServiceWasCreationEJBUIPlugin.getInstance());
	  }
	  
	  public void load() {
		  setDefault(SOAP_TRANSPORT, HTTP);
		 
	  }
	  
	  public void updateSOAPTransport(String soapTransport) {
	    setValue(SOAP_TRANSPORT, soapTransport);
	  }
	  
	  public boolean HttpSoapTransport() {
		  // A stored value that matches neither constant makes both this and JmsSoapTransport
		  // return false.
		  return (getValueAsString(SOAP_TRANSPORT).equals(HTTP));
		}
	  
	  public boolean JmsSoapTransport() {
		  return (getValueAsString(SOAP_TRANSPORT).equals(JMS));
		}
}
