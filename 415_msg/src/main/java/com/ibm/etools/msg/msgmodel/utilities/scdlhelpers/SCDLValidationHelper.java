package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import com.ibm.wsspi.sca.scdl.Binding;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.Interface;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsExportBinding;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsImportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQExportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQImportBinding;
import com.ibm.wsspi.sca.scdl.util.SCDLValidator;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceExportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.impl.WSDLPortTypeImpl;

import java.util.HashMap;
import java.util.Iterator;

import javax.wsdl.Fault;
import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.internal.QName;

/**
 * Helper APIs for validating SCDL and related forms required for binding elaboration. 
 */
public class SCDLValidationHelper {

	/**
	 * Validate the supplied SCDL resource, returning the DiagnosticChain of any compliance errors.
	 * 
	 * @param scdlResource the SCDLResource.
	 * @return DiagnosticChain - the collected compliance diagnostics, or null if the resource or its model is missing.
	 */
	public static DiagnosticChain validateSCDL(Resource scdlResource) {
		// Returns null rather than an empty chain when there is nothing to validate, so callers
		// must tell "not validated" apart from "no diagnostics".
		if (scdlResource == null) {
			return null;
		}

		DocumentRoot documentRoot = SCDLModelHelper.getModel(scdlResource);
		if (documentRoot == null) {
			return null;
		}

		SCDLValidator scdlValidator = new SCDLValidator();
		// A fresh BasicDiagnostic collects all findings from this single validation run; the empty
		// HashMap is the validator's context map.
		DiagnosticChain diagnosticChain = new BasicDiagnostic();
		scdlValidator.validateDocumentRoot(documentRoot, diagnosticChain, new HashMap());

		return diagnosticChain;
	}

	/**
	 * Ask if the supplied scdlSubmodelObject has at least one interface. This does not indicate whether the interface is a "valid"
	 * interface.
	 * 
	 * @param scdlSubmodelObject -- either an Export or an Import.
	 * @return true if the Export or Import has at least one interface, or false otherwise.
	 */
	public static boolean doesSCDLHaveOneOrMoreInterface(Object scdlSubmodelObject) {
		if (scdlSubmodelObject == null) {
			return false;
		}

		if (scdlSubmodelObject instanceof Export) {
			Export export = (Export) scdlSubmodelObject;
			// An interface set that is missing, or has a null or empty interface list, all count
			// as "no interface".
			return export.getInterfaceSet() != null && export.getInterfaceSet().getInterfaces() != null
					&& export.getInterfaceSet().getInterfaces().size() != 0;
		}

		if (scdlSubmodelObject instanceof Import) {
			Import scdlImport = (Import) scdlSubmodelObject;
			return scdlImport.getInterfaceSet() != null && scdlImport.getInterfaceSet().getInterfaces() != null
					&& scdlImport.getInterfaceSet().getInterfaces().size() != 0;
		}

		return false;
	}

	/**
	 * Ask if the supplied scdlSubmodelObject has a supported interface definition. This requires that the first Interface of the object be
	 * a WSDL PortType whose QName we preserved.
	 * 
	 * @param scdlSubmodelObject
	 * @return true if the interface is supported.
	 */
	public static boolean isSCDLInterfaceSupported(Object scdlSubmodelObject) {
		if (scdlSubmodelObject == null) {
			return false;
		}

		Interface scdlInterface = null;
		if (scdlSubmodelObject instanceof Export) {
			Export export = (Export) scdlSubmodelObject;
			// Only the first interface is considered. Callers should check
			// doesSCDLHaveOneOrMoreInterface first: a missing set throws NullPointerException, and
			// an empty list throws IndexOutOfBoundsException.
			scdlInterface = (Interface) export.getInterfaceSet().getInterfaces().get(0);
		}

		else
			if (scdlSubmodelObject instanceof Import) {
				Import scdlImport = (Import) scdlSubmodelObject;
				scdlInterface = (Interface) scdlImport.getInterfaceSet().getInterfaces().get(0);
			}

		if (scdlInterface == null) {
			return false;
		}

		// Supported only when the interface is a WSDL port type whose port type is still held as a
		// QName, which is the form SCDLResolutionHelper.resolveWSDLForInterface casts to.
		if (scdlInterface instanceof WSDLPortTypeImpl && ((WSDLPortTypeImpl) scdlInterface).getPortType() instanceof QName) {
			return true;
		}

		return false;
	}

