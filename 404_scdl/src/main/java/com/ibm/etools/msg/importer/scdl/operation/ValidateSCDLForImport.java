/*
 * Validates an SCA component definition (an SCDL resource) before it is imported, and records in
 * the shared import options what the later import needs: the component type, the WSDL definition,
 * the schema list, the referenced WSDLs and the selected bindings. validateSCDL is the entry
 * point. It gathers schema diagnostics and checks that a supported binding exists. It then hands
 * off to validateExport or validateImport by component kind, and finally checks the interface and
 * computes the target file paths. Web service bindings are checked against the real WSDL port,
 * binding and SOAP transport through validateAndSetWSDLProperties, while MQ bindings get a SOAP
 * binding built in memory by setMQProperties. Each failed check stores a message and returns
 * false, and most lookups are protected wrappers around helper calls that a subclass can override.
 */
package com.ibm.etools.msg.importer.scdl.operation;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.pages.SCDLImportOptions;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.operation.ValidateWSDLAndGetNamespacesOperation;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLModelHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLResolutionHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLValidationHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.ExportBinding;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.ImportBinding;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsExportBinding;
import com.ibm.wsspi.sca.scdl.jaxws.JaxWsImportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQExportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQImportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceExportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.impl.WSDLPortTypeImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.internal.QName;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.BindingFault;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPFactoryImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl;

/**
 * Holds one validation run's state: the options it fills in, the optional wizard page that shows
 * messages, the stored messages and the direction restriction set by the caller.
 */
public class ValidateSCDLForImport {

	/**
	 * Shared with the caller and read and written by every validation step, so values set here,
	 * such as the SCDL component path or the selected bindings, are what the import later uses.
	 */
	protected SCDLImportOptions fImportOptions = null;
	/**
	 * Stays null when the single-argument constructor is used; messages are then only kept in the
	 * fields, and validateAndSetWSDLProperties skips running the WSDL validation operation.
	 */
	BaseWizardPage fWizardPage = null;
	/**
	 * Static, so one set is shared by all instances for the life of the class; clearValidatedWSDLs
	 * empties it.
	 */
	protected static HashSet<IPath> fValidatedWSDLs = new HashSet<IPath>();
	/**
	 * Keeps only the first error since validateSCDL last reset it; later errors reach the wizard
	 * page but do not replace this value.
	 */
	protected String errorMessage = null;
	/**
	 * validateSCDL does not reset this field, so it keeps the first warning stored by this
	 * instance across runs.
	 */
	protected String warningMessage = null;
	/* Direction restriction; 0 means no restriction */
	protected int fDirectionRestriction = 0;
	/**
	 * When true, validateSCDL still runs the interface checks after a failed export or import
	 * check; the returned result stays false, but an interface problem can still be pushed to the
	 * wizard page.
	 */
	protected boolean continueAfterImportExportError = true;

	/**
	 * Use this form when a wizard page should display errors and warnings as they are found and
	 * run the WSDL validation operation.
	 */
	public ValidateSCDLForImport(SCDLImportOptions importOptions, BaseWizardPage wizardPage) {
		fImportOptions = importOptions;
		fWizardPage = wizardPage;
	}

	public ValidateSCDLForImport(SCDLImportOptions importOptions) {
		fImportOptions = importOptions;
	}

	/**
	 * The page always shows the latest message, while errorMessage keeps the earliest one, so
	 * after a run the two can differ when several checks fail.
	 */
	protected void storeErrorMessage(String theMessage) {
		if(fWizardPage != null)
			fWizardPage.setErrorMessage(theMessage);
		if(this.errorMessage == null){
			this.errorMessage = theMessage;
		}
	}

	/**
	 * Same first-wins rule as storeErrorMessage, but shown on the page at warning level and never
	 * reset by validateSCDL.
	 */
	protected void storeWarningMessage(String theMessage){
		if(fWizardPage != null){
			fWizardPage.setMessage(theMessage, IMessageProvider.WARNING);
		}
		if(this.warningMessage == null){
			this.warningMessage = theMessage;
		}
	}
	
