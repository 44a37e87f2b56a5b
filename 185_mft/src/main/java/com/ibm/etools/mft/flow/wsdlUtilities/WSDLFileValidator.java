/*
 * Checks whether a workspace WSDL file can be used with a message flow, either dropped on the flow
 * canvas or attached to a node, and on success gathers what the caller needs about it.
 * validateWSDLFile runs its checks in a fixed order: project kind, message set location, import
 * state and message domains, then loading, supported bindings and port types. Each failure shows a
 * dialog and records text in wsdlErrorMessage. It also stores the WSDL's project and, once
 * bindings are found, a WSDLDropOnFlowCanvasUserData, which getWSDLData and
 * updateFlowReferencesWithWSDL read afterwards, so validateWSDLFile must run first.
 */
package com.ibm.etools.mft.flow.wsdlUtilities;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.dnd.idl.operations.UpdateMessageFlowProjectReferencesOperation;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.ws.internal.plugin.WSPlugin;
import org.eclipse.wst.ws.internal.preferences.PersistentWSIContext;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.validation.internal.IValidationReport;
import org.eclipse.wst.wsdl.validation.internal.eclipse.WSDLValidator;

/**
 * Each instance keeps the outcome of its latest validateWSDLFile call in these fields, so results
 * are read back from the same instance afterwards.
 */
public class WSDLFileValidator {
	/**
	 * Text of the latest failure; nothing clears it when a later validation succeeds, so read it
	 * only after validateWSDLFile returns false.
	 */
	protected String wsdlErrorMessage;
	/**
	 * When true, load failures are also written to the drag-and-drop plugin's log as well as shown
	 * in a dialog.
	 */
	protected boolean dragAndDrop;
	/**
	 * Assigned only once supported bindings are found, so it keeps its previous value (null on a
	 * new instance) when a validation fails earlier.
	 */
	protected WSDLDropOnFlowCanvasUserData data;
	/**
	 * Set at the start of each validation and later used by updateFlowReferencesWithWSDL as the
	 * project to reference.
	 */
	protected IProject projectContainingTheWSDL;

	public WSDLFileValidator(boolean isDragAndDrop){
		dragAndDrop = isDragAndDrop;
	}
	
	public WSDLDropOnFlowCanvasUserData getWSDLData() {
		return data;
	}

	public String getWSDLFileErrorMessage() {
		return wsdlErrorMessage;
	}

