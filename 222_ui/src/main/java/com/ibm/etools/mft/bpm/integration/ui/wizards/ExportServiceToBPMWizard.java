/*
 * Drives an Eclipse export wizard that turns a service project into a new TWX file. The project
 * needs a service.descriptor and a TWXConnector.xml. When the workbench selection passes validate,
 * init loads the broker service and the connector's discovery configuration, then resolves the
 * selected integration services inside the TWX file named by that configuration. addPages leaves
 * out the service page and the TWX page when that state is already loaded. performFinish adds a
 * web-service step to each resolved service and two environment variables, then merges the changed
 * objects with a new snapshot descriptor into the destination file. The pages read and change this
 * shared state through the package-level accessors at the end.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.broker.config.appdev.IntegrationService;
import com.ibm.broker.config.appdev.IntegrationServiceException;
import com.ibm.etools.mft.bpm.integration.model.EnvironmentVariableSet;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackage;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackageWriter;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;
import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIPlugin;
import com.ibm.etools.mft.bpm.integration.ui.utils.ConnectorUtils;
import com.ibm.etools.mft.bpm.model.twx.TWXFile;
import com.ibm.etools.mft.bpm.model.twx.TWXPackage;
import com.ibm.etools.mft.bpm.utils.JDOMUtils;
import com.ibm.etools.mft.bpm.utils.TWXIDUtils;
import com.ibm.etools.mft.bpm.utils.TWXUtils;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.bpm.model.beans.Discovery;
import com.ibm.etools.mft.connector.bpm.model.beans.SelectedObjects;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDescriptor;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageObject;
import com.lombardisoftware.schema.teamworks.x700.xpackage.Snapshot;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

public class ExportServiceToBPMWizard extends Wizard implements IExportWizard {
	public static final ImageDescriptor BPM_IMAGE_DESC = BPMIntegrationUIPlugin.getImageDescriptor("icons/obj16/BPM.gif"); //$NON-NLS-1$
	/**
	 * MessageFormat pattern for the step name: {0} is the WSDL operation name and {1} the broker
	 * service name, so operation "getOrder" of service "OrderSvc" gives "Call getOrder of OrderSvc
	 * on Integration Bus".
	 */
	public static final String DEFAULT_WSINTEGRATION_STEP_NAME = "Call {0} of {1} on Integration Bus"; //$NON-NLS-1$
	public static final String SERVICE_DESCRIPTOR_FILE = "service.descriptor"; //$NON-NLS-1$
	public static final String HTTP_PREFIX = "http://"; //$NON-NLS-1$
	public static final String QUESTION_MARK_WSDL = "?wsdl"; //$NON-NLS-1$
	/**
	 * This tag and the end tag below surround each environment-variable reference inside the
	 * endpoint URL that performFinish builds, so the host and the port appear there as expressions
	 * and not as literal values.
	 */
	public static final String JAVA_SCRIPT_START_TAG = "<#= "; //$NON-NLS-1$
	public static final String JAVA_SCRIPT_END_TAG = " #>"; //$NON-NLS-1$
	public static final char COLON = ':';
	/**
	 * Each suffix is appended to the toolkit's project short name to name one environment
	 * variable; a short name "ABC" gives "ABC_ib_hostname" and "ABC_ib_listeningPort".
	 */
	public static final String ENV_MB_HOSTNAME_SUFFIX = "_ib_hostname"; //$NON-NLS-1$
	public static final String ENV_MB_LISTENING_PORT_SUFFIX = "_ib_listeningPort"; //$NON-NLS-1$
	private Object selectedObject;
	private ConnectorModelManager connectorManager;
	private SelectServiceWizardPage selectServicePage = null;
	private DeployedServiceWizardPage deployedServicePage;
	private SnapshotWizardPage snapshotPage;
	private SelectTWXWizardPage selectTWXPage = null;

	private IntegrationService brokerService;
	private Discovery twxDiscovery;
	/**
	 * Filled by initTWX from the services that resolve in the TWX file; each initTWX call clears
	 * it first, so picking another project replaces the list instead of adding to it.
	 */
	private List<com.ibm.etools.mft.bpm.integration.model.IntegrationService> integrationServices = new ArrayList<com.ibm.etools.mft.bpm.integration.model.IntegrationService>();
	private TWXPackage twxPackage;
	private String originalTWXName;
	private TWXFile originalTWXFile;

	/**
	 * Fails with ConnectorException when no TWX connector model manager is registered, so no
	 * wizard exists without one.
	 */
	public ExportServiceToBPMWizard() throws ConnectorException {
		super();
		setWindowTitle(BPMIntegrationUIMessages.ExportServiceWizard_Title);
		setDefaultPageImageDescriptor(BPM_IMAGE_DESC);
		connectorManager = ConnectorModelManager.getInstance("com/ibm/etools/mft/connector/bpm:TWXConnector"); //$NON-NLS-1$
		if (connectorManager == null) {
			throw new ConnectorException(BPMIntegrationUIMessages.ExportServiceError_CannotInitializeTWXConnector);
		}
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only the first selected element is used. Any failure from validate or init is swallowed,
		// and brokerService then stays null, which makes addPages include the service selection
		// page.
		selectedObject = selection.getFirstElement();
		try {
			if (validate(selectedObject)) {
				init(selectedObject);
			}
		} catch (IOException e) {
		} catch (Exception e) {

		}
	}

	/**
	 * Never returns false: it returns true only when the descriptor file and TWXConnector.xml both
	 * exist in the same project, and otherwise throws an IOException. A project is checked for
	 * service.descriptor at its root, and any other adaptable element must itself adapt to the
	 * descriptor file.
	 */
	public boolean validate(Object selectedObject) throws IOException {
		IFile descriptorFile = null;
		// A whole selection may be passed in, so it is unwrapped to its first element before the
		// type checks.
		if (selectedObject instanceof IStructuredSelection) {
			selectedObject = ((IStructuredSelection) selectedObject).getFirstElement();
		}
		if (selectedObject instanceof IProject) {
			descriptorFile = ((IProject) selectedObject).getFile(SERVICE_DESCRIPTOR_FILE);
		} else if (selectedObject instanceof IAdaptable) {
			descriptorFile = (IFile) ((IAdaptable) selectedObject).getAdapter(IResource.class);
		}
		// must be a service project because of the existence of service.descriptor
		if ((descriptorFile != null) && descriptorFile.exists()) {
			IFile twxConfigFile = descriptorFile.getProject().getFile("TWXConnector.xml"); //$NON-NLS-1$
			if ((twxConfigFile != null) && twxConfigFile.exists()) {
				return true;
			} else {
				throw new IOException(BPMIntegrationUIMessages.ExportServiceError_MissingTWXConnectorDetails);
			}
		} else {
			throw new IOException(BPMIntegrationUIMessages.ExportServiceError_MissingServiceDescriptor);
		}
	}

	/**
	 * Does the same lookup as validate, but does nothing when either file is missing. Order
	 * matters here: the connector configuration must be loaded from TWXConnector.xml before the
	 * discovery configuration can be read, and that configuration's URL property is the path of
	 * the TWX file handed to initTWX.
	 */
	protected void init(Object selectedObject) throws IntegrationServiceException, TWXException, ConnectorException,
			IOException, CoreException, XMLStreamException {
		IFile descriptorFile = null;
		if (selectedObject instanceof IProject) {
			descriptorFile = ((IProject) selectedObject).getFile(SERVICE_DESCRIPTOR_FILE);
		} else if (selectedObject instanceof IAdaptable) {
			descriptorFile = (IFile) ((IAdaptable) selectedObject).getAdapter(IResource.class);
		}
		// must be a service project because of the existence of service.descriptor
		if ((descriptorFile != null) && descriptorFile.exists()) {
			IFile twxConfigFile = descriptorFile.getProject().getFile("TWXConnector.xml"); //$NON-NLS-1$
			if ((twxConfigFile != null) && twxConfigFile.exists()) {
				brokerService = new IntegrationService(new File(descriptorFile.getLocationURI()));
				connectorManager.loadConfiguration(ConnectorUtils.readFileAsBytes(twxConfigFile));
				twxDiscovery = (Discovery) connectorManager.getDiscoveryConfiguration().getJaxbConnectorObject();
				initTWX(twxDiscovery.getDiscoveryConnection().getConnectionProperties().getUrlProperty());
			}
		}
	}

	/**
	 * Replaces the TWX state. Each selected service id is cut to the text after its last slash, so
	 * "a/b/123" becomes "123", and that id is looked up in the TWX file. Ids that are not found
	 * are skipped. The call throws when the configuration lists no services, or when none of them
	 * resolve.
	 */
	protected void initTWX(String twxFileName) throws TWXException, ConnectorException {
		originalTWXName = twxFileName;
		integrationServices.clear();
		originalTWXFile = new TWXFile(new File(originalTWXName));
		List<SelectedObjects.IntegrationService> services = twxDiscovery.getSelectedObjects().getIntegrationService();
		if (services.isEmpty()) {
			throw new ConnectorException(BPMIntegrationUIMessages.ExportServiceError_CannotParseTWXConnectorConfig);
		}
		for (SelectedObjects.IntegrationService service : services) {
			String serviceId = service.getId();
			if (serviceId.indexOf("/") >= 0) { //$NON-NLS-1$
				serviceId = serviceId.substring(serviceId.lastIndexOf("/") + 1, serviceId.length()); //$NON-NLS-1$
			}
			com.ibm.etools.mft.bpm.integration.model.IntegrationService integSvc = (com.ibm.etools.mft.bpm.integration.model.IntegrationService) originalTWXFile.findObjectById(serviceId);
			if (integSvc != null) {
				integrationServices.add(integSvc);
			}

		}
		if (integrationServices.isEmpty()) {
			throw new TWXException(BPMIntegrationUIMessages.ExportServiceError_CannotResolveIntegrationService);
		}
		// assume single package
		twxPackage = integrationServices.get(0).getParentPackage();
	}

	/**
	 * Page order is service selection (only when init loaded no broker service), deployed service,
	 * TWX selection (only when no TWX file was loaded), and then snapshot.
	 */
	public void addPages() {
		if (brokerService == null) {
			selectServicePage = new SelectServiceWizardPage("selectServicePage"); //$NON-NLS-1$
			addPage(selectServicePage);
		}
		deployedServicePage = new DeployedServiceWizardPage("deployedServicePage"); //$NON-NLS-1$
		addPage(deployedServicePage);
		if (originalTWXFile == null) {
			selectTWXPage = new SelectTWXWizardPage("selectTWXPage"); //$NON-NLS-1$
			addPage(selectTWXPage);
		}
		snapshotPage = new SnapshotWizardPage("snapshotPage"); //$NON-NLS-1$
		addPage(snapshotPage);
	}

	/*
	 * Adds a WS integration step to each selected integration service. The endpoint
	 * address refers to the broker host and listening port through toolkit
	 * environment variables, which are created with the values entered in the wizard.
	 * The changed objects are then merged into a new TWX with a new snapshot.
	 */
	public boolean performFinish() {
		try {
			String httpURLMapping = brokerService.getSOAPURLPathSuffix();
			String brokerHostName = deployedServicePage.getBrokerHost();
			String brokerListeningPort = deployedServicePage.getBrokerHTTPListenerPort();
			String brokerHostNameName = twxPackage.getProjectShortName() + ENV_MB_HOSTNAME_SUFFIX;
			String brokerListeningPortName = twxPackage.getProjectShortName() + ENV_MB_LISTENING_PORT_SUFFIX;

			String brokerHostNameVarName = TWXUtils.getBPMEnvVariableFor(brokerHostNameName);
			String brokerListeningPortVarName = TWXUtils.getBPMEnvVariableFor(brokerListeningPortName);
			String soapURLWithConcreteValues = HTTP_PREFIX + brokerHostName + COLON + brokerListeningPort + httpURLMapping;
			String wsdlURI = soapURLWithConcreteValues + QUESTION_MARK_WSDL;
			String endPointURL = HTTP_PREFIX + JAVA_SCRIPT_START_TAG + brokerHostNameVarName + JAVA_SCRIPT_END_TAG + COLON + JAVA_SCRIPT_START_TAG + brokerListeningPortVarName + JAVA_SCRIPT_END_TAG + httpURLMapping;
			Map<String, String> wsParams = new HashMap<String, String>();
			wsParams.put("wsdlURI", wsdlURI); //$NON-NLS-1$
			wsParams.put("serviceName", brokerService.getWSDLServiceQName().toString()); //$NON-NLS-1$
			wsParams.put("portName", brokerService.getWSDLServicePort().getName()); //$NON-NLS-1$
			wsParams.put("endpointAddress", endPointURL); //$NON-NLS-1$
			// The same parameter map is reused for every service; only "operationName" changes on
			// each pass, so the other four entries are identical for all steps.
			for (com.ibm.etools.mft.bpm.integration.model.IntegrationService service : integrationServices) {
				String wsOperationName = TWXUtils.getValidWSDLOperationName(service.getName());
				wsParams.put("operationName", wsOperationName); //$NON-NLS-1$
				service.createWSIntegrationStep(MessageFormat.format(DEFAULT_WSINTEGRATION_STEP_NAME, wsOperationName, brokerService.getServiceName()), wsParams);
			}
			EnvironmentVariableSet environmentVarSet = (EnvironmentVariableSet) (Object) (twxPackage.getEnvironmentVariableSet());
			// The set's external id is used three times below: as the key for its version update,
			// in its entry path, and as the key for its new XML.
			String EnvironmentVarSetID = ID.toExternalString(environmentVarSet.getId());
			environmentVarSet.createEnvVar(brokerHostNameName, brokerHostName);
			environmentVarSet.createEnvVar(brokerListeningPortName, brokerListeningPort);

			// create new snapshot
			String newSnapshotName = snapshotPage.getSnapshotName();
			// The snapshot fields are set on the descriptor returned by copy(), and that
			// descriptor is the one later given to the writer.
			String newSnapshotAcronym = TWXUtils.getAcronym(newSnapshotName);
			String newSnapshotDesc = newSnapshotName + " generated by Integration Toolkit"; //$NON-NLS-1$
			File destTWXFile = new File(snapshotPage.getNewTWXName());
			PackageDescriptor packageDesc = (PackageDescriptor) twxPackage.getPackageDescriptor().copy();
			Snapshot newSnapshot = packageDesc.getTarget().getSnapshot();
			newSnapshot.setId(ID.toExternalString(TWXIDUtils.newId(POType.Snapshot)));
			newSnapshot.setName(newSnapshotName);
			newSnapshot.setAcronym(newSnapshotAcronym);
			newSnapshot.setOriginalCreationDate(Calendar.getInstance());
			// The description is XML-encoded before it is stored in the descriptor.
			newSnapshot.setDescription(JDOMUtils.xmlEncodeString(newSnapshotDesc));

			// Update packageObjects with new versionIDs
			@SuppressWarnings("unchecked")
			List<PackageObject> pkgObjects = packageDesc.getObjects().getObjectList();
			// Each changed object needs the new version id in its package entry, the environment
			// variable set first and then every service.
			updatePackageObjectVersionId(pkgObjects, EnvironmentVarSetID, environmentVarSet.getNewVersionId().toString());
			for (com.ibm.etools.mft.bpm.integration.model.IntegrationService service : integrationServices) {
				updatePackageObjectVersionId(pkgObjects, service.getObjectId(), service.getNewVersionId().toString());
			}

			// The array holds the descriptor, the environment variable set and one entry per
			// service, so three services give five entries.
			String[] objectsToPack = new String[2 + integrationServices.size()];
			objectsToPack[0] = "META-INF/package.xml"; //$NON-NLS-1$
			objectsToPack[1] = "objects/" + EnvironmentVarSetID + ".xml"; //$NON-NLS-1$//$NON-NLS-2$
			int i = 2;
			for (com.ibm.etools.mft.bpm.integration.model.IntegrationService service : integrationServices) {
				objectsToPack[i++] = "objects/" + service.getObjectId() + ".xml"; //$NON-NLS-1$//$NON-NLS-2$
			}
			ExportImportPackage pkg = new ExportImportPackage(destTWXFile);
			// The merge writer starts from the original TWX file and is told which entries to
			// replace; the new descriptor and the object XML are then supplied for those entries
			// before close.
			ExportImportPackageWriter pkgWriter = pkg.createMergeWriter(originalTWXFile.getTwxFile(), objectsToPack);
			pkgWriter.setDescriptor(packageDesc);
			for (com.ibm.etools.mft.bpm.integration.model.IntegrationService service : integrationServices) {
				pkgWriter.setObjectXml(service.getObjectId(), service.getNewElement());
			}
			pkgWriter.setObjectXml(EnvironmentVarSetID, environmentVarSet.getNewElement());
			pkgWriter.close();
		} catch (TWXException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Linear search that updates only the first entry whose id matches; when no entry matches, the
	 * list is left unchanged.
	 */
	private void updatePackageObjectVersionId(List<PackageObject> pkgObjects, String id, String versionID) {
		for (int i = 0; i < pkgObjects.size(); i++) {
			PackageObject obj = pkgObjects.get(i);
			if (obj.getId().equals(id)) {
				obj.setVersionId(versionID);
				break;
			}
		}
	}

	@Override
	public void dispose() {
		// The TWX file exists only after a successful initTWX, so it is released only when one was
		// loaded.
		if (originalTWXFile != null) {
			originalTWXFile.dispose();
		}
		super.dispose();
	}

	String getServiceName() {
		// Null-safe, unlike getToolkitName and getOriginalSnapshotName below, which need
		// twxPackage and so a successful initTWX.
		return ((brokerService == null) ? null : brokerService.getServiceName());
	}

	String getOriginalTWXName() {
		return originalTWXName;
	}

	String getToolkitName() {
		return twxPackage.getProjectName();
	}

	List<com.ibm.etools.mft.bpm.integration.model.IntegrationService> getIntegrationServices() {
		return integrationServices;
	}

	String getOriginalSnapshotName() {
		return twxPackage.getSnapshotName();
	}
}
