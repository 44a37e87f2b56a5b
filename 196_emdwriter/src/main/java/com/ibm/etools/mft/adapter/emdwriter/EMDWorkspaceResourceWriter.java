/*
 * Writes the service artifacts produced by an adapter import into a workspace project and packages
 * them into an adapter archive. performWrite first calls getWriteProperties, which reads the
 * service description and publishing properties into an EMDWriteProperties, builds an import
 * (outbound) or export (inbound) document and saves it outside preview mode. It then calls either
 * processArtifacts, which archives and converts the generated files, or previewArtifacts, which
 * only lists new and existing files for the user. saveSchema records each schema it writes in the
 * write properties, and both later steps read that list back. The edit-mode overrides reuse the
 * bindings already on the document instead of building new ones.
 */
package com.ibm.etools.mft.adapter.emdwriter;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.codegen.writer.properties.DescriptionProperty;
import com.ibm.adapter.j2c.codegen.writer.properties.MethodPropertyGroup;
import com.ibm.adapter.j2c.codegen.writer.properties.OperationsTableProperty;
import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emdwriter.properties.EMDPublishingObjectPropertyGroup;
import com.ibm.etools.mft.adapter.emdwriter.properties.EMDPublishingSetPropertyGroup;
import com.ibm.etools.mft.adapter.emdwriter.properties.WBIArtifactPropertyGroup;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageBrokerProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageFlowOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateMessageSetProjectOperation;
import com.ibm.etools.mft.quickstartwizards.operations.CreateWorkingSetOperation;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.wbit.adapter.common.BaseEMDWorkspaceResourceWriter;
import com.ibm.wbit.adapter.common.LogFacility;
import com.ibm.wbit.adapter.common.utils.CommonUtil;
import com.ibm.wbit.adapter.common.utils.nproperty.PropertyUtil;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISFactory;
import com.ibm.wsspi.sca.scdl.eis.EISImportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISOutboundConnection;
import com.ibm.wsspi.sca.scdl.eis.InboundConnection;
import com.ibm.wsspi.sca.scdl.eis.NProperty;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.resource.spi.ActivationSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.impl.AnyTypeImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class EMDWorkspaceResourceWriter extends BaseEMDWorkspaceResourceWriter {
	
	/**
	 * Public static text for the connection-on-server choice, taken from the message resources
	 * when the class loads.
	 */
	public static String useServer = MessageResource.CONNECTION_CHOICE_SPECIFIED_ON_SERVER;	
	
	/**
	 * The display name, description and QName are passed to the superclass constructor as this
	 * writer's identity.
	 */
	private static String DISPLAY_NAME = EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DISPLAY_NAME);		
	private static String DESCRIPTION = EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DESCRIPTION);	
	private static QName QNAME = QNameHelper.createQName("com/ibm/etools/mft/adapter/emdwriter", "EISImportExportWriter");
	
    /**
	 * Contains the folder in which the Wsdl service part is created.
	 */
    protected IFolder wsdlFolder_ = null;

    /**
     * Contains the WSDL service port type name
     */
    protected String wsdlPortTypeName_ = null;

    /**
     * Contains the WSDL namespace. 
     */
    protected String wsdlns_ = null;
    
    /**
     * Set at the start of every performWrite call to match AdapterUtils.isPreviewWrite().
     */
    protected boolean isPreviewMode;
    /**
     * Files generated by one write, rebuilt by processArtifacts and previewArtifacts: the import
     * or export file, then the WSDL, then each processed schema, in that order.
     */
    private List<IFile> allEntries = null;

    /**
     * The schema files only, a subset of allEntries, kept apart so they can be converted or kept
     * while the other entries are deleted.
     */
    private List<IFile> xsdEntries = null;

	/**
	 * Names read from the existing adapter archive during preview; if the archive does not exist
	 * it keeps whatever an earlier preview stored, which is null on first use.
	 */
	private List<String> archivedFileNames = null;
	
	/**
	 * Project-relative names in the same order as allEntries; only previewArtifacts fills it.
	 */
	private  List<String> allEntriesNames = null;

	/**
	 * Constructor
	 */
	public EMDWorkspaceResourceWriter() {
		// Hands the static identity values to the base writer.
		super(QNAME, DISPLAY_NAME, DESCRIPTION);
		
	}
	

	/**
	 * @see com.ibm.adapter.framework.IResourceWriter#newInstance()
	 */
	public IResourceWriter newInstance()  {		
		// Each call returns a new writer, so the per-write lists held in fields are not shared
		// between writes.
		return new EMDWorkspaceResourceWriter();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.IResourceWriter#createPublishingSet(com.ibm.adapter.framework.IImportResult)
	 */
	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
		// The target name comes from passedPart_ when one is set; otherwise the publishing set
		// gets a null target.
		String target = null;
		if (passedPart_ != null){
			target =  passedPart_.getName();
		}
		EMDPublishingSet pubSet = new EMDPublishingSet(context_ ,target);
		// The import result is stored on the set so getWriteProperties can later read the
		// J2CServiceDescription back from it.
		pubSet.setImportResult(importResult);

		return pubSet;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.spi.BaseResourceWriter#performWrite(com.ibm.adapter.framework.IEnvironment, com.ibm.adapter.framework.IPublishingSet)
	 */
	public URI performWrite( IEnvironment environment, IPublishingSet publishingSet) throws BaseException {
		
		URI fileURI = null;		
		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
				
		IProgressMonitor monitor = environment.getProgressMonitor();
		
		// The preview flag is refreshed on every call, because the same writer may serve both a
		// preview and a real write.
		if (AdapterUtils.isPreviewWrite()) {
			isPreviewMode = true;
		}
		else
		{
			isPreviewMode = false;
		}

		// Properties are gathered in both modes; getWriteProperties itself skips saving the model
		// when AdapterUtils reports a preview write.
		WriteProperties wp = getWriteProperties(environment, publishingSet, monitor);
			
		if (!AdapterUtils.isPreviewWrite())
		{
			try 
			{
				// The overwrite choice is read only outside quick start; choosing
				// NO_OVERWRITE_EXISTING_FILES turns on selective overwrite, which processArtifacts
				// then checks.
				if (!AdapterUtils.isFromQuickStart())
				{
					IPropertyGroup activePublishingProperties =	((EMDPublishingSet) publishingSet).getActivePublishingProperties();
					if (activePublishingProperties != null
							&& activePublishingProperties instanceof EMDPublishingSetPropertyGroup) {
						EMDPublishingSetPropertyGroup publishingProperties = (EMDPublishingSetPropertyGroup) activePublishingProperties;
						if (publishingProperties.getOverWriteProperty() != null
							&& publishingProperties.getOverWriteProperty().getValue() != null)
						{
							if (publishingProperties.getOverWriteProperty().getValue().equals(WBIArtifactPropertyGroup.NO_OVERWRITE_EXISTING_FILES))
							{
								AdapterUtils.setSelectiveOverwrite(true);
							}
						}
					}
				}

				fileURI = processArtifacts(wp);
				// Cached values are cleared and the monitor is closed only after processArtifacts
				// returns normally; if it throws, both steps are skipped.
				AdapterUtils.clearCachedValues();	
				monitor.done();
			}
			catch (Exception e) {
				// Any failure is logged and rethrown as a BaseException that keeps the original
				// message and cause.
				LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				throw BaseException.createException(e.getLocalizedMessage(), e);
			} 
		}
		else {
			
				try {
					// The preview path writes no archive, so fileURI stays null and null is
					// returned.
					previewArtifacts(wp, publishingSet);
				} catch (Exception e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					throw BaseException.createException(e.getLocalizedMessage(), e);
				} 
		}

		return fileURI;
	}
		
	
    /**
     * Archives the generated files under the adapter path, converts or cleans the schemas for the
     * target project, and deletes the generated files that are not kept. The archive's file-system
     * URI is returned.
     */
    private URI processArtifacts(WriteProperties wp) throws Exception {
		IProject project = wp.getModule();
		allEntries = new ArrayList<IFile>();
		xsdEntries = new ArrayList<IFile>();
		IFile file;
		String archiveFile;
		if (wp.isOutbound()) {
            // Outbound writes pair an ".import" file with an ".outadapter" archive, and inbound
            // writes pair an ".export" file with an ".inadapter" archive; for example, file name
            // "flows/Svc" and adapter "Adp" outbound give "flows/Svc.import" and "Adp.outadapter".
            file = project.getFile(wp.getFileName() + "." + "import"); //$NON-NLS-1$
            archiveFile = wp.getAdapterName() + "." + "outadapter";
		} else {
            file = project.getFile(wp.getFileName() + "." + "export"); //$NON-NLS-1$
            archiveFile = wp.getAdapterName() + "." + "inadapter";
		}
		allEntries.add(file);
		
        // The WSDL uses the same base name as the import or export file.
        IFile interfaceDefinition_ = project.getFile(wp.getFileName() + "." + "wsdl"); //$NON-NLS-1$
        allEntries.add(interfaceDefinition_);

		// These are the project-relative paths saveSchema recorded; the schema list is empty if no
		// schema was written.
		ArrayList<String> schemaFiles = wp.getProcessedXSDs();
		
		for (int i=0; i < schemaFiles.size(); i++)
		{
			IFile schema = project.getFile(schemaFiles.get(i));
			allEntries.add(schema);
			xsdEntries.add(schema);
		}
		// The folder that receives the archive depends on the connector's EIS type.
		String adapterpath = AdapterUtils
			.getAdapterPath(wp.getResourceAdapter().getConnector().getEisType());
		
		IFile targetFile = project.getFile(adapterpath + "/" + archiveFile);	
		// The archive must be built while every entry still exists, because the same entries are
		// deleted at the end of this method.
		AdapterUtils.createAdapterArchive(targetFile, allEntries, xsdEntries);
		// Uses the file-system location rather than a platform URI; this is the value performWrite
		// returns.
		URI archivedFileURI = URI.createFileURI(targetFile.getLocation().toOSString());
		QName lName = null;
		ArrayList<QName> qNames = new ArrayList<QName>();
		FunctionDescription[] fdArray = null;
		if (wp.isOutbound()){
			fdArray = wp.getOutboundServiceDescription().getFunctionDescriptions();
		}else{
			fdArray = wp.getInboundServiceDescription().getFunctionDescriptions();			
		}
		// Collects the names of each function's input and output data with no repeats, in
		// first-seen order; for example, two functions sharing input A with outputs B and C give
		// [A, B, C]. Null data descriptions are skipped.
		for (int i=0; i < fdArray.length; i++) {
			DataDescription inDataDescription = fdArray[i].getInputDataDescription();
			if (inDataDescription != null) {
				lName = inDataDescription.getName();
				if (!qNames.contains(lName)){
					qNames.add(lName);
				}
			}
			DataDescription outDataDescription = fdArray[i].getOutputDataDescription();
			if (outDataDescription != null) {
				lName = outDataDescription.getName();
				if (!qNames.contains(lName)){
					qNames.add(lName);
				}
			}
		}
		
		// Every generated file is scheduled for deletion at first; the schemas are taken off this
		// list where the project keeps them.
		List<IFile> toDeleteFiles = new ArrayList<IFile>();
		toDeleteFiles.addAll(allEntries);
		
		// With selective overwrite, only schemas whose names appear in the new-or-changed list are
		// turned into message set definitions. A project that is not a message set project still
		// has its whole schema list cleaned.
		if (AdapterUtils.isSelectiveOverwrite())
		{		
			List<IFile> newXsdEntries = new ArrayList<IFile>();
			List<String> newXsdFileNames =  AdapterUtils.getNewOrChangedXSDFileNames();
			if (newXsdFileNames != null && !newXsdFileNames.isEmpty())
			{
				Iterator<IFile> itr = xsdEntries.iterator();
				
				while (itr.hasNext())
				{
					IFile file3 = itr.next();
					// Matching uses the last path segment only, so two schemas with the same name
					// in different folders both match.
					String fileName3 = file3.getName();
					if (newXsdFileNames.contains(fileName3))
						{
							newXsdEntries.add(file3);
						}
				}
				if ( MessageSetUtils.isMessageSetProject(project)) {
					AdapterUtils.createMXSDFromXSD(newXsdEntries, qNames, project);
				} else {
					// remove the XML catalog imports and create root elements
					// for the chosen operations
					AdapterUtils.removeXMLCatalogImportsAndCreateRootElements(xsdEntries, qNames);
				}
			}
			
			// keep the schemas in a project that is not a message set project
			if ( !MessageSetUtils.isMessageSetProject(project)) 
			{
				 // In a message set project the schemas are deleted after conversion, while other
				 // projects keep them as ordinary files.
				 toDeleteFiles.removeAll(xsdEntries);
			}

		}
		else {
			// Without selective overwrite, every schema is converted or cleaned, whichever the
			// project type calls for.
			if (MessageSetUtils.isMessageSetProject(project)) {
				/*
				 * create the mxsd based on these xsds
				 */
				AdapterUtils.createMXSDFromXSD(xsdEntries, qNames, project);
				
			}else {
				// remove the XML catalog imports and create root elements
				// for the chosen operations
				AdapterUtils.removeXMLCatalogImportsAndCreateRootElements(xsdEntries, qNames);
				toDeleteFiles.removeAll(xsdEntries);
			}
			
		}
		// delete the old files from the project
		AdapterUtils.deleteFiles(toDeleteFiles);
		
		return archivedFileURI;
	}

    
	/**
	 * Creates the projects for a quick-start write: an optional working set, the broker project,
	 * an optional message flow and, for the message set nature, the message set project. It then
	 * fills the working set and returns the project the artifacts belong in.
	 */
	private IProject createResources(EMDPublishingSetPropertyGroup emdProperties, IProgressMonitor monitor) throws InterruptedException, InvocationTargetException {
        
        String brokerName = emdProperties.getBrokerProjectNameProperty().getValueAsString();
        String messageSetProjectName = emdProperties.getMSetProjectNameProperty().getValueAsString();
        String messageSetName = emdProperties.getMSetNameProperty().getValueAsString();
        String flowName = emdProperties.getFlowNameProperty().getValueAsString();
        String workingSet = emdProperties.getWorkingSetProperty().getValueAsString();
        Boolean createMFlow = (Boolean) emdProperties.getFlowCreationProperty().getValue();
        Boolean createWorkingSet = (Boolean) emdProperties.getWSCreationProperty().getValue();
        String projectNature = emdProperties.getAdapterTargetProjectProperty().getValueAsString();

        
        // Each operation below reports one unit of work through its own SubProgressMonitor.
        monitor.beginTask("", 3);
        
        IWorkspaceRoot wroot = ResourcesPlugin.getWorkspace().getRoot();

        // getProject only returns handles, so these projects need not exist yet; the operations
        // below create them.
        IProject broker = wroot.getProject(brokerName);
        IProject messageSet = wroot.getProject(messageSetProjectName);

		// The working set is created empty here; projects are added at the end, once they exist.
		if (createWorkingSet) {

			CreateWorkingSetOperation workingSetOperation = new CreateWorkingSetOperation(workingSet,new IAdaptable[] {});
			workingSetOperation.run(new SubProgressMonitor(monitor, 1));

		}

		// The broker project is created with the message set project as a referenced project.
		CreateMessageBrokerProjectOperation brokerProjectOperation = new CreateMessageBrokerProjectOperation(broker, null,new IProject[] { messageSet });
		brokerProjectOperation.run(new SubProgressMonitor(monitor, 1));

		if (createMFlow) {
			CreateMessageFlowOperation mflowOperation = new CreateMessageFlowOperation(flowName, broker);
			mflowOperation.run(new SubProgressMonitor(monitor, 1));
		}

		// The message set project is created only for the message set nature, with DataObject as
		// its default parser domain and XMLNSC added to the supported domains.
		if (projectNature.equals(EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_MSET)) {
			CreateMessageSetProjectOperation messageSetProjectOperation = new CreateMessageSetProjectOperation(messageSet, null, messageSetName, null, true, null, null, null);
			
			messageSetProjectOperation.setDefaultParserDomain("DataObject");
			messageSetProjectOperation.getSupportedDomains().add("XMLNSC");
			messageSetProjectOperation.run(new SubProgressMonitor(monitor, 1));
		}
	
		if (createWorkingSet) {
			List<IProject> wrootLst = new ArrayList<IProject>();

			// The exists checks leave out any project not created above, such as the message set
			// project when the nature is not the message set one.
			if ((messageSet != null) && (messageSet.exists())) {
				wrootLst.add(messageSet);
			}
			if ((broker != null) && (broker.exists())) {
				wrootLst.add(broker);
			}

			IProject[] inwsRoots = new IProject[wrootLst.size()];
			wrootLst.toArray(inwsRoots);

			// The navigator view is found by its view ID on the active workbench page and passed
			// on with the projects to add.
			NamespaceNavigator namespaceNav = (NamespaceNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource");
			
       BrokerWorkingSetUtils.getInstance().addBrokerWorkingSetElements((IAdaptable[]) inwsRoots, namespaceNav);

		}

		// Returns the broker project for the broker nature and the message set handle for any
		// other value.
		return projectNature.equals(EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_BROKER) ? broker : messageSet;
    }


	/**
	 * Builds the EMDWriteProperties for one write: service direction and descriptions, target
	 * project, names, namespace, operations and connection properties. It then builds the import
	 * or export document, saves it unless previewing, and adds the connector project as a
	 * dependency where needed. Every failure leaves as a BaseException.
	 */
	public WriteProperties getWriteProperties(IEnvironment environment,	IPublishingSet publishingSet, IProgressMonitor monitor) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		WriteProperties props = new EMDWriteProperties();						
		
		try {
									
			// Get the J2CServiceDescription from the publishingSet.
			J2CServiceDescription serviceDescription = (J2CServiceDescription)((EMDPublishingSet)publishingSet).getImportResult().getImportData();
			
			// The runtime type of the description decides the direction; a description of neither
			// kind is rejected just below.
			ServiceDescription description = serviceDescription.getServiceDescription();
			if (description instanceof InboundServiceDescription){
				props.setInboundServiceDescription((InboundServiceDescription)description);
			} else if (description instanceof OutboundServiceDescription){
				props.setOutboundServiceDescription((OutboundServiceDescription)description);
			}
			// The comment set here is replaced later by the description property from the
			// publishing properties.
			props.setServiceName(description.getName());
			props.setDescription(description.getComment());

			props.setResourceAdapter(serviceDescription.getResourceAdapterDescriptor());
			
			// A NullPointerException serves as the cause so the logged status and the thrown
			// exception both carry a throwable.
			if(props.getInboundServiceDescription() == null && props.getOutboundServiceDescription() == null) {
				Throwable throwable = new NullPointerException();
				String message = NLS.bind(com.ibm.wbit.adapter.common.MessageResource.ERR_IMPORT_RESULT_HAS_NO_INBOUND_OUTBOUND, props.getResourceAdapter().getConnector().getDisplayName(), serviceDescription.getClass().getName());
				LogFacility.logErrorMessage(new Status(IStatus.ERROR, "com.ibm.wbit.adapter.common", 60, message, throwable));
				throw BaseException.createException(message, throwable);	
			}
			
			if(props.getInboundServiceDescription() != null) {
				props.setOutbound(false);
			} else {
				props.setOutbound(true);
			}
								
			IPropertyGroup ipg = ((EMDPublishingSet)publishingSet).getActivePublishingProperties();
				
			if ( ipg instanceof EMDPublishingSetPropertyGroup){							
						
		        EMDPublishingSetPropertyGroup emdProperties = (EMDPublishingSetPropertyGroup)ipg;
		        
		        String msg = NLS.bind(com.ibm.wbit.adapter.common.MessageResource.START_PROGRESS_MONITOR, props.getServiceName());
				// 120 units in total; 20 of them are reported just before the model is saved.
				monitor.beginTask(msg, 120);
		        IProject messageSet = null;
		        // Three ways to find the target project: quick start creates it, edit mode uses
		        // the selected message set project or the first context resource, and otherwise
		        // only the selected project is used, which may stay null.
		        if( AdapterUtils.isFromQuickStart()) {	        	
		        	messageSet = createResources(emdProperties, monitor);
		        }		        
		        else if (isEditMode_) {
		        	IResource msProject = emdProperties.getMSetProjectProperty().getMSetProject();
			        if (msProject != null) {
			            messageSet = (IProject) msProject;    
			        }
			        // The fallback applies only when the context holds more than one element and
			        // its first element is a project.
			        if (messageSet == null && context_.length > 1) {
			            // fall back to the project selected in the navigator
			            if (context_[0] instanceof IProject) {
			                IProject broker = (IProject) context_[0];    
			                messageSet = broker;
			            }
			        }
		        }
		        else {
		        	IResource msProject = emdProperties.getMSetProjectProperty().getMSetProject();
			        if (msProject != null) {
			            messageSet = (IProject) msProject;    
			        }
		        }
        
				props.setModule(messageSet);
				props.setAdapterName( emdProperties.getAdapterNameProperty().getValueAsString());
				props.setFolder(emdProperties.getFolderProperty().getIFolder());
				// A name found in the service description wins. In edit mode it is written into
				// the name property, which is enabled only for the set and disabled again
				// afterwards.
				if (props.getServiceName() == null) {
					props.setServiceName(emdProperties.getNameProperty().getValueAsString());
				}
				else if (isEditMode_) {
					emdProperties.getNameProperty().setEnabled(true);
					emdProperties.getNameProperty().setValueAsString(props.getServiceName());
					emdProperties.getNameProperty().setEnabled(false);
				}
				
				if (LogFacility.trace) {
					LogFacility.logTraceMessage("Module=" +props.getModule()+", folder="+props.getFolder()+", serviceName="+props.getServiceName());
				}
					
				// Get the target namespace. 								
				String namespace = emdProperties.getTargetNamespaceProperty().getValueAsString();
			
				// Cleanse the URI. 
				namespace = NamespaceUtils.convertNamespaceToUri(namespace);

				props.setNamespace(namespace);

				// Get the description
				IPath path = new Path(WBIArtifactPropertyGroup.ARTIFACT_GROUP_NAME + "/" + DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
				DescriptionProperty descriptionProperty = (DescriptionProperty) emdProperties.getProperty(path);

				props.setDescription(descriptionProperty.getValueAsString());	
				
				
				// Only the first publishing object is read, and its parameters are cast directly;
				// a different type raises a ClassCastException, which the catch blocks below wrap
				// in a BaseException.
				ipg = ((EMDPublishingObject)publishingSet.getPublishingObjects()[0]).getActiveConfigurationParameters();
				EMDPublishingObjectPropertyGroup ep = (EMDPublishingObjectPropertyGroup)ipg;
		        
			
				OperationsTableProperty ott = ep.getOperationNamePropertyGroup().getTableProperty();
				ITableCellProperty tcp[];
				// Each table row becomes one MethodPropertyGroup built from its first two cells,
				// added to the method map in row order.
				for (int i = 0; i < ott.rowCount(); i++) {

					tcp = ott.getRowProperties(i);
					
					MethodPropertyGroup mpg = new MethodPropertyGroup( tcp[0].getValueAsString(),
							                                           tcp[1].getValueAsString());
					
					props.getMethodMap().add(mpg);
					
					
				}
				
				// Connection settings chosen by the user are applied to the advanced configuration
				// that matches the direction.
				PropertyGroupWrapper connwrapper = ep.getConnectionPropertiesWrapper();
				
				if(connwrapper != null) {
					
					PropertyGroup connWrappedPG = connwrapper.getWrappedPropertyGroup();
					if (props.isOutbound()) {
						props.getOutboundServiceDescription().getOutboundConnectionAdvancedConfiguration().applyUnifiedProperties(connWrappedPG);
					}
					else {
						props.getInboundServiceDescription().getInboundConnectionAdvancedConfiguration().applyUnifiedProperties(connWrappedPG);
					}
				}
				
				
				
				
				// For project "P", folder "flows", service "Svc" and extension "ext" this gives
				// "platform:/resource/P/flows/Svc.ext" and file name "flows/Svc"; without a folder
				// it gives "P/Svc.ext" and "Svc". The module must not be null at this point.
				if(props.getFolder() != null){		
					IPath folderPath = props.getFolder().getProjectRelativePath();

					String pathString = folderPath.toString();
					
					URI uri = URI.createPlatformResourceURI( props.getModule().getName() + "/" +
							                         pathString + "/" + props.getServiceName() + "."+ emdProperties.getFileExtension(), true);
					props.setFileURIWithExt(uri);
					
					String fname = pathString + "/" + props.getServiceName();
					props.setFileName(fname);
				} else {
					// Put the module level project. 
					URI uri = URI.createPlatformResourceURI( props.getModule().getName() 
								+ "/" + props.getServiceName() + "."+ emdProperties.getFileExtension(), true);
					
					props.setFileURIWithExt(uri);
				
					props.setFileName(props.getServiceName());
				}

				
				// Data binding is not set at connection level for artifacts written here.
				props.setConnectionLevelDataBinding(false);	
				
				// Outbound services get an import document and inbound services an export
				// document.
				DocumentRoot docRoot = null;
				if (props.isOutbound()) {
					docRoot = createImport(environment, props);
				}
				else {
					docRoot = createExport(environment, props);
				}
				
				// In edit mode, for an export only, selected activation spec values for two EIS
				// types are copied back into the export's connection properties, each given as a
				// getter name and a property element name.
				if (isEditMode_) {
					if (docRoot.getExport() != null) {
						ipg = ((EMDPublishingObject)publishingSet.getPublishingObjects()[0]).getActiveConfigurationParameters();
						if (ipg instanceof EMDPublishingObjectPropertyGroup){			
							EMDPublishingObjectPropertyGroup ppg  = (EMDPublishingObjectPropertyGroup) ipg;
							
							PropertyGroupWrapper connwrapper1 = ppg.getConnectionPropertiesWrapper();
							if(connwrapper1 != null) {
								PropertyGroup propertyGroup = connwrapper1.getWrappedPropertyGroup();
								String typeDisplayName = props.getResourceAdapter().getConnector().getEisType();
								if ("SAP".equals(typeDisplayName)) {
									updateASPropertiesForAdapter(props, propertyGroup, docRoot.getExport(), "getSelectedEisObjects", "selectedEisObjects");
									updateASPropertiesForAdapter(props, propertyGroup, docRoot.getExport(), "getIsGenericIDocObject", "isGenericIDocObject");
								}
								else if ("JD Edwards EnterpriseOne".equals(typeDisplayName)) {
									updateASPropertiesForAdapter(props, propertyGroup, docRoot.getExport(), "getOperationMapping", "operationMapping");
								}
							}
						}
					}
					
				}
				// In preview the document is built but not saved.
				if (!AdapterUtils.isPreviewWrite()) {
					monitor.subTask(com.ibm.wbit.adapter.common.MessageResource.SAVING_SERVICE);
					monitor.worked(20);
					saveModel(docRoot, props);
				}
					
					
				// The connector project is added only when it is not already reachable through the
				// module's references, followed recursively.
				if ( props.isAddConnectorToEar() ) {
					IProject connProj = props.getResourceAdapter().getConnectorProject();
					
					Set<IProject> refProjects = ApplicationLibraryHelper.getReferencedProjectRecursively(props.getModule(), new HashSet<IProject>());
					if ( !refProjects.contains(connProj)) {
						CommonUtil.addConnectorProjectToBusinessIntegrationModuleDependency(props.getModule(), connProj);						
					}
				}
				
				
				return props;			
				}
									
				else {
					String msg = NLS.bind(com.ibm.wbit.adapter.common.MessageResource.ERR_IMPORT_RESULT_TYPE_INCORRECT, ipg.getClass());
					IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.adapter.emdwriter", 60, msg, null);
					
					LogFacility.logErrorMessage(status);
					throw new BaseException(status);
				}		   			
		} 
		catch (BaseException e) {
			// A BaseException is logged and rethrown as it is; every other throwable is logged and
			// wrapped.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw e;
		}
		catch (RuntimeException e){
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);			
		}
		catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);							
		}
		finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	
	 /**
     * Update the advanced service properties
     * @param newPG - the advanced service property group
     */
    @SuppressWarnings("unchecked")
	protected void updateASPropertiesForAdapter( WriteProperties wp, PropertyGroup newPG, Export exp, 
  		  String methodName, String nPropertyName ) {
  	  
  	 // Copies one activation spec value into the export's connection properties. Fresh beans are
  	 // filled from the given property group; if that fails with a MetadataException, the export is
  	 // left unchanged.
  	 InboundConnectionType.InboundConnectionBeans beans = wp.getInboundServiceDescription().
	 	getInboundConnectionAdvancedConfiguration().getInboundConnectionType()
	     .createInboundConnectionBeans();
  	 try {
	 	wp.getInboundServiceDescription().getInboundConnectionAdvancedConfiguration().
	 		getInboundConnectionType().synchronizeFromUnifiedPropertyGroupToBeans(newPG, beans);
	 }
	 catch(MetadataException me) {
		return;
	 }				
	 String eisValue = null;
  	  ActivationSpec as = beans.getActivationSpecJavaBean();
  	String dString = null;
  	  
  	boolean succeeded = true;
		try {
			// The named no-argument getter is called both on the configured bean and on a new
			// default instance, and the two results are compared as strings; any reflection
			// failure returns without changes.
			Method method = as.getClass().getMethod(methodName, null);
			Object value_ = method.invoke(as, null);
			if( value_ != null )
				eisValue = value_.toString();
		
			ActivationSpec tmpAS = 
				(ActivationSpec)as.getClass().newInstance();
			
			value_ = method.invoke(tmpAS, null);
			if( value_ != null )
				dString = value_.toString();
			
		} catch (Exception e) {
			succeeded = false;
		} 
		if (!succeeded)
			return;
  	  
  	  // Finds the first connection property element whose name equals nPropertyName.
  	  NProperty nProp = ((EISExportBinding)exp.getBinding()).getConnection().getProperties();
  	  FeatureMap featureMap = nProp.getAny();
  	  
  	  int nSize = featureMap.size();
  	  AnyTypeImpl at = null;
  	  
  	  int i = 0;
	  for (i=0;i<nSize;i++){
			if( nPropertyName.equals(
							featureMap.getEStructuralFeature(i).getName()))
			{
				at = (AnyTypeImpl)featureMap.getValue(i);
				break;
			}			
	  }
		
	  // An existing element is updated when the value differs from the default and removed when
	  // the value is null or equal to the default. For example, with default "false", "true" is
	  // written and "false" removes the element. A missing element is added for any non-null
	  // value.
	  if( at != null )
	  {
		if( eisValue != null && !eisValue.equals(dString))
			PropertyUtil.setPropertyValue(at, eisValue);
		else { // disregard any value of the default
			PropertyUtil.removeElement(nProp, nPropertyName);
		}
	  }
	  else if( eisValue != null ){
		  AnyTypeImpl atNew = PropertyUtil.addNewSimpleElement(nProp, nPropertyName, null, true);
		  PropertyUtil.setPropertyValue(atNew, eisValue);
	  }
  }

    /**
     * Builds the same file list as processArtifacts, plus matching names, and compares it with the
     * existing adapter archive. The results fill the existing-files and new-files properties for
     * the user. The generated files are then deleted, so the preview leaves none of them in the
     * project.
     */
    public void previewArtifacts(WriteProperties wp, IPublishingSet publishingSet) throws Exception {
    	IProject project = wp.getModule();
    	allEntries = new ArrayList<IFile>();
    	xsdEntries = new ArrayList<IFile>();
    	allEntriesNames = new ArrayList<String>();
		IFile file;
		IFile interfaceDefinition;
		String fileName;
		String wsdlFileName;
		if (wp.isOutbound()) {
			fileName = wp.getFileName() + "." + "import";
            file = project.getFile(fileName); //$NON-NLS-1$
		} else {
			 fileName = wp.getFileName() + "." + "export";
            file = project.getFile(fileName); //$NON-NLS-1$
		}
		
		allEntriesNames.add(fileName);
		allEntries.add(file);
		
		 wsdlFileName = wp.getFileName() + "." + "wsdl";
        interfaceDefinition = project.getFile(wsdlFileName); //$NON-NLS-1$

        allEntriesNames.add(wsdlFileName);
		allEntries.add(interfaceDefinition);
		
		ArrayList<String> schemaFiles = wp.getProcessedXSDs();
		ArrayList<String> newXSDFileNames = new ArrayList<String>();
		for (int i=0; i < schemaFiles.size(); i++)
		{
			String   schemaFileName = schemaFiles.get(i);
			IFile schema = project.getFile(schemaFileName);
			
			allEntries.add(schema);
			xsdEntries.add(schema);
			
			allEntriesNames.add(schemaFileName);
			newXSDFileNames.add(schemaFileName);
		}
		
		// The archive file map is reset and fetched again before names are taken from it, and only
		// when the archive exists.
		if (AdapterUtils.getArchiveFile().exists()) {
			AdapterUtils.setArchiveFilesMap(null);
			AdapterUtils.getArchiveFilesMap();
			archivedFileNames = AdapterUtils.getAllFileNamesFromArchiveMap( false);
			
			
		}		
		  IPropertyGroup ipg =	((EMDPublishingSet) publishingSet).getActivePublishingProperties();
		  if ( ipg instanceof EMDPublishingSetPropertyGroup){			
      EMDPublishingSetPropertyGroup ep  = (EMDPublishingSetPropertyGroup) ipg;
			// The three file properties are enabled before their values are changed.
			ep.getOverWriteProperty().setEnabled(true);
			ep.getNewFilesProperty().setEnabled(true);
			ep.getExistingFilesProperty().setEnabled(true);

	
			List<String> deltaFiles = AdapterUtils.getDeltaFilesList(archivedFileNames, allEntriesNames, true);
			
			BaseMultiValuedProperty existingFileMVP = ep.getExistingFilesProperty();
			BaseMultiValuedProperty newFilesMVP = ep.getNewFilesProperty();
			
			// Values from any earlier preview are removed before the new lists are added.
			for (Object value:existingFileMVP.getValues())
				existingFileMVP.removeValue(value);
			
			for (Object value:newFilesMVP.getValues())
				newFilesMVP.removeValue(value);
			
			List<String> overwriteFiles = AdapterUtils.getSelectiveOverwriteList(archivedFileNames);
			Iterator<String> itr = overwriteFiles.iterator();
			
			while (itr.hasNext())
			{
				String fileName1 = itr.next();
				existingFileMVP.addValue(fileName1);
			}
		
			itr = deltaFiles.iterator();
			
			while (itr.hasNext())
			{
				String fileName1 = itr.next();
				newFilesMVP.addValue(fileName1);
			}
			
			// The message set project choice is disabled once a preview has run.
			ep.getMSetProjectProperty().setEnabled(false);
			
			// An empty string is added when a list has no entries, so each property holds at least
			// one value.
			if (existingFileMVP.getValues().length == 0)
				existingFileMVP.addValue("");
			
			if (newFilesMVP.getValues().length == 0)
				newFilesMVP.addValue("");
			
			// When only overwrite-all is allowed, the choice is set to OVERWRITE_EXISTING_FILES
			// and disabled so it cannot be changed.
			if (AdapterUtils.isOverwriteAllOnly())
			{
				ep.getOverWriteProperty().setEnabled(true);
				ep.getOverWriteProperty().setValue(WBIArtifactPropertyGroup.OVERWRITE_EXISTING_FILES);
				ep.getOverWriteProperty().setEnabled(false);
			}
			
		}
		  
		// Every generated file, schemas included, is deleted after the comparison.
		AdapterUtils.deleteFiles(allEntries);
    }
	
	
	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	
	protected EISExportBinding getExportBinding( Export export, EISFactory factory) {
		// Edit mode reuses the export's existing binding and clears its data binding type and
		// reference name instead of creating a new binding.
		if (isEditMode_ ) {
			EISExportBinding exportBinding = (EISExportBinding) export.getBinding();
			exportBinding.setDataBindingType(null);
			exportBinding.setDataBindingReferenceName(null);
			return exportBinding;
		}
		else {
			return super.getExportBinding(export, factory);
		}
	}

	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	protected EISImportBinding getImportBinding( Import import_, EISFactory factory) {
		if (isEditMode_) {
			// Edit mode reuses the import's existing binding and clears its data binding type,
			// reference name and fault selector.
			EISImportBinding importBinding = (EISImportBinding) import_.getBinding();
			importBinding.setDataBindingType(null);
			importBinding.setDataBindingReferenceName(null);
			importBinding.setFaultSelector(null);
			return importBinding; 
		}
		else {
			return super.getImportBinding(import_, factory);
		}
	}
	
	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	protected InboundConnection getInboundConnection( EISExportBinding exportBinding, EISFactory factory) {
		if (isEditMode_ ) {
			// Edit mode keeps the connection already on the export binding.
			return exportBinding.getConnection();
		}
		else {
			return super.getInboundConnection(exportBinding, factory);
		}
	}
	
	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	
	protected EISOutboundConnection getOutboundConnection( EISImportBinding importBinding, EISFactory factory) {
		if (isEditMode_) {
			// Edit mode keeps the connection already on the import binding.
			return importBinding.getConnection();
		}
		else {
			return super.getOutboundConnection(importBinding, factory);
		}
	}
	
	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	protected void writeInboundConnectionInfo( WriteProperties wp, 
													  InboundServiceDescription inboundServiceDescription,
								                      EISFactory eisFactory, 
								                      EISExportBinding exportBinding, 
								                      InboundConnection inboundConnection)
	throws BaseException {
		
		if (isEditMode_) {
			// Edit mode only clears the method bindings; no connection information is written from
			// the description.
			exportBinding.getMethodBinding().clear();
		}
		
		else {
			super.writeInboundConnectionInfo( wp, inboundServiceDescription, eisFactory, exportBinding, inboundConnection );
		}
	}
	
	/**
	 * Overrides the method in the base class only for special handling required for Edit Mode.
	 */
	protected void writeOutboundConnectionInfo( WriteProperties wp, 
													   OutboundServiceDescription outboundServiceDescription,
													   EISImportBinding importBinding, 
													   EISFactory eisFactory, 
													   EISOutboundConnection outboundConnection )
	throws BaseException {
		if (isEditMode_) {
			// Edit mode only clears the method bindings; no connection information is written from
			// the description.
			importBinding.getMethodBinding().clear();
		}
		else {
			super.writeOutboundConnectionInfo(wp, outboundServiceDescription, importBinding, eisFactory, outboundConnection);
		}

	}

	/**
	 * This method is overridden to allow preservation of the schema (xsd) location for where it was in the embedded jar file.
	 */
	protected void saveSchema( SchemaDefinition[] schemaDefinitions, WriteProperties wp ) throws BaseException {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		
		try {
		
			// Definitions without content are skipped, and a location already written in this
			// write is skipped, so each schema is written once.
			if( schemaDefinitions != null ) {
				for( int i=0; i < schemaDefinitions.length; i++ ) {	
					
					SchemaDefinition schemaDefinition = schemaDefinitions[i];
					String xsd = schemaDefinition.getContent();
					
					if (xsd != null) {
					
						String fileName = schemaDefinition.getLocation().getPath();
						
						// If this schema has not processed, then process it.
						if ( !((EMDWriteProperties) wp).getProcessedSchemaFiles().contains(fileName) ) {
							if (LogFacility.traceXSD ) {
								LogFacility.logTraceMessage("<Schema for "+fileName+">"+xsd+"</Schema for " + fileName+">" );
							}	
							
							// UTF-8 is the default when the schema declares no encoding.
							String charSet = "UTF-8";
							
							// We need to ensure that a charset was used in the schemas. 
							// If one was not, then add the default charset.
							int xmlEndIndex = xsd.indexOf("?>");							
							// An encoding only counts if it appears before the first "?>"; for
							// example, for a schema that starts '<?xml version="1.0"?>' this
							// search finds nothing, and ' encoding="UTF-8"' is inserted just
							// before "?>".
							int charSetIndex = xsd.indexOf("encoding");
							
							if (charSetIndex == -1 || charSetIndex > xmlEndIndex) {

								// We have not found a charset
								// Not charset, then use the default.
								LogFacility.logInfoMessage(com.ibm.wbit.adapter.common.MessageResource.bind(com.ibm.wbit.adapter.common.MessageResource.ERR_SCHEMA_MISSING_ENCODING, fileName, wp.getResourceAdapter().getConnector().getDisplayName()));
								
								StringBuffer xsdBuf = new StringBuffer();
								xsdBuf.append(xsd.substring(0, xmlEndIndex));
								xsdBuf.append(" encoding=\"" + charSet + "\"");
								xsdBuf.append(xsd.substring(xmlEndIndex));
								xsd = xsdBuf.toString();
								
							} else {
								
								// There is a charset value. 
								int startCharSetNameIndex = xsd.indexOf("\"", xsd.indexOf("=", charSetIndex+"encoding".length()));
								
								int endCharSetNameIndex = xsd.indexOf("\"", startCharSetNameIndex+1);
								
								charSet = xsd.substring(startCharSetNameIndex+1, endCharSetNameIndex);
		
							}
							
							// The bytes are encoded with the declared charset, so the file content
							// matches its XML declaration.
							ByteArrayInputStream is = new ByteArrayInputStream(xsd.getBytes(charSet));
							
							IFolder folder = wp.getFolder();
							IProject library = wp.getLibrary();
							// The directory is the part of the location path before the last '/',
							// so "xsd/types/A.xsd" gives "xsd/types". It goes into the library
							// when there is one, into the module when no output folder is set, and
							// otherwise under the output folder.
							String relFileDirectory = fileName.substring(0, fileName.lastIndexOf('/'));
							if (relFileDirectory == null || "".equals(relFileDirectory) || 
																	".".equals(relFileDirectory)) {
								// No op							
							} else {
								if (library != null) {
									folder = library.getFolder(relFileDirectory);
								} else if (folder == null) {
									folder = wp.getModule().getFolder(relFileDirectory);
								} else {
									// Place the relative directory inside the chosen output folder.  
									folder = folder.getFolder(relFileDirectory);
								}				
							}				
							
							if (folder != null) {
								CommonUtil.createFolder(folder);
							}
							
							IFile schema = null;
							if (folder != null) {
								// The file name is the part of the location path from its last '/'
								// onwards.
								schema = folder.getFile(fileName.substring(fileName.lastIndexOf('/')));
							} else {
								schema = wp.getModule().getFile(fileName.substring(fileName.lastIndexOf('/')));
							}
							
							if (schema.exists()) {
								// A read-only existing file must pass validateEdit before it can
								// be written; any status other than OK aborts with that status.
								if (schema.isReadOnly()) {
									Shell shell = CommonUtil.safeGetShell();
									IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { schema }, shell );
									if ( status.getSeverity() == IStatus.OK ) {
										// Continue processing.
									} else { 
										// Save failed
										throw new BaseException(status);
									}
								}	
								// The read-only flag is cleared before the content is replaced;
								// setContents is forced and keeps no local history.
								ResourceAttributes ra = schema.getResourceAttributes();
								
								if (ra == null) {
									ra = new ResourceAttributes();
								}
								ra.setReadOnly(false);
								schema.setResourceAttributes(ra);					
								
								schema.setContents(is, true, false, new NullProgressMonitor());							
							} else {
								schema.create(is, true, new NullProgressMonitor());
							}

							// Definitions marked not editable are made read-only after writing.
							if (!schemaDefinition.isEditable()) {
								ResourceAttributes ra = schema.getResourceAttributes();
								if (ra == null) {
									ra = new ResourceAttributes();
								}
								ra.setReadOnly(true);							
								schema.setResourceAttributes(ra);	
							}
							
							// Three records per schema: the project-relative path for the archive
							// and preview lists, the location path to skip repeats, and a map from
							// location to the written file.
							wp.getProcessedXSDs().add(schema.getProjectRelativePath().toString());
							((EMDWriteProperties) wp).getProcessedSchemaFiles().add(schemaDefinition.getLocation().getPath());
							
							// Now add the schema definition to the location map.
							((EMDWriteProperties) wp).getLocationMap().put(schemaDefinition.getLocation().getPath(), schema);
						
						}
						
					}					
				}
			}
			
		}  
		catch (CoreException ce) {
			// A CoreException keeps its own status when rethrown.
			LogFacility.logErrorMessage(ce.getStatus());		
			throw new BaseException(ce.getStatus());
		}
		catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			throw BaseException.createException(re.getLocalizedMessage(), re);
		} catch (Throwable re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
			throw BaseException.createException(re.getLocalizedMessage(), re);
		}
		finally
		{
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
		
	/**
	 * Write properties that also keep track of the processed schema files.
	 */
	public class EMDWriteProperties extends WriteProperties {
			
		/**
		 * Location paths of the schemas already written in this write, which saveSchema uses to
		 * skip repeats; the project-relative paths are kept in the separate processed-XSD list.
		 */
		List<String> processedSchemaFiles = new ArrayList<String>();

		/**
		 * Constructor
		 */	
		public EMDWriteProperties() {
			super();
		}

		/**
		 * @return the location map
		 */
		public HashMap<String, IFile> getLocationMap() {
			// Returns the inherited map from a schema's location path to the file saveSchema wrote
			// for it.
			return locationMap;
		}
		
		/**
		 * @return The processedSchemaFiles
		 */
		public List<String> getProcessedSchemaFiles() {
			return processedSchemaFiles;
		}
	}
}