	/**
	 * Returns true if it is a valid WSDL .
	 * 
	 * To be a valid WSDL 1. If we are invoked from drag and drop onto WSDL Consumer node, non-imported Wsdl are not accepted 2. If we are invoked not from drag and drop onto WSDL Consumer node, 2.1 if we have non imported WSDL, we must have non imported
	 * messages domains in the project 2.2 we need to have at least one supported WSDL binding 2.3 We need to have at least one WSDL PortType
	 * 
	 * @param file
	 * @return
	 */
	public boolean validateWSDLFile(IFile file, boolean queryUserToContinue, boolean isWSDLForNode) {
		// isOk starts true and each failed check sets it false without returning, so the domain
		// block may still run its second check; the load, binding and port-type stage is skipped
		// once isOk is false.
		String fileName = null;
		boolean isOk;
		try {
			isOk = true;
			boolean isImported = true;
			Definition theDefinition = null;
			boolean hasLoadingError = false;

			fileName = file.getFullPath().toString();
			projectContainingTheWSDL =  file.getProject();
			boolean isMessageSetProject = MessageSetUtils.isMessageSetProject(projectContainingTheWSDL);
			boolean isWsdlInMessageSet = MessageSetUtils.isInMessageSet(file);
			isImported = DeployableWSDLHelper.isImportedWSDL(file);

			// Domain support is read from the project's first message set folder only.
			IFolder msgSetFolder = MessageSetUtils.getFirstMessageSetFolder(projectContainingTheWSDL);
			MRMessageSetHelper helper = new MRMessageSetHelper(msgSetFolder);
			boolean messageSetContainsSoapFormat = helper.hasSupportedMessageDomain("SOAP"); //$NON-NLS-1$
			boolean messageSetContainsXMLNSorXMLNSCorMRMFormat = helper.hasSupportedMessageDomain("XMLNSC") //$NON-NLS-1$
					|| helper.hasSupportedMessageDomain("XMLNS") || helper.hasSupportedMessageDomain("MRM"); //$NON-NLS-1$ //$NON-NLS-2$

			// A WSDL outside a message set project is refused and, with isOk false, nothing is
			// loaded.
			if (!isMessageSetProject) {
				wsdlErrorMessage  = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_WSDL_file_msg;
				String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_WSDL_file_title;
				WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
				isOk = false;
			}
			else /* it is a message set project */
			if (isWSDLForNode) {
				// For a node all three must hold: the file lies in a message set, it is an
				// imported WSDL, and the set supports SOAP.
				if (!isWsdlInMessageSet || !isImported || !messageSetContainsSoapFormat) {
					wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_wsdl_cannot_be_dropped_On_Node;
					String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_WSDL_file_title;
					WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
					isOk = false;
				}
			}
			else {
				boolean isSupportedMessageDomain =  false;
				String supportedMessageDomainNames = null;
				// Inside a message set SOAP also counts as a supported domain; outside one only
				// XMLNSC, XMLNS or MRM do, and the listed names feed the error message.
				if (isWsdlInMessageSet) {
					isSupportedMessageDomain = messageSetContainsSoapFormat || messageSetContainsXMLNSorXMLNSCorMRMFormat;
					supportedMessageDomainNames = "SOAP, XMLNSC, MRM, XMLNS"; //$NON-NLS-1$
					// Example: a non-imported WSDL in a message set whose only domain is SOAP
					// fails here, since it is neither imported nor backed by an XML-based domain,
					// although it passes the domain test below.
					if (isImported || messageSetContainsXMLNSorXMLNSCorMRMFormat){
						//OK we can drop this WSDL on a Flow
					}
					else
					{
						wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_wsdl_cannot_be_dropped_On_Node;
						String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_WSDL_file_title;
						WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
						isOk = false;
					}
				} else {
					// Example: a WSDL outside the message set, in a project supporting only SOAP,
					// leaves isSupportedMessageDomain false and gets a message naming XMLNSC, MRM,
					// XMLNS.
					isSupportedMessageDomain = messageSetContainsXMLNSorXMLNSCorMRMFormat;
					supportedMessageDomainNames = "XMLNSC, MRM, XMLNS"; //$NON-NLS-1$
				}
				if (!isSupportedMessageDomain) {
					wsdlErrorMessage = NLS.bind(WsdlDragAndDropOntoMessageFlowPluginMessages.Error_WSDL_domains_not_supported, supportedMessageDomainNames);
					String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_cannot_drop_WSDL_file_title;
					WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
					isOk = false;
				} else {
					// OK we are good, at least one format is supported
				}
			}

			if (isOk) { // We can proceed to check more advanced rules
				// a) The WSDL is successfully loaded
				try {
					// Any exception from loading becomes an error dialog, and hasLoadingError then
					// steers control away from the binding checks.
					theDefinition = (Definition) WSDLHelper.getInstance().loadWSDLFile(file);
				}
				catch (Exception e) {
					wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_loading_WSDL_file_msg;
					String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_loading_WSDL_file_title;
					wsdlErrorMessage = NLS.bind(wsdlErrorMessage, new Object[] { fileName });
					// Only in this case is the caught exception kept, inside the logged status;
					// the dialog shows just the bound message.
					if (dragAndDrop == true) {
						Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.flow.dnd.wsdl", IStatus.ERROR, wsdlErrorMessage, e); //$NON-NLS-1$
						WsdlDragAndDropOntoMessageFlowPlugin.getPlugin().getLog().log(status);
					}
					WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
					isOk = false;
					hasLoadingError = true;
				}
				/*
				 * b) The WSDL has supported bindings and at least one port type
				 */
				if(!hasLoadingError){
					List supportedHTTPBindings = null;
					// Imported and non-imported WSDLs are searched by different helper methods; a
					// null or empty list counts as no supported binding.
					if (isImported) {
						supportedHTTPBindings = WSDLBindingsHelper.getInstance().getSupportedImportedBindings(theDefinition);
					}
					else  {
						supportedHTTPBindings =  WSDLBindingsHelper.getInstance().getSupportedBindings(theDefinition);
					}
					if (supportedHTTPBindings == null || supportedHTTPBindings.size() <= 0) {
						wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_http_bindings_in_WSDL_file_message;
						String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_http_bindings_in_WSDL_file_title;
						wsdlErrorMessage = NLS.bind(wsdlErrorMessage, new Object[] { fileName });
						WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
						isOk = false;
					}
					else{
						// The user data is built and filled before the port-type check, so it
						// exists even when that check fails and the method returns false.
						data = new WSDLDropOnFlowCanvasUserData(theDefinition, supportedHTTPBindings);
						data.initialize();
						data.setWSDLFile(file);
						data.setMSetProject(projectContainingTheWSDL);
						data.setIsImported(isImported);
						data.setIsInMessageSet(isWsdlInMessageSet);
						data.setMessageSetSupportsSoap(messageSetContainsSoapFormat);
						data.setMessageSetSupportsXMLNSCMRMorXMLNSdomain(messageSetContainsXMLNSorXMLNSCorMRMFormat);
						
						// Port types are read from the user data after initialize and the setters
						// have run.
						String[] allPortTypes = data.getAllPortTypes();
						if (allPortTypes == null || allPortTypes.length == 0) {
							wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_portTypes_in_WSDL_file_message;
							String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_no_portTypes_in_WSDL_file_title;
							wsdlErrorMessage = NLS.bind(wsdlErrorMessage, new Object[] { fileName });
							WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
							isOk = false;
						}
					}
				}
				else {
					// Reached only after a load failure; it replaces the message set in the catch
					// above, so getWSDLFileErrorMessage returns this text, with the file name
					// bound to both arguments.
					wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_WSDL_file_validation_errors_msg;
					String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_WSDL_file_validation_errors_title;
					wsdlErrorMessage = NLS.bind(wsdlErrorMessage, new Object[] { file.getName(), file.getName() });
					if (dragAndDrop == true) {
						// No caught exception exists in this branch, so the status gets a new one
						// holding the same text.
						Exception exception = new Exception(wsdlErrorMessage);
						Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.flow.dnd.wsdl", IStatus.ERROR, wsdlErrorMessage, exception); //$NON-NLS-1$
						WsdlDragAndDropOntoMessageFlowPlugin.getPlugin().getLog().log(status);
					}
					WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
					isOk = false;
				}
			}
		} catch (RuntimeException e) {
			// Any other runtime failure ends validation with the loading message; fileName is
			// still null if the failure came before it was read.
			wsdlErrorMessage = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_loading_WSDL_file_msg;
			wsdlErrorMessage = NLS.bind(wsdlErrorMessage, new Object[] { fileName });
			String wsdlErrorTitle = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_WSDL_file_validation_errors_title;
			WSDLUtils.showDialog(queryUserToContinue, wsdlErrorTitle, wsdlErrorMessage);
			isOk = false;
		}
		// True only when no check set isOk to false.
		return isOk;
	}

