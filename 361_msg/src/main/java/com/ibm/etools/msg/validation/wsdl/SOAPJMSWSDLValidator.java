/*
 * Reports SOAP/JMS ports whose JMS URI asks for a topic lookup, plus any URI that cannot be
 * parsed. Every binding visible from the definition, including imported ones, is checked; for each
 * SOAP/JMS binding, each port referencing it has its URI parsed into properties.
 */
package com.ibm.etools.msg.validation.wsdl;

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

@SuppressWarnings("restriction")
public class SOAPJMSWSDLValidator extends MBWSDLValidationExtension {

	 /**
	 * {@inheritDoc}
	 * @see com.ibm.etools.msg.validation.wsdl.MBWSDLValidationExtension#validate(org.eclipse.wst.wsdl.Definition)
	 */
	@Override
	public List<WSDLDiagnostic> validate(Definition wsdlDefinition) {		
		return _validate(wsdlDefinition);
	}

	 @SuppressWarnings("rawtypes")
	 private List<WSDLDiagnostic> _validate(Definition wsdlDefinition) {

		 List<WSDLDiagnostic> diags = new ArrayList<WSDLDiagnostic>();
		 List<Binding> availableBindings = WSDLBindingsHelper.getInstance().getAllImportedBindings(wsdlDefinition);
		 
		 for(Binding binding : availableBindings) {
			 if(WSDLBindingsHelper.getInstance().isSOAPJMSBinding(binding)) {
				 List<Port> allbindingReferences = WSDLBindingsHelper.getInstance().getPortsReferencingBinding(binding);
				 for(Port prt : allbindingReferences) {
					 String jmsuri = SOAPJMSHelper.getInstance().getSOAPJMSURI(prt);
					 try {
						 // A raw Hashtable is returned, hence the rawtypes suppression on this
						 // method.
						 Hashtable uriProps = SOAPJMSHelper.getInstance().parsePropertiesFromJMSURI(jmsuri, null);
						 Object aLookupVariant = uriProps.get("lookupVariant");
						 // "topic".equals also copes with a null value; the match is
						 // case-sensitive, so "Topic" is not reported.
						 if(uriProps.containsKey("lookupVariant") && "topic".equals(aLookupVariant)) {
							 diags.add(this.createBasicError(NLS.bind(TaskListMessages.TASK380, prt.getName())));
						 }
					 } catch (SOAPJMSParseException e) {
						 // The parser's own message becomes the error text, and the loop moves on
						 // so one bad port does not hide problems in the others.
						 diags.add(this.createBasicError(e.getMessage()));
						 continue;
					 }
				 }
			 }
		 }
		 
		 return diags;
	 }

}
