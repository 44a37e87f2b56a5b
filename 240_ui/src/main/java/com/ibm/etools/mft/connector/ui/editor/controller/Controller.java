/*
 * Drives a connector configuration editor on top of a ConnectorModelManager that it builds from a
 * service file when it is constructed. The editor reads an ordered list of wizard steps, built
 * once and cached, and reads and writes parameter values through getValue and valueChanged. Those
 * calls are routed to the discovery configuration section that holds the parameter's group.
 * Selected discovery objects are added with their default property values filled in. Saving runs
 * the connector's generator, writes each generated file into the project or publishes policy
 * resources to a broker's integration registry, and then serializes the configuration back to the
 * service file.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.broker.config.appdev.PolicySaveToIntegrationRegistry;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.LongOperation;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.policy.ui.internal.editor.PolicySaveWizard;
import com.ibm.etools.mft.connector.policy.ui.internal.editor.PolicySaveWizardPage;
import com.ibm.etools.mft.connector.ui.editor.ConnectorEditor;
import com.ibm.etools.mft.connector.ui.editor.groups.SelectedObjectInternalGroup;
import com.ibm.etools.mft.connector.ui.editor.groups.SelectedObjectInternalParameter;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.connector.ui.editor.treemodel.ConnectorTreeModel;
import com.ibm.etools.mft.connector.ui.editor.wizards.ConnectorFileUtil;
import com.ibm.etools.mft.service.Services;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.TreeModel;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Groups;
import com.ibm.mb.common.model.Parameters.Parameter;
import com.ibm.mb.common.model.Specification;
import com.ibm.mb.common.model.TranslatableText;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryMetadataDefinition;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorSearchTree;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;
import com.ibm.mb.connector.discovery.framework.messages.ModelPropertyNameResolver;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IInterfaceDescriptor;
import com.ibm.mb.connector.discovery.model.descriptor.ConfigurableNode;
import com.ibm.mb.connector.discovery.model.descriptor.DiscoveryGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SearchTree;
import com.ibm.mb.connector.discovery.model.descriptor.SearchTree.SelectionEnablement.ValueChange;
import com.ibm.mb.connector.discovery.model.descriptor.SelectedObjectGroup;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class Controller implements IController {

	/**
	 * Step list built on the first call to getOrCreateSteps and returned on every later call; it
	 * stays null until then.
	 */
	private List<IBaseConfigurationStep> fSteps = null;
	private IFile fInputServiceFile = null;
	private ConnectorDescriptorObject fConnObjDescriptor = null;

	private ConnectorModelManager fModelManager = null;
	private Services fModelObj = null;

    private Image imageOfConnector;
    
    /**
     * Set by the publish worker and read by the calling thread only after join(); it is cleared
     * before each publish so an earlier failure is not reported again.
     */
    private String publishException = null;
    /**
     * Updated by the publish worker from the wizard page and later written back onto the generated
     * resource's name.
     */
    private String policyName = "";
    private String policyUrl = "";
    private String hostName = null;
    private BrokerModel brokerModel =  null;
	/**
	 * Stays at its previous value, initially 0, when a local broker reports no web admin port; it
	 * is only shown in the success message.
	 */
	private int port = 0;
	/**
	 * Taken from the policy wizard after the dialog closes so that the worker thread can read the
	 * broker, name and URL the user chose.
	 */
	private PolicySaveWizardPage policySaveWizardPage;
	
	/**
	 * The model is loaded here, so any problem with the service file surfaces as a CoreException
	 * from the constructor and no controller is created.
	 */
	public Controller(IFile serviceFile, IEditorPart part) throws CoreException {
		fInputServiceFile = serviceFile;
		initializeConnector(part);		
	}
	

	/**
	 * Reads the service file, resolves the registered connector for it, creates a fresh model
	 * manager keyed by the connector's qualified name and the file name, and loads the
	 * configuration. IOException and ConnectorException are both rethrown as CoreException with
	 * this plug-in's id.
	 */
	private void initializeConnector(IEditorPart part)
			throws CoreException {
		try {
			String serviceFileContents = ConnectorFileUtil.getServiceFileContents(fInputServiceFile);
			// A null or zero-length file fails early with a named error instead of being passed on
			// to the connector lookup.
			if (serviceFileContents==null || serviceFileContents.length()==0){
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
						NLS.bind(MessageResource.SERVICE_FILE_EMPTY, 
								new String[] {fInputServiceFile.getName()})));
			}
			ConnectorRegObject connObj = ConnectorFileUtil.getConnectorObjectFromIFile(serviceFileContents,fInputServiceFile);
			if (connObj==null){
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", 
						NLS.bind(MessageResource.REG_SERVICE_CONNECTOR_NOT_FOUND, 
								new String[] {fInputServiceFile.getName()})));
			}
			// The descriptor must exist before the model manager, because its qualified name
			// selects which connector model is created.
			fConnObjDescriptor = ConnectorDescriptorObject.createInstance(connObj);
			fModelManager = ConnectorModelManager.getNewInstance(fConnObjDescriptor.getConQName(), fInputServiceFile.getName());
			fModelObj = fModelManager.loadConfigurationFromFile(fInputServiceFile);
			
			// Only the first service and its first connector are inspected; the binding string is
			// the key used to find the connector's icon.
			if(fModelObj.getService() != null && fModelObj.getService().get(0) != null
					&& fModelObj.getService().get(0).getConnectors() != null
					&& fModelObj.getService().get(0).getConnectors().getConnector() != null
					&& fModelObj.getService().get(0).getConnectors().getConnector().get(0).getBinding() != null){
				String qName = fModelObj.getService().get(0).getConnectors().getConnector().get(0).getBinding();
				imageOfConnector = ConnectorEditorPlugin.getDefault().getImageOfConnector(qName);
				// The icon is applied only when the opening part is a ConnectorEditor; for any
				// other part, or a null part, the image is just kept for getImageOfConnector.
				if(imageOfConnector != null && part != null && part instanceof ConnectorEditor){
					((ConnectorEditor)part).setNewTitleImage(imageOfConnector);
				}
			}
		} catch (IOException e) {
			// Wraps the cause with its message so the caller sees a single exception type.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} catch (ConnectorException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} 
	}

	/**
	 * Builds steps in this order: description, connection, resource selection, then a runtime
	 * binding step and an interface step when the definition supplies them, and last a summary.
	 * Labels and descriptions come from the definition through the property name resolver and fall
	 * back to MessageResource defaults when they resolve to null or empty.
	 */
	private List<IBaseConfigurationStep> getOrCreateSteps()
			 throws CoreException {

		// Later calls skip all construction, so changes to the definition after the first call are
		// not reflected in the steps.
		if (fSteps == null) {
			fSteps = new ArrayList<IBaseConfigurationStep>();

			IDiscoveryMetadataDefinition definition = fModelManager.getContext().getDefinition();
			
			// Step 0
			DescriptionConfigurationStep descriptionStep = new DescriptionConfigurationStep();
			// Description location is built as pluginId/relativePath, e.g. a plug-in id "p" and
			// path "doc/a.html" give "p/doc/a.html".
			if (definition != null ){
				Specification specification = definition.getSpecification();
				if (specification != null){
					StringBuilder builder = new StringBuilder();
					builder.append(specification.getPluginId());
					builder.append("/");
					builder.append(specification.getRelativePath());
					descriptionStep.setLocationOfDescription(builder.toString());
				}
			}

			fSteps.add(descriptionStep);

			
			try {
				/**** Step for Connection Discovery ****/
				ModelPropertyNameResolver propertyNameResolver = fModelManager.getContext().getPropertyNameResolver();
				// The connection step is always added; its groups are copied from the definition
				// in their declared order.
				DiscoveryGroup defn = definition.getDiscoveryConnectionProperties();

				ConnectionConfigStep connConfigStep = new ConnectionConfigStep(this);
				
				// The resolved display name is only used when it is non-empty; otherwise the
				// default label stays.
				String label = MessageResource.DEFAULT_DISC_CONNECTION_LABEL;
				String displayName = propertyNameResolver.getDisplayValue(defn.getDisplayName());
				if(displayName != null && displayName.length() != 0){
					label = propertyNameResolver.getDisplayValue(defn.getDisplayName());
				}
				connConfigStep.setLabel(label);
				
				String description = MessageResource.DEFAULT_DISC_CONNECTION_DESC;
				String descriptionPropertyName = propertyNameResolver.getDisplayValue(defn.getDescription());
				if(descriptionPropertyName != null && descriptionPropertyName.length() != 0){
					description = propertyNameResolver.getDisplayValue(defn.getDescription());
				}
				connConfigStep.setDescription(description);
				Groups g = defn.getGroups();
				for (int i =0; i<g.getGroup().size();i++){
					connConfigStep.getGroups().add(g.getGroup().get(i));
				}
	            
				fSteps.add(connConfigStep);

				/**** Step for resource selection (and filter step) ****/
				DiscoveryGroup filterPropsDefn = definition.getFilterProperties();

				String filterStepName = null, filterStepDesc = null;
				if (filterPropsDefn !=null){
					filterStepName = propertyNameResolver.getDisplayValue(filterPropsDefn.getDisplayName());
					filterStepDesc = propertyNameResolver.getDisplayValue(filterPropsDefn.getDescription());
				}


				// The resource selection step is always added, even when no filter properties
				// exist; only its groups and labels depend on them.
				ResourceSelectionConfigStep resourceSelectionStep = new ResourceSelectionConfigStep(this);
				if ( filterStepName != null && filterStepName.length() != 0){
					resourceSelectionStep.setLabel(filterStepName);
				} else {
					resourceSelectionStep.setLabel(MessageResource.DEFAULT_DISC_RES_SELECTION_LABEL);
				}

				if (filterStepDesc != null && filterStepDesc.length() != 0){
					resourceSelectionStep.setDescription(filterStepDesc);
				} else {
					resourceSelectionStep.setDescription(MessageResource.DEFAULT_DISC_RES_SELECTION_DESC);
				}
				// Filter groups are copied only when the definition has at least one.
				if (filterPropsDefn != null && filterPropsDefn.getGroups()!=null && 
						filterPropsDefn.getGroups().getGroup()!=null && filterPropsDefn.getGroups().getGroup().size()>0){

					Groups grps = filterPropsDefn.getGroups();
					
					for (int i =0; i<grps.getGroup().size();i++){
						resourceSelectionStep.getGroups().add(grps.getGroup().get(i));
					}
				}

				if (definition.getSelectionResult()!=null){
					resourceSelectionStep.setSelectionResultList(definition.getSelectionResult());
				}
				
				if (definition.getResultDescriptor()!=null){
					resourceSelectionStep.setResultDescriptorList(definition.getResultDescriptor());
				}
				
				// Only the first selected-object property group is consulted for the second-level
				// UI definition.
				if (definition.getSelectedObjectProperties() != null && definition.getSelectedObjectProperties().size() > 0){
					SelectedObjectGroup sog = definition.getSelectedObjectProperties().get(0);
					if (sog.getSecondLevelUIDef()!=null){
						resourceSelectionStep.setSecondLevelUIDef(sog.getSecondLevelUIDef());
					}
				}
				
				fSteps.add(resourceSelectionStep);

				/**** Step for runtime connection parameters ****/
				DiscoveryGroup publishInfo = definition.getRuntimeConnectionProperties();
				// The runtime step is created only when there is at least one runtime connection
				// group.
				if (publishInfo != null && publishInfo.getGroups() != null &&
						publishInfo.getGroups().getGroup() != null && publishInfo.getGroups().getGroup().size() > 0){
					// if there are data configuration properties exist we need to add the it as steps.

					BindingConfigStep dataStep = new BindingConfigStep(this);
					// Per-object data groups for objects already selected go first, ahead of the
					// shared runtime groups added below.
					IDiscoveryTree tree = fModelManager.getContext().getConfiguration().getSelectedDiscoveryTree();

					if (tree != null && tree.getRoot().size() > 0){
						dataStep.getGroups().addAll(getSelectedObjectsDataConfigGroups(tree.getRoot()));
					}
					
					String stepName = propertyNameResolver.getDisplayValue(publishInfo.getDisplayName());
					if (stepName != null && stepName.length() != 0){
						dataStep.setLabel(stepName);
					}else {
						dataStep.setLabel(MessageResource.DEFAULT_DISC_RUNTIME_LABEL);
					}
					
					String stepDescription = propertyNameResolver.getDisplayValue(publishInfo.getDescription());
					if (stepDescription != null && stepDescription.length() != 0){
						dataStep.setDescription(stepDescription);
					} else {
						dataStep.setDescription(MessageResource.DEFAULT_DISC_RUNTIME_DESC);
					}

					Groups grps = publishInfo.getGroups();
					for (int i =0; i<grps.getGroup().size();i++){
						dataStep.getGroups().add(grps.getGroup().get(i));
					}
					
					fSteps.add(dataStep);
				}
				
				/**** Step for interface properties ****/
				DiscoveryGroup interfacePropDef = definition.getInterfaceProperties();
				String interfaceStepName = null, interfaceStepDesc = null;

				if (interfacePropDef!= null){
					if (interfacePropDef.getDisplayName()!=null){
						interfaceStepName = propertyNameResolver.getDisplayValue(interfacePropDef.getDisplayName());
					}

					if (interfacePropDef.getDescription()!=null){
						interfaceStepDesc = propertyNameResolver.getDisplayValue(interfacePropDef.getDescription());
					}
				}
				// When the connector does custom interface updates, an InterfaceConfigStep is used
				// no matter what interface groups exist; otherwise an InterfaceBaseConfigStep is
				// created only if interface groups exist, and with neither there is no interface
				// step.
				IBaseConfigurationStep interfaceStep = null;
				if (fModelManager.getDiscoveryConnector().isCustomInterfaceUpdate()){

					interfaceStep = new InterfaceConfigStep(this);
					if (interfaceStepName != null && interfaceStepName.length() != 0 ){
						((InterfaceConfigStep) interfaceStep).setLabel(interfaceStepName);
					}else {
						((InterfaceConfigStep) interfaceStep).setLabel(MessageResource.DEFAULT_DISC_INTERFACE_LABEL);
					}

					if (interfaceStepDesc != null && interfaceStepDesc.length() != 0){
						((InterfaceConfigStep) interfaceStep).setDescription(interfaceStepDesc);
					} else {
						((InterfaceConfigStep) interfaceStep).setDescription(MessageResource.DEFAULT_DISC_INTERFACE_DESC);
					}
				} else if (interfacePropDef != null && interfacePropDef.getGroups() != null &&
						interfacePropDef.getGroups().getGroup() != null && interfacePropDef.getGroups().getGroup().size() > 0){
					// if there are data configuration properties exist we need to add the it as steps.
					interfaceStep = new InterfaceBaseConfigStep(this);
					
					IDiscoveryTree tree = fModelManager.getContext().getConfiguration().getSelectedDiscoveryTree();

					if (tree != null && tree.getRoot().size() > 0){
						((InterfaceBaseConfigStep)interfaceStep).getGroups().addAll(getSelectedObjectsInterfaceConfigGroups(tree.getRoot()));
					}

					if (interfaceStepName != null && interfaceStepName.length() != 0 ){
						((InterfaceBaseConfigStep) interfaceStep).setLabel(interfaceStepName);
					}else {
						((InterfaceBaseConfigStep) interfaceStep).setLabel(MessageResource.DEFAULT_DISC_INTERFACE_LABEL);
					}

					if (interfaceStepDesc != null && interfaceStepDesc.length() != 0){
						((InterfaceBaseConfigStep) interfaceStep).setDescription(interfaceStepDesc);
					} else {
						((InterfaceBaseConfigStep) interfaceStep).setDescription(MessageResource.DEFAULT_DISC_INTERFACE_DESC);
					}
					
					Groups grps = interfacePropDef.getGroups();
					for (int i =0; i<grps.getGroup().size();i++){
						((InterfaceBaseConfigStep) interfaceStep).getGroups().add(grps.getGroup().get(i));
					}
					
				}
				
				// The interface step is optional, so it is added only when one of the two branches
				// created it.
				if (interfaceStep != null){
					fSteps.add(interfaceStep);
				}
				
			} catch(ConnectorException e){
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
			}
			
			// The summary receives a separate list of the steps before it, so it does not find
			// itself in the list it summarizes.
			List<IBaseConfigurationStep> allSteps = new ArrayList<IBaseConfigurationStep>(fSteps.size());
			for (IBaseConfigurationStep step : fSteps){
				allSteps.add(step);
			}
			
			SummaryDescriptionStep summaryStep = new SummaryDescriptionStep(this, allSteps);
			fSteps.add(summaryStep);
			
		} //end if (fSteps== null)
		
		
		return fSteps;
	}


	/**
	 * For each top-level selected object, clones its data configuration group tagged with group
	 * type 1 and its object id and type; getParameterValue and setParameterValue use that tag to
	 * route values back to the object. Objects without such a group are skipped, so an empty root
	 * gives an empty list.
	 */
	private List<Group> getSelectedObjectsDataConfigGroups( List<IDiscoveryTreeElement> root) throws ConnectorException {
		List<Group> groups = new ArrayList<Group>();
		
		for (IDiscoveryTreeElement elem : root){
			String id = elem.getElementId();
			String type = elem.getObjectType();
			
			Group grp = fModelManager.getContext().getDefinition().getSelectedObjectDataConfigProperties(id, type);
			if (grp!=null){
				// group type 1: data configuration properties
				Group groupClone = SelectedObjectInternalGroup.getClone(id, grp, type, (byte) 1);
				groups.add(groupClone);
			}
		}
		
		return groups;
	}

	/**
	 * Same as the data variant but for interface configuration groups, tagged with group type 0;
	 * the object type is passed as a one-element array.
	 */
	private List<Group> getSelectedObjectsInterfaceConfigGroups( List<IDiscoveryTreeElement> root) throws ConnectorException {
		List<Group> groups = new ArrayList<Group>();
		
		for (IDiscoveryTreeElement elem : root){
			String id = elem.getElementId();
			String type = elem.getObjectType();
			
			// Returns null for objects that have no interface properties, and those objects add no
			// group.
			Group grp = fModelManager.getContext().getDefinition().getSelectedObjectInterfaceConfigProperties(id, new String[]{type});
			
			if (grp!=null){
				// group type 0: interface configuration properties
				Group groupClone = SelectedObjectInternalGroup.getClone(id, grp, type, (byte) 0);
				groups.add(groupClone);
			}
		}
		
		return groups;
	}

	/**
	 * Public entry to the lazily built, cached step list.
	 */
	public List<IBaseConfigurationStep> getSteps() throws CoreException {
		return getOrCreateSteps();
	}

	/**
	 * Discards the boolean from the confirming save; failures still arrive as CoreException.
	 */
	public void save(IProgressMonitor monitor) throws CoreException {
		saveWithConfirmation(monitor);
	}
	
	/**
	 * Returns true only if the last generated resource handled was written, or was a policy that
	 * was published; it returns false when generation yields null or when a policy publish is
	 * cancelled. Every checked failure is rethrown as CoreException.
	 */
	public boolean saveWithConfirmation(IProgressMonitor monitor) throws CoreException {
		boolean result = false;
		try{
			IConnectorGeneratedResource outputResources[] = null;
			monitor.setTaskName(MessageResource.GENERATING_FILES);
			monitor.worked(10);
			
			// The generator receives the service file itself and returns the resources to write.
			outputResources = fModelManager.getDiscoveryConnector().generate(new Object[] {fInputServiceFile});

			if (outputResources !=null ){

				monitor.setTaskName(MessageResource.SAVING_FILES_CONTENTS);
				monitor.worked(1);

				for (int i = 0 ; i < outputResources.length ; i++) {
					IConnectorGeneratedResource outputResource = outputResources[i];

					// create file outputs from generated resources
					byte[] contentToWrite = outputResource.getContentsAsBytes();
					String relativeOutputFilePath = outputResource.getDescriptor().getPath();
					String outputFileName = outputResource.getDescriptor().getName();
					String extension = outputResource.getDescriptor().getFileExtension();
					// Resources with the "policy" extension are published to a broker instead of
					// written to the workspace.
					if (extension != null && extension.equals("policy") ){
						result = savePolicy(outputResource);
						// A cancelled or unsuccessful policy stops the loop, so later resources
						// are not written, but the configuration below is still serialized.
						if(!result)break;
					} else {
						if (extension!=null && outputFileName!=null ) {
							// Adds the extension only when it is missing, e.g. name "orders" and
							// extension "xsd" give "orders.xsd", while "orders.xsd" stays as it
							// is.
							if (!outputFileName.endsWith('.'+extension)) {
								outputFileName = outputFileName+"."+extension;  //$NON-NLS-1$
							}
						}
						// A null path becomes empty, so the file is resolved as "/name" relative
						// to the project root.
						if (relativeOutputFilePath == null) {
							relativeOutputFilePath = "";  //$NON-NLS-1$
						}
						IFile outputFile = fInputServiceFile.getProject().getFile(relativeOutputFilePath+'/'+outputFileName);
						// The old file is deleted first because create() does not overwrite an
						// existing file.
						if (outputFile.exists()) {
							outputFile.delete(true, monitor); // delete old file
						}
						// With empty or null content the old file is removed and no new file is
						// created, yet the resource still counts as saved.
						if (contentToWrite!=null && contentToWrite.length > 0) {
							InputStream inStream = new ByteArrayInputStream(contentToWrite);
							outputFile.create(inStream, true, monitor);
						}
						result = true;
					}
				}
			}
			monitor.setTaskName(MessageResource.SAVING_SERVICE);
			monitor.worked(10);
			// Runs even when outputResources is null, so the service file is rewritten in every
			// case that does not throw.
			fModelManager.serializeConfiguration(fInputServiceFile, outputResources);
			monitor.done();
		} catch(ConnectorException e){
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} catch (XMLStreamException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} catch (CoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", e.getMessage(), e));
		} 

			
		
		return result;
	}

	/**
	 * Asks the user for a target through PolicySaveWizard, then publishes the policy content on a
	 * LongOperation thread and blocks on join(). On success it shows a confirmation, refreshes
	 * broker views, and renames the resource to the chosen name and URL. Returns false if the
	 * dialog is cancelled; a publish failure becomes a WARNING CoreException.
	 */
	private boolean savePolicy(final IConnectorGeneratedResource resource) throws UnsupportedEncodingException, CoreException{
		boolean success = false;
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		final String policyType = resource.getDescriptor().getData().toString();
		// Initial registry URL offered in the wizard, e.g. a resource named "myPolicy" gives
		// "/apiv1/policy/myPolicy"; the worker later replaces it with the URL the user chose.
		policyUrl = "/apiv1/policy/"+resource.getDescriptor().getName(); 
		PolicySaveWizard policyWizard = new PolicySaveWizard(policyUrl, policyType, false);
		policyWizard.setWindowTitle(MessageResource.SELECT_DIALOG_REGISTRY_TITLE);
		WizardDialog dlg2 = new WizardDialog(shell, policyWizard);
		dlg2.setBlockOnOpen(true);
		
		// Nothing is published, and the resource is left unchanged, unless the user confirms the
		// dialog.
		if (dlg2.open() == Window.OK) {
			// The generated bytes are decoded as UTF-8 for the registry call; an unknown charset
			// surfaces as UnsupportedEncodingException.
			String doc = new String(resource.getContentsAsBytes(), "UTF-8");
			
			// The wait cursor is shown on the workbench shell while the worker runs; the original
			// cursor is restored on both the failure and the success path.
			Cursor waitCursor = new Cursor(Display.getCurrent(), org.eclipse.swt.SWT.CURSOR_WAIT);
    		Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    		Cursor originalCursor = activeShell.getCursor();
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setCursor(waitCursor);
			publishException = null;
			final String policyContent = doc;
			// The page is looked up by its class name, which serves as its page name in the
			// wizard.
			Class<?> clazz = PolicySaveWizardPage.class;
			policySaveWizardPage = 
					(PolicySaveWizardPage)policyWizard.getPage(clazz.getName());			
  		  	// Each failure path sets publishException to a message instead of throwing, because
  		  	// errors cannot cross the thread boundary; join() below makes those writes visible to
  		  	// this thread.
  		  	LongOperation publishOperation = 
  		  			new LongOperation(true, MessageResource.POLICY_PUBLISHING_PROGRESS){
						@Override
						public void run() {
							try {
								brokerModel = policySaveWizardPage.getBrokerModel();
								hostName = (null != brokerModel) ? brokerModel.getHost() : null;
								policyName = policySaveWizardPage.getPolicyName();
								policyUrl = policySaveWizardPage.getPolicyUrl();
								// Only a running broker is used. A local broker's port is read
								// from its web admin setting, and a remote broker's port comes
								// from the model.
								if (null != brokerModel && brokerModel.isRunning()) {
									if (brokerModel.isLocal()) {
										String webAdminPort = LocalBrokerUtilities.getLocalBrokerWebAdminPort(brokerModel.getName());
										if (null != webAdminPort && !webAdminPort.isEmpty()) {
											// A port string that is not a number throws here, is
											// caught below, and its message becomes the publish
											// failure.
											port = new Integer(webAdminPort);
										}
									} else {
										port = brokerModel.getPort();
									}							
									BrokerProxy brokerProxy = brokerModel.getProxy();
									if (null != brokerProxy) {								
										// A null result from the registry save is treated as
										// failure.
										String policy = PolicySaveToIntegrationRegistry.getInstance().policySave(brokerProxy, policySaveWizardPage.getPolicyName(), policyType, policyContent);
										if (null == policy) {
											publishException = MessageResource.FAILED_TO_SAVE_REGISTRY_CHECK_BROKER;
										}							
									} else {
										publishException = MessageResource.ERROR_BROKER_PROXY_NOT_EXIST;
									}
								} else {
									publishException = MessageResource.ERROR_REMOTE_BROKER_NOT_RUNNING;
								}
							} catch(Exception e) {
								// Any exception is logged and reduced to its message, so the
								// caller sees a single failure path.
								ConnectorEditorPlugin.getDefault().getLog().log(
										new Status(IStatus.ERROR,"com.ibm.etools.mft.connector.ui.editor",e.getMessage(),e));
								publishException = e.getMessage();
							}							
						}  
  		  		};			
  		  	publishOperation.start();
			// Blocks the calling thread until the worker finishes, which the check of
			// publishException below depends on.
			publishOperation.join();
			// Failure is reported as a WARNING-severity CoreException carrying the worker's
			// message.
			if (null != publishException) {
				activeShell.setCursor(originalCursor);
				throw new CoreException(new Status(IStatus.WARNING,"com.ibm.etools.mft.connector.ui.editor", 
						NLS.bind(MessageResource.FAILED_TO_SAVE_REGISTRY, new Object[] {publishException})));
			} else {
				success = true;
				MessageDialog.openInformation(Display.getCurrent().getActiveShell(),	MessageResource.SAVE_TO_INTEGRATION_REGISTRY_TITLE,	
						NLS.bind(MessageResource.SAVE_TO_INTEGRATION_REGISTRY_SAVED_POLICY, new Object[] {policyName, hostName, port}));
				// A null publishException means the broker model was found running, so brokerModel
				// is non-null here; a local broker is refreshed by name and remote brokers are
				// refreshed in bulk.
				if (brokerModel.isLocal()) {
					List<String> brokerList = new ArrayList<String>();
					brokerList.add(brokerModel.getName());
					RepositoryRuntimeManager.getInstance().refreshBrokers(brokerList, true);
				}
				else {
					RepositoryRuntimeManager.getInstance().refreshBrokers(true, false);
				}
			}
			activeShell.setCursor(originalCursor);
			// Stores the name and URL the user chose on the resource, so that the following
			// serializeConfiguration records them.
			resource.updateName(policyName);					
			resource.updatePath(policyUrl);
		}
		return success;
	}
	
	public Object getModel() {
		return fModelObj;
	}

	/**
	 * Null values fall back to the parameter default. An empty string is kept only when the
	 * parameter's enumeration has a value whose name is empty; otherwise the default is used. For
	 * example, enum values {"", "A"} keep "", while {"A", "B"} give the default.
	 * ConnectorException is logged, shown in an error dialog, and turned into null.
	 */
	public Object getValue(Parameter parameter) {

		try {
			Object value = getParameterValue(parameter);

			if (value == null) {
				value = parameter.getDefault();
			} else 	if (value.toString().length() == 0) {
				// most probably (check if...) we have an "enumeration" of parameters and one of them has an empty value
				if (parameter.getSchema()!=null && parameter.getSchema().getValues()!=null &&
						parameter.getSchema().getValues().getEnumValues()!=null && !parameter.getSchema().getValues().getEnumValues().getEnumValue().isEmpty()){
					// The loop returns as soon as it finds an enum entry whose name is empty, so
					// the empty value is a legitimate choice.
					for (int i = 0 ; i < parameter.getSchema().getValues().getEnumValues().getEnumValue().size(); i++)
						if (parameter.getSchema().getValues().getEnumValues().getEnumValue().get(i).getValueName().length() == 0){
							return value;
						}
				}
				value = parameter.getDefault();
			}
			return value;
		} catch (ConnectorException e) {
			// The status carries the parameter id and the cause message for the log; the dialog
			// shows only the cause message.
			Status errorStatus = new Status(
					IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", NLS.bind(
							MessageResource.PROPERTY_UPDATE_ERROR_MSG,
							new String[] { parameter.getId(), e.getMessage() },
							e));
			ConnectorEditorPlugin.getDefault().getLog().log(errorStatus);
			MessageDialog.openError(null,
					MessageResource.PROPERTY_UPDATE_ERROR_TITLE, e.getMessage());
		}

		return null;
	}


	/**
	 * Plain parameters are checked against the discovery connection, filter, runtime connection
	 * and interface sections in that order, and the first section that contains the group and
	 * parameter ids supplies the value. Selected-object parameters go by group type, 1 for data
	 * and 0 for interface. Null means no section matched.
	 */
	private Object getParameterValue(Parameter parameter)
			throws ConnectorException {
		// first lets find our object in which group it is
		IDiscoveryMetadataDefinition def = fModelManager.getContext().getDefinition();
		String parentGroupId = parameter.getGroupId();
		String parameterId = parameter.getId();
		
		if (!(parameter instanceof SelectedObjectInternalParameter)){
			if (isContainer(def.getDiscoveryConnectionProperties(),parameterId,parentGroupId)){
				return fModelManager.getContext().getConfiguration().getDiscoveryConnectionProperty(parameterId,parentGroupId);
			} else if (isContainer(def.getFilterProperties(), parameterId,parentGroupId)){
				return fModelManager.getContext().getConfiguration().getFilterProperty(parameterId, parentGroupId);
			} else if (isContainer(def.getRuntimeConnectionProperties(),parameterId,parentGroupId)){
				return fModelManager.getContext().getConfiguration().getRuntimeConnectionProperty(parameterId, parentGroupId);
			} else if (isContainer(def.getInterfaceProperties(),parameterId,parentGroupId)){
				// Interface-section parameters are stored as selection properties in the
				// configuration.
				return fModelManager.getContext().getConfiguration().getSelectionProperty(parameterId, parentGroupId);
			}
		} else {
			SelectedObjectInternalParameter param = (SelectedObjectInternalParameter)parameter;
			// The group type comes from the tag given when the group was cloned in
			// getSelectedObjectsDataConfigGroups or getSelectedObjectsInterfaceConfigGroups.
			if (param.getGroupType() == 1){
				return fModelManager.getContext().getConfiguration().getSelectedObjectDataConfigPropertyValue(param.getSelectedObjectId(), param.getSelectedObjectType(), param.getGroupId(), param.getId());
			} else if (param.getGroupType() == 0){
				return fModelManager.getContext().getConfiguration().getSelectedObjectInterfaceConfigPropertyValue(param.getSelectedObjectId(), param.getSelectedObjectType(), param.getGroupId(), param.getId());
			}
		}
		
		return null;
	}


	/**
	 * Accepts every parameter; the two-argument overload asks the connector.
	 */
	public IStatus validate(Parameter parameter) {
		return Status.OK_STATUS;
	}

	/**
	 * Events whose source is not a Parameter are ignored. Write failures are logged and shown in a
	 * dialog instead of being thrown back to the UI.
	 */
	public void valueChanged(PropertyChangeEvent event) {
		String parameterId = "";
		if (event.getSource() instanceof Parameter ){
			parameterId = ((Parameter)event.getSource()).getId();
			try {
				setParameterValue((Parameter) event.getSource(), event.getOldValue(), event.getNewValue());
			} catch (ConnectorException e) {
				Status errorStatus = new Status(
						IStatus.ERROR,
						"com.ibm.etools.mft.connector.ui.editor",
						NLS.bind(
								MessageResource.PROPERTY_UPDATE_ERROR_MSG,
								new String[] { parameterId,
										e.getMessage() }, e));
				ConnectorEditorPlugin.getDefault().getLog().log(
						errorStatus);
				MessageDialog.openError(null,
						MessageResource.PROPERTY_UPDATE_ERROR_TITLE, e
								.getMessage());

			}
			

		} 
	}
	/**
	 * True when the property's group id and id are found in the definition's filter section.
	 */
	public boolean isFilterProperty(Parameter property) throws ConnectorException{
		String parameterId = property.getId();
		String groupId = property.getGroupId();
		
		IDiscoveryMetadataDefinition def = fModelManager.getContext().getDefinition();
		boolean isFilterParameter = isContainer(def.getFilterProperties(), parameterId, groupId );
		
		return isFilterParameter;
	}
	
	/**
	 * Unlike getParameterValue, the four section checks are independent, so a group and parameter
	 * id pair found in several sections is written to each of them.
	 */
	public void setParameterValue(Parameter parameter, Object oldValue, Object newValue) throws ConnectorException{
		String parentGroupId = parameter.getGroupId();
		String parameterId = parameter.getId();
		// first lets find our object in which group it is
		IDiscoveryMetadataDefinition def = fModelManager.getContext().getDefinition();
		
		// Plain parameters are matched by group id and parameter id;
		// SelectedObjectInternalParameter instances go by their selected object's id and type.
		if (!(parameter instanceof SelectedObjectInternalParameter)){
			if (isContainer(def.getDiscoveryConnectionProperties(),parameterId,parentGroupId)){
				fModelManager.getContext().getConfiguration().setDiscoveryConnectionProperty(parameterId,parentGroupId,oldValue,newValue);
			} 
			if (isContainer(def.getFilterProperties(), parameterId,parentGroupId)){
				fModelManager.getContext().getConfiguration().setFilterProperty(parameterId, parentGroupId,oldValue,newValue);
			} 
			if (isContainer(def.getRuntimeConnectionProperties(),parameterId,parentGroupId)){
				fModelManager.getContext().getConfiguration().setRuntimeConnectionProperty(parameterId, parentGroupId,oldValue,newValue);
			} 
			if (isContainer(def.getInterfaceProperties(),parameterId,parentGroupId)){
				fModelManager.getContext().getConfiguration().setSelectionProperty(parameterId, parentGroupId,oldValue,newValue);
			} 
		} else {
			SelectedObjectInternalParameter param = (SelectedObjectInternalParameter)parameter;
			// Type 1 holds data configuration values and type 0 interface configuration values;
			// any other type writes nothing.
			if (param.getGroupType() == 1){
				fModelManager.getContext().getConfiguration().setSelectedObjectDataConfigPropertyValue(param.getSelectedObjectId(), param.getSelectedObjectType(), param.getGroupId(), param.getId(),oldValue,newValue);
			} else if (param.getGroupType() == 0){
				fModelManager.getContext().getConfiguration().setSelectedObjectInterfaceConfigPropertyValue(param.getSelectedObjectId(), param.getSelectedObjectType(), param.getGroupId(), param.getId(),oldValue,newValue);
			}
		}

	}


	/**
	 * Returns true when the section has a group with the given id that has a parameter with the
	 * given id; a null section gives false.
	 */
	public boolean isContainer(DiscoveryGroup grps, String parameterId,
			String groupId) {
		
		if (grps == null){
			return false;
		}
		
		Groups groups = grps.getGroups();
		List<Group> groupList = groups.getGroup();
		// Every group with a matching id is scanned, and the first parameter whose id matches ends
		// the search.
		for (int i = 0 ; i < groupList.size();i++){
			Group singleGroup = groupList.get(i);
			if (singleGroup.getId().equals(groupId)){
				List<Parameter> parameterList = singleGroup.getParameters().getParameter();
				for (int j = 0; j< parameterList.size();j++){
					Parameter singleParameter = parameterList.get(j);
					if (singleParameter.getId().equals(parameterId)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Resolves translatable text through the model's property name resolver, the same one used for
	 * step labels.
	 */
	public String getTranslatedValue(TranslatableText description) {

		return fModelManager.getContext().getPropertyNameResolver().getDisplayValue(description);
		
	}

	/**
	 * Never throws: a connector failure becomes an ERROR status whose text is the failure message,
	 * a colon and the cause.
	 */
	public Status testConnection()  {
		try {
			fModelManager.getDiscoveryConnector().testConnection();
		} catch (ConnectorException e) {
			
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", MessageResource.CONNECTION_TEST_FAILED_MSG+":"+e.getMessage()); //$NON-NLS-1$
		}       
		
		return new Status(IStatus.INFO, "com.ibm.etools.mft.connector.ui.editor", MessageResource.CONNECTION_TEST_OK_MSG); 
		
	}

	public boolean isTestConnectionEnabled() {
		return fModelManager.getContext().getDefinition().isTestConnectionEnabled();
	}

	/**
	 * Connects before querying, so callers need not call connectForDiscovery first.
	 */
	public IDiscoveryTree executeQuery() throws ConnectorException {
		fModelManager.getDiscoveryConnector().connectForDiscovery();
		
		return fModelManager.getDiscoveryConnector().executeQuery();
	}

	public ConnectorDescriptorObject getConnObjDescriptor() {
		return fConnObjDescriptor;
	}

	public void setConnObjDescriptor(ConnectorDescriptorObject connObjDescriptor) {
		this.fConnObjDescriptor = connObjDescriptor;
	}

	/**
	 * Delegates to the discovery configuration; the returned object is whatever that configuration
	 * holds.
	 */
	public Object getSelectedObjects() throws ConnectorException {
		return fModelManager.getDiscoveryConfiguration().getSelectedObjects();
	}


	public IDiscoveryTree getSelectedObjectsTree() throws ConnectorException {
		return fModelManager.getDiscoveryConfiguration().getSelectedDiscoveryTree();
	}


	/**
	 * Builds a ConnectorSearchTree from the definition's initial search tree, with display names
	 * resolved for the UI. Returns null when the definition has no initial tree or its root is
	 * empty.
	 */
	public IDiscoveryTree getInitialTree() throws ConnectorException{
		SearchTree tree = fModelManager.getContext().getDefinition().getInitialDiscoveryTree();
		if (tree!=null){
			
			// create the real object and return it -- for no other objects are exists
			IDiscoveryTree discoveryTree = new ConnectorSearchTree();
			
			// The loop returns after adding the first root node, so the tree it builds holds at
			// most one element.
			for (Iterator<ConfigurableNode> iterator = tree.getRoot().iterator(); iterator.hasNext();) {
				ConfigurableNode confNode = iterator.next(); // in case of discovery we always would have single node
				ConnectorTreeElement element = new ConnectorTreeElement();
				element.setElementId(confNode.getId());
				element.setDisplayName(fModelManager.getContext().getPropertyNameResolver().getDisplayValue(confNode.getDisplayName()));
				discoveryTree.getRoot().add(element);
				return discoveryTree;
			}
		}
		return null;
	}

	
	/**
	 * Clears both the selected objects and the current selection in the discovery configuration.
	 */
	public void removeAllSelectedObjects() {
		fModelManager.getDiscoveryConfiguration().clearSelectedObjects();
		fModelManager.getDiscoveryConfiguration().clearSelection();
	}

	/**
	 * On connector failure the error is logged and the input array is returned as it was.
	 */
	public Object[] getFilteredTree(Object[] originalTree, IProgressMonitor monitor) {
		Object[] filteredTree = originalTree;
		try {
			filteredTree = fModelManager.getDiscoveryConnector().getFilteredTree(originalTree);
		} catch (ConnectorException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,"com.ibm.etools.mft.connector.ui.editor",e.getMessage(),e));			
		}
		return filteredTree;
	}

	/**
	 * Registers the element as a selected object with no button id, seeds its default property
	 * values, and returns the selected tree's top-level elements, or null when that tree is
	 * missing or empty.
	 */
	public Object[] addSelectableObjectToSelectedList(
			IDiscoveryTreeElement selectedElement, Object[] originalTree) throws ConnectorException{
		
		// Registration must come before the defaults, since those are stored against the object's
		// id and type.
		fModelManager.getDiscoveryConfiguration().addNamedSelectedObject(selectedElement.getElementId(),selectedElement.getObjectType(),selectedElement.getDisplayName(),null);
		
		// add for both types - interface descriptor / update properties their default values
		addDefaultDataProperties(selectedElement.getElementId(),selectedElement.getObjectType(),selectedElement.getDisplayName());
		// Both kinds of defaults are seeded for every added object, as the comment above states.
		addDefaultInterfaceProperties(selectedElement.getElementId(), selectedElement.getObjectType(), selectedElement.getDisplayName());
		
		IDiscoveryTree tree = fModelManager.getDiscoveryConfiguration().getSelectedDiscoveryTree();
		if (null==tree || null== tree.getRoot() || tree.getRoot().size()<=0){
			return null;
		}
		return tree.getRoot().toArray();
	}

	/**
	 * Seeds default values for a newly selected object. Parameters come from its data
	 * configuration group, current values are read through the interface configuration getter, and
	 * values are written with updateSelectedObjectInteractionProperties. Only parameters with a
	 * non-empty default take part, and an existing value is kept over the default.
	 */
	private void addDefaultInterfaceProperties(String elementId,
			String objectType, String selectedObjectName) throws ConnectorException {
		
		IDiscoveryMetadataDefinition def = fModelManager.getContext().getDefinition();
		IDiscoveryConfiguration conf = fModelManager.getDiscoveryConfiguration();
		// Objects with no such group get no defaults.
		Group dataGroup =  def.getSelectedObjectDataConfigProperties(elementId,objectType);
		if (dataGroup==null)return;
		List<Parameter> params = dataGroup.getParameters().getParameter();
		
		Map<String,Map<String,String>> valuesMap = new HashMap<String, Map<String,String>>();
		Map<String,String> initialValues = new HashMap<String, String>();
		
		for (Iterator<Parameter> iterator = params.iterator(); iterator.hasNext();) {
			Parameter parameter = iterator.next();

			if (parameter.getDefault()!=null && parameter.getDefault().length()>0){
				// A stored value wins over the default, e.g. a default "10" with a stored 25
				// records "25".
				Object value = conf.getSelectedObjectInterfaceConfigPropertyValue(elementId, objectType, dataGroup.getId(), parameter.getId());
				if (value == null){					
					initialValues.put(parameter.getId(), parameter.getDefault());
				} else {
					initialValues.put(parameter.getId(), value.toString());
				}
			}
		}
		
		// The update is skipped when no parameter had a default, so it is never called with an
		// empty map.
		if (initialValues.size()>0){
			valuesMap.put(dataGroup.getId(), initialValues);
		}
		
		if (valuesMap.size()>0){
			fModelManager.getDiscoveryConfiguration().updateSelectedObjectInteractionProperties(elementId, objectType, valuesMap);
		}
		
		
	}

	/**
	 * Like addDefaultInterfaceProperties, but reads and writes through the data configuration
	 * calls; the map sent is keyed by group id, then parameter id.
	 */
	private void addDefaultDataProperties(String elementId,
			String objectType, String selectedObjectName) throws ConnectorException {
		
		IDiscoveryMetadataDefinition def = fModelManager.getContext().getDefinition();
		IDiscoveryConfiguration conf = fModelManager.getDiscoveryConfiguration();
		Group dataGroup =  def.getSelectedObjectDataConfigProperties(elementId,objectType);
		if (dataGroup==null)return;
		List<Parameter> params = dataGroup.getParameters().getParameter();
		
		Map<String,Map<String,String>> valuesMap = new HashMap<String, Map<String,String>>();
		Map<String,String> initialValues = new HashMap<String, String>();
		
		for (Iterator<Parameter> iterator = params.iterator(); iterator.hasNext();) {
			Parameter parameter = iterator.next();

			if (parameter.getDefault()!=null && parameter.getDefault().length()>0){
				// Stored values are turned into strings because the update map holds only strings.
				Object value = conf.getSelectedObjectDataConfigPropertyValue(elementId, objectType, dataGroup.getId(), parameter.getId());
				if (value == null){					
					initialValues.put(parameter.getId(), parameter.getDefault());
				} else {
					initialValues.put(parameter.getId(), value.toString());
				}
			}
		}
		
		
		if (initialValues.size()>0){
			valuesMap.put(dataGroup.getId(), initialValues);
		}
		
		if (valuesMap.size()>0){
			fModelManager.getDiscoveryConfiguration().updateSelectedObjectDataProperties(elementId, objectType, valuesMap);
		}
			
	}

	/**
	 * Resets the shared ConnectorModelManager instance and drops the reference; after this,
	 * methods that use the model manager must not be called on this controller.
	 */
	public void reset() {
		if (fModelManager!=null){
			ConnectorModelManager.resetInstance();
			fModelManager = null;
		}
	}

	/**
	 * Builds a new summary tree model on each call from the current manager, project and loaded
	 * model.
	 */
	public TreeModel getSummaryTree() {
		return new ConnectorTreeModel(fModelManager,fInputServiceFile.getProject(),fModelObj);
	}

	/**
	 * @return <code>true</code> if unlimited number of selectable objects can be selected. <code>false</code> otherwise.
	 */
	public boolean canContainUnlimitedSelectedObjects() {
		
		// With no default selection limit the answer is true; with a limit, only values above 2
		// count as unlimited. For example, a limit of 2 gives false and 3 gives true.
		if (fModelManager.getContext().getDefinition().getInitialDiscoveryTree()!=null && 
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement()!=null &&
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getDefaultSelectionLimit()!=null){
			
			if (fModelManager.getContext().getDefinition().getInitialDiscoveryTree()!= null && 
					fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement()!=null &&
					fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getDefaultSelectionLimit()!=null &&
					fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getDefaultSelectionLimit().intValue() > 2 ){
				return true;
			}
			
			return false;
		}
		
		return true;
	}

	/**
	 * Adds an object bound to a button id and returns the object now bound to that id. Duplicate
	 * element ids are rejected first, so a duplicate changes nothing.
	 */
	public IDiscoveryTreeElement addSelectableObjectForButton(
			IDiscoveryTreeElement selectedObj, String id) throws ConnectorException{
		// fails with an exception if the selectedObj has already been selected
		checkDuplicates(selectedObj);
		
		// The id passed here is the key later used by getSelectedForButton and
		// removeSelectedObjectForButton.
		fModelManager.getDiscoveryConfiguration().addNamedSelectedObject(selectedObj.getElementId(),selectedObj.getObjectType(),selectedObj.getDisplayName(),id);
		addDefaultDataProperties(selectedObj.getElementId(),selectedObj.getObjectType(),selectedObj.getDisplayName());
		addDefaultInterfaceProperties(selectedObj.getElementId(),selectedObj.getObjectType(),selectedObj.getDisplayName());
		
		// Returns the configuration's stored element for the id, which need not be the instance
		// that was passed in.
		return fModelManager.getDiscoveryConfiguration().getSelectedForButton(id);
	}
	
	/**
	 * Only top-level selected objects are scanned and only element ids are compared, so the same
	 * id with a different object type still counts as a duplicate.
	 */
	private void checkDuplicates(IDiscoveryTreeElement selectedObj) throws ConnectorException{
		List<IDiscoveryTreeElement> selectedObjects = fModelManager.getDiscoveryConfiguration().getSelectedDiscoveryTree().getRoot();
		for(int i = 0; i<selectedObjects.size(); i++ ){
			IDiscoveryTreeElement ele = selectedObjects.get(i);
			if(selectedObj.getElementId().equals(ele.getElementId())){
				throw new ConnectorException(NLS.bind(MessageResource.DUPLICATED_ELEMENT_ERROR,  new String[] {selectedObj.getElementId()}));
			}
		}
	}

	/**
	 * Removal is by button id alone; the element argument is not consulted.
	 */
	public void removeSelectableObjectForButton(
			IDiscoveryTreeElement selectedObj, String id) throws ConnectorException {
		fModelManager.getDiscoveryConfiguration().removeSelectedObjectForButton(id);
	}


	public IDiscoveryTreeElement getSelectedObjectForButton(String id) throws ConnectorException {
		return fModelManager.getDiscoveryConfiguration().getSelectedForButton(id);
	}


	public boolean isCustomInterfaceUpdate() {
		return fModelManager.getDiscoveryConnector().isCustomInterfaceUpdate();
	}


	/**
	 * Connector errors are logged and reported as incomplete.
	 */
	public boolean isInterfaceConfiguraionComplete() {
		try {
			return fModelManager.getDiscoveryConnector().isCustomInterfaceUpdateComplete();
		} catch (ConnectorException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR,"com.ibm.etools.mft.connector.ui.editor",e.getMessage(),e));
		}
		return false;
	}


	public IEditableInterfaceDescriptor getInterfaceDescriptor() {
		return fModelManager.getDiscoveryConnector().getInterfaceDefinition();
	}


	public void updateInterfaceDescriptor(IEditableInterfaceDescriptor descriptor) {
		fModelManager.getDiscoveryConnector().updateInterfaceConfiguration(descriptor);
	}


	public IResource getInputResource() {
		return fInputServiceFile;
	}

	/**
	 * Returns the custom editor named for the objects tree, or null when there is no objects tree
	 * or the definition cannot be read.
	 */
	public String getCustomTreeEditor() {
		try {
			IDiscoveryMetadataDefinition discoveryMetadataDefinition = fModelManager.getContext().getDefinition();
			if (discoveryMetadataDefinition.getObjectsTree()==null)return null;
			String customTreeEditor = discoveryMetadataDefinition.getObjectsTree().getCustomEditor();			
			return customTreeEditor;
		} catch (ConnectorException e) {
			ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.ibm.etools.mft.connector.ui.editor",e.getMessage(),e));			
		}
		return null;
	}

	/**
	 * Returns false when selection is fixed at one object, either by a default limit of 1 with no
	 * value-change rules, or by a value-change rule whose filter parameter currently holds its
	 * trigger value and whose max limit is 1. Otherwise returns true.
	 */
	public boolean shouldEnableResponseSelection() {
		if (fModelManager.getContext().getDefinition().getInitialDiscoveryTree()!= null && 
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement() != null &&
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getValueChange().size()==0&&
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getDefaultSelectionLimit()!=null &&
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getDefaultSelectionLimit().intValue()==1){
			return false;
		}

		// Each value-change rule ties a filter parameter to its own selection limit.
		if (fModelManager.getContext().getDefinition().getInitialDiscoveryTree()!=null && 
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement()!=null &&
				fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getValueChange()!=null &&
				!fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getValueChange().isEmpty()){

			List<ValueChange> valueChanges = fModelManager.getContext().getDefinition().getInitialDiscoveryTree().getSelectionEnablement().getValueChange();
			for (Iterator<ValueChange> iterator = valueChanges.iterator(); iterator
					.hasNext();) {
				ValueChange valueChange = iterator.next();
				String parameterId = valueChange.getParameterId();
				String groupId = valueChange.getGroupId();
				// now get the value of this parameter
				Object value = fModelManager.getDiscoveryConfiguration().getFilterProperty(parameterId, groupId);

				// A rule whose filter parameter has no value is skipped.
				if (value!=null){
					String stringVal = valueChange.getParameterValue();
					// The comparison uses String.equals against the stored object, so it matches
					// only when the stored value is an equal String; for example, a rule value
					// "single" matches a stored "single" and the method returns false.
					if (valueChange.getMaxSelectionLimit().intValue()==1 && stringVal !=null && stringVal.toString().equals(value)){
						return false;				
					}
				}
			}
		}
		return true;
	}

	/**
	 * Returns null when there is no discovery connector, no generated interface, or a connector
	 * error, which is logged.
	 */
	public String getDetailedInterfaceDescription() {
		
		if (fModelManager.getDiscoveryConnector()!=null){
			try {
				IInterfaceDescriptor desc = fModelManager.getDiscoveryConnector().getGeneratedInterface();
				if (desc==null)return null;
				String detailedDescription = desc.getDetailedDescription();
				return detailedDescription;
			} catch (ConnectorException e) {
				ConnectorEditorPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.ibm.etools.mft.connector.ui.editor",e.getMessage(),e));			
			}
		}
		
		return null;
	}
	
	

	
	public boolean isConnected(){
		return fModelManager.getDiscoveryConnector().isConnected();
	}

	public void connectForDiscovery() throws ConnectorException {
		fModelManager.getDiscoveryConnector().connectForDiscovery();
	}

	/**
	 * The connector decides whether the new value is acceptable; the one-argument validate always
	 * accepts.
	 */
	public boolean validate(Parameter parameter, Object value) {
		return fModelManager.getDiscoveryConnector().validateValueChange(parameter, value);
	}

	public boolean isConnectionDataComplete() {
		return fModelManager.getDiscoveryConnector().isConnectionDataComplete();
	}
	
	public Image getImageOfConnector() {
		return imageOfConnector;
	}

	/**
	 * Reads the whole file as UTF-8 text and lets the connector derive parameter values from it; a
	 * CoreException reading the file prints the stack trace and returns null.
	 */
	public Map<String, String> updatePropertiesFromFile(IFile selectedFile) {
		try {
			// The "\A" delimiter matches only at the start of input, so next() returns the whole
			// stream as one token.
			String contentString=new Scanner(selectedFile.getContents(),"UTF-8").useDelimiter("\\A").next(); //$NON-NLS-1$
			return fModelManager.getDiscoveryConnector().updateParamsFromFile(contentString);
		} catch (CoreException e) {
			e.printStackTrace();
		}

		return null;
	}
}