	/**
	 * Links the active flow editor's project to the WSDL project from the last validateWSDLFile
	 * call; nothing changes if the editor has no flow file or no validation has run.
	 */
	public void updateFlowReferencesWithWSDL() {
		IFile selectedFile = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile();
		IProject messageFlowProject = null;
		if (selectedFile != null) {
			messageFlowProject = selectedFile.getProject();
		}
		updateMessageFlowProjectReferencesIfRequired(messageFlowProject, projectContainingTheWSDL);
	}

	// Validates the WSDL with the WS-I compliance preference temporarily set to "0"
	private static IValidationReport validateWSDL(IPath wsdlFilePath) {

		String oldInvalidWSIpreference = setValidationPreference("0"); //$NON-NLS-1$

		org.eclipse.wst.wsdl.validation.internal.WSDLValidator validator = (org.eclipse.wst.wsdl.validation.internal.WSDLValidator) WSDLValidator.getInstance();
		IValidationReport validation = validator.validate("file:///" + wsdlFilePath.toString()); //$NON-NLS-1$

		// Restoring after validate returns puts the preference back to the value saved at the
		// start.
		restoreOldWSIValidationPreference(oldInvalidWSIpreference);

		return validation;
	}

	private static void restoreOldWSIValidationPreference(String oldInvalidWSIpreference) {
		// Writes the saved value back through the same WS-I context that setValidationPreference
		// changed.
		PersistentWSIContext context = (PersistentWSIContext) WSPlugin.getInstance().getWSISSBPContext();
		context.updateWSICompliances(oldInvalidWSIpreference);
	}

	/**
	 * Returns the value held before the change so the caller can later pass it to
	 * restoreOldWSIValidationPreference.
	 */
	private static String setValidationPreference(String newValidationPreference) {
		PersistentWSIContext context = WSPlugin.getInstance().getWSISSBPContext();
		String oldWSICompliance = context.getPersistentWSICompliance();
		context.updateWSICompliances(newValidationPreference);

		return oldWSICompliance;
	}

	public static void updateMessageFlowProjectReferencesIfRequired(IProject messageFlowProject, IProject messageSetProject) {
		// Does nothing unless both projects are given; otherwise it runs the reference update with
		// a no-op progress monitor.
		if (messageFlowProject != null && messageSetProject != null) {
			try {
				new UpdateMessageFlowProjectReferencesOperation(messageFlowProject, messageSetProject).run(new NullProgressMonitor());
			} catch (Exception e) {
				String infoTitle_MessageSetProject_AddedToMessageFlowReferences = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_adding_messagesetproject_to_messageflowproject_references_title;
				String infoMessage_MessageSetProject_AddedToMessageFlowReferences = WsdlDragAndDropOntoMessageFlowPluginMessages.Error_adding_messagesetproject_to_messageflowproject_references_message;
				infoMessage_MessageSetProject_AddedToMessageFlowReferences = NLS.bind(infoMessage_MessageSetProject_AddedToMessageFlowReferences, new Object[] { messageSetProject.getName(),
						messageFlowProject.getName() });
				Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.flow.dnd.wsdl", IStatus.ERROR, infoMessage_MessageSetProject_AddedToMessageFlowReferences, e); //$NON-NLS-1$
				WsdlDragAndDropOntoMessageFlowPlugin.getPlugin().getLog().log(status);
				WSDLUtils.showDialog(true, infoTitle_MessageSetProject_AddedToMessageFlowReferences, infoMessage_MessageSetProject_AddedToMessageFlowReferences);
			}
		}
	}
}
