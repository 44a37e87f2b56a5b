/*
 * Checks every port that references a binding which WSDLBindingsHelper lists as imported for the
 * definition and identifies as SOAP/JMS. It parses the properties from each port's SOAP/JMS URI
 * and reports TASK380, naming the port, when lookupVariant is "topic". A parse failure is reported
 * with the exception's message instead, and checking continues with the next port.
 */
package com.ibm.etools.msg.validation.logical.wsdl;

import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSParseException;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.wsdl.Port;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.util.WSDLDiagnostic;

/**
 * SOAP/JMS WSDL validator class that checks the ports of SOAP/JMS bindings
 * 
 */
public class SOAPJMSWSDLValidator
extends DeployableWSDLValidationExtension
{
	/**
	 * 
	 * @param definition WSDL definition from workspace
	 * @return list of WSDL diagnostics
	 */
	@Override
	public List<WSDLDiagnostic> validate(final Definition definition)
	{
		return _validate(definition);
	}

	/**
	 * 
	 * @param definition WSDL definition
	 * @return list of WSDL diagnostics
	 */
	private List<WSDLDiagnostic> _validate(final Definition definition)
	{
		List<WSDLDiagnostic> list = new ArrayList<WSDLDiagnostic>();
		
		List bindings = WSDLBindingsHelper.getInstance().getAllImportedBindings(definition);	// find all bindings for this WSDL
		for (Object object : bindings) {
			Binding binding = (Binding)object;
			if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(binding)) {	
				List ports = WSDLBindingsHelper.getInstance().getPortsReferencingBinding(binding);
				
				for (Object object2 : ports) {
					Port port = (Port)object2;
					String soapjmsuri = SOAPJMSHelper.getInstance().getSOAPJMSURI(port);
					try {
						Hashtable<String, String> hashTable = SOAPJMSHelper.getInstance().parsePropertiesFromJMSURI(soapjmsuri, null);
						// Only the exact lowercase value "topic" is reported; a missing key
						// produces no error.
						if (hashTable.containsKey("lookupVariant") && hashTable.get("lookupVariant").equals("topic")) { //$NON-NLS-1$ //$NON-NLS-2$ 
							WSDLDiagnostic wd = createBasicError(NLS.bind(
									TaskListMessages.TASK380,
									new Object[]{port.getName()}));
							list.add(wd);
						}
					} catch (SOAPJMSParseException e) {
						// The parse error is reported per port and does not stop the loops.
						WSDLDiagnostic wd = createBasicError(e.getMessage());
						list.add(wd);
					}
				}
			}
		}
		
		return list;
	}

}
