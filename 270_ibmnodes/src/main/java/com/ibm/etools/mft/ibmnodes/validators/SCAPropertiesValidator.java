package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.flow.WSDLConstants;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.sca.SCAStrings;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCDLMQInformation;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.etools.mft.sca.scdlmodel.SCDLMQExportInformation;
import com.ibm.etools.mft.sca.scdlmodel.SCDLMQImportInformation;
import com.ibm.etools.mft.sca.scdlmodel.SCDLWebServicesInformation;
import com.ibm.etools.mft.sca.validator.SCDLValidator;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.ISCDLConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Validates the SCA file, binding and domain properties on an SCA node, adding node markers as it
 * goes and returning the first error message or null.
 */
public class SCAPropertiesValidator extends ExternalFilesPropertiesValidator
implements PrimitivePropertyConstants, ISCDLConstants, WSDLConstants {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	protected String errorMessage;
	protected IResource resource;
	protected String href;
	FCMNode node;
	List<EStructuralFeature> properties;
	private String wsdlFileName = null;
	private String selectedPortType = null;
	private String selectedBinding = null;
	private String selectedPort = null;
	private String selectedOperation = null;
	private String scaFileName = null;
	protected String dataBindingValueOnNode;
	private String mqSelectedOperation;
	protected String targetNamespace;
	private String scaBinding = null;
	
	private String nodeDisplayName;
	
	/**
	 * Returns an error message after marking the node, or null when there is no error; warnings
	 * are marked but still return null unless errorMessage was left set by a later step.
	 */
	public String validateNodeProperties(final FCMNode node,
			List<EStructuralFeature> properties, IResource resource, String href) {

		boolean bWarning = false;

		try {
			// Delete all the SCA Import markers 
			resource.deleteMarkers("com.ibm.etools.msg.msgmodel.utilities.scareimportmarker", true, IResource.DEPTH_INFINITE);
			
			// The validator keeps per-call state in fields, so it must be cleared before anything
			// else; otherwise a previous node's cached values could leak into this one.
			initializeClassVariables();
			this.node = node;
			this.properties = properties;
			this.resource = resource;
			this.href = href;
			nodeDisplayName = MOF.getNodeDisplayName(node);
	
			if (properties.size() == 0) {
				errorMessage = IBMNodesResources.PropertyNotFoundOnNode;
				return returnErrorMessage();
			}
	
			// validate the initial attribute(s) -- the scaFilename should be
			// non
			// null first
			if (!checkMandatoryPropertiesForBinding(new String[] { "scaFileName" })) {
				return returnErrorMessage();
			}
	
			// need to validate the scdl document once more to get the
			// abstractSCDLBinding
			// information.
			boolean isImportNode = SCAUtils.isSCAInputNode(node);
			String scdlNodeType = "export";
			// Export nodes suppress the extra SCA markers that the SCDL validator would otherwise
			// add; import nodes keep them.
			boolean purposefulAttemptToAvoidAdditionalSCAMarkers = true;
			if (isImportNode) {
				scdlNodeType = "import";
				purposefulAttemptToAvoidAdditionalSCAMarkers = false;
			} else {
				scdlNodeType = "export";
			}
			
			SCDLValidator scdlValidator = new SCDLValidator(false, SCAUtils.isSCAAsyncNode(node), scdlNodeType, purposefulAttemptToAvoidAdditionalSCAMarkers);
			if (!scdlValidator.validateSCDLFile(scaFileName, resource
					.getProject(), null)) {
				errorMessage = scdlValidator.getValidationErrorMessage();
				return returnErrorMessage();
			}
			
			SCDLBean scdlBean = scdlValidator.getScdlBean();
			boolean oneWay = false;
	
			// validate the scaBinding attribute -- do another null value
			// attribute
			// check
			if (!checkMandatoryPropertiesForBinding(new String[] { "scaBinding" })) {
				return returnErrorMessage();
			}
			
			// Async response nodes skip all binding checks and go straight to the domain check.
			if (!SCAUtils.isSCAAsyncResponseNode(node)) {
				// check for the correctness for binding -- ensure that
				// attributes for the correct binding
				// have been set on the node, specifically the WSDL attibutes
				// need to be set up for WS binding
				String[] mandatoryAttributesForBinding = null;
				boolean isMQExportRequestOnly = false;
	
				if (scdlBean == null
						|| scdlBean.getBindingSpecificInformation() == null) {
					errorMessage = IBMNodesResources.Error_SCALoadingBindingInformation;
					return returnErrorMessage();
				}
	
				// get the bindingSpecificInformation on the scdl bean -- 
				AbstractSCABindingInformation abstractSCABindingInformation = scdlBean.getBindingSpecificInformation();
	
				// now perform binding specific checks for well formedness
				// check for not null binding specific required fields e.g
				// WS binding we need to check for null wsdlfile, selected port
				// type etc 
				mandatoryAttributesForBinding = abstractSCABindingInformation
						.getMandatoryPropertiesForBinding();
				
				if ((mandatoryAttributesForBinding != null)
						&& (mandatoryAttributesForBinding.length > 0)) {
					if (!isImportNode) {
						// check for one way or request response operation on the node
						EStructuralFeature estruct = getEStructuralFeatureForProperties(abstractSCABindingInformation
										.getOperationPropertyName());
	
						// estruct is null here, so the display name is taken from a null feature;
						// this return also adds no marker.
						if (estruct == null) {
							return NLS
									.bind(IBMNodesResources.Error_GeneralPropertyNotFound,
											MOF
													.getAttributeDisplayName(estruct),
											nodeDisplayName);
						}
						String operationName = (String) node
								.eGet(estruct);
	
						// Only export nodes decide oneWay; for import nodes it stays false, so the
						// domain check always runs for them.
						oneWay = abstractSCABindingInformation
								.isOperationOneWay(operationName);
	
						if (oneWay) {
							// unsupported
							if (SCAUtils.isSCAAsyncRequestNode(node)) {
								errorMessage = NLS
										.bind(
												IBMNodesResources.Error_SCAOneWayOperationInBuilder,
												operationName, nodeDisplayName);
							} else {
								// A one-way MQ export needs only the request-side properties, and
								// the response-side ones are later left out of the SCDL
								// comparison.
								if (abstractSCABindingInformation instanceof SCDLMQExportInformation) {
									isMQExportRequestOnly = true;
									mandatoryAttributesForBinding = ((SCDLMQExportInformation) abstractSCABindingInformation)
											.getRequestOnlyMandatoryPropertiesForBinding();
								}
							}
	
							// errorMessage can only be non-null here through the async request
							// branch, because it was cleared at the start of the call.
							if (errorMessage != null) {
								return returnErrorMessage();
							}
						}
					}
					// The binding's mandatory values are cached into fields, such as the selected
					// port type, which the WSDL check reads next.
					if (!checkMandatoryPropertiesForBinding(mandatoryAttributesForBinding)) {
						return returnErrorMessage();
					}
	
					// finally make binding specific checks.
					if (abstractSCABindingInformation instanceof SCDLWebServicesInformation) { // WS
																	  // binding
						errorMessage = loadFileAndValidateWSDLProperties((SCDLWebServicesInformation) abstractSCABindingInformation);
					} else if (abstractSCABindingInformation instanceof AbstractSCDLMQInformation) {
						errorMessage = validateMQSpecificProperties((AbstractSCDLMQInformation) abstractSCABindingInformation);
					} else {
						;//no binding specific check to make other than the checks done above.
					}
	
					// A target namespace mismatch is only a warning, and validation goes on; every
					// other binding error stops here.
					if (errorMessage != null) {
						int severity = getSeverityForBindingSpecificError(errorMessage);
						returnMessage(severity);
						if (severity == IMarker.SEVERITY_ERROR) {
							return errorMessage;
						} else {
							bWarning = true;
						}
					}
				}
				// check if the binding information supports check for properties on the node
				if (abstractSCABindingInformation.supportsPropertyConformanceWithSCDL()) {
					// get all the properties from the scdl and make sure they have the correct inputs on
					// the node, for e.g operation properties etc.
					Map propertiesMapFrmSCDL = abstractSCABindingInformation.getPropertiesFromSCDLforValidation();
	
					// In JNDI mode the SCDL must carry no properties at all; any property found
					// there is an error.
					if (isJNDIInputCase(abstractSCABindingInformation)) {
						// verify that no properties exist on the sca doc, since we don't support that
						if ((propertiesMapFrmSCDL != null) && (propertiesMapFrmSCDL.size() > 0)) {
							// we have got an error, since no conflicting  MQ properties on node allowed
							errorMessage = IBMNodesResources.Error_SCALoadingBindingInformation;
							return returnErrorMessage();
						}
					} else {
						if ((propertiesMapFrmSCDL != null)
								&& (propertiesMapFrmSCDL.size() > 0)) {
							List propertiesMismatchList = checkPropertiesAgainstSCDL((FCMBlock) node,
									propertiesMapFrmSCDL, isMQExportRequestOnly);
							if (propertiesMismatchList != null) {
	
								// An empty, non-null list means an SCDL property had no matching
								// feature on the node. A null list means every value matched.
								if (propertiesMismatchList.size() == 0) {
									// a property from the SCDL file was not found
									// on the node -- we should be done here.
									errorMessage = NLS
											.bind(
													IBMNodesResources.Error_GeneralPropertyNotFound,
													nodeDisplayName);
									return returnErrorMessage();
								} else {
									// One warning marker is added for each overridden property,
									// and errorMessage is left set to the last of them.
									for (int i = 0; i < propertiesMismatchList
											.size(); i++) {
										errorMessage = NLS
												.bind(
														IBMNodesResources.SCA_PropertiesOverriden,
														propertiesMismatchList
																.get(i),
														nodeDisplayName);
										returnMessage(IMarker.SEVERITY_WARNING);
										bWarning = true;
									}
	
								}
							}
						} else {
							// error case.
							errorMessage = IBMNodesResources.Error_SCALoadingBindingInformation;
							return returnErrorMessage();
						}
					}
				}
				
			}
	
			// perform the domain checks for builder validation -- 
			// for e.g WS controls WS bindings, for which domain needs to be "SOAP"
			errorMessage  = checkDomainValuesForBuilderValidation(scdlBean, scdlValidator.getMessageSetHelperForSCAFile(), oneWay);
			
			if (errorMessage != null) {
				return returnErrorMessage();
			}
	
			// for async request nodes, check that every async response node in
			// the flow with the same correlator has the same scaFileName and
			// scaBinding as this node.
			if (SCAUtils.isSCAAsyncRequestNode(node)) {
				errorMessage = testAsyncRequestResponsePropertiesInSynch();
				if (errorMessage != null) {
					return returnErrorMessage(); // all the checks done at this
												 // point are errors -- need to
												 // stop.
				}
			}

			
			// If no errors, then add reference to referenceTable. When the UI
			// shows
			// references, it looks for this record.
			if (errorMessage == null || bWarning) {
				if (resource instanceof IFile) {
					// add reference to the project that contains the SCDL file.
					IProject project = scdlValidator.getSCAFileProject();
					if (project != null) {
						// only add a reference if it hasn't already been added
						String[] columnNames = {
								referenceTable.OBJ_ABSOLUTE_URI_COLUMN
										.getName(), "REFERENCED_SYMBOL" };
						Object[] keyValues = {
								PlatformProtocol.createForResource(resource),
								project.getName() + "/" + scaFileName }; //$NON-NLS-1$
						Object[][] rows = referenceTable.selectRows(
								columnNames, keyValues);
						// The reference is only added when no row exists yet for this flow URI and
						// "project/scaFileName", so it is never duplicated.
						if (rows.length == 0) {
							referenceTable.addReference((IFile) resource,
									project.getName() + "/" + scaFileName, ""); //$NON-NLS-1$
						}
					}
	
				}
			}

		} catch (Exception e) {
			// Any exception, including one from marker deletion, becomes the returned message, but
			// no node marker is added for it.
			errorMessage = NLS.bind(IBMNodesResources.SCA_ValidationException, scaFileName, e.getLocalizedMessage());
		}
		return errorMessage;
	
	}

	private boolean isJNDIInputCase(AbstractSCABindingInformation abstractSCABindingInformation) {
		if (abstractSCABindingInformation instanceof SCDLMQImportInformation) {
			if (((SCDLMQImportInformation)abstractSCABindingInformation).isJNDIMode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The severity is chosen by comparing the text with the namespace mismatch message built from
	 * the cached targetNamespace, so this must run after the WSDL check has set that field.
	 */
	private int getSeverityForBindingSpecificError(String errorMessage) {
		String targetNameSpaceMissingFlds = 
			NLS.bind(IBMNodesResources.Error_WSDLTargetNamespaceMismatch, targetNamespace);

		if (errorMessage.equals(targetNameSpaceMissingFlds)) {
			return IMarker.SEVERITY_WARNING;
		} else {
			return IMarker.SEVERITY_ERROR;
		}
	}

	private String validateMQSpecificProperties(
			AbstractSCDLMQInformation abstractSCDLMQInformation) {

		return null;
	}

	/**
	 * @param scdlBean
	 * @param messageSetHelper
	 * @param oneWay
	 * The various checks in this method would be applicable for the SCA import and SCA export nodes.
	 * For SCA request , the check for the message domain on the node is not done.
	 */
	private String checkDomainValuesForBuilderValidation(
			SCDLBean scdlBean, MRMessageSetHelper messageSetHelper, boolean oneWay) {
		
		// One-way operations have no reply message, so no domain is checked.
		if (oneWay) {
			return null;
		}
		if (messageSetHelper == null) {
			return SCAStrings.Error_ErrorInLoadingBindingInformation;
		}
		if (scdlBean.isWebServicesBinding()) {
			if (!messageSetHelper.hasSupportedMessageDomain("SOAP")){
				return
				NLS.bind(
					SCAStrings.Error_SCA_WSDomainnotSupportDomainForBuilderValidation,
					nodeDisplayName);					
			}
		}
		
		// Async request nodes skip the domain property check. DFDL is always rejected; a web
		// services binding requires exactly "SOAP".
		if (!SCAUtils.isSCAAsyncRequestNode(node)) {
			EStructuralFeature estruct = getEStructuralFeatureForProperties("messageDomainProperty");
			if (estruct == null) {
				return NLS
				.bind(
						IBMNodesResources.Error_GeneralPropertyNotFound,
						MOF
								.getAttributeDisplayName(estruct),
						nodeDisplayName);
			}
			String domain = (String) node
			.eGet(estruct);
			if ((domain != null) && (domain.trim().length() >0) &&domain.equals("DFDL")) {
				return NLS .bind(IBMNodesResources.SCA_DFDLDomainError,
								nodeDisplayName);
			} else {
				if (scdlBean.isWebServicesBinding()) {
					if (domain == null) {
						return NLS.bind(
								IBMNodesResources.SCA_WSBindingIncorrectDomain,
								nodeDisplayName);
					} else if (!domain
							.equals("SOAP")) {
						return NLS
								.bind(
										IBMNodesResources.SCA_WSBindingIncorrectDomain,
										nodeDisplayName);
					}
				} 
			}
		}
		return null;
	}

	private void initializeClassVariables() {
		errorMessage = null;
		wsdlFileName = null;
		selectedPortType = null;
		selectedBinding = null;
		selectedPort = null;
		selectedOperation = null;
		scaFileName = null;
		node = null;
		properties = null;
		resource = null;
		href = null;
		dataBindingValueOnNode = null;
		mqSelectedOperation = null;
		targetNamespace = null;
		scaBinding = null;
		
		nodeDisplayName = null;
	}

	/**
	 * Returns null when every SCDL value matches the node, an empty list when an SCDL property has
	 * no feature on the node, and otherwise the display names of the mismatched properties. Note
	 * that the caller's map is changed when isMQExportRequestOnly is set.
	 */
	public List<String> checkPropertiesAgainstSCDL(FCMBlock node, Map<String,String> propertiesFrmSCDL,
			boolean isMQExportRequestOnly) {
		if (isMQExportRequestOnly) {
			propertiesFrmSCDL.remove("mqResponseQueueName");
			propertiesFrmSCDL.remove("mqResponseMessageCorrelation");
			propertiesFrmSCDL.remove("mqResponseQueueManagerName");
		}
		
		Iterator propIter = propertiesFrmSCDL.keySet().iterator();
		List<String> propertiesOverriddedList = new ArrayList<String>();
		while (propIter.hasNext()) {
			String propertyNameFrmSCDL = (String)propIter.next();
			
			EStructuralFeature estruct = null;
			if (properties != null) {
			    estruct = getEStructuralFeatureForProperties(propertyNameFrmSCDL);
			}
			if (estruct == null) {
				// An unknown property stops the scan at once, and that result is kept apart from
				// the null "all matched" result.
				return new ArrayList<String>();
			}
			
			String propertyValueFrmSCDL = (String)propertiesFrmSCDL.get(propertyNameFrmSCDL);
			
	        // get the current value of the property on the node.
			Object currentPropertyValueObj = node.eGet(estruct);
			String currentPropertyValue = null;
			if (currentPropertyValueObj instanceof String) { // default case -- property is a String already
				currentPropertyValue = (String) currentPropertyValueObj;
			} else {
				if (currentPropertyValueObj != null ) { // for default values, the property is like ComIbmMQInputNode.MQMessage.MQMSGLEVEL_DEF
					currentPropertyValue = currentPropertyValueObj.toString();
				}                                       // this statement kicks in to make this into a string.
			}
			
			boolean matchFound = false;
			if ((propertyValueFrmSCDL != null) && (propertyValueFrmSCDL.trim().length() != 0)) {
				// The SCDL stores "AsReportOptions", while the node holds "FromMsgId" or
				// "FromCorrelId"; either of those counts as a match.
				if (propertyNameFrmSCDL.equals("mqResponseMessageCorrelation") &&
						"AsReportOptions".equals(propertyValueFrmSCDL)){
					// this is a special case, since we will have the value
					// of AsReportOptions stored in the SCDL, whereas the node values can be
					// either FromMsgId or FromCorrelId
					if ("FromMsgId".equals(currentPropertyValue) || 
							"FromCorrelId".equals(currentPropertyValue)){
						matchFound = true;
					}
				} else {
					
					if (propertyValueFrmSCDL.equals(currentPropertyValue)){
						matchFound = true;
					}
				}
				
			} else {
				// the scdl value is null -- is the value on the node also null
				if ((currentPropertyValue == null) || (currentPropertyValue.trim().length() == 0)) {
					matchFound = true;
				}
			}
			// finally go through the matchFound boolean
			if (!matchFound) {
				// the current property on the node does not match the property specified in the SCDL.
				// throw a warning. There is no need to check if the property is modifiable or not.
				propertiesOverriddedList.add(MOF.getAttributeDisplayName(estruct));
			}
		}
		
		if (propertiesOverriddedList.size() == 0) {
			return null;
		} else {
			return propertiesOverriddedList;
		}
	}

	/**
	 * Each property must exist on the node and hold a non-blank string. Stops at the first failure
	 * and leaves its message in errorMessage.
	 */
	private boolean checkMandatoryPropertiesForBinding(
			String[] attributesForBinding) {
		for (int i = 0; i < attributesForBinding.length; i++) {
			String propertyName = attributesForBinding[i];
			EStructuralFeature estruct = getEStructuralFeatureForProperties(propertyName);

			if (estruct == null) {
				errorMessage = NLS
						.bind(IBMNodesResources.Error_GeneralPropertyNotFound,
								MOF
										.getAttributeDisplayName(estruct),
								nodeDisplayName);
				return false;
			}

			String propertyValue = (String) node
					.eGet(estruct);

			if (propertyValue == null || propertyValue.trim().length() == 0) {
				errorMessage = NLS.bind(IBMNodesResources.Error_NullMandatoryProperty, MOF
						.getAttributeDisplayName(estruct), nodeDisplayName);
				return false;
			}
			// store the properties within class properties so that we do not
			// have to get them again.
			cacheMandatoryPropertyValue(propertyName, propertyValue);
		}

		return true;
	}

	/**
	 * Names that are not in this list are checked but not cached.
	 */
	private void cacheMandatoryPropertyValue(String propertyName,
			String propertyValue) {

		if (propertyName.equals("scaFileName")) {
			scaFileName = propertyValue;
		} else if (propertyName.equals("wsdlFileName")) {
			wsdlFileName = propertyValue;
		} else if (propertyName.equals("selectedBinding")) {
			selectedBinding = propertyValue;
		} else if (propertyName.equals("selectedPortType")) {
			selectedPortType = propertyValue;
		} else if (propertyName.equals("selectedPort")) {
			selectedPort = propertyValue;
		} else if (propertyName.equals("selectedOperation")) {
			selectedOperation = propertyValue;
		} else if (propertyName.equals("mqSelectedOperation")) {
			mqSelectedOperation = propertyValue;
		} else if (propertyName.equals("scaBinding")) {
			scaBinding = propertyValue;
		}
	}

	private EStructuralFeature getEStructuralFeatureForProperties(
			String propertyName) {
		// This relies on the properties field being set, so it can only be used after
		// validateNodeProperties has assigned it.
		for (int i = 0; i < properties.size(); i++) {
			EStructuralFeature estruct = (EStructuralFeature) properties.get(i);
			if (estruct != null) {
				String existingName = estruct.getName();
				if (existingName.equals(propertyName)) {
					return estruct;
				}
			}
		}
		return null;
	}

	private String returnErrorMessage() {
		int severity = IMarker.SEVERITY_ERROR;
		return (returnMessage(severity));
	}

	private String returnMessage(int severity) {
		MessageFlowMarkers.addNodeMarker(resource, severity, errorMessage,
				href);

		return errorMessage;
	}

	protected String loadFileAndValidateWSDLProperties(SCDLWebServicesInformation scdlWebServicesInformation) {
		// 1. validate the scdl -- get a reference to the WSDL file
		// 2. validate the file for errors, and get all the component names
		// within it.
		// 3. If the property is WSDL file and it does not validate against the
		// contents of the WSDL file -- get the error message and return from
		// here.
		IFile wsdlFile = scdlWebServicesInformation.getWsdlFile();
		String wsdlFileName = scdlWebServicesInformation.getWsdlFileName();
		
		// This relies on wsdlFileName having been cached by the mandatory binding check.
		if (!this.wsdlFileName.equals(wsdlFileName)) {
			return IBMNodesResources.SCA_WSDLInconsistentWithOriginalSCADefinition;
		} 
		
		// check if the wsdl has any errors errors. 
		IMarker[] errorMarkers = null;
		try {
			errorMarkers = wsdlFile.findMarkers(BuilderExtensionHelper.eInstance
					.getMSGModelProblemMarkerURI(), true, IResource.DEPTH_ONE);
			if (errorMarkers != null && errorMarkers.length > 0) {
				// exclude SEVERITY_WARNING and only check for SEVERITY_ERROR
				for (int i = 0; i < errorMarkers.length; i++) {
					Integer sev = (Integer) errorMarkers[i]
							.getAttribute(IMarker.SEVERITY);
					if (sev.intValue() == IMarker.SEVERITY_ERROR) {
						return NLS.bind(IBMNodesResources.Error_WSDLHasErrors, this.wsdlFileName,
								errorMarkers[i].getAttribute(IMarker.MESSAGE));
					}
				}
			}
		} catch (CoreException coreException) {
			return NLS.bind(IBMNodesResources.Error_WSDLMarkers, this.wsdlFileName);
		}

		EStructuralFeature estruct = getEStructuralFeatureForProperties("targetNamespace");
		if (estruct == null) {
			return NLS
					.bind(
							IBMNodesResources.Error_GeneralPropertyNotFound,
							MOF
									.getAttributeDisplayName(estruct),
							nodeDisplayName);
		}

		targetNamespace = (String) node.eGet(estruct);

		String errorMessage = WSDLPropertiesValidator.validateWSDLDefinition(
				wsdlFile, selectedPortType, selectedBinding, selectedPort,
				selectedOperation,
				targetNamespace, this.wsdlFileName);

		// default way to return errors if any.
		return errorMessage;

	}

	private String testAsyncRequestResponsePropertiesInSynch() {
		//get correlator of asyncResponseCorrelator
		EStructuralFeature estruct = getEStructuralFeatureForProperties("asyncResponseCorrelator");
		if (estruct == null) {
			return NLS
			.bind(
					IBMNodesResources.Error_GeneralPropertyNotFound,
					MOF
							.getAttributeDisplayName(estruct),
					nodeDisplayName);
		}
		String requestCorrelator = (String) node.eGet(estruct);	
		//check all the nodes for the same asyncRequestCorrelator
		if (requestCorrelator != null && !requestCorrelator.equals("")) { //$NON-NLS-1$
			List<FCMBlock> nodeList = findAllAsyncResponseNodesForUniqueId(requestCorrelator);
			if (nodeList != null) {
				for (int i=0; i < nodeList.size(); ++i) {
					FCMBlock asyncResponseNode = nodeList.get(i);
					// get the SCA File name property of the response node
					EStructuralFeature respEstruct = MOF.getEStructuralFeature(
							asyncResponseNode, "scaFileName");
					String scaRespFile = (String) asyncResponseNode
							.eGet(respEstruct);
					//get the scaBinding of the response node
					EStructuralFeature scaBindingRespEstruct = MOF.getEStructuralFeature(
							asyncResponseNode, "scaBinding");
					String scaBindingRespValue = (String) asyncResponseNode
							.eGet(scaBindingRespEstruct);
					String propertyNameInError = null;
					
					// The comparison is case-sensitive. The file name is checked before the
					// binding, so only the first mismatch per response node is reported.
					if (!scaFileName.equals(scaRespFile)) { //case correctness needed
						propertyNameInError = MOF.getAttributeDisplayName(respEstruct);
					} else if (!scaBinding.equals(scaBindingRespValue)) {
						propertyNameInError = MOF.getAttributeDisplayName(scaBindingRespEstruct);
					} 
					
					if (propertyNameInError != null) {
						return NLS.bind(
								IBMNodesResources.SCA_ErrorInconsistentAsyncResponseRequestPair, 
								 new String[] {propertyNameInError, 
								nodeDisplayName, //request node name
								MOF.getNodeDisplayName(asyncResponseNode)} );//response node name
						
					}
				}
			}
		}

		return null;
	}

	/**
	 * Collects the async response nodes in the same flow whose asyncRequestCorrelator equals the
	 * given correlator. Never returns null.
	 */
	private List<FCMBlock> findAllAsyncResponseNodesForUniqueId(String requestCorrelator) {
		List<FCMBlock> nodeList = new ArrayList<FCMBlock>();
		List<FCMNode> nodesInFlow = (List<FCMNode>)MOF.getAllNodesInFlow((IFile)resource);
		if (nodesInFlow != null) {
			for (int i=0; i< nodesInFlow.size(); ++i) {
				FCMNode node = nodesInFlow.get(i);
				if (node instanceof FCMBlock) {
					if (SCAUtils.isSCAAsyncResponseNode(node)) {
						EStructuralFeature estruct = MOF.getEStructuralFeature(
								(FCMBlock)node, "asyncRequestCorrelator");
						String asyncRequestCor = (String) node.eGet(estruct);
						if (asyncRequestCor != null && requestCorrelator.equals(asyncRequestCor)) {
							nodeList.add((FCMBlock)node); //this means a match
						}
					}
				}
			}
			return nodeList;
		} else {
			return nodeList;
		}
	}

}
