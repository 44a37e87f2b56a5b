package com.ibm.etools.mft.pattern.support.extensions.nodes;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.api.PatternTarget;
import com.ibm.etools.mft.pattern.support.extensions.utility.ProjectTransformUtility;
import com.ibm.etools.mft.patterns.utils.WSDLValidationHelper;
import com.ibm.etools.patterns.xpath.PatternXPathEvaluator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.w3c.dom.Element;

/**
 * The <code>SOAPNodeTransformUtility</code> class defines the methods that can
 * be used to transform the properties of a SOAP node. It contains general common
 * SOAP-related custom logic used to validate the supplied WSDL and then
 * populate the necessary properties of the message flow node based on a set of
 * default properties.
 */
public final class SOAPNodeTransformUtility {
	
	// Copyright string
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Acme Widgets Ltd. 2010 " + //$NON-NLS-1$
			"- All Rights Reserved." + //$NON-NLS-1$
			" US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	// Constants for properties found on the nodes
	private static final String SELECTED_PORT_TYPE = "selectedPortType";
	/**
	 * These names must match the attribute names of the node's XML element exactly. A misspelt
	 * name adds a stray attribute and leaves the real property unset, and nothing reports an
	 * error.
	 */
	private static final String SELECTED_BINDING = "selectedBinding";
	private static final String SELECTED_PORT = "selectedPort";
	private static final String TARGET_NAMESPACE = "targetNamespace";
	private static final String URL_SELECTOR = "urlSelector";
	private static final String USE_HTTP_TRANSPORT = "useHTTPTransport";
	private static final String MESSAGE_SET_PROPERTY = "messageSetProperty";
	private static final String WSDL_FILE_NAME = "wsdlFileName";
	private static final String SELECTED_OPERATION = "selectedOperation";
	private static final String WEB_SERVICE_URL = "webServiceURL";

	/*
	 * Hide the constructor for a utility class
	 */
	private SOAPNodeTransformUtility() {
		
	}
		