	/**
	 * Null when the last validateSCDL run stored no error.
	 */
	public String getErrorMessage(){
		return this.errorMessage;
	}
	/**
	 * Returns false as soon as a blocking check fails. Schema diagnostics do not lower the result;
	 * they only set hasErrors and add to the options' error messages. The export or import check
	 * decides the result, and the interface checks can still force false.
	 */
	public boolean validateSCDL(Resource scdlResource){
		boolean result = true;
		
		// Cleared per run so an error or referenced WSDL from a previously validated resource is
		// not carried into this one.
		this.errorMessage = null;
		fImportOptions.clearReferencedWSDLs();

		// Validate the resource first against SCDL schemas and report the outcome
		BasicDiagnostic scdlValidation = (BasicDiagnostic) SCDLValidationHelper.validateSCDL(scdlResource);
		// Any child diagnostic marks the options as having errors; the list is created on the
		// first run and appended to on later runs.
		if(scdlValidation != null && scdlValidation.getChildren() != null) {
			if(scdlValidation.getChildren().size() != 0) {
				fImportOptions.setHasErrors(true);
				if(fImportOptions.getErrorMessages() == null)
					fImportOptions.setErrorMessages(scdlValidation.getChildren());
				else
					fImportOptions.getErrorMessages().addAll(scdlValidation.getChildren());
			}
		}

		Object component = SCDLModelHelper.getSCAComponent(scdlResource);
		
		// These two checks return before any component type or WSDL flag is set, so the options
		// keep whatever an earlier run left there.
		if(!SCDLValidationHelper.doesSCDLHaveABindingDefinition(component)){
			//The SCDL doesn't have any binding defined.  Just report
			//the issue to the user and leave
			storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedABinding, new Object[] {scdlResource.getURI().lastSegment()}));
			return false;
		}
		
		if(!SCDLValidationHelper.isSCDLBindingSupported(component)){
			//The SCDL binding isn't supported.  Just report
			//the issue to the user and leave
			storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedASupportedBinding, new Object[] {scdlResource.getURI().lastSegment()}));
			return false;
		}
		// Reset here and set back to true only by the web service branches of validateExport and
		// validateImport; the interface step reads it later to decide whether to add the interface
		// WSDL.
		fImportOptions.setWillImportWSDL(false);
		
		// A component that is neither an Export nor an Import skips straight to the interface
		// checks with result still true.
		if(component instanceof Export) {
			Export export = (Export)component;
			boolean exportValid = validateExport(export, scdlResource);
			result &= exportValid;
			// Only a warning; the result is unchanged. A restriction of 1 warns for an export
			// here, a restriction of 2 warns for an import below, and any other non-zero value
			// produces no warning.
			if(this.fDirectionRestriction != 0){
				if(fDirectionRestriction == 1){
					storeWarningMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_WantInbound,new Object[]{export.getName()}));
				}
			}
		}
		else if(component instanceof Import){
			Import imp = (Import)component;
			boolean importValid = validateImport(imp, scdlResource);
			result &= importValid;
			if(this.fDirectionRestriction != 0){
				if(fDirectionRestriction == 2){
					storeWarningMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_WantOutbound, new Object[] {imp.getName()}));
				}
			}
		}
		
		//Part 2, Validate the interface
		if(result || this.continueAfterImportExportError){
			if(!SCDLValidationHelper.doesSCDLHaveOneOrMoreInterface(component)){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedAnInterface, new Object[] {scdlResource.getURI().lastSegment()}));
				return false;
			}
			if(!SCDLValidationHelper.isSCDLInterfaceSupported(component)){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_InvalidFormat, new Object[] {scdlResource.getURI().lastSegment()}));
				return false;
			}
			// The interface's port type is resolved inside the WSDL file found for it, and that
			// resolved port type is checked for multipart messages.
			WSDLPortTypeImpl inter = SCDLModelHelper.getInterface(scdlResource);
			IPath wsdlPath = getWSDLPathForPortType(scdlResource, inter);
			PortType p = SCDLResolutionHelper.locatePortType(wsdlPath, getWSDLPortType(inter));
			if(SCDLValidationHelper.interfaceContainsMultipartMessage(p)){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_multipartMessage, new Object[] {scdlResource.getURI().lastSegment()}));
				return false;				
			}
			// The namespace comes from the SCDL port type name; setPathInformation reads it from
			// the options, so it must be set first.
			fImportOptions.setInterfaceNamespace(((QName) inter.getPortType()).getNamespaceURI());
			setPathInformation();
			if(wsdlPath == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CannotResolveInterface, new Object[] {inter.getPortType(), scdlResource.getURI().lastSegment() }));
				return false;
			}
			// For web service bindings, validateExport has already added the port WSDL; this adds
			// the interface's own WSDL as well, which may be a different file.
			if(fImportOptions.isWillImportWSDL()){
				//Must make sure that WSDLs referenced from an SCDL are all copied over!
				fImportOptions.addReferencedWSDL(wsdlPath);
			}
		}
		return result;
	}

	/**
	 * Protected so a subclass can resolve the interface WSDL another way; validateSCDL and both MQ
	 * branches use it.
	 */
	protected IPath getWSDLPathForPortType(Resource theSCDLResource, WSDLPortTypeImpl inter) {
		return SCDLResolutionHelper.resolveWSDLForInterface(inter, theSCDLResource);
	}

	/**
	 * Marks the options with component type 0, then checks the export binding. Any failed check
	 * stores its message and returns false at once, so only the first problem in this order is
	 * reported.
	 */
	protected boolean validateExport(Export export, Resource scdlResource) {
		boolean result = true;
		fImportOptions.setComponentType(0);
		ExportBinding binding = export.getBinding();
		// Both binding kinds carry a service and a port name and are handled identically once
		// these are extracted.
		if(binding instanceof WebServiceExportBinding || binding instanceof JaxWsExportBinding){
			// The base hook always returns true; a subclass that returns false makes the export
			// invalid without storing a message.
			if(!initializeWSBindingInformation()){
				return false;
			}
			fImportOptions.setWillImportWSDL(true);
			//We need to do a lot of validation to make sure the .wsdl can be opened correctly
			QName service = null;
			QName port = null;
			if(binding instanceof WebServiceExportBinding){
				WebServiceExportBinding exportBinding = (WebServiceExportBinding)binding;
				service = (QName)exportBinding.getService();
				port = (QName)exportBinding.getPort();
			}
			else if(binding instanceof JaxWsExportBinding) {
				JaxWsExportBinding exportBinding = (JaxWsExportBinding)binding;
				service = (QName)exportBinding.getService();
				port = (QName)exportBinding.getPort();
			}
			// Order matters: the service must be present and resolve to a WSDL before the port is
			// checked. For example, a binding with a service but no port fails with NoPort, and
			// only after CannotResolveService has been ruled out.
			if(service == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoService, new Object[]{scdlResource.getURI().lastSegment()}));
				return false;
			}
			IPath p = getWSDLServicePath(scdlResource, service);
			if(p == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CannotResolveService, new Object[]{service, scdlResource.getURI().lastSegment()}));
				return false;
			}
			if(port == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoPort, new Object[]{scdlResource.getURI().lastSegment()}));
				return false;
			}
			IPath wsdlPath = getWSDLPortPath(scdlResource, port);
			if(wsdlPath == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CannotResolveWSDLPort, new Object[]{port, scdlResource.getURI().lastSegment()}));
				return false;
			}
			WSDLPortTypeImpl inter = SCDLModelHelper.getInterface(scdlResource);
			// Without an interface, the port-level checks and WSDL loading are skipped, and only
			// the port's WSDL is recorded.
			if(inter != null){
				javax.xml.namespace.QName portType = getWSDLPortType(inter);
				Port portDef = getWSDLPort(port, wsdlPath);
				// The port's binding must exist, be tied to the same port type as the SCDL
				// interface, and that port type must have at least one operation.
				if(getPortBinding(portDef) == null){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoBindingForPort, new Object[]{port, scdlResource.getURI().lastSegment()}));
					return false;
				}
				// The comparison uses the javax QName produced by getWSDLPortType, so namespace
				// and local name must both match the WSDL binding's port type.
				if((getPortBinding(portDef).getPortType() == null) || (!getPortBinding(portDef).getPortType().getQName().equals(portType))){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_UnconnectedPortType, new Object[]{port, scdlResource.getURI().lastSegment()}));
					return false;
				}
				if(getPortTypeOperations(getPortBinding(portDef).getPortType()).size() < 1){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedAnOperation, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
				javax.wsdl.Binding portBinding = getPortBinding(portDef);
				// Only a SOAP binding over the HTTP transport URI is accepted; a binding reporting
				// any other transport URI fails with NeedASupportedWSBinding.
				if(!WSDLBindingsHelper.getInstance().getSOAPTransportURI(portBinding).equals("http://schemas.xmlsoap.org/soap/http")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedASupportedWSBinding, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
				// Set only once; a component path already in the options from an earlier run is
				// kept.
				if(fImportOptions.getSCDLComponent() == null){
					//Set the SCDL component path
					Object scdlFile = null;
					/**
					 * Have to get the project relative path and send it in.
					 */
					IPath location = null;
					// For a workspace resource, the URI becomes a path without device, and the
					// leading segments that match the workspace root location are stripped. For
					// example, with root /ws and path /ws/proj/a.export, one segment matches and
					// proj/a.export remains.
					if(!this.fImportOptions.isToUseExternalResource()){
						IPath path = (IPath) new org.eclipse.core.runtime.Path(
								scdlResource.getURI().toString()).setDevice(null);
						IPath rawPath = new Path(path.toString());
						IPath prefixLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
						rawPath = rawPath.removeFirstSegments(rawPath.matchingFirstSegments(prefixLocation));
						rawPath = rawPath.setDevice(null);
						location = rawPath;
					} else {
						// An external resource has no workspace location, so the path is built
						// from the export name; an export named Foo gives Foo.export.
						location = new Path(export.getName() + "." + "export"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					fImportOptions.setSCDLComponent(location);
				}
				// Loads the WSDL, records its bindings and schemas, and checks that the binding
				// covers the interface; a failure there fails the export.
				if(!validateAndSetWSDLProperties(wsdlPath, portBinding)){
					return false;
				}
			}
			// Reached only when every check above passed or there was no interface; the port WSDL
			// is listed for copying with the import.
			fImportOptions.addReferencedWSDL(wsdlPath);
		}
		else if(binding instanceof MQExportBinding) {
			// The base hook is empty; it runs before anything is read from the MQ binding.
			this.initializeMQExportBindingInformation(binding, scdlResource);
			
			WSDLPortTypeImpl inter = SCDLModelHelper.getInterface(scdlResource);
			PortType p = null;
			// When there is no interface, p stays null, setMQProperties is not called, and the
			// later request-response checks receive null.
			if(inter != null){
				IPath wsdlPath = getWSDLPathForPortType(scdlResource, inter);
				p = SCDLResolutionHelper.locatePortType(wsdlPath, getWSDLPortType(inter));
				// A port type that resolves but has no operations is rejected; one that does not
				// resolve (null) passes this check.
				if(p != null && (getPortTypeOperations(p).size() < 1)){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedAnOperation, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
				
				// Builds the in-memory SOAP binding that stands in for a WSDL binding, since an MQ
				// export has none of its own.
				this.setMQProperties(wsdlPath, p);
				// Data binding configuration files named by the MQ binding are added to the
				// options' set.
				HashSet typeConfigFiles = SCDLModelHelper.getDataBindingTypeConfigFiles((MQExportBinding)binding, scdlResource);
				if(typeConfigFiles != null && typeConfigFiles.size() > 0){
					fImportOptions.getDataBindingTypeConfigFiles().addAll(typeConfigFiles);
				}
			}
			// Computed once and reused below, where the correlation and reply-to checks apply only
			// if a request-response operation exists.
			boolean hasRROperation = SCDLValidationHelper.interfaceHasAtLeastOneRROperation(p);
			MQExportBinding mq = (MQExportBinding)binding;
			// For a JNDI binding, the destination targets must be non-empty. A missing request or
			// destination skips the request check, and the response target is checked only when
			// the interface has a request-response operation.
			if(SCDLValidationHelper.isJNDIMQBinding(mq)){
				if(mq.getRequest() != null && mq.getRequest().getDestination() != null){
					String destinationTarget = mq.getRequest().getDestination().getTarget();
					if(destinationTarget == null || destinationTarget.equals("")){ //$NON-NLS-1$
						storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnRequest, new Object[]{scdlResource.getURI().lastSegment()}));
						return false;
					}
				}
				if(SCDLValidationHelper.interfaceHasAtLeastOneRROperation(p)){
					if(mq.getResponse() != null && mq.getResponse().getDestination() != null){
						String destinationTarget = mq.getResponse().getDestination().getTarget();
						if(destinationTarget == null || destinationTarget.equals("")){ //$NON-NLS-1$
							storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnResponse, new Object[]{scdlResource.getURI().lastSegment()}));
							return false;
						}
					}
				}
			}
			else {
				//Non-JNDI binding: check the queue details
				String requestQueueName = getExportRequestQueueName(mq);
				// For an export the request queue name is required and reported as NoReceiveQueue;
				// the response queue is required only when there is a request-response operation
				// and a response element.
				if(requestQueueName == null || requestQueueName.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoReceiveQueue, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
				String responseQueueName = getExportResponseQueueName(mq);
				if(SCDLValidationHelper.interfaceHasAtLeastOneRROperation(p)){
					if(mq.getResponse() != null){
						if(responseQueueName == null || responseQueueName.equals("")){ //$NON-NLS-1$
							storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoSendQueue, new Object[]{scdlResource.getURI().lastSegment()}));
							return false;
						}
					}
				}
				getExportResponseQueueManagerName(mq);
				// An empty request queue manager name is rejected.
				String exportRequestQueueManagerName = this.getExportRequestQueueManagerName(mq);
				if(exportRequestQueueManagerName.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoRequestQueueManager, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
			}
			// A null correlation scheme passes. An empty one fails with
			// NoResponseQueueCorrelation, and the value Preserve fails with CorrelIDIsPreserve.
			if(hasRROperation && mq.getResponse() != null){
				String responseMessageCorrelation = this.getResponseMessageCorrelation(mq);
				if(responseMessageCorrelation != null && responseMessageCorrelation.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoResponseQueueCorrelation, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
				if (responseMessageCorrelation != null && responseMessageCorrelation.equals("Preserve")) { //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CorrelIDIsPreserve, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
			}
			// With a request-response operation and a response element, an empty reply-to value is
			// rejected.
			if(hasRROperation && mq.getResponse() != null){
				String replyTo = this.getReplyToValue(mq);
				if(replyTo.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoResponseQueueReplyTo, new Object[]{scdlResource.getURI().lastSegment()}));
					return false;
				}
			}
		}
		return result;
	}

	/**
	 * This and the following protected getters each delegate to SCDLModelHelper, so a subclass can
	 * override one to supply the MQ value from elsewhere.
	 */
	protected String getReplyToValue(MQExportBinding binding) {
		return SCDLModelHelper.getMQResponseReplyTo(binding);
	}

	protected String getResponseMessageCorrelation(MQExportBinding binding) {
		return SCDLModelHelper.getMQResponseMessageCorrelationScheme(binding);
	}

	protected String getExportRequestQueueManagerName(MQExportBinding binding) {
		return SCDLModelHelper.getRequestQueueManagerName(binding);
	}

	protected String getExportResponseQueueManagerName(MQExportBinding binding) {
		return SCDLModelHelper.getResponseQueueManagerName(binding);
	}

	protected String getExportResponseQueueName(MQExportBinding binding) {
		return SCDLModelHelper.getResponseQueueName(binding);
	}

	protected String getExportRequestQueueName(MQExportBinding binding) {
		return SCDLModelHelper.getRequestQueueName(binding);
	}

	/**
	 * Empty in the base class; validateExport calls it first in the MQ branch.
	 */
	protected void initializeMQExportBindingInformation(ExportBinding binding, Resource resource) {
		//Perform any initialization that needs to be done
	}

	/**
	 * validateExport and validateImport call this repeatedly on the same port, so an override
	 * should return the same binding each time.
	 */
	protected Binding getPortBinding(Port port) {
		return port.getBinding();
	}

	/**
	 * Converts the SCDL port type name into the javax QName form that is compared with WSDL port
	 * types and used to locate them.
	 */
	protected javax.xml.namespace.QName getWSDLPortType(WSDLPortTypeImpl inter) {
		return SCDLHelper.getQNameForWSDLComparison((QName) inter.getPortType());
	}

	protected Port getWSDLPort(QName port, IPath wsdlPath) {
		return SCDLResolutionHelper.locatePort(wsdlPath, port);
	}

	/**
	 * A null service gives a null path, which callers report as CannotResolveService; callers
	 * check for a null service first.
	 */
	protected IPath getWSDLServicePath(Resource theSCDLResource, QName service) {
		//Have to find the service definition
		if(service == null){
			return null;
		}
		return SCDLResolutionHelper.resolveWSDLForService(service, theSCDLResource);
	}

	/**
	 * Mirrors validateExport but marks component type 1. It does not add the port WSDL to the
	 * referenced WSDLs itself, and its MQ queue checks differ from the export's.
	 */
	protected boolean validateImport(Import imp, Resource theSCDLResource) {
		boolean result = true;
		fImportOptions.setComponentType(1);
		ImportBinding binding = imp.getBinding();
		if(binding instanceof WebServiceImportBinding || binding instanceof JaxWsImportBinding){
			if(!initializeWSBindingInformation()){
				return false;
			}
			fImportOptions.setWillImportWSDL(true);
			//We need to do a lot of validation to make sure the .wsdl can be opened correctly
			QName service = null;
			QName port = null;
			if(binding instanceof WebServiceImportBinding){
				WebServiceImportBinding importBinding = (WebServiceImportBinding)binding;
				service = (QName)importBinding.getService();
				port = (QName)importBinding.getPort();
			}
			else if(binding instanceof JaxWsImportBinding){
				JaxWsImportBinding importBinding = (JaxWsImportBinding)binding;
				service = (QName)importBinding.getService();
				port = (QName)importBinding.getPort();
			}
			if(service == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoService, new Object[]{theSCDLResource.getURI().lastSegment()}));
				return false;
			}
			IPath p = getWSDLServicePath(theSCDLResource, service);
			if(p == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CannotResolveService, new Object[]{service, theSCDLResource.getURI().lastSegment()}));
				return false;
			}
			if(port == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoPort, new Object[]{theSCDLResource.getURI().lastSegment()}));
				return false;
			}
			IPath wsdlPath = getWSDLPortPath(theSCDLResource, port);
			if(wsdlPath == null){
				storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_CannotResolveWSDLPort, new Object[]{port, theSCDLResource.getURI().lastSegment()}));
				return false;
			}
			WSDLPortTypeImpl inter = SCDLModelHelper.getInterface(theSCDLResource);
			if(inter != null){
				javax.xml.namespace.QName portType = getWSDLPortType(inter);
				Port portDef = getWSDLPort(port, wsdlPath);
				if(getPortBinding(portDef) == null){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoBindingForPort, new Object[]{port, theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				if((getPortBinding(portDef).getPortType() == null) || (!getPortBinding(portDef).getPortType().getQName().equals(portType))){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_UnconnectedPortType, new Object[]{port, theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				if(getPortTypeOperations(getPortBinding(portDef).getPortType()).size() < 1){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedAnOperation, new Object[]{theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				javax.wsdl.Binding portBinding = getPortBinding(portDef);
				if(!WSDLBindingsHelper.getInstance().getSOAPTransportURI(portBinding).equals("http://schemas.xmlsoap.org/soap/http")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedASupportedWSBinding, new Object[]{theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				if(fImportOptions.getSCDLComponent() == null){
					//Set the SCDL component path
					Object scdlFile = null;
					/**
					 * Have to get the project relative path and send it in.
					 */
					IPath location = null;
					if(!this.fImportOptions.isToUseExternalResource()){
						IPath path = (IPath) new org.eclipse.core.runtime.Path(
								theSCDLResource.getURI().toString()).setDevice(null);
						IPath rawPath = new Path(path.toString());
						IPath prefixLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
						rawPath = rawPath.removeFirstSegments(rawPath.matchingFirstSegments(prefixLocation));
						rawPath = rawPath.setDevice(null);
						location = rawPath;
					} else {
						// An external import named Foo gives Foo.import.
						location = new Path(imp.getName() + "." + "import"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					fImportOptions.setSCDLComponent(location);
				}
				if(!validateAndSetWSDLProperties(wsdlPath, portBinding)){
					return false;
				}
			}
		}
		else if(binding instanceof MQImportBinding) {
			this.initializeMQImportBindingInformation(binding, theSCDLResource);
			
			WSDLPortTypeImpl inter = SCDLModelHelper.getInterface(theSCDLResource);
			PortType p = null;
			if(inter != null){
				IPath wsdlPath = getWSDLPathForPortType(theSCDLResource, inter);
				p = SCDLResolutionHelper.locatePortType(wsdlPath, getWSDLPortType(inter));
				if(p != null && (getPortTypeOperations(p).size() < 1)){
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NeedAnOperation, new Object[]{theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				
				this.setMQProperties(wsdlPath, p);
				HashSet typeConfigFiles = SCDLModelHelper.getDataBindingTypeConfigFiles((MQImportBinding)binding, theSCDLResource);
				if(typeConfigFiles != null && typeConfigFiles.size() > 0){
					fImportOptions.getDataBindingTypeConfigFiles().addAll(typeConfigFiles);
				}
			}
			// JNDI checks match the export path; the request-response check here is evaluated
			// directly instead of through a stored flag.
			MQImportBinding mq = (MQImportBinding)binding;
			if(SCDLValidationHelper.isJNDIMQBinding(mq)){
				if(mq.getRequest() != null && mq.getRequest().getDestination() != null){
					String destinationTarget = mq.getRequest().getDestination().getTarget();
					if(destinationTarget == null || destinationTarget.equals("")){ //$NON-NLS-1$
						storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnRequest, new Object[]{theSCDLResource.getURI().lastSegment()}));
						return false;
					}
				}
				if(SCDLValidationHelper.interfaceHasAtLeastOneRROperation(p)){
					if(mq.getResponse() != null && mq.getResponse().getDestination() != null){
						String destinationTarget = mq.getResponse().getDestination().getTarget();
						if(destinationTarget == null || destinationTarget.equals("")){ //$NON-NLS-1$
							storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnResponse, new Object[]{theSCDLResource.getURI().lastSegment()}));
							return false;
						}
					}
				}
			}
			else {
				//Non-JNDI binding: check the queue details
				String requestQueueName = this.getRequestQueueNameForImport(mq);
				// For an import the request queue name is required and reported as NoSendQueue.
				// The response queue is required whenever a response element exists, whether or
				// not a request-response operation exists.
				if(requestQueueName == null || requestQueueName.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoSendQueue, new Object[]{theSCDLResource.getURI().lastSegment()}));
					return false;
				}
				String responseQueueName = SCDLModelHelper.getResponseQueueName(mq);
				if(mq.getResponse() != null){
					if(responseQueueName == null || responseQueueName.equals("")){ //$NON-NLS-1$
						storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoReceiveQueue, new Object[]{theSCDLResource.getURI().lastSegment()}));
						return false;
					}
				}
			}
			// The correlation scheme is always fetched but only checked when a request-response
			// operation and a response element both exist; an empty value then fails.
			String correlation = getMQResponseMessageCorrelation(mq);
			if(SCDLValidationHelper.interfaceHasAtLeastOneRROperation(p) && mq.getResponse() != null){
				if(correlation.equals("")){ //$NON-NLS-1$
					storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NoReponseCorrelation, new Object[]{theSCDLResource.getURI().lastSegment()}));
					return false;
				}
			}

		}
		return result;
	}

	/**
	 * Used for every operation-count check, so an override changes what counts as an operation
	 * throughout.
	 */
	protected List getPortTypeOperations(PortType p) {
		return p.getOperations();
	}

	protected String getMQResponseMessageCorrelation(MQImportBinding mq) {
		return SCDLModelHelper.getMQResponseMessageCorrelationScheme(mq);
	}

	protected String getRequestQueueNameForImport(MQImportBinding mq) {
		return SCDLModelHelper.getRequestQueueName(mq);
	}

	/**
	 * Empty in the base class; validateImport calls it first in the MQ branch.
	 */
	protected void initializeMQImportBindingInformation(ImportBinding binding, Resource theSCDLResource) {
		//Perform any initialization that needs to be done

	}

	
	/**
	 * A null port gives a null path without consulting the resolver.
	 */
	protected IPath getWSDLPortPath(Resource theSCDLResource, QName port) {
		if(port == null){
			return null;
		}
		return SCDLResolutionHelper.resolveWSDLForPort(port, theSCDLResource);
	}

	/**
	 * Hook for both web service branches; returning false makes the component invalid without
	 * storing any message.
	 */
	protected boolean initializeWSBindingInformation() {
		return true;
	}

	/**
	 * Works out where the generated message definition and schema files go. It returns early
	 * without a namespace or selected project. The root is the message set when the selection is
	 * not a broker project; otherwise it is the selected folder, or the project when no folder is
	 * selected.
	 */
	protected void setPathInformation() {
		String namespace = this.fImportOptions.getInterfaceNamespace();
		if (namespace == null) {
			return;
		}
		if (fImportOptions.getSelectedProject() == null) {
			return;
		}
		IPath rootPath = fImportOptions.getSelectedProject().getFullPath();
		if (!fImportOptions.isMessageBrokerProject()) {
			rootPath = fImportOptions.getSelectedMessageSet().getFullPath();
		} else {
			if (fImportOptions.getSelectedFolder() != null) {
				rootPath = fImportOptions.getSelectedFolder().getFullPath();
			}
		}

		IPath fileName = fImportOptions.getSelectedFileFullPath();
		// An MSD file name replaces the last segment, so /P/a/orders.wsdl with MSD name b.mxsd
		// becomes /P/a/b.mxsd.
		if (fImportOptions.getMsdFileName() != null) {
			fileName = fileName.removeLastSegments(1);
			fileName = fileName.append(fImportOptions.getMsdFileName());
		}
		if (fileName != null) {
			IPath xsdPath = WSDLHelper.getInstance().getTargetFilePath(fileName, fImportOptions.isMessageBrokerProject());
			fImportOptions.setNamespaceURI(namespace);
			// The path without a namespace folder is always recorded, alongside the namespaced
			// paths below.
			fImportOptions.setMsdFileNONS(rootPath.append(xsdPath));
			if (namespace == null) {
				fImportOptions.setMsdFile(rootPath.append(xsdPath));
				fImportOptions.setXsdFile(rootPath.append(xsdPath));
			} else {
				// The namespace is turned into a folder path placed between the root and the file
				// path, giving root/namespace folders/file for both the MSD and XSD targets.
				IPath namespacePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespace);
				fImportOptions.setMsdFile(rootPath.append(namespacePath).append(xsdPath));
				fImportOptions.setXsdFile(rootPath.append(namespacePath).append(xsdPath));
			}
		}
	}

	
	/**
	 * Builds a SOAP binding in memory for an MQ port type, adds it to the port type's WSDL
	 * definition and makes it the only selected binding. It returns false only when wsdlPath is
	 * null. p must be a WST PortType, because its enclosing definition is reached through a cast.
	 */
	protected boolean setMQProperties(IPath wsdlPath, PortType p){
		if(wsdlPath == null){
			return false;
		}
		
		Definition def = ((org.eclipse.wst.wsdl.PortType) p).getEnclosingDefinition();
		XGenSchemaFileList list = null;
		if (fImportOptions.isMessageBrokerProject()) {
			list = WSDLHelper.getInstance().traverse(def, fImportOptions.getSelectedProject(), fImportOptions.getSelectedFolder());
		} else {
			list = WSDLHelper.getInstance().traverse(def, fImportOptions.getSelectedMessageSet());
		}
		fImportOptions.setSchemaList(list);
		fImportOptions.setWSDLDefinition(def); 
		// The definition's schema entry is looked up by the last segment of its base URI together
		// with its target namespace.
		IPath defPathName = new Path(def.getDocumentBaseURI());
		fImportOptions.setWSDLDefinitionSchema(fImportOptions.getSchemaList().getItem(defPathName.lastSegment(), def.getTargetNamespace()));

		// create a SOAP binding for the port type in memory

		WSDLFactory wsdlFactory = new WSDLFactoryImpl();
		SOAPFactory soapFactory = new SOAPFactoryImpl();

		org.eclipse.wst.wsdl.Binding binding = (org.eclipse.wst.wsdl.Binding) def.createBinding();
		// The name keeps the port type's namespace and prefix and appends SPOOF to the local part;
		// port type OrderPT gives binding OrderPTSPOOF.
		binding.setQName(new javax.xml.namespace.QName(p.getQName()
				.getNamespaceURI(), p.getQName().getLocalPart() + "SPOOF", p.getQName().getPrefix())); //$NON-NLS-1$
		
		binding.setPortType(p);

		SOAPBinding ebind = soapFactory.createSOAPBinding();
		// The style comes from the port type and defaults to document when none is found; the
		// options also record it as the created binding style.
		String style = SCDLModelHelper.getImportedBindingStyleForMQBinding(p);
		if(style == null){
			style = "document"; //$NON-NLS-1$
		}
		this.fImportOptions.setCreatedBindingStyle(style);
		ebind.setStyle(style);
		// Uses the same transport URI that the web service checks require of real port bindings.
		ebind.setTransportURI("http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$
		binding.addExtensibilityElement(ebind);

		Iterator it = p.getOperations().iterator();

		// loop over each PortType operation
		while (it.hasNext()) {
			Operation operation = (Operation) it.next();

			// Each port type operation gets one binding operation of the same name, added to the
			// binding before it is filled in.
			BindingOperation bop = wsdlFactory.createBindingOperation();

			binding.addBindingOperation(bop);

			// set this binding operation
			bop.setOperation(operation);
			bop.setName(operation.getName());

			SOAPOperation sop = soapFactory.createSOAPOperation();
			// The SOAP action is namespace + "/" + operation name; namespace urn:orders and
			// operation getOrder give urn:orders/getOrder.
			sop.setSoapActionURI(p.getQName().getNamespaceURI()
					+ "/" + operation.getName());  //$NON-NLS-1$
			bop.addExtensibilityElement(sop);

			// If this operation has an input message,
			// then we must create a binding for the input also
			if (operation.getInput() != null) {
				// Input and output bindings are created only when the operation has that message,
				// so a one-way operation gets no output binding; every body uses literal encoding.
				BindingInput bopInput = wsdlFactory.createBindingInput();

				SOAPBody soapBody = soapFactory.createSOAPBody();
				soapBody.setUse("literal"); //$NON-NLS-1$
				bopInput.addExtensibilityElement(soapBody);

				// connect the binding input with the operation
				bopInput.setInput(operation.getInput());
				bopInput.setName(operation.getInput().getName());
				bop.setBindingInput(bopInput);
			}

			// If this operation has an output message,
			// then we must create a binding for the output also
			if (operation.getOutput() != null) {
				BindingOutput bopOutput = wsdlFactory.createBindingOutput();

				SOAPBody soapBody = soapFactory.createSOAPBody();
				soapBody.setUse("literal"); //$NON-NLS-1$
				bopOutput.addExtensibilityElement(soapBody);

				// connect the binding output with the operation
				bopOutput.setOutput(operation.getOutput());
				bopOutput.setName(operation.getOutput().getName());
				bop.setBindingOutput(bopOutput);
			}

			// Each fault becomes a binding fault with a literal body, stored in the binding faults
			// map under the same key as in the operation's faults map.
			Map faults = operation.getFaults();

			if ((faults == null) || (faults.size() == 0)) {
				// Don't do anything
			} else {
				Iterator faultIter = faults.keySet().iterator();

				// Add bindings for possible faults associated
				// with the PortType operation
				while (faultIter.hasNext()) {
					Object faultName = faultIter.next();
					Fault fault = (Fault) faults.get(faultName);

					BindingFault bopFault = wsdlFactory.createBindingFault();

					SOAPBody soapBody = soapFactory.createSOAPBody();
					soapBody.setUse("literal"); //$NON-NLS-1$
					bopFault.addExtensibilityElement(soapBody);

					bopFault.setFault(fault);
					bopFault.setName(fault.getName());

					bop.getBindingFaults().put(faultName, bopFault);
				}
			}
		}

		// add the binding to the definition
		def.addBinding(binding);
		// The spoof binding is both added to the definition and listed as available, and the
		// selected bindings are replaced by a list holding only its local name.
		fImportOptions.getAvailableBindings().add(binding);
		List bindingList = new ArrayList();
		bindingList.add(binding.getQName().getLocalPart());
		fImportOptions.setSelectedBindings(bindingList);

		return true;
	}

	/**
	 * Loads the WSDL at wsdlPath and rejects a WSDL 2.0 definition. It records the definition,
	 * available bindings and, for message sets, schemas, and then requires the given binding to
	 * match its port type's operations exactly. Finally it selects that binding plus at most one
	 * binding of the other style for the same port type.
	 */
	protected boolean validateAndSetWSDLProperties(IPath wsdlPath, javax.wsdl.Binding binding) {
		if(wsdlPath == null){
			return false;
		}
		WSDLHelper helper = WSDLHelper.getInstance();
		Definition definition = DeployableWSDLHelper.loadWSDL(wsdlPath);

		fImportOptions.setWSDLDefinition(definition);
		if(helper.hasWSDL20Namespace(definition)) {  
			storeErrorMessage(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_WSDL20_ERROR, null));  
			return false;
		}

		// hasErrors is reset to false and set again only if a diagnostic has severity 2; an
		// exception from running the operation is printed and validation continues.
		if (fWizardPage != null) {
			fImportOptions.setHasErrors(false);//set to initial value
			ValidateWSDLAndGetNamespacesOperation wsdlImportOperation =  new ValidateWSDLAndGetNamespacesOperation(wsdlPath,fImportOptions);
			wsdlImportOperation.setWsdlDefinition(definition);

			{
				try{
					// Runs the validation operation through the wizard container as cancelable,
					// forking only when the options allow it.
					fWizardPage.getWizard().getContainer().run(fImportOptions.areOperationsAllowedToForkThreads(),true,wsdlImportOperation);
				}catch(Exception e){
					e.printStackTrace();				
				}  	 
			} 
			for(Object err : fImportOptions.getValidationErrorMessages()) {
				if (((MSGDiagnostic)err).getSeverity() == 2) { //error found
					fImportOptions.setHasErrors(true);
					break;
				}
			}
		}

		Vector availablePortBindings = WSDLBindingsHelper.getInstance().getAllAvailableBindings(definition);
		fImportOptions.setAvailableBindings(availablePortBindings);

		// Schemas are traversed only for a non-broker project with a selected message set.
		boolean isTraverse = (!fImportOptions.isMessageBrokerProject() && fImportOptions.getSelectedMessageSet() != null);
		if(isTraverse){
			if(definition != null && definition.getDocumentBaseURI() != null) {
				XGenSchemaFileList list = null;
				if (fImportOptions.isMessageBrokerProject()) {
					list = helper.traverse(definition, fImportOptions.getSelectedProject(), fImportOptions.getSelectedFolder());
				} else {
					list = helper.traverse(definition, fImportOptions.getSelectedMessageSet());
				}
				IPath definitionPath = new Path(definition.getDocumentBaseURI());
				XGenSchemaFile wsdlDefSchema = list.getItem(definitionPath.lastSegment(), definition.getTargetNamespace()); 
				fImportOptions.setWSDLDefinitionSchema(wsdlDefSchema);
				fImportOptions.setSchemaList(list);
			}
		}
		// A missing definition or one with no bindings fails with WsdlProblem, naming the WSDL
		// file and the SCDL component's last segment.
		if(definition == null || availablePortBindings.isEmpty()){
			storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_WsdlProblem, new Object[]{wsdlPath.lastSegment(), fImportOptions.getSCDLComponent().lastSegment()}));
			return false;
		}
		fImportOptions.updateResourceCopyMap();
		boolean documentTypeSelected = false;
		boolean rpcTypeSelected = false;

		// The binding given by the caller is always first in the selected list.
		List bindingList = new ArrayList();
		bindingList.add(binding.getQName().getLocalPart());
		
		// Check to make sure the selected binding matches all of the operations in the interface
		if(!bindingDefinesAllOperations(binding)){
			storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NotAllOperationsSelectedInBinding, new Object[]{fImportOptions.getSCDLComponent().lastSegment()}));
			return false;
		}
		if(this.bindingOperationsIsSupersetOfInterface(binding)){
			storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_BindingDefinesExtraOperations, new Object[]{binding.getQName().getLocalPart()}));
			return false;
		}
		// Any style other than document is treated as rpc.
		String style = DeployableWSDLHelper.getStyle(binding);
		if (style.equals("document")) { //$NON-NLS-1$
			documentTypeSelected = true;
		} else {
			rpcTypeSelected = true;
		}
		// Looks for one other binding of the same port type with the opposite style. If the
		// selected one is document and an rpc binding exists, that binding is added second,
		// provided it covers every operation.
		if(availablePortBindings.size() > 1){
			Iterator itr = availablePortBindings.iterator();
			while(itr.hasNext()){
				javax.wsdl.Binding aPortBinding = (javax.wsdl.Binding) itr.next();
				if(aPortBinding.equals(binding)){
					continue;
				}
				if(!aPortBinding.getPortType().getQName().equals(binding.getPortType().getQName())){
					continue;
				}
				style = DeployableWSDLHelper.getStyle(aPortBinding);
				if ((!documentTypeSelected && style.equals("document")) //$NON-NLS-1$
						|| (!rpcTypeSelected && style.equals("rpc")) //$NON-NLS-1$
						) {
					// Found a binding of the complementary style for the same port type
					if(!bindingDefinesAllOperations(aPortBinding)){
						storeErrorMessage(NLS.bind(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDLError_NotAllOperationsSelectedInBinding, new Object[]{fImportOptions.getSCDLComponent().lastSegment()}));
						return false;
					}
					bindingList.add(aPortBinding.getQName().getLocalPart()); 
					// Stops at the first match, so at most two bindings are ever selected.
					break;
				}
			}
		}
		fImportOptions.setSelectedBindings(bindingList);
		return true;
	}

	/**
	 * Works as a set difference by name. Port type operation names go in, and each binding
	 * operation name is removed. Anything left means an operation has no binding operation. Extra
	 * binding operations and repeated names do not affect the result.
	 */
	protected boolean bindingDefinesAllOperations(javax.wsdl.Binding binding){
		PortType porttype = binding.getPortType();
		HashSet<String> tempMap = new HashSet<String>();
		for(Iterator pItr = porttype.getOperations().iterator(); pItr.hasNext(); ){
			Operation o = (Operation)pItr.next();
			tempMap.add(o.getName());
		}
		for (Iterator bItr = binding.getBindingOperations().iterator(); bItr.hasNext(); ){
			BindingOperation bo = (BindingOperation)bItr.next();
			tempMap.remove(bo.getName());
		}
		if(tempMap.size() > 0){
			return false;
		}
		return true;
	}
	
	/**
	 * Compares counts only. It runs after bindingDefinesAllOperations has passed, so a mismatch
	 * there means the binding defines more operations than the port type.
	 */
	protected boolean bindingOperationsIsSupersetOfInterface(javax.wsdl.Binding binding){
		
		if(binding.getBindingOperations().size() != binding.getPortType().getOperations().size()){
			return true;
		}
		return false;
	}

	/**
	 * Affects every instance, since the set is static.
	 */
	public static void clearValidatedWSDLs() {
		fValidatedWSDLs.clear();
	}

	public int getDirectionRestriction() {
		return this.fDirectionRestriction;
	}

	/**
	 * 0 means no restriction; validateSCDL warns for an export when this is 1 and for an import
	 * when it is 2.
	 */
	public void setDirectionRestriction(int restriction) {
		this.fDirectionRestriction = restriction;
	}
}
