package com.ibm.etools.mft.sca.ui.dnd.contributors;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.editor.commands.FCBUpdateNodePropertiesAndTerminalsCommand;
import com.ibm.etools.mft.sca.SCAUtils;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.etools.mft.sca.scdlmodel.SCDLMQImportInformation;
import com.ibm.etools.mft.sca.ui.dnd.contributors.properties.AbstractSCABindingSpecificDNDProperties;
import com.ibm.etools.mft.sca.ui.dnd.dialogs.overrideDialogs.OverrideTerminalMainDialog;
import com.ibm.etools.mft.sca.validator.SCDLValidator;
import com.ibm.etools.mft.util.WMQIConstants;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;

/**
 * Base contributor class for all bindings import contributors
 */
public abstract class AbstractSCAContributor implements PrimitiveConstants,
		WMQIConstants, IDNDContributor {

	/**
	 * Returns a command that will generate the appropriate SCA flow for the
	 * given binding
	 */
	protected abstract Command getCommandForSCAFlowGeneration(
			DndCreateRequest request, Object compositeProject,
			Map<String, Object> bindingPropertyValues, List<String> operationDynamicTerminals,
			List<String> operationTypes, boolean generateSCARequestNode,
			boolean allOperationsAreOneWay);

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getAddCommand(java.lang.Object,
	 *      com.ibm.etools.fcb.contributors.requests.DndCreateRequest)
	 */
	public Command getAddCommand(Object target, DndCreateRequest req) {
		// Stays null on every failure path, so a caller receives no command when validation fails
		// or no binding properties can be built.
		Command cmd = null;

		// Messages are generated, and SCAAsync checking is off because a drop creates a new flow
		// rather than refreshing an existing node.
		SCDLValidator validator = new SCDLValidator(true, /* generate messages */
				false/* not checking for SCAAsync */,
				getSupportedExtension() /*
										 * file extension for given binding
										 */);

		// validate SCDL before generating flow
		if (!validator
				.validateSCDLFile(req.getResource().getProjectRelativePath()
						.toString(), MOF.getProject(((Composition) target)
						.getComposite()), req.getResource().getProject())) {
			// Validation failed, so no flow is generated and null is returned.
			return cmd;
		}

		// The bean is read only after validateSCDLFile has returned true, and may still be null.
		SCDLBean scdlBean = validator.getScdlBean();
		if (scdlBean != null) {
			AbstractSCABindingInformation bindingInformation = scdlBean
					.getBindingSpecificInformation();
			if (bindingInformation != null) {

				// The true flag and null block mark this as a new drop with no existing node; the
				// update path passes false and the block being refreshed.
				AbstractSCABindingSpecificDNDProperties bindingInputProperties = AbstractSCABindingSpecificDNDProperties
						.getBindingSpecificPropertiesObject(bindingInformation,
								req.getResource(), req.getLocation(),
								true, null);

				// if bindingInputProperties is null then no SCA flow is
				// generated
				if (bindingInputProperties != null) {

					// update the flow references with the SCDL
					validator.updateFlowReferencesWithSCDL();
					// The flow references are updated before the command is built, so the SCDL
					// references are changed even if the returned command is never executed.
					cmd = getCommandForSCAFlowGeneration(req, target,
							bindingInputProperties.getBindingPropertyValues(),
							bindingInputProperties
									.getOperationsForDynamicTerminals(),
							bindingInputProperties.getOperationInputInformation(),
							bindingInputProperties.isSCARequestNode(),
							bindingInformation.areAllOperationsOneWay());
				}

			}

		}

		return cmd;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getUpdateCommand(com.ibm.etools.fcb.contributors.requests.DndUpdateRequest)
	 */
	public Command getUpdateCommand(DndUpdateRequest request) {
		// Stays null when the node is not an FCMBlock, the project cannot be found, validation
		// fails, the user declines the override, or there is no binding information.
		FCBUpdateNodePropertiesAndTerminalsCommand cmd = null;
		if (request.getNodeToUpdate() instanceof FCMBlock) {
			FCMBlock block = (FCMBlock) request.getNodeToUpdate();
			
			IProject compositeProject = FCBUtils.getNodeProjectForDNDRequest(request);
			if (compositeProject == null) {
				return cmd;
			}
			
			// Unlike a drop, SCAAsync checking follows the node being refreshed.
			SCDLValidator validator = new SCDLValidator(true, /* generate messages */
					SCAUtils.isSCAAsyncNode(block),/* checking for SCAAsync nodes */
					getSupportedExtension() /*
											 * file extension for given binding
											 */);
			
			// validate SCDL before generating flow
			if (!validator
					.validateSCDLFile(request.getResource().getProjectRelativePath()
							.toString(), compositeProject, request.getResource().getProject())) {
				return cmd;
			}
			
			SCDLBean scdlBean = validator.getScdlBean();
			
			if (scdlBean != null) {
				AbstractSCABindingInformation bindingInformation = scdlBean
						.getBindingSpecificInformation();

				// Non-input nodes skip the prompt entirely, so they are always overridden and
				// their dynamic terminals are always removed.
				boolean overrideTerminals = true;
				boolean confirmOverride = true;
				boolean usePreviousOperationBindingForTerminals = false;
				List dynamicTerminalsFromExistingBindingData = null;
				
				// Only SCA input nodes compare their terminals against the new list and may prompt
				// the user.
				if (SCAUtils.isSCAInputNode(block)) {
					if (SCAUtils.getGatewayPropertyOnNode(block)
							|| bindingInformation instanceof SCDLMQImportInformation) {
						// For gateway nodes and MQ imports, the terminal list computed from the
						// existing node is used instead of the list from the binding properties.
						usePreviousOperationBindingForTerminals = true;
					}
					
					dynamicTerminalsFromExistingBindingData = SCAUtils
							.getNewTerminalsListForSCAInputNode(scdlBean, block);
					
					// Check to see if refresh really needs to update the values.
					confirmOverride = !MFTUtils
					.newTerminalsAreSameAsExisting(block,
							dynamicTerminalsFromExistingBindingData);
					
					// If we are overriding the existing terminals only prompt
					// the user for permission to do so if the new terminals are
					// different
					// than the existing terminals, otherwise we don't have anything
					// to overwrite and there is no need to present a message
					
					if (isUserPreferenceToShowDialog()
							&& confirmOverride) {
						// If the user cancels here, overrideTerminals becomes false and no command
						// is returned.
						overrideTerminals = OverrideTerminalMainDialog
								.overrideExistingTerminals(block);
					}
				}
			
				// Check that we aren't canceling from the DND refresh confirmation.  If so just ignore the command.
				if (overrideTerminals) {
				
					// A null binding information still passes the input-node checks above, but it
					// yields no command.
					if (bindingInformation != null) {
	
						// Update properties based on selected binding information
						AbstractSCABindingSpecificDNDProperties bindingProperties = 
							AbstractSCABindingSpecificDNDProperties.getBindingSpecificPropertiesObject(
								bindingInformation, request.getResource(), request.getLocation(), false, block
							);
						
						/* update the flow references with the SCDL */
						validator.updateFlowReferencesWithSCDL();
							
						List operationsForDynamicTerminals = bindingProperties
								.getOperationsForDynamicTerminals();
						if (usePreviousOperationBindingForTerminals)
							operationsForDynamicTerminals = dynamicTerminalsFromExistingBindingData;
						
						// Null normal properties means only binding properties and terminals are
						// changed on the refreshed node.
						cmd = new FCBUpdateNodePropertiesAndTerminalsCommand(block,
								bindingProperties.getBindingPropertyValues(),
								operationsForDynamicTerminals,
								null/* don't override normal properties */,
								bindingProperties.getOperationInputInformation());
						
						/**
						 * Only remove dynamic terminals if they have changed
						 * from previous ones.
						 */
						cmd.setRemoveExistingDynamicTerminals(confirmOverride,
								false);
					}
				}
			}
		}

		return cmd;
		
	}
	
	/**
	 * This utility will return true if the user preference for 
	 * displaying certain dialogs has not been selected. 
	 * 
	 * @return True if the user does NOT have the preference set to suppress the dialog.
	 */
	private boolean isUserPreferenceToShowDialog(){
		// The dialog is suppressed only when the stored preference is exactly "always"; a missing
		// or different value shows it.
		return !("always".equals(FCBUtils.getPreferenceValue(
				OverrideTerminalMainDialog.dontShow_overridePreference)));
	}

	/**
	 * @return the concrete node file extension for which this contributor applies
	 */
	protected abstract String getSupportedExtension();
	
	
	/**
	 * Will return the message set ID of the first or only message set found in the
	 * composite project.
	 * 
	 * @param compositeProject the project to search for a message set
	 * @return the message set ID, or null if no message set was found
	 */
	protected final Object getMessageSetID(IProject compositeProject){
		
		/**
		 * Locate the message set folder from the passed in composite
		 * project.  Will return the first message set folder found.
		 */ 
		IFolder msgSetFolder = MessageSetUtils.getFirstMessageSetFolder(compositeProject);
			
		// With no message set in the project, getMessageSet returns null and so does this method;
		// a project with several message sets uses the first one found.
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(msgSetFolder);
		
		if(msgSetHelper.getMessageSet() != null)
			return msgSetHelper.getCurrentMessageSetIDString();
		else
			return null;
	}
	
	/**
	 * @return the message set name of the first message set found in the
	 * composite project, or null if no message set was found
	 */
	protected final Object getMessageSetName(IProject compositeProject){
		
		// Uses the same first-folder lookup as getMessageSetID, so the name and the ID refer to
		// the same message set.
		IFolder msgSetFolder = MessageSetUtils.getFirstMessageSetFolder(compositeProject);
	
		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(msgSetFolder);
		
		if(msgSetHelper.getMessageSet() != null)
			return msgSetHelper.getMessageSetName();
		else
			return null;
	}
}