	/**
	 * Configure the SOAP node by running some custom validation logic that
	 * will parse and validate the WSDL file associated with the node - this
	 * information will be used to set properties on the node accordingly.
	 * @param patternInstance the <code>PatternInstance</code> object representing
	 * the pattern instance being generated
	 * @param pattern the <code>Pattern</code> object representing the pattern and
	 * <code>null</code> in some cases if not available via the pattern manifest
	 * file
	 * @param targetParameter the <code>PatternParameter</code> object
	 * representing the pattern parameter being transformed
	 * @param target the <code>PatternTarget</code> object representing
	 * the pattern target
	 * @param element the XML <code>Element</code> representing the node in which
	 * the property in question resides
	 * @param isRequest true if the node this is being run against is the request portion
	 * of a request/reply SOAP call, false otherwise
	 * @return true if the targeted property is not the WSDL file name, false
	 * once the WSDL file name has been processed
	 */
	public static boolean configureSOAPNode(PatternInstance patternInstance,
			Pattern pattern, PatternParameter targetParameter,
			PatternTarget target, Element element, boolean isRequest) {
		
		// Obtain the property value and targeted property and set the property accordingly
		String parameterId = targetParameter.getParameterId();
		// The raw value is written as the attribute straight away. For the WSDL file name, the
		// same attribute is written again further down with the leading segments removed.
		String parameterValue = patternInstance.getParameterValue(parameterId);
		String targetProperty = target.getPropertyId();
		
		// Set the attribute based on the current property
		element.setAttribute(targetProperty, parameterValue);
		
		/**
		 * If the targeted property is the WSDL file name, extract the WSDL file name
		 * and project path from the supplied name and use it, along with information
		 * from the WSDL parse to set additional properties on the node in question
		 */
		if ((targetProperty.equals(WSDL_FILE_NAME))) {
			
			// Use the shared WSDL validation class to do this work
			WSDLValidationHelper wsdlValidationHelper = 
				WSDLValidationHelper.getInstance();
			// Any failure inside this block, for example a missing WSDL file, a cast error or a
			// null binding, port or service, is only logged. Attributes set before the failure
			// stay on the element, and the method still returns false.
			try {
				// The helper is a shared instance, so data left from an earlier validation has to
				// be cleared first, or getters below could return another WSDL's values.
				wsdlValidationHelper.clearData();
				String parameterIdNPath = 
					PatternXPathEvaluator.getParameterId(parameterValue);
				
				// Obtain an IFile object representing the WSDL file
				IFile wsdlIFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().
					findMember(parameterIdNPath);
				
				// Validate the WSDL
				wsdlValidationHelper.validate(wsdlIFile);
				
				// Populate all other information based on the parse of information
				// from the WSDL and the supplied (default) values
				String selectedPortType = wsdlValidationHelper.getDefaultPortTypeName();
				// If the WSDL has no binding for the default port type, selectedBinding is null,
				// and the next calls throw into the catch block.
				Binding selectedBinding = wsdlValidationHelper.getBinding(selectedPortType);
				
				// Set the selected port type, the selected binding, the selected port,
				// the target namespace and set useHTTPTransport to true
				element.setAttribute(SELECTED_PORT_TYPE, selectedPortType);
				element.setAttribute(SELECTED_BINDING, selectedBinding.getQName().getLocalPart());
				element.setAttribute(SELECTED_PORT, wsdlValidationHelper.getDefaultPortName(selectedBinding));
				element.setAttribute(TARGET_NAMESPACE, wsdlValidationHelper.getTargetNamespace());
				element.setAttribute(USE_HTTP_TRANSPORT, Boolean.TRUE.toString());
				
				// For the selected operation, set it to the name of the first
				// operation in the binding (simply pick one)
				if (isRequest) {
					
					// Only the first operation is chosen. If the list is empty, no selected
					// operation is written.
					List bindingOperations = wsdlValidationHelper.getBindingOperations();
					if (bindingOperations.size() > 0) {
						
						// Set as the first operation
						element.setAttribute(SELECTED_OPERATION,
								((BindingOperation) bindingOperations.get(0)).getName());
					}
				}
				
				// URL selector is the service name from the WSDL file,
				// prefixed with a forward slash
				if (!isRequest) {
					
					// Example: a service named Orders gives the URL selector "/Orders".
					element.setAttribute(URL_SELECTOR, new StringBuilder("/").
							append(wsdlValidationHelper.getServiceName(selectedBinding)).toString());
				}

				// Obtain the web service URL
				if (isRequest) {
					
					// Only the first SOAP address is used. If the port has none, no web service
					// URL is written.
					List extensionElements = wsdlValidationHelper.getPort(selectedBinding).getExtensibilityElements();
					for (Iterator elementIter = extensionElements.iterator(); 
							elementIter.hasNext(); ) {
						
						Object nextExtensionElement = elementIter.next();
						if (nextExtensionElement instanceof SOAPAddress) {
							
							SOAPAddress soapAddress = (SOAPAddress) nextExtensionElement;
							element.setAttribute(WEB_SERVICE_URL, soapAddress.getLocationURI());
							
							// No need to continue looping
							break;
						}
					}
				}
				
				// If we have a string indicating the project path, need to set the Message Set property
				String projectPath = null;
				// The value is cut one segment at a time. Example: "/ProjA/MsgSet/file.wsdl" gives
				// projectPath "ProjA", then message set "MsgSet", and leaves "MsgSet/file.wsdl" as
				// the final value. A message set is only written when at least three slashes are
				// present.
				int firstFSlashIndex = parameterValue.indexOf('/');
				if (firstFSlashIndex >= 0) {
					parameterValue = parameterValue.substring(firstFSlashIndex + 1);
					
					// Look for the next forward slash to obtain the project name
					int nextFSlashIndex = parameterValue.indexOf('/');
					if (nextFSlashIndex >= 0) {
						projectPath = parameterValue.substring(0, nextFSlashIndex);
						parameterValue = parameterValue.substring(nextFSlashIndex + 1);
						
						// Now if we have a message set reference, go ahead and set the 
						// message set property accordingly
						nextFSlashIndex = parameterValue.indexOf('/');
						if (nextFSlashIndex >= 0) {
							
							// Take the message set reference up to the next forward slash
							String messageSet = parameterValue.substring(0, nextFSlashIndex);
							
							// Set the message set property using the stripped value
							element.setAttribute(MESSAGE_SET_PROPERTY, messageSet);
						}						
					}
				}
				
				// Now set the value based on the parameter name without the
				// project prepended
				element.setAttribute(targetProperty, parameterValue);
				
				// Now add a project reference to the pattern instance itself for the project
				PatternReferencedProject project = 
					ProjectTransformUtility.getReferencedProjectForTarget(pattern, target);
				// The project reference is added only when the value named a project path and the
				// pattern maps this target to a referenced project. If pattern is null, this
				// depends on how the utility handles it.
				if ((project != null) && (projectPath != null)) {
					String patternInstanceName = patternInstance.getPatternInstanceName();
					String projectName = project.getDisplayName();
		
					// String.valueOf writes "null" for a missing instance name instead of
					// throwing. Example: instance "Inst1" and project "Proj" give "Inst1_Proj".
					String referenceName = new StringBuilder(String.valueOf(patternInstanceName)).
						append("_").append(projectName).toString();
					patternInstance.logInformation("Adding project reference [" + referenceName +
							"]");
					ProjectTransformUtility.addProjectReference(patternInstance, referenceName,
							projectPath);
				}
			} catch (Exception e) {

				// Log the exception message
				patternInstance.logError(new StringBuilder("Exception updating ").
						append("SOAP node [").append(e.getMessage()).
						append("]").toString());
			}
		} else {
			// Any property other than the WSDL file name keeps its raw value, and the method
			// returns true.
			return true;
		}
		
		return false;
	}
}