	/**
	 * Ask if the caller has a Binding specification.
	 * 
	 * @param scdlSubmodelObject
	 * @return true if the object has a Binding, false if not.
	 */
	public static boolean doesSCDLHaveABindingDefinition(Object scdlSubmodelObject) {
		if (scdlSubmodelObject == null) {
			return false;
		}

		if (scdlSubmodelObject instanceof Export) {
			Export export = (Export) scdlSubmodelObject;
			return export.getBinding() != null;
		}

		else
			if (scdlSubmodelObject instanceof Import) {
				Import scdlImport = (Import) scdlSubmodelObject;
				return scdlImport.getBinding() != null;
			}

		return false;
	}

	/**
	 * Ask if the receiver is "WebService-compatible". A Binding is Web Binding compatible if it represents an MQ, any kind of JAXWS or a
	 * Webservice Binding.
	 * 
	 * @param scdlSubmodelObject
	 * @return true if the receiver is "Web Binding compatible", or false if not.
	 */
	public static boolean isSCDLBindingSupported(Object scdlSubmodelObject) {
		// Objects that are neither Import nor Export, including null, leave binding null and yield
		// false.
		Binding binding = null;
		if (scdlSubmodelObject instanceof Import) {
			binding = ((Import) scdlSubmodelObject).getBinding();
		}

		else
			if (scdlSubmodelObject instanceof Export) {
				binding = ((Export) scdlSubmodelObject).getBinding();
			}

		if (binding == null) {
			return false;
		}

		// Both export and import variants of each family are accepted, since the argument may be
		// either side.
		if (binding instanceof WebServiceExportBinding || binding instanceof WebServiceImportBinding
				|| binding instanceof JaxWsExportBinding || binding instanceof JaxWsImportBinding || binding instanceof MQExportBinding
				|| binding instanceof MQImportBinding) {
			return true;
		}

		return false;
	}

	/**
	 * Ask if the supplied PortType contains an Operation with a Message with multiple Parts (indicating multiple Business Objects).
	 * 
	 * @param portType -- the portType to be checked
	 * @return true if the PortType has at least one Operaion with at least one Message having more than one Part (true multi-bo)
	 */
	public static boolean interfaceContainsMultipartMessage(PortType portType) {
		if (portType == null) {
			return false;
		}

		Iterator opIter = portType.getOperations().iterator();
		while (opIter.hasNext()) {
			Operation op = (Operation) opIter.next();
			// A part count above one in any input, output or fault message makes the whole port
			// type multipart; one-part and empty messages do not.
			if (op.getInput() != null && op.getInput().getMessage() != null && op.getInput().getMessage().getParts() != null
					&& op.getInput().getMessage().getParts().size() > 1) {
				return true;
			}
			if (op.getOutput() != null && op.getOutput().getMessage() != null && op.getOutput().getMessage().getParts() != null
					&& op.getOutput().getMessage().getParts().size() > 1) {
				return true;
			}

			Iterator faultIter = op.getFaults().values().iterator();
			while (faultIter.hasNext()) {
				Fault fault = (Fault) faultIter.next();
				// Null fault entries are skipped rather than treated as a failure.
				if (fault == null) {
					continue;
				}
				if (fault.getMessage() != null && fault.getMessage().getParts() != null && fault.getMessage().getParts().size() > 1) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Ask if the given PortType has at least one Operation with both an input and an output (excepted faults), marking at least one
	 * Request-Response operation.
	 * 
	 * @param portType -- the portType to be checked.
	 * @return true if the PortType has at least one Request-Response operation.
	 */
	public static boolean interfaceHasAtLeastOneRROperation(PortType portType) {
		if (portType == null) {
			return false;
		}

		Iterator opIter = portType.getOperations().iterator();
		while (opIter.hasNext()) {
			Operation op = (Operation) opIter.next();
			// Faults play no part in the test; an operation with input and output counts even if
			// it declares faults.
			if (op.getInput() != null && op.getOutput() != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Ask if the supplied Binding represents a use of the JNDI MQ variant.
	 * 
	 * @param scdlBindingOrExportBinding
	 * @return true if the supplied object is the MQBinding-JNDI type, or false if not.
	 */
	public static boolean isJNDIMQBinding(Object scdlBindingOrExportBinding) {
		if (scdlBindingOrExportBinding instanceof MQExportBinding) {
			MQExportBinding exportBinding = (MQExportBinding) scdlBindingOrExportBinding;
			// A connection target that is non-empty marks the JNDI variant; a null or empty target
			// means not JNDI. getConnection must not be null here.
			return exportBinding.getConnection().getTarget() != null && !exportBinding.getConnection().getTarget().equals("");
		}

		if (scdlBindingOrExportBinding instanceof MQImportBinding) {
			MQImportBinding importBinding = (MQImportBinding) scdlBindingOrExportBinding;
			return importBinding.getConnection().getTarget() != null && !importBinding.getConnection().getTarget().equals("");
		}

		return false;
	}
}
