/*
 * Builds or updates a monitoring application model, an EMF Application inside a DocumentRoot, from
 * message flow files and saves it. The generateMAD entry points load the model resource for a
 * project and name its Application after a flow. For each flow they walk every node that has
 * monitoring data and create nested EventSources, EventDescriptors and EventParts, reusing objects
 * whose names are already present. Schema-based payload parts add SchemaImports, which are then
 * filled in and rewritten from the shared GenerateSchemaForMADModel instance. Messages and caught
 * exceptions go to the shared ReportUtils report, and a fresh update id is set before saving.
 */
package com.ibm.etools.mft.mad.export.gen;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.mbmonitor.ApplicationData;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.monitoring.MonitorEventsTableRow;
import com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventValidationMessage;
import com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventValidator;
import com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorPropertiesValidationResults;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.validators.NodeMonitorPropertiesValidator;
import com.ibm.etools.mft.mad.export.MADUtils;
import com.ibm.etools.mft.mad.export.Messages;
import com.ibm.etools.mft.mad.export.ReportUtils;
import com.ibm.etools.mft.mad.export.gen.schema.GenerateSchemaForMADModel;
import com.ibm.etools.mft.mad.export.util.MADUpdateIDGenerator;
import com.ibm.etools.mft.mad.export.util.MonitorEventData;
import com.ibm.etools.mft.mad.export.util.NCNameConverter;
import com.ibm.etools.mft.mad.export.util.NodeInfo;
import com.ibm.etools.mft.mad.export.util.RecursiveMonitoringUtility;
import com.ibm.etools.mft.model.EFlowConstants;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.wbimonitor.xml.mad.Application;
import com.ibm.wbimonitor.xml.mad.DocumentRoot;
import com.ibm.wbimonitor.xml.mad.EventDescriptor;
import com.ibm.wbimonitor.xml.mad.EventPart;
import com.ibm.wbimonitor.xml.mad.EventSource;
import com.ibm.wbimonitor.xml.mad.IdentitySpecification;
import com.ibm.wbimonitor.xml.mad.MadFactory;
import com.ibm.wbimonitor.xml.mad.SchemaImport;
import com.ibm.wbimonitor.xml.mad.Scope;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.internal.QName;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Every member is static, so the class holds no per-instance state. The fSaveMAD flag decides
 * whether generateMAD writes the model back. The illegalCharsForName table holds 30
 * single-character strings, each of which replace_illegal_characters turns into an underscore.
 */
public class MADGenerationUtils {
	/**
	 * Whether the generated MAD is saved.
	 */
	static boolean fSaveMAD = true;

	// Characters replaced by an underscore in event part names
	private static final String illegalCharsForName[] = {
		" ", "/", "\\", ",", "#", "$", "@", ":", ";", "\"", "*", "?", "<", ">", "|", "=", "+", "&", "%", "'", "[", "]", "!", "~", "^", "(", ")", "{", "}", "`"
	};

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Acme Software\n5724-I66\n(C) Copyright Acme Software 2009, 2011. All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Software.\n\n";		//$NON-NLS-1$

	/**
	 * The workspace root only hands back a handle for the name, so the project is passed on
	 * without any check that it exists or is open. The null branch is reached only if getProject
	 * itself returns null.
	 */
	public static Resource generateMAD(String projectName, IProgressMonitor pm)
			throws InterruptedException {
		IProject aProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);

		if (aProject != null)
			return generateMAD(aProject, pm);
		return null;
	}

	/**
	 * For every .msgflow file under the project, this reloads the model, renames the Application
	 * after that flow, clears its event sources and calls generateMADComponents. The Application
	 * and resource that survive are those of the last flow processed. It returns null when the
	 * project has no flow that yields an Application, and it returns the unsaved resource early
	 * when any flow fails to load.
	 */
	public static Resource generateMAD(IProject aProject, IProgressMonitor pm)
			throws InterruptedException {
		Resource aMADResource = null;
		if (aProject == null) {
			return aMADResource;
		}
		try {
			// The task total is the number of .msgflow files plus one, so three flows give 4
			// units. The count is evaluated before beginTask, so a CoreException while counting
			// skips beginTask entirely and generation carries on without it.
			pm.beginTask(
							Messages.bind(Messages.GENERATE_MAD_PM_MSG,
									aProject.getName()),
							MADGenerationUtils.countChildrenOf(aProject,
									"msgflow") + 1); //$NON-NLS-1$
		} catch (CoreException e1) {
			e1.printStackTrace();
		}

		if (aProject == null) {
			return aMADResource;
		}
		// Collect all message flow files in this project
		List<IResource> listOfMsgFlows = new Vector<IResource>();
		// getChildrenFiles fills the list in place by recursion. If it throws partway, the files
		// gathered so far are still processed.
		try {
			listOfMsgFlows = getChildrenFiles(aProject,
					"msgflow", listOfMsgFlows); //$NON-NLS-1$
		} catch (CoreException e) {
			e.printStackTrace();
		}
		Application anApp = null;
		// The loop walks the flows in the depth-first member order produced by getChildrenFiles.
		for (IResource msgFlow : listOfMsgFlows)
		{
			IFile file = (IFile) msgFlow;
			// The model is reloaded on every iteration, so aMADResource is replaced each time, and
			// the resource returned at the end is the one from the final iteration.
			aMADResource = MADModelUtils.loadMAD(aProject);
			String msgFlowPath = file.getFullPath().toString();
			ResourceSet msgFlowResourceSet = MOF.createResourceSet(file);
			Resource msgFlowResource = MADUtils.loadResource(
					msgFlowResourceSet, msgFlowPath);
			// A flow that cannot be loaded ends the whole run. The model comes back without the
			// UTF-8 encoding, without an update id, unsaved, and without pm.done being called.
			if (msgFlowResource == null)
				return aMADResource;
			// generateMADApplication finds or creates the Application and renames it after this
			// flow. Any non-Application result breaks out of the loop, and anApp keeps its value
			// from the previous flow or stays null.
			Object returnObj = generateMADApplication(aMADResource,
					msgFlowResource);
			if (returnObj instanceof Application) {
				anApp = (Application) returnObj;
			}
			else
				break;
			
			// Emptying the event sources means each flow starts with none. Event sources left from
			// an earlier run do not survive into the saved model.
			anApp.getEventSource().clear();
			pm.worked(1);
			// Cancellation is checked after each step and raises InterruptedException with the
			// project name. Nothing generated so far is saved in that case.
			if (pm.isCanceled())
				throw new InterruptedException(
						Messages.bind(
								Messages.GENERATE_MAD_PM_CANCEL_MSG,
								aProject.getName()));

			List<EventSource> aListOfEventSources = new Vector(1);
			try {
				// generateMADComponents returns either the Application's resource or null, and
				// only an EventSource result is collected. Any exception here is printed, and the
				// next flow is still processed.
				returnObj = generateMADComponents(anApp, file);
				if(returnObj instanceof EventSource)
				    aListOfEventSources.add((EventSource)returnObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			pm.worked(1);
			if (pm.isCanceled())
				throw new InterruptedException(
						Messages.bind(
								Messages.GENERATE_MAD_PM_CANCEL_MSG,
								aProject.getName()));
		}

		// Set encoding option "UTF-8"
		if ((aMADResource instanceof XMLResource)
				&& !("UTF-8".equals(((XMLResource) aMADResource).getEncoding()))) //$NON-NLS-1$
			((XMLResource) aMADResource).setEncoding("UTF-8"); //$NON-NLS-1$

		// A project with no message flows, or one whose first flow broke the loop, reaches this
		// point with anApp null. It returns null even though a model resource may have been
		// loaded, and pm.done is not called.
		if (anApp == null)
			return null;

		// generate a new id
		String updateId = MADUpdateIDGenerator.generateUpdateId();
		
		//Update Update id of application
		anApp.setUpdateId(updateId);
		
		// save MAD
		if (MADGenerationUtils.fSaveMAD) {
			// save MAD
			MADModelUtils.saveMAD(aMADResource);
		}

		// The version update receives the same update id just written to the Application. It runs
		// whether or not fSaveMAD allowed the save.
		if (anApp != null) {
			// Update Version
			MADUtils.updateVersionForMAD(anApp.getTargetNamespace(), updateId);
		}
		// pm.done is reached only on this success path. Early returns and cancellations leave the
		// monitor open.
		pm.done();
		return aMADResource;
	}

	/**
	 * The first selected file fixes the project, the model resource, the Application's name and
	 * the first resource set. Every selected file, the first included, then gets its own
	 * flow-level event source through createMainFlowEventSource. One model is produced, so
	 * selecting flows from two projects still writes into the first project's model.
	 */
	public static Resource generateMAD(List<IFile> selMsgFlows,
			IProgressMonitor pm) throws InterruptedException {
		Resource aMADResource = null;
		// A null or empty selection closes the monitor and returns null without touching the
		// model.
		if (selMsgFlows == null || selMsgFlows.isEmpty()) {
			pm.done();
			return aMADResource;
		}
		// One unit of work is set per selected file; for example, three files give a total of 3.
		// The project name in the task message comes from the first file.
		pm.beginTask(Messages.bind(Messages.GENERATE_MAD_PM_MSG,
				((IFile) selMsgFlows.get(0)).getProject().getName()), selMsgFlows.size());

		Application anApp = null;
		IFile selFile = ((IFile) selMsgFlows.get(0));
		IProject aProject = selFile.getProject();

		
		//Initialise message report
		IMSGReport report = ReportUtils.getReport();

		// Generate MAD
		aMADResource = MADModelUtils.loadMAD(aProject);

		String msgFlowPath = selFile.getFullPath().toString();
		ResourceSet msgFlowResourceSet = MOF.createResourceSet(selFile);
		Resource msgFlowResource = MADUtils.loadResource(
				msgFlowResourceSet, msgFlowPath);
		// A flow that fails to load is recorded in the report as an exception rather than thrown.
		// The loaded model returns unsaved, and pm.done is not called.
		if (msgFlowResource == null)
		{
			report
			.addException(
					"MADUtils.loadResource()", //$NON-NLS-1$
					new Exception(Messages.bind(Messages.MAD_REPORT_ERROR_CANNOT_LOAD_FLOW,
									msgFlowPath)));
			return aMADResource;
		}
		Object returnObj = generateMADApplication(aMADResource,
				msgFlowResource);
		if (returnObj instanceof Application) {
			anApp = (Application) returnObj;
			
			// All event sources are dropped before the selected flows are processed. After this
			// run the model holds sources only for the selected flows that have monitoring events.
			anApp.getEventSource().clear();
			pm.worked(1);
			if (pm.isCanceled())
				throw new InterruptedException(
						Messages.bind(
								Messages.GENERATE_MAD_PM_CANCEL_MSG,
								aProject.getName()));

			List<EventSource> aListOfEventSources = new Vector(1);
			Iterator<IFile> itr = selMsgFlows.iterator();
			// These two locals cache the resource set across iterations. Consecutive files from
			// the same project share one set, and a change of project creates a new set from that
			// file. For example, files A1 and A2 in project P followed by B1 in project Q: A2
			// reuses A1's set and B1 gets a fresh one.
			IProject lastProject = aProject;
			ResourceSet resourceSet = msgFlowResourceSet;
			while (itr.hasNext())
			{
				selFile = (IFile)itr.next();
				try {
					String path = selFile.getFullPath().toString();
					
					// Log Information
					report.addInfoExternalFile(Messages.MAD_REPORT_PROCESSING_FILE, path);
					
					Resource res;
					// The first selected file was already loaded to name the Application, so that
					// resource is reused instead of being loaded a second time.
					if(path.equals(msgFlowPath))
					{
						res = msgFlowResource;
					}
					else
					{
						// lastProject is only updated after a file succeeds. If a file in a new
						// project fails, the next file from that project creates its resource set
						// again.
						if(!lastProject.equals(selFile.getProject()))
						{
							resourceSet = MOF.createResourceSet(selFile);
						}
						res = MADUtils.loadResource(
								resourceSet, path);
					}
					
					FCMComposite anFlow = MessageFlowMADHelper
							.getFlow(res);	
					// createMainFlowEventSource returns null for a flow with no monitoring events,
					// so such a flow adds nothing to the list.
					EventSource returnEvtSource = createMainFlowEventSource(anApp, anFlow);
					if(returnEvtSource instanceof EventSource)
					    aListOfEventSources.add((EventSource)returnEvtSource);
					lastProject = selFile.getProject();
				} catch (Exception e) {
					report
					.addException(
							"MADGenerationUtils.createMainFlowEventSource()", //$NON-NLS-1$
							e);
					e.printStackTrace();
				}
				
				pm.worked(1);
				if (pm.isCanceled())
					throw new InterruptedException(
							Messages.bind(
									Messages.GENERATE_MAD_PM_CANCEL_MSG,
									aProject.getName()));
			}
		}
		else
		{
			return aMADResource;
		}

		// Only this overload calls setMADLocation before the encoding is set and the model is
		// saved.
		MADModelUtils.setMADLocation(aMADResource);

		// Set encoding option "UTF-8"
		if ((aMADResource instanceof XMLResource)
				&& !("UTF-8".equals(((XMLResource) aMADResource).getEncoding()))) //$NON-NLS-1$
			((XMLResource) aMADResource).setEncoding("UTF-8"); //$NON-NLS-1$

		if (anApp == null)
			return null;

		// generate a new id
		String updateId = MADUpdateIDGenerator.generateUpdateId();

		// Update Update id of Application
		anApp.setUpdateId(updateId);

		// save MAD
		if (fSaveMAD) {
			// save MAD
			MADModelUtils.saveMAD(aMADResource);
			// Log Information
			report.addInfo(Messages.MAD_REPORT_SAVE_MAD, aMADResource.getURI().toString());
		}

		if (anApp != null) {
			// Update Version
			MADUtils.updateVersionForMAD(anApp.getTargetNamespace(), updateId);
		}
		pm.done();
		return aMADResource;
	}

	/**
	 * Builds a new Application and sets its type QName, then wraps it in a new DocumentRoot that
	 * registers three namespace prefixes. The root is added to the resource's contents and the
	 * resource is marked modified. The name and target namespace are left unset until
	 * initApplication fills them. Callers only use this when getApplication found no Application
	 * in the resource.
	 */
	protected static Application createApplication(Resource aMADResource) {
		MadFactory factory = MadFactory.eINSTANCE;

		Application anApp = factory.createApplication();
		DocumentRoot docRoot = factory.createDocumentRoot();
		docRoot.setApplication(anApp);
		anApp.setType(MADUtils
				.createWMBQName("messageFlow_Application")); //$NON-NLS-1$

		docRoot
				.getXMLNSPrefixMap()
				.put(
						"wmb", //$NON-NLS-1$
						"http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0/monitoring/event"); //$NON-NLS-1$
		docRoot
				.getXMLNSPrefixMap()
				.put(
						"cbe", //$NON-NLS-1$
						"http://www.ibm.com/AC/commonbaseevent1_0_1"); //$NON-NLS-1$
		docRoot
				.getXMLNSPrefixMap()
				.put(
						"xsd", //$NON-NLS-1$
						"http://www.w3.org/2001/XMLSchema-datatypes"); //$NON-NLS-1$
		// Adding the root to the resource is what makes the Application reachable from
		// aMADResource. The later getApplication lookups and eResource() calls on the Application
		// depend on it.
		aMADResource.getContents().add(docRoot);
		aMADResource.setModified(true);
		
		return anApp;
	}

	/**
	 * Creates the flow-level event source for one flow and returns null when no node in the flow,
	 * nested flows included, has monitoring data. Along the way it gives the source its name,
	 * display name, sequence-id and creation-time paths, correlator and identity specifications.
	 * It then builds one child source per monitored node and refreshes the Application's schema
	 * imports. The flow's translated name serves as the display name, and its NCName form serves
	 * as the name.
	 */
	protected static EventSource createMainFlowEventSource(Application anApp,
			FCMComposite anFlow) {
		if(!hasEvents(anFlow))
			return null;
				
		String aEventSourceName = anFlow.getTranslation().getStringValue();
		
		// Log Information
		IMSGReport report = ReportUtils.getReport();
		report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_SRC_FLOW, aEventSourceName);
		
		EventSource anEventSource = null;

		MadFactory factory = MadFactory.eINSTANCE;

		// anEventSource is still null here, so a new source is appended to the Application on
		// every call. Callers therefore clear the Application's sources before building them.
		if (anEventSource == null) {
			anEventSource = factory.createEventSource();
			anApp.getEventSource().add(anEventSource);
			anEventSource.setType(MADUtils
					.createWMBQName("messageFlow")); //$NON-NLS-1$
		}
		String oldEvtSrcName = anEventSource.getName();
		String ncName = aEventSourceName;
		// The name must be an XML NCName. A name that fails the check is converted, while the
		// display name keeps the original text, for example with spaces.
		if (!NCNameConverter.isValidNCName(ncName))
			ncName = NCNameConverter.stringToNcname(ncName);
		if (!ncName.equals(oldEvtSrcName))
			anEventSource.setName(ncName);
		
		// Set Display name to be the Message flow name
		String oldDisplayName = anEventSource.getDisplayName();
		if (!aEventSourceName.equals(oldDisplayName))
			anEventSource.setDisplayName(aEventSourceName);

		// Create identityKey
		MADModelUtils
				.createEvtSeqIdPath(
						"WMBEventSequenceIdPathCreationTime", //$NON-NLS-1$
						"/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:eventData/wmb:eventSequence/@wmb:creationTime", //$NON-NLS-1$
						anEventSource);
		// Sequence-id paths are registered for both the creationTime and the counter attributes of
		// the eventSequence element. The creationTime attribute is then registered again as the
		// creation-time path.
		MADModelUtils
				.createEvtSeqIdPath(
						"WMBEventSequenceIdPathCounter", //$NON-NLS-1$
						"/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:eventData/wmb:eventSequence/@wmb:counter", //$NON-NLS-1$
						anEventSource);
		// Create creation Time identity key
		MADModelUtils
				.createCreationTimePath(
						"WMBCreationTime", //$NON-NLS-1$
						"/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData/wmb:eventData/wmb:eventSequence/@wmb:creationTime", //$NON-NLS-1$
						anEventSource);

		// Create correlator
		MADModelUtils.createCorrelator(anEventSource, MADModelUtils.getTNSURI(anApp));

		// Make sure schema import exist for XMLSchema namespace
		MADModelUtils.createSchemaImport(anApp, "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

		// Extract the XPaths from Flow Level to generate Identity
		// Specifications
		List<EObject> identitySpecifications = new Vector(1);

		// Each row from computePathValues is read as path, value and scope in that order, and rows
		// with fewer than two entries are skipped.
		String[][] identitySpecArrays = MessageFlowMADHelper.computePathValues(
				anEventSource, anFlow);
		// Generate IdentitySpecification
		String defChoiceIdSpec = anEventSource.getName() + "IDSpec"; //$NON-NLS-1$

		for (int i = 0; i < identitySpecArrays.length; ++i) {
			String[] row = identitySpecArrays[i];
			if (row.length < 2) {
				continue;
			}

			// The number comes from the row index, so a skipped row still uses up a number. With
			// the source name OrderFlow, if row 0 is skipped, the first specification is named
			// OrderFlowIDSpec2.
			String idSpecName = defChoiceIdSpec + (i + 1); //$NON-NLS-1$

			// Reuse existing identity specification or create one if none exists.
			IdentitySpecification idSpec = MADModelUtils.getIdentitySpecification(anEventSource, idSpecName);
			if(idSpec == null)
			{
				idSpec = factory.createIdentitySpecification();
				anEventSource.getIdentitySpecification().add(idSpec);
			}
			
			if(!idSpecName.equals(idSpec.getName()))
			{
				idSpec.setName(idSpecName);
			}
			
			String idSpecDisplayName = anEventSource.getDisplayName() + " Identity Specification " + (i + 1); //$NON-NLS-1$
			if(!idSpecDisplayName.equals(idSpec.getDisplayName()))
			{
				idSpec.setDisplayName(idSpecDisplayName);
			}
			
			((IdentitySpecification) idSpec).setPath(row[0]);
			((IdentitySpecification) idSpec).setValue("'" + row[1] + "'"); // $NON-NLS-1$ //$NON-NLS-2$
			// The value is stored wrapped in single quotes, so a row value of abc becomes 'abc'. A
			// null third entry gives Scope.SELF_LITERAL, and any other value is resolved with
			// Scope.get.
			if (row[2] != null)
				((IdentitySpecification) idSpec).setScope(Scope.get(row[2]));
			else
				((IdentitySpecification) idSpec)
						.setScope(Scope.SELF_LITERAL);
			identitySpecifications.add(idSpec);
		}
		// The Application's resource is marked modified so that the save writes the identity
		// specifications, even when every setter above was skipped because the values were
		// unchanged.
		anApp.eResource().setModified(true);
		
		// Create EventSource for Flow
		createEventSourcesForFlows(anEventSource, anFlow);
		
		// Generate SchemaImports from dom model
		createSchemaImportsForApp(anApp);

		return anEventSource;
	}

	/**
	 * Row-table variant of the node walk. For each FCMBlock among the monitorable children, it
	 * keeps the monitor-table rows whose node name equals the node's display name. It creates a
	 * child event source only when such rows exist. It then recurses into any node whose
	 * definition lives in another flow file, nesting that flow's sources under the node's source.
	 */
	protected static void createEventSourcesForFlow(EventSource anEventSource,
			FCMComposite anFlow) {
		MADModelUtils.getTNSURI(MADModelUtils.getApplication(anEventSource.eResource()));
		List<EObject> filteredNodes = MessageFlowMADHelper
				.getMonitorableChildren(anFlow);
		List<MonitorEventsTableRow> evtRowBeans = MessageFlowMADHelper
				.getMonitorEvtsTable(anFlow);

		EventSource aNodeEventSource = null;
		List<EventSource> aListOfEventSourceToRetain = new Vector(1);
		// Each node is handled in its own try block, so a failure on one node is printed and the
		// remaining nodes are still processed.
		for (EObject node : filteredNodes) {
			try {
				if (node instanceof FCMBlock) {

					// Collate Monitoring meta data for this node
					String nodeDisplayName = MOF.getNodeDisplayName((FCMBlock) node);
					List<MonitorEventsTableRow> rowBeansOfThisNode = new Vector();
					// filter and retain only rows for this node
					Iterator<MonitorEventsTableRow> evtRowBeansItr = evtRowBeans
							.iterator();
					while (evtRowBeansItr.hasNext()) {
						MonitorEventsTableRow aRow = (MonitorEventsTableRow) evtRowBeansItr
								.next();
						// Rows are matched to nodes by exact display-name equality, so a row whose
						// node name differs in case or spacing is never used.
						if (nodeDisplayName.equals(aRow.getNodeName()))
							rowBeansOfThisNode.add(aRow);
					}

					// Generate Event Source only if there is event to trap for
					// this node
					if (!rowBeansOfThisNode.isEmpty()) {
						// createEventSource returns an existing source of the same name when there
						// is one. A rerun therefore refills the same object rather than adding a
						// sibling.
						aNodeEventSource = createEventSource(anEventSource,
								node);
						aListOfEventSourceToRetain.add(aNodeEventSource);
						createEvents(aNodeEventSource, node, rowBeansOfThisNode);
						// remove this event source if no event is generated for it

						if (aNodeEventSource.getEventDescriptor().isEmpty()) {
							// A source that ended up with no event descriptors is removed from the
							// parent and from the retained list, so empty node sources are never
							// saved.
							anEventSource.getEventSource().remove(
									aNodeEventSource);
							aListOfEventSourceToRetain
									.remove(aNodeEventSource);
						}
					}

					// Continue to recurse into sub flows
					// Get packagename for this resource
					EPackage aPackage = ((FCMComposite) node.eClass())
							.getEPackage();
					// The node's EClass is cast to FCMComposite and its package namespace URI is
					// read as a path. When the path's file extension equals
					// EFlowConstants.EFLOW_EXTENSION, the node is defined in another flow file,
					// which is loaded in its own resource set and walked recursively. A cast
					// failure on any other node lands in the catch below.
					IPath aPath = new Path(aPackage.getNsURI());
					// If flow is defined in another resource, means it is
					// referenced
					// flow, we will use the flow definition to obtain the flow.
					// For
					// current flow node, we will still create a new Nested
					// Event Source
					if (EFlowConstants.EFLOW_EXTENSION
							.equals(aPath.getFileExtension())) {
						IFile refFlowFile = MOF.getFileResource(aPackage);
						String refFlowPath = refFlowFile.getFullPath()
								.toString();
						ResourceSet refFlowResourceSet = MOF
								.createResourceSet(refFlowFile);
						FCMComposite aNestedFlow = MessageFlowMADHelper
								.getFlow(MADUtils.loadResource(
										refFlowResourceSet, refFlowPath));
						// createEventSource looks up by name, so a node that has both its own
						// events and a subflow gets its existing source back here. The nested
						// flow's sources are then built beneath that same source.
						if (aNestedFlow != null) {
							aNodeEventSource = createEventSource(anEventSource,
									node);
							aListOfEventSourceToRetain.add(aNodeEventSource);
							createEventSourcesForFlow(aNodeEventSource,
									aNestedFlow);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Cross verification to remove nested eventsource that has no event
		// Retain only EventSources that are generated
		MADUtils.removeInactiveEntries(
				anEventSource.getEventSource(), aListOfEventSourceToRetain);

	}
	
	/**
	 * NodeInfo variant used by createMainFlowEventSource. getAllNodeInfo flattens the flow,
	 * subflows included. Each node that carries monitor event data gets a child source named with
	 * its depth-prefixed node name. All of these child sources sit directly under the flow's
	 * source rather than being nested per subflow.
	 */
	protected static void createEventSourcesForFlows(EventSource anEventSource,
			FCMComposite anFlow) {
		MADModelUtils.getTNSURI(MADModelUtils.getApplication(anEventSource.eResource()));
		// getAllNodeInfo walks the flow again here, separately from the walk already done in
		// hasEvents.
		List<NodeInfo> filteredNodes = getAllNodeInfo(anFlow);

		EventSource aNodeEventSource = null;
		List<EventSource> aListOfEventSourceToRetain = new Vector(1);
		for (NodeInfo node : filteredNodes) {
			try {
				FCMBlock block = node.getNode();
				// Nodes without monitor event data are skipped entirely and get no event source.
				if (!node.getMonitorEventData().isEmpty()) {
					// Collate Monitoring meta data for this node
					String prefixNodeName = node.getNodeNameWithDepthPrefix();
					node.getNodeNameWithoutDepthPrefix();
					
					// The depth-prefixed name keeps two same-named nodes at different subflow
					// depths apart. It serves both for the child source's name and for its display
					// name.
					aNodeEventSource = createEventSource(anEventSource, block, prefixNodeName);
					aListOfEventSourceToRetain.add(aNodeEventSource);
					createEvents(aNodeEventSource, node);
					
					// remove this event source if no event is generated for it
					if (aNodeEventSource.getEventDescriptor().isEmpty()) {
						// A node whose events all failed, leaving no descriptor, has its source
						// removed from the parent and from the retained list.
						anEventSource.getEventSource().remove(aNodeEventSource);
						aListOfEventSourceToRetain
								.remove(aNodeEventSource);
					}
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cross verification to remove nested eventsource that has no event
		// Retain only EventSources that are generated
		MADUtils.removeInactiveEntries(anEventSource.getEventSource(), aListOfEventSourceToRetain);
	}
	
	/**
	 * Returns true as soon as any node, including nodes in nested flows, has non-empty monitor
	 * event data. A node that throws while being checked is printed and skipped. A flow with no
	 * such node returns false.
	 */
	protected static boolean hasEvents(FCMComposite aFlow)
	{
		List<NodeInfo> allNodes = getAllNodeInfo(aFlow);
		for(NodeInfo node : allNodes)
		{
			try
			{
				if(!node.getMonitorEventData().isEmpty())
					return true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/*
	 * Method to get information about all nodes
	 */
	protected static List<NodeInfo> getAllNodeInfo(FCMComposite anFlow)
	{
		// Recursion
		RecursiveMonitoringUtility utility = new RecursiveMonitoringUtility();
		// A new utility is created for each call, so no traversal state is carried over between
		// flows or between the walks in hasEvents and createEventSourcesForFlows.
		return utility.recursivelyGetAllNodesInThisFlow(anFlow);
	}

	/**
	 * The child source's name is the parent's name, a dot, and the helper's name for the node; for
	 * example, OrderFlow and MQInput give OrderFlow.MQInput, converted to an NCName if needed. An
	 * existing child of that name is reused. Its identity specifications are rebuilt, and any the
	 * new rows no longer produce are dropped through removeInactiveEntries.
	 */
	protected static EventSource createEventSource(EventSource anParentEventSource, EObject node) {
		String evtSrcName = anParentEventSource.getName()
				+ "." //$NON-NLS-1$
				+ MessageFlowMADHelper.getEventSourceName(node);
		//Reuse existing event source if it exist
		EventSource anEventSource = MADModelUtils.getEventSource(anParentEventSource, evtSrcName);
		MadFactory factory = MadFactory.eINSTANCE;
		String evtSrcDispName = null;

		// On creation the type is derived from the parent's type, so the parent's type must
		// already be set. createMainFlowEventSource and both createEventSource overloads set the
		// type when they create a source.
		if (anEventSource == null) {
			anEventSource = factory.createEventSource();
			anParentEventSource.getEventSource().add(anEventSource);
			
			// The parent's type is cast to the EMF XML-type QName. Its string form, together with
			// the node, decides the child type through getEventSourceType.
			String type = MessageFlowMADHelper.getEventSourceType(((QName)anParentEventSource.getType()).toString(), node);

			anEventSource
					.setType(MADUtils
							.createWMBQName(type));
		}
		String oldevtSrcName = anEventSource.getName();
		String ncName = evtSrcName;
		// Convert to NCName
		if (!NCNameConverter.isValidNCName(ncName)) {
			ncName = NCNameConverter.stringToNcname(ncName);
		}
		// The name is set only when it differs, so a rerun with unchanged names leaves the
		// attribute untouched.
		if (!ncName.equals(oldevtSrcName))
			anEventSource.setName(ncName);

		// populate display name
		evtSrcDispName = MessageFlowMADHelper.getDisplayName(anEventSource,
				node);
		
		// Log Information
		IMSGReport report = ReportUtils.getReport();
		report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_SRC_NODE,
				evtSrcDispName);
		
		String oldEvtSrcDispName = anEventSource.getDisplayName();
		if(!evtSrcDispName.equals(oldEvtSrcDispName))
			anEventSource.setDisplayName(evtSrcDispName);

		// Start to generate identity Specifications for Node
		List<EObject> identitySpecifications = new Vector(1);
		// Specification names follow the pattern <source name>IDSpec<n>, with n being the row
		// index plus one, the same scheme as at flow level.
		String defChoiceIdSpec = anEventSource.getName()
				+ "IDSpec"; //$NON-NLS-1$

		String[][] identitySpecArrays = MessageFlowMADHelper.computePathValues(
				(EventSource) anEventSource, node);
		IdentitySpecification idSpec = null;
		// Each identity specification found or created in this loop is collected. The list is then
		// handed to removeInactiveEntries so that specifications left over from earlier runs can
		// be compared against it.
		for (int i = 0; i < identitySpecArrays.length; ++i) {
			String[] row = identitySpecArrays[i];
			if (row.length < 2)
				continue;
			String idSpecName = defChoiceIdSpec + (i + 1); //$NON-NLS-1$

			// Reuse existing identity specification or create one if none exists.
			idSpec = MADModelUtils.getIdentitySpecification(anEventSource, idSpecName);
			if(idSpec == null)
			{
				idSpec = factory.createIdentitySpecification();
				anEventSource.getIdentitySpecification().add(idSpec);
			}
			
			if(!idSpecName.equals(idSpec.getName()))
			{
				idSpec.setName(idSpecName);
			}
			
			String idSpecDisplayName = anEventSource.getDisplayName() + " Identity Specification " + (i + 1); //$NON-NLS-1$
			if(!idSpecDisplayName.equals(idSpec.getDisplayName()))
			{
				idSpec.setDisplayName(idSpecDisplayName);
			}
			
			
			((IdentitySpecification) idSpec).setPath(row[0]);
			((IdentitySpecification) idSpec).setValue("'" + row[1] + "'"); // $NON-NLS-1$ //$NON-NLS-2$

			// A null scope entry defaults to Scope.SELF_LITERAL. The row must have a third entry,
			// because row[2] is read whenever a row has two or more entries.
			if (row[2] != null)
				((IdentitySpecification) idSpec).setScope(Scope
						.get(row[2]));
			else
				((IdentitySpecification) idSpec)
						.setScope(Scope.SELF_LITERAL);
			identitySpecifications.add(idSpec);
		}
		// Remove idspec which is no longer applicable
		MADUtils.removeInactiveEntries(anEventSource
				.getIdentitySpecification(), identitySpecifications);

		// The parent's resource, shared by the whole model, is marked modified so that the save
		// includes this source.
		anParentEventSource.eResource().setModified(true);
		return anEventSource;
	}
	
	/**
	 * Variation of
	 * {@link #createEventSource(EventSource, EObject)}
	 * that names the event source after the given node name.
	 */
	protected static EventSource createEventSource(EventSource anParentEventSource, EObject node, String nodeDisplayName) {
		// The raw name is the parent's name, a dot and the given node name, so OrderFlow with a
		// node name N gives OrderFlow.N before NCName conversion. Unlike the other overload, the
		// display name is the given node name itself. That name is also passed on to
		// computePathValues.
		String evtSrcName = anParentEventSource.getName()
				+ "." //$NON-NLS-1$
				+ nodeDisplayName;
		//Reuse existing event source if it exist
		EventSource anEventSource = MADModelUtils.getEventSource(anParentEventSource, evtSrcName);
		MadFactory factory = MadFactory.eINSTANCE;
		String evtSrcDispName = null;

		if (anEventSource == null) {
			anEventSource = factory.createEventSource();
			anParentEventSource.getEventSource().add(anEventSource);
			
			String type = MessageFlowMADHelper.getEventSourceType(((QName)anParentEventSource.getType()).toString(), node);
			
			anEventSource
					.setType(MADUtils
							.createWMBQName(type));
		}
		String oldevtSrcName = anEventSource.getName();
		String ncName = evtSrcName;
		// Convert to NCName
		if (!NCNameConverter.isValidNCName(ncName)) {
			ncName = NCNameConverter.stringToNcname(ncName);
		}
		if (!ncName.equals(oldevtSrcName))
			anEventSource.setName(ncName);

		// populate display name
		evtSrcDispName = nodeDisplayName;
		
		// Log Information
		IMSGReport report = ReportUtils.getReport();
		report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_SRC_NODE,
				evtSrcDispName);
		
		String oldEvtSrcDispName = anEventSource.getDisplayName();
		if(!evtSrcDispName.equals(oldEvtSrcDispName))
			anEventSource.setDisplayName(evtSrcDispName);

		// Start to generate identity Specifications for Node
		List<EObject> identitySpecifications = new Vector(1);
		String defChoiceIdSpec = anEventSource.getName()
				+ "IDSpec"; //$NON-NLS-1$

		// The node name is passed to computePathValues as a third argument, which the two-argument
		// overload does not receive.
		String[][] identitySpecArrays = MessageFlowMADHelper.computePathValues(
				(EventSource) anEventSource, node, nodeDisplayName);
		IdentitySpecification idSpec = null;
		for (int i = 0; i < identitySpecArrays.length; ++i) {
			String[] row = identitySpecArrays[i];
			if (row.length < 2)
				continue;
			String idSpecName = defChoiceIdSpec + (i + 1); //$NON-NLS-1$
			
			// Reuse existing identity specification or create one if none exists.
			idSpec = MADModelUtils.getIdentitySpecification(anEventSource, idSpecName);
			if(idSpec == null)
			{
				idSpec = factory.createIdentitySpecification();
				anEventSource.getIdentitySpecification().add(idSpec);
			}
			
			if(!idSpecName.equals(idSpec.getName()))
			{
				idSpec.setName(idSpecName);
			}
			
			String idSpecDisplayName = anEventSource.getDisplayName() + " Identity Specification " + (i + 1); //$NON-NLS-1$
			if(!idSpecDisplayName.equals(idSpec.getDisplayName()))
			{
				idSpec.setDisplayName(idSpecDisplayName);
			}
			
			((IdentitySpecification) idSpec).setPath(row[0]);
			((IdentitySpecification) idSpec).setValue("'" + row[1] + "'"); // $NON-NLS-1$ //$NON-NLS-2$

			if (row[2] != null)
				((IdentitySpecification) idSpec).setScope(Scope
						.get(row[2]));
			else
				((IdentitySpecification) idSpec)
						.setScope(Scope.SELF_LITERAL);
			identitySpecifications.add(idSpec);
		}
		// Remove idspec which is no longer applicable
		MADUtils.removeInactiveEntries(anEventSource
				.getIdentitySpecification(), identitySpecifications);

		anParentEventSource.eResource().setModified(true);
		return anEventSource;
	}
	
	/**
	 * Row-table variant of event generation. For each monitor-table row it names a descriptor,
	 * creates or reuses it on the node's source or on the flow source, and sets the payload type
	 * and emitted flag. It keeps two fixed parts and, when emitted with payload, adds
	 * application-data parts. Descriptors not produced in this pass are then compared against the
	 * returned list through removeInactiveEntries.
	 */
	public static List<EventDescriptor> createEvents(
			EventSource anEventSource, EObject node,
			List<MonitorEventsTableRow> rowBeansOfThisNode) {
		// This flow node has all the details about the event to trap

		List<EventDescriptor> aListOfEventDescriptorsToRetain = new Vector(1);
		EventDescriptor anEventDescriptor = null;
		QName noCanPayloadType = MADUtils
				.createWMBQName("CBENoPayload"); //$NON-NLS-1$
		QName canHavePayloadType = MADUtils
				.createWMBQName("CBECanHavePayload"); //$NON-NLS-1$

		for (MonitorEventsTableRow row : rowBeansOfThisNode) {

			try {
				
				// Construct raw(non-NC Name) event name using prefix of Event
				// Source
				String evtSrcName = anEventSource.getName();
				// Only the last dot-separated segment of the source name is removed. With
				// OrderFlow.MQInput and the address MQInput.transaction.Start, the event name
				// becomes OrderFlow.MQInput.transaction.Start. A name with no dot, or with its
				// only dot at index 0, is kept whole.
				int lastDelim = evtSrcName
						.lastIndexOf("."); //$NON-NLS-1$
				if (lastDelim > 0) {
					evtSrcName = evtSrcName.substring(0, lastDelim);
				}

				String evtName = evtSrcName + "." //$NON-NLS-1$
						+ row.getEventSourceAddress();

				//Construct Display name
				String prefix = ""; //$NON-NLS-1$
				// The display prefix is the display name up to its last dot, plus a dot, or empty
				// when there is none. The address is appended to it and passed through
				// convertEventSourceAddress.
				int lastDelimIdx = anEventSource.getDisplayName()
						.lastIndexOf("."); //$NON-NLS-1$
				if (lastDelimIdx > 0) {
					prefix = anEventSource.getDisplayName().substring(0,
							lastDelimIdx)
							+ "."; //$NON-NLS-1$
				}
				String evtDispName = MessageFlowMADHelper.convertEventSourceAddress(prefix
						+ row.getEventSourceAddress());
				// Log Information
				IMSGReport report = ReportUtils.getReport();
				report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_DESCRIPTOR, evtDispName);
				
				EventSource evtSourceToUse = anEventSource;
				//Check and examine if event is at flow level
				//If it is at flow level, we should use the parent of current event source
				boolean isFlowLevel = isFlowLevelEvent(row.getEventSourceAddress(), anEventSource);
				// Transaction start, end and rollback events of a node directly under a flow
				// source belong to the flow source itself. The cast is safe because
				// isFlowLevelEvent only answers true when the container is an EventSource.
				if(isFlowLevel)
					evtSourceToUse = (EventSource)anEventSource.eContainer();
				
				anEventDescriptor = createEvent(evtSourceToUse, evtName,
						evtDispName, node, isFlowLevel);
				aListOfEventDescriptorsToRetain.add(anEventDescriptor);

				// Determine use case : Standard or with Payload
				boolean useCaseWithPayload = false;
				// Only FCMBlock nodes look up application data. Any other node, or an empty
				// result, takes the no-payload path.
				List<ApplicationData> applicationDataItems = new Vector();
				if (node instanceof FCMBlock) {
					applicationDataItems = MessageFlowMADHelper.getApplicationData((FCMBlock)node, row);
					useCaseWithPayload = !(applicationDataItems.isEmpty());
				}
				if (useCaseWithPayload) {
					/*
					 * CBECanHavePayload
					 */
					anEventDescriptor.setType(canHavePayloadType);
				} else {
					// CBENoPayload
					anEventDescriptor.setType(noCanPayloadType);
				}

				// Create identity specification for event
				MADModelUtils.createEventNameIdentitySpecification(anEventDescriptor, evtDispName);
				List<EventPart> aListOfEventPartsToRetain = new Vector(1);
				// Child 1
				EventPart aWMBEventPart = createWMBEventPart(anEventDescriptor);
				// The BaseData part and the EventPointData part are always retained. Payload parts
				// generated on an earlier run survive only if they are produced again below.
				aListOfEventPartsToRetain.add(aWMBEventPart);
				// child 2
				EventPart aEventPointDataPart = createStandardEventPart(
						anEventDescriptor, evtName, node);
				aListOfEventPartsToRetain.add(aEventPointDataPart);
				// Check and generate only if enabled
				// Enabled/disable CBE generation for this Event Catalog Item
				// (default: enabled) */
				boolean isEmitted = row.isEnabled();
				// Check and update isEmitted
				if (isEmitted != anEventDescriptor.isIsEmitted()) {
					anEventDescriptor.setIsEmitted(isEmitted);
				}

				// A disabled row or an event without payload adds no application-data parts. Any
				// such parts from an earlier run are then left out of the list given to
				// removeInactiveEntries.
				if (isEmitted && useCaseWithPayload) {
					// Rest of Event Parts
					List<EventPart> eventParts = createEventParts(
							anEventDescriptor, node, applicationDataItems);
					if (null != eventParts) {
						aListOfEventPartsToRetain.addAll(eventParts);
					}
				}
				// The list of parts built in this pass is passed to removeInactiveEntries, which
				// compares the descriptor's existing parts against it.
				MADUtils.removeInactiveEntries(anEventDescriptor
						.getEventPart(), aListOfEventPartsToRetain);
			} catch (Exception e) {
				// A failing row is reported, and the other rows continue. A descriptor whose
				// creation failed is not in the retained list when the descriptor list is checked
				// below.
				ReportUtils.getReport().addException(
						"MADGenerationUtils.createEvents()", e); //$NON-NLS-1$
			}
		}

		// Retain only EventDescriptor that is generated
		MADUtils.removeInactiveEntries(anEventSource
				.getEventDescriptor(), aListOfEventDescriptorsToRetain);
		return aListOfEventDescriptorsToRetain;
	}
	
	/**
	 * Creates the event descriptors of a node from the monitoring data
	 * collected during message flow analysis (e.g.: {@link MonitorEvent}).
	 */
	public static List<EventDescriptor> createEvents(EventSource eventSource, NodeInfo info)
	{
		// This flow node has all the details about the event to trap

		List<EventDescriptor> eventDescriptors = new Vector(1);
		EventDescriptor eventDescriptor = null;
		QName noPayloadType = MADUtils
				.createWMBQName("CBENoPayload"); //$NON-NLS-1$
		QName hasPayloadType = MADUtils
				.createWMBQName("CBECanHavePayload"); //$NON-NLS-1$

		// NodeInfo variant. Each MonitorEventData entry of the node first has its monitoring
		// properties validated into the report and is then turned into a descriptor. The steps
		// otherwise match the row-table variant.
		FCMBlock node = info.getNode();
		boolean isEmitted = false;
		
		List<MonitorEventData> data = info.getMonitorEventData();
		for (MonitorEventData eventData : data)
		{

			try {
				
				// Validation findings are written to the report before the descriptor is built.
				// They never stop generation.
				createReportsForOtherXpaths(ReportUtils.getReport(), node, eventData);
				
				// Construct raw(non-NC Name) event name using prefix of Event
				// Source
				String evtSrcName = eventSource.getName();
				// Unlike the row variant, this cuts at the first dot. With OrderFlow.X.Y and a
				// depth-prefixed address A, the event name is OrderFlow.A.
				int lastDelim = evtSrcName
						.indexOf("."); //$NON-NLS-1$
				if (lastDelim > 0) {
					evtSrcName = evtSrcName.substring(0, lastDelim);
				}
				
				// The depth-prefixed address keeps events from same-named nodes at different
				// subflow depths distinct.
				String evtName = evtSrcName + "." //$NON-NLS-1$
						+ eventData.getEventSourceAddressWithDepthPrefix();
				
				// Convert to NCName
				if (!NCNameConverter.isValidNCName(evtName))
					evtName = NCNameConverter.stringToNcname(evtName);

				// Display name is derived from the event source address
				String evtDispName = 
					MessageFlowMADHelper.convertEventSourceAddress(eventData.getEventSourceAddressWithDepthPrefix());

				// The display name here comes from the address alone, with no source-name prefix.
				EventSource evtSource = eventSource;
				// Check and examine if event is at flow level
				// If it is at flow level, we should use the parent of current event source
				boolean isFlowLevel = isFlowLevelEvent(eventData.getEventSourceAddressWithDepthPrefix(), eventSource);
				// As in the row variant, flow-level transaction events are attached to the parent
				// flow source.
				if(isFlowLevel)
					evtSource = (EventSource)eventSource.eContainer();

				eventDescriptor = createEvent(evtSource, evtName, evtDispName, node, isFlowLevel);
				eventDescriptors.add(eventDescriptor);

				// Determine use case : Standard or with Payload
				boolean hasPayload = false;
				// A null application-data list is treated the same as an empty one: the descriptor
				// gets the no-payload type and no payload parts.
				List applicationData = eventData.getApplicationData();
				if (applicationData != null)
				{
					hasPayload = !applicationData.isEmpty();
				}
				
				if (hasPayload) 
				{
					/*
					 * CBECanHavePayload
					 */
					eventDescriptor.setType(hasPayloadType);
				} 
				else 
				{
					// CBENoPayload
					eventDescriptor.setType(noPayloadType);
				}

				// Create identity specification for event
				MADModelUtils.createEventNameIdentitySpecification(eventDescriptor, evtDispName);
				
				List<EventPart> eventParts = new Vector(1);
				// Child 1
				EventPart aWMBEventPart = createWMBEventPart(eventDescriptor);
				eventParts.add(aWMBEventPart);
				// child 2
				EventPart aEventPointDataPart = createStandardEventPart(eventDescriptor, evtName, node);
				eventParts.add(aEventPointDataPart);
				
				// Check and generate only if enabled
				// Enabled/disable CBE generation for this Event Catalog Item
				// (default: enabled) */
				isEmitted = eventData.isEnabled();
				
				// Check and update isEmitted
				if (isEmitted != eventDescriptor.isIsEmitted()) 
				{
					eventDescriptor.setIsEmitted(isEmitted);
				}

				// Payload parts are created only when the event is enabled and carries application
				// data.
				if (isEmitted && hasPayload) 
				{
					// Rest of Event Parts
					List childParts = createEventParts(eventDescriptor, node, applicationData);
					if (null != childParts)
						eventParts.addAll(childParts);
				}
				MADUtils.removeInactiveEntries(eventDescriptor.getEventPart(), eventParts);
			} 
			catch (Exception e) 
			{
				// A failure for one event is reported, and the loop continues with the node's next
				// event.
				ReportUtils.getReport().addException("MADGenerationUtils.createEvents()", e); //$NON-NLS-1$
			}
		}
		// Retain only EventDescriptor that is generated
		MADUtils.removeInactiveEntries(eventSource.getEventDescriptor(), eventDescriptors);
		
		return eventDescriptors;
	}
	
	/*
	 * Validates the monitoring properties of an event and adds the results to the report
	 */
	public static void createReportsForOtherXpaths(IMSGReport report, FCMBlock node, MonitorEventData data)
	{
		//Monitoring properties information
		MonitorEvent monitorEvent = data.getMonitorEvent();
		String eventSource = data.getEventSource();
		String eventSourceAddressWithoutDepth = data.getEventSourceAddressWithoutDepthPrefix();
		
		String eventName = null;
		boolean isEventFilterEnabled = false;
		String eventFilter = null;
		String eventUnitOfWork = null;
		boolean isEventPayloadFilterEnabled = false;
		String eventPayloadFilter = null;
		boolean isCorrelationEnabled = false;
		String correlationXPath = null;
		boolean isApplicationDataEnabled = false;
		List applicationDataList = null;
		
		// fetchEachField returns ten values in fixed positions, from the event name at 0 to the
		// application-data list at 9, and each is cast to its expected type. When there is no
		// MonitorEvent, validation runs with null strings and false flags instead.
		if(monitorEvent != null) {
			List nodeMonitorProperties = NodeMonitorPropertiesValidator.fetchEachField(monitorEvent);
			eventName = (String)nodeMonitorProperties.get(0);
			isEventFilterEnabled = (Boolean)nodeMonitorProperties.get(1);
			eventFilter = (String)nodeMonitorProperties.get(2);
			eventUnitOfWork = (String)nodeMonitorProperties.get(3);
			isEventPayloadFilterEnabled = (Boolean)nodeMonitorProperties.get(4);
			eventPayloadFilter =  (String)nodeMonitorProperties.get(5);
			isCorrelationEnabled =  (Boolean)nodeMonitorProperties.get(6);
			correlationXPath = (String)nodeMonitorProperties.get(7);
			isApplicationDataEnabled = (Boolean)nodeMonitorProperties.get(8);
			applicationDataList = (List)nodeMonitorProperties.get(9);
		}
		// Validation is given the address without the depth prefix, and that same address is what
		// the report messages show.
		addValidationResults(MonitorEventValidator.validateMonitorEvent(
				node,
				1,
				eventSource,
				eventSourceAddressWithoutDepth,
				eventName,
				isEventFilterEnabled,
				eventFilter,
				eventUnitOfWork,
				isEventPayloadFilterEnabled,
				eventPayloadFilter,
				isCorrelationEnabled,
				correlationXPath,
				isApplicationDataEnabled,
				applicationDataList,
				null), report, eventSourceAddressWithoutDepth);
	}
	
	/**
	 * Warnings are reported before errors, one report entry per message. Null results or null
	 * lists add nothing.
	 */
	protected static void addValidationResults(MonitorPropertiesValidationResults results, IMSGReport report, String eventSourceAddress)
	{
		if(results != null)
		{
			List<MonitorEventValidationMessage> warnings = results.getAllWarnings();
			List<MonitorEventValidationMessage> errors = results.getAllErrors();
			MonitorEventValidationMessage warning = null;
					
			if(warnings != null && warnings.size() > 0)
			{
				Iterator<MonitorEventValidationMessage> itr = warnings.iterator();
				while(itr.hasNext())
				{
					warning = itr.next();
					addWarningAndErrorMessages(report, warning, true, eventSourceAddress);
				}
			}
			if(errors != null && errors.size() > 0)
			{
				Iterator<MonitorEventValidationMessage> itr = errors.iterator();
				MonitorEventValidationMessage error = null;
				while(itr.hasNext())
				{
					error = itr.next();
					addWarningAndErrorMessages(report, error, false, eventSourceAddress);
				}
			}
		}
	}
	
	/**
	 * Turns one validation message into one info entry in the report. The header is chosen by
	 * isWarning, and a text block is picked by comparing the message's prefix with nine section
	 * titles. A prefix that matches none of the nine adds nothing to the report.
	 */
	protected static void addWarningAndErrorMessages(IMSGReport report, MonitorEventValidationMessage message, boolean isWarning, String eventSourceAddress)
	{
		String sectionName = message.getPrefix();
		String metaDatafields = null;
		String errorMessage = null;
		String errorOrWarningHeader = null;
		
		// Warnings and errors both end up as info entries, and only the header text tells them
		// apart.
		if(isWarning)
			errorOrWarningHeader = IBMNodesResources.Monitoring_Report_WarningHeader; 
		else
			errorOrWarningHeader = IBMNodesResources.Monitoring_Report_ErrorHeader;
		
		// Each branch binds the section's property text with the address and the node name,
		// appends the message text in square brackets and the section's row text, and wraps the
		// result in the header.
		if(sectionName.equals(IBMNodesResources.Monitoring_EventSourceSection_Title))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventSource, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventSource;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventSourceAddressSection_Title))
		{
			// This branch binds the node name before the address, unlike the others, and leaves
			// out the bracketed message text.
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventSourceAddress, message.getNodeName(), eventSourceAddress);
			metaDatafields += " ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventSourceAddress;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventFilterSection_Title))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventFilter, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventFilter;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventPayloadSection_Title))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventPayload, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventPayload;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventUnitOfWorkSection_Title))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventUnitOfWork, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventUnitOfWork;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventNameSection_Title))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventName, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventName;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventCorrelationLocalTransactionQuery))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventCorrelation_LocalTransaction, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventCorrelation_LocalTransaction;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventCorrelationParentTransactionQuery))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventCorrelation_ParentTransaction, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventCorrelation_ParentTransaction;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
		else if(sectionName.equals(IBMNodesResources.Monitoring_EventCorrelationGlobalTransactionQuery))
		{
			metaDatafields = NLS.bind(IBMNodesResources.Monitoring_ProblemMessage_PropertyInfo_EventCorrelation_GlobalTransaction, eventSourceAddress, message.getNodeName());
			metaDatafields += " [ " + message.getMessage() + " ] ";
			metaDatafields += IBMNodesResources.Monitoring_ProblemMessage_RowInfo_EventCorrelation_GlobalTransaction;
			errorMessage = NLS.bind(errorOrWarningHeader, metaDatafields);
			report.addInfo(errorMessage);
		}
	}

	/**
	 * An event counts as flow-level only when its address ends in transaction.start, end or
	 * rollback, with the first letter of that last word in either case, and its source sits
	 * directly inside a source whose type is the messageFlow QName. MQInput.transaction.Start
	 * under the flow source is flow-level, while MQInput.TRANSACTION.START is not.
	 */
	protected static boolean isFlowLevelEvent(String eventSourceAddress, EventSource aEventSource){
		boolean isFlowLevel = false;
		if(eventSourceAddress.endsWith("transaction.start")|| //$NON-NLS-1$
		   eventSourceAddress.endsWith("transaction.Start")|| //$NON-NLS-1$
		   eventSourceAddress.endsWith("transaction.end")|| //$NON-NLS-1$
		   eventSourceAddress.endsWith("transaction.End")|| //$NON-NLS-1$
		   eventSourceAddress.endsWith("transaction.rollback")|| //$NON-NLS-1$
		   eventSourceAddress.endsWith("transaction.Rollback")){ //$NON-NLS-1$
			// The container is checked before its type is compared. A source directly under the
			// Application, or one nested deeper, never qualifies.
			EObject obj= aEventSource.eContainer();
			if((obj instanceof EventSource)&&(MADUtils.createWMBQName("messageFlow").equals(((EventSource)obj).getType()))) //$NON-NLS-1$
				isFlowLevel = true;
		}
		return isFlowLevel;
	}
	
	/**
	 * Finds a descriptor by name in the given source or appends a new one whose root element is
	 * the CommonBaseEvent QName. It then refreshes the display name and, for flow-level events
	 * only, sets the start or end flag.
	 */
	protected static EventDescriptor createEvent(EventSource aActiveEventSource, String evtName,
			String evtDispName, EObject node, boolean isFlowLevelEvent) {
		EventDescriptor anEventDescriptor = null;

		//Log Information
		IMSGReport report = ReportUtils.getReport();
		
		if(!isFlowLevelEvent)
			report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_DESCRIPTOR, evtDispName);
		else
			report.addInfo(Messages.MAD_REPORT_GENERATE_EVENT_DESCRIPTOR_FLOW_LEVEL, evtDispName);
		
		// Looking up by name lets a rerun keep the existing descriptor, together with its parts
		// and identity specification.
		anEventDescriptor = MADModelUtils.getEventDescriptor(aActiveEventSource, evtName);

		if (anEventDescriptor == null) {
			MadFactory factory = MadFactory.eINSTANCE;
			anEventDescriptor = factory.createEventDescriptor();
			aActiveEventSource.getEventDescriptor().add(anEventDescriptor);
			anEventDescriptor.setName(evtName);
			anEventDescriptor.setRootElement(MADUtils
					.createCBEQName("CommonBaseEvent")); //$NON-NLS-1$
		}
		String oldName = evtDispName;
		if(!oldName.equals(anEventDescriptor.getDisplayName()))
			anEventDescriptor.setDisplayName(evtDispName);
		
		// The start and end flags are only ever switched on here, never cleared. A flow-level name
		// ending in transaction.Rollback makes the descriptor an end event.
		if(!anEventDescriptor.isIsStartEvent() && isStartEvent(evtName) && isFlowLevelEvent){
			anEventDescriptor.setIsStartEvent(true);
		}
		
		if(!anEventDescriptor.isIsEndEvent() && isEndEvent(evtName) && isFlowLevelEvent){
			anEventDescriptor.setIsEndEvent(true);
		}
		
		anEventDescriptor.eResource().setModified(true);
		return anEventDescriptor;
	}
	
	/**
	 * Finds the part registered under the path key wmb:event or creates it. Only a newly created
	 * part is given its name, display name, id, path and type, so an existing part is returned
	 * unchanged apart from the modified mark.
	 */
	protected static EventPart createWMBEventPart(
			EventDescriptor anEventDescriptor) {
		String nodePath = "wmb:event"; // $NON-NLS-1$
		EventPart aEventPart = MADModelUtils.getEventPart(anEventDescriptor,
				nodePath);

		if (aEventPart == null) {
			MadFactory factory = MadFactory.eINSTANCE;
			aEventPart = factory.createEventPart();
			anEventDescriptor.getEventPart().add(aEventPart);

			String partName = "BaseData"; //$NON-NLS-1$
			// Name
			aEventPart.setName(anEventDescriptor.getName() + partName);
			// Display Name
			aEventPart.setDisplayName(partName);
			// ID
			String evtId = anEventDescriptor.getId();
			// The id is set only when the descriptor already has a non-empty id. For a descriptor
			// id E, the part id is E.BaseData.
			if (evtId != null && !"".equals(evtId)) {//$NON-NLS-1$
				String id = evtId + "." + partName; //$NON-NLS-1$
				if(!id.equals(aEventPart.getId()))
				{
					aEventPart.setId(id);
				}
			}
			// Path
			aEventPart.setPath("/cbe:CommonBaseEvent/wmb:event"); //$NON-NLS-1$
			// Set type - to be wmb:Event
			aEventPart
					.setType(MADUtils
							.createWMBQName("Event")); //$NON-NLS-1$
		}
		aEventPart.eResource().setModified(true);
		return aEventPart;

	}
	
	/**
	 * Counterpart for the event-point-data part. A new part is named by appending EventPointData
	 * to the descriptor's name, so OrderFlow.X becomes OrderFlow.XEventPointData, and no id is set
	 * on it.
	 */
	protected static EventPart createStandardEventPart(
			EventDescriptor anEventDescriptor, String evtName, EObject node) {
		String nodePath = "wmb:EventPointData"; // $NON-NLS-1$
		EventPart aEventPart = MADModelUtils.getEventPart(anEventDescriptor,
				nodePath);
		if (aEventPart == null) {

			MadFactory factory = MadFactory.eINSTANCE;
			aEventPart = factory.createEventPart();
			anEventDescriptor.getEventPart().add(aEventPart);

			String partName = "EventPointData"; //$NON-NLS-1$
			// Name
			aEventPart.setName(anEventDescriptor.getName() + partName);
			// Display Name
			aEventPart.setDisplayName(partName);
			// Path
			aEventPart.setPath("/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData"); // $NON-NLS-1$
			// Set type - to be wmb:EventPointData
			aEventPart
					.setType(MADUtils
							.createWMBQName("EventPointData")); //$NON-NLS-1$

		}
		aEventPart.eResource().setModified(true);
		return aEventPart;
	}
	
	/**
	 * Turns application-data items into EventParts using rows from getMADBOList. A one-entry row
	 * only adds schema imports. A two-entry row holds an element name and its schema data, which
	 * may be an element declaration, a type definition or a primitive-type name as a String. Rows
	 * of any other length are ignored, and a failing row is reported without stopping the others.
	 */
	protected static List createEventParts(EventDescriptor anEventDescriptor,
			EObject node, List<ApplicationData> eventDataItems) {

		List<EventPart> aListOfEventParts = new Vector(1);
		Object[][] thisBORows = MessageFlowMADHelper.getMADBOList(node,
				eventDataItems);
		
		for (int i = 0; i < thisBORows.length; i++) {
			try {
				Object[] boDbRow = thisBORows[i];
				
				// Item is schema import
				if (boDbRow.length == 1) {
					// A one-entry row produces no part; createSchemaImport adds an Application
					// import only for the XML Schema namespace.
					createSchemaImport(anEventDescriptor, boDbRow[0]);
				}
				// Item is InMsgBO
				else if (boDbRow.length == 2) {

					// Extract columns
					String elemName = ""; //$NON-NLS-1$
					// A null element name becomes empty so that the name, path and suffix steps
					// below need no null checks.
					elemName = (String) boDbRow[0];
					if (elemName == null) {
						elemName = ""; //$NON-NLS-1$
					}
					
					Object boData = boDbRow[1];
					String path = ""; //$NON-NLS-1$
					String prefix = new String();
					String namespaceURI = new String();
					String prefixedName = null;	// QName prefix of the element
					XSDElementDeclaration elemDecl = null;
					QName type = null;	// QName of the EventPart type
					boolean isSimpleContent = true;
					
					// Prepare schema import and BO QName
					if(boData instanceof XSDElementDeclaration)
					{
						// Reuse existing declaration
						elemDecl = (XSDElementDeclaration) boData;
						// A named type definition decides the part type. When the type is
						// anonymous or missing, the element's own name and namespace are used
						// instead.
						XSDTypeDefinition typeDef = elemDecl.getTypeDefinition();	
						
						// Prefix of the element's QName
						String nsInDocMap = MADUtils.extractPrefix(elemDecl.getQName());
						 // This first QName only supplies prefixedName, the element prefix later
						 // used in a complex-content path. It is overwritten below by the type's
						 // QName.
						 type = MADUtils.createQNameForBO(
							nsInDocMap, 
							elemDecl.getTargetNamespace(), 
							elemDecl.getName(), 
							anEventDescriptor.eResource());
						// A null QName leaves the prefix empty, so a complex-content path then
						// uses the bare element name.
						prefixedName = type == null ? "" : type.getPrefix(); //$NON-NLS-1$
						String typeObjName;
						String typeObjNamespace;
						String typeObjPrefix;
						Resource typeResource = elemDecl.eResource();
						if (null == typeDef || (null == typeDef.getName()))
						{
							typeObjName = elemDecl.getName();
							typeObjNamespace = elemDecl.getTargetNamespace();
							typeObjPrefix = MADUtils.extractPrefix(elemDecl.getQName());
						}
						else
						{
							typeObjName = typeDef.getName();
							//If type definition URI != element URI, we setup a schema import for type definition
							typeObjNamespace = typeDef.getTargetNamespace();
							typeObjPrefix = MADUtils.extractPrefix(typeDef.getQName());
							typeResource = typeDef.eResource();
						}
						//If name is empty (anonymous), use element decl name. This form presently does not
						//get a schema import.
						if (null == typeObjName || ("".equals(typeObjName))) //$NON-NLS-1$
						{
							// When the name is still empty, the element name is used with an empty
							// namespace. Such a type never gets a schema import because of the
							// namespace check below.
							typeObjName = elemName;
							typeObjNamespace = ""; //$NON-NLS-1$
						}
						// Without a type definition the content stays simple, which gives the
						// simpleContent path form.
						if (null != typeDef)
							isSimpleContent = isSimpleContent(typeDef);
						type = MADUtils.createQNameForBO(
								typeObjPrefix, 
								typeObjNamespace, 
								typeObjName, 
								anEventDescriptor.eResource());
						
						if (typeResource != null)
						{
							String xsdFileName = typeResource.getURI().toString();
							// A type in the XML Schema namespace gets an import by namespace only.
							if ("http://www.w3.org/2001/XMLSchema".equals(typeObjNamespace)) //$NON-NLS-1$
							{
								String prefixVal = typeResource.getURI().lastSegment();
									MADModelUtils.createSchemaImport(MADModelUtils
										.getApplication(anEventDescriptor.eResource()), 
										typeObjNamespace);
							}
							else
							{
								// Any other namespace gets an import with the schema file's URI,
								// and only when the type is complex, is defined in a different
								// resource from the element, and has a non-empty namespace. A
								// complex type declared in the element's own file adds no import
								// here.
								if (!isSimpleContent && null != typeDef && (elemDecl.eResource() != typeDef.eResource()) &&
									!"".equals(typeObjNamespace)) //$NON-NLS-1$
										MADModelUtils.createSchemaImport(MADModelUtils.getApplication(anEventDescriptor.eResource()), 
										xsdFileName,
										typeObjNamespace);
							}
						}
					}
					else if(boData instanceof XSDTypeDefinition)
					{
						// Type definition given directly
						XSDTypeDefinition typeDef = (XSDTypeDefinition) boData;
						
						String namespace = new String();
						if (null != typeDef)
						{
							String typeDefName = typeDef.getName();
							namespace = typeDef.getTargetNamespace();
							// An anonymous type is named after the element, with an empty
							// namespace, in the same way as the element branch.
							if (null == typeDefName || ("".equals(typeDefName))) //$NON-NLS-1$
							{
								typeDefName = elemName;
								namespace = ""; //$NON-NLS-1$
							}
							// Only an XML Schema namespace type adds an import in this branch.
							// Types from other namespaces rely on the application-level imports
							// built from GenerateSchemaForMADModel.
							isSimpleContent = isSimpleContent(typeDef);							
							type = MADUtils.createQNameForBO(
									MADUtils.extractPrefix(typeDef.getQName()), 
									namespace, 
									typeDefName, 
									anEventDescriptor.eResource());

							Resource typeDefResource = typeDef.eResource();
							if (typeDefResource != null)
							{
								String xsdFileName = typeDefResource.getURI().toString();
								if ("http://www.w3.org/2001/XMLSchema".equals(typeDef //$NON-NLS-1$
												.getTargetNamespace())) 
								{
									String prefixVal = typeDefResource.getURI().lastSegment();
									MADModelUtils.createSchemaImport(
											MADModelUtils.getApplication(anEventDescriptor.eResource()),
											typeDef.getTargetNamespace());
								}
							}
						}
					}
					else if(boData instanceof String)
					{
						// The String is passed as the local name under the XML Schema namespace,
						// and the part is always treated as simple content.
						isSimpleContent = true;
						String namespace = (String)boData;
						type = MADUtils.createQNameForBO(
								"http://www.w3.org/2001/XMLSchema", //$NON-NLS-1$
								namespace, 
								anEventDescriptor.eResource());
					}
					
					// Prepare event part values 
					// Construct rest of values of new event part.
					String ncName = elemName;

					// Convert to NCName
					if (elemName.indexOf(" ") != -1) { //$NON-NLS-1$
						// Only a space triggers NCName conversion of the id part here. Other
						// illegal characters in the part name are handled by
						// replace_illegal_characters.
						ncName = NCNameConverter.stringToNcname(elemName);
					}

					// Check if there is an existing eventpart with the same name
					// If there is, add suffix(eg.:1,2,3) to differentiate
					int suffix = 0;
					
					//Replace illegal characters with underscore
					
					String name = replace_illegal_characters(new StringBuilder(anEventDescriptor.getName())
														.append(".").append(ncName).toString());
					// The candidate name is the descriptor name, a dot and ncName, with illegal
					// characters replaced. Dots are not in the table, so for descriptor
					// OrderFlow.X and element orderId the name is OrderFlow.X.orderId.
					EventPart eventPart = MADModelUtils.getEventPartWithName(anEventDescriptor,	name);
					String tempName = replace_illegal_characters(elemName);
					// If that name is taken, numbered variants are tried until one is free. When
					// OrderFlow.X.orderId and OrderFlow.X.orderId1 exist, suffix stops at 2.
					while (null != eventPart) {
						++suffix;
						eventPart = MADModelUtils.getEventPartWithName(anEventDescriptor, 
												new StringBuilder(name).append(suffix).toString());							
					}
					// The suffix found is appended to the display name and to the id part, so the
					// example gives orderId2 for both.
					if(suffix > 0)
					{
						tempName += suffix;
						ncName += suffix;
						
					}
					
					// createEventPart always appends a new part and does not look up an existing
					// one.
					aListOfEventParts.add(createEventPart(anEventDescriptor,
							name, tempName, prefixedName, elemName,
							ncName, type, isSimpleContent));
				}
			} catch (Exception e) {
				// A failing row is reported, and the remaining rows still produce parts.
				ReportUtils.getReport().addException(
						"MADGenerationUtils.createEventParts()", e); //$NON-NLS-1$
			}
		}

		return aListOfEventParts;
	}
	
	/**
	 * Replaces each occurrence of every table entry with an underscore in turn, so a b/c#d becomes
	 * a_b_c_d. Dots and hyphens are kept, and null is returned unchanged.
	 */
	protected static String replace_illegal_characters(String string)
	{
		String result = string;
		if(result != null )
		{
			for(String illegalChar : illegalCharsForName)
			{
				result = result.replace(illegalChar, "_");
			}
			return result;
		}
		return result;
	}

	/**
	 * Always appends a new part to the descriptor, so callers must have made partName unique
	 * first, as createEventParts does with its numeric suffix. Because the part is new, the change
	 * checks compare against its default values.
	 */
	protected static EventPart createEventPart(
			EventDescriptor anEventDescriptor, String partName,
			String niceName, String prefix, String nodeName, String nodeId,
			QName type, boolean isSimpleContent) {
		// Pre-requisite: Ensure that name of this eventpart is not the same
		// with other EventParts
		// Create a new EventPart under event descriptor

		MadFactory factory = MadFactory.eINSTANCE;
		EventPart aEventPart = factory.createEventPart();
		anEventDescriptor.getEventPart().add(aEventPart);
		// Name
		if(!partName.equals(aEventPart.getName()))
			aEventPart.setName(partName);
		// Display Name
		if(!niceName.equals(aEventPart.getDisplayName()))
			aEventPart.setDisplayName(niceName);
		// ID
		String evtId = anEventDescriptor.getId();
		// The id is set only when the descriptor has a non-empty id. For descriptor id E and
		// nodeId orderId2, it becomes E.orderId2.
		if (evtId != null && !"".equals(evtId)) {//$NON-NLS-1$
			String id = evtId + "." + nodeId; //$NON-NLS-1$
			if(!id.equals(aEventPart.getId()))
				aEventPart.setId(id);
		}
		
		// path:
		String xpath = aEventPart.getPath();
		String nodePath = ""; //$NON-NLS-1$
		// For simple content the path selects the value attribute of the simpleContent entry whose
		// name is nodeName. For complex content it selects the complexContent entry with that
		// element name and then the child element, so prefix p and name Order give
		// .../complexContent[@wmb:elementName='Order']/p:Order.
		if (isSimpleContent) {
			nodePath = "/cbe:CommonBaseEvent/wmb:event/wmb:applicationData/wmb:simpleContent[@wmb:name='" //$NON-NLS-1$
					+ nodeName
					+ "']/@wmb:value"; //$NON-NLS-1$
		} else {		
			nodePath = "/cbe:CommonBaseEvent/wmb:event/wmb:applicationData/wmb:complexContent[@wmb:elementName='" //$NON-NLS-1$
			+ nodeName
			+ "']/"; //$NON-NLS-1$

			if (prefix != null && !"".equals(prefix))
				nodePath += prefix + ":" + nodeName;
			else
				nodePath += nodeName;
		}
		if(!nodePath.equals(xpath))
			aEventPart.setPath(nodePath);
		// Set the type only when it has changed
		QName existingType = (QName)aEventPart.getType();
		// A null type leaves the part's type unset.
		if(type != null && !type.equals(existingType))
			aEventPart.setType(type);
		
		aEventPart.eResource().setModified(true);
		return aEventPart;
	}
	
	/**
	 * Starts from true and returns false only when the type is not anyType or anySimpleType,
	 * getSimpleType is null and getComplexType is non-null. Any other type definition counts as
	 * simple content.
	 */
	protected static boolean isSimpleContent(XSDTypeDefinition typeDef)
	{
		boolean isSimpleTypeElement = true;
		if (XSDConstants.isAnyType(typeDef))
			isSimpleTypeElement = true;
		else if (XSDConstants.isAnySimpleType(typeDef))
			isSimpleTypeElement = true;
		else if (typeDef.getSimpleType() != null)
			isSimpleTypeElement = true;
		else if (typeDef.getComplexType() != null)
			isSimpleTypeElement = false;
		return isSimpleTypeElement;
	}

	/**
	 * Joins the rows into one predicate, so [[a, 1], [b, 2]] gives a='1' and b='2'. The joining
	 * word is added from the second row on, before the length check on each row.
	 */
	protected static String computeExpression(String[][] anArrayOfIdentitySpecs) {
		String expression = "";

		for (int i = 0; i < anArrayOfIdentitySpecs.length; ++i) {

			if (i > 0)
				expression += " and ";

			String[] row = anArrayOfIdentitySpecs[i];
			// check length of entry
			if (row.length < 2)
				continue;

			expression += row[0] + "=" + "'" + row[1] + "'";
		}

		return expression;
	}
	
	/**
	 * Handles a one-entry row from getMADBOList. An element declaration or type definition in the
	 * XML Schema namespace adds an Application import by namespace. Elements and types from any
	 * other namespace, as well as primitive-name Strings, only have their QNames built.
	 */
	protected static void createSchemaImport(EventDescriptor anEventDescriptor, Object boData)
	{
		String namespace = "";
		String location = "";
		QName type = null;
		// An element without a name is looked up with an empty namespace.
		if(boData instanceof XSDElementDeclaration)
		{
			//Reuse existing declaration
			XSDElementDeclaration elemDecl = (XSDElementDeclaration)boData;
			String elemName = elemDecl.getName();
			namespace = elemDecl.getTargetNamespace();
			if(elemName == null || "".equals(elemName))
				namespace = "";
			
			// Prefix of the element's QName
			String nsInDocMap = MADUtils.extractPrefix(elemDecl.getQName());
			
			QName elemRef = MADUtils
					.createQNameForBO(nsInDocMap, namespace, elemName, anEventDescriptor.eResource());
			Resource resource = elemDecl.eResource();
			
			if (resource != null)
			{
				String xsdFileName = resource.getURI().toString();
				if ("http://www.w3.org/2001/XMLSchema".equals(elemDecl //$NON-NLS-1$
								.getTargetNamespace())) {
					//Set Prefix
					String prefixVal = resource.getURI().lastSegment();
						MADModelUtils.createSchemaImport(
							MADModelUtils.getApplication(anEventDescriptor.eResource()),
							elemDecl.getTargetNamespace());
				}
			}
		}
		else if(boData instanceof XSDTypeDefinition)
		{
			//Reuse simple type def
			XSDTypeDefinition typeDef = (XSDTypeDefinition)boData;
			if(typeDef != null)
			{
				String typeDefName = typeDef.getName();
				namespace = typeDef.getTargetNamespace();
				if(typeDefName == null || "".equals(typeDefName))
					namespace = "";
				
				type = MADUtils.createQNameForBO(
						MADUtils.extractPrefix(typeDef.getQName()), 
						namespace, typeDefName, 
						anEventDescriptor.eResource());
				
				Resource resource = typeDef.eResource();
				if(resource != null)
				{
					String xsdFileName = resource.getURI().toString();
					if ("http://www.w3.org/2001/XMLSchema".equals(typeDef //$NON-NLS-1$
									.getTargetNamespace()))
					{
						String prefixVal = resource.getURI().lastSegment();
							MADModelUtils.createSchemaImport(
									MADModelUtils.getApplication(anEventDescriptor.eResource()),
									typeDef.getTargetNamespace());
					}
				}
			}
		}
		else if(boData instanceof String)
		{
			String primitive = (String)boData;
			type = MADUtils.createQNameForBO(
					"http://www.w3.org/2001/XMLSchema", primitive, anEventDescriptor.eResource()); //$NON-NLS-1$
		}	
	}

	/*
	 * Method to generate SchemaImports for Application
	 * Uses GenerateSchemaForMADModel as a datastructure to store information
	 * extracted from Message flow analysis
	 */
	protected static void createSchemaImportsForApp(Application anApp)
	{
		// generate fills the shared singleton, so the imports written here reflect whatever that
		// instance has collected. Each entry maps a workspace path to XPathInfoData that carries a
		// namespace.
		GenerateSchemaForMADModel.eInstance.generate();
		EMap metaData = GenerateSchemaForMADModel.eInstance.getSchemaImports();
		
		Iterator keyItr = metaData.keySet().iterator();
		Object key = null;
		Object dataObj = null;
		GenerateSchemaForMADModel.XPathInfoData data = null;
		String namespaceURI = null;
		String location = "";
		while(keyItr.hasNext())
		{
			key = keyItr.next();
			dataObj = metaData.get(key);
			if(dataObj instanceof GenerateSchemaForMADModel.XPathInfoData)
			{
				//Get namespace
				data = (GenerateSchemaForMADModel.XPathInfoData)dataObj;
				namespaceURI = data.getNamespaceURI();
				location = "";
				// An IPath key becomes a platform resource URI, so P/schemas/order.xsd gives
				// platform:/resource/P/schemas/order.xsd. Any other key type yields an import with
				// an empty location.
				if (key instanceof IPath)
				{
					//Obtain relative location from Workspace
					location = "platform:/resource/" + ((IPath)key).toString();
				}
				MADModelUtils.createSchemaImport(anApp, location, namespaceURI);
			}
		}
	
		//Replace mxsd schema import for generated resources, if any
		replaceSchemaImportMXSDs(anApp);
	}
	
	/**
	 * Runs only when GenerateSchemaForMADModel reports generated projects. Each platform-resource
	 * import ending in .mxsd is pointed at the .xsd of the same path, moved into the project named
	 * like the original plus GenPrj when that project is among the generated ones.
	 */
	protected static void replaceSchemaImportMXSDs(Application anApp)
	{
		List generatedProjects = GenerateSchemaForMADModel.eInstance.getGeneratedProjects();
		if(!generatedProjects.isEmpty())
		{
			Iterator l = anApp.getSchemaImport().iterator();
			SchemaImport schemaImport = null;
			while(l.hasNext()){
				schemaImport = (SchemaImport)l.next();
				String location = schemaImport.getLocation();
				if(location != null && location.endsWith(".mxsd"))
				{
					// The last five characters, .mxsd, are replaced, so .../msg.mxsd becomes
					// .../msg.xsd. The change is only written back on the platform-resource path
					// below, and other imports keep their .mxsd location.
					location = location.substring(0, location.length() - 5)+".xsd";
					if(location.startsWith("platform:/resource/"))
					{
						location = location.substring("platform:/resource/".length());
						int idx = location.indexOf("/");
						String prjName = "";
						// A location with no slash after the project name is skipped and keeps its
						// original value.
						if(idx != -1)
							prjName = location.substring(0, idx);
						
						
						else
							continue;
						// When no generated project matches, the original project name is kept,
						// and only the extension changes.
						String newPrjName = prjName;
						Iterator itr = generatedProjects.iterator();
						IProject p = null;
						while(itr.hasNext())
						{
							p = (IProject)itr.next();
							if(p.getName().equals(prjName+"GenPrj"))
								newPrjName = p.getName();
						}
						// The remainder still starts with the slash, so Proj/dir/a.xsd with the
						// generated project ProjGenPrj becomes
						// platform:/resource/ProjGenPrj/dir/a.xsd.
						location = location.substring(idx);
						location = "platform:/resource/"+newPrjName+location;
						schemaImport.setLocation(location);
						
					}
					else
					{
						continue;
					}
				}
			}
		}
	}
	
	/*
	 * Method to replace schema imports of mxsd files with the matching
	 * xsd files of the given mapping.
	 */
	protected static void replaceMXSDImportsForApp(Application anApp, EMap metaData)
	{
		// For each import ending in .mxsd, looks for a mapping entry with the same namespace whose
		// IPath key ends in .xsd and has the same base file name. The first such entry replaces
		// the import's location.
		Iterator l = anApp.getSchemaImport().iterator();
		SchemaImport schemaImport = null;
		while(l.hasNext()){
			schemaImport = (SchemaImport)l.next();
			String location = schemaImport.getLocation();
			String namespace = schemaImport.getNamespace();
			
			// replace schema import if it ends with mxsd
			if(location != null && location.endsWith(".mxsd"))
			{
				String fileName = "";
				int idx = location.lastIndexOf("/");
				// The file name is whatever follows the last slash. A location ending in a slash
				// gives an empty name and is skipped.
				if(idx != -1 && (idx < (location.length() - 1)))
					fileName = location.substring(idx + 1); //Note: fileName has mxsd as extension
				if(fileName == null || fileName.equals(""))
					continue;
				
				if(fileName.endsWith(".mxsd"))
				{
					fileName = fileName.substring(0, fileName.length() - 5);//Strip extension mxsd off
				}
				
				Iterator<Object> keyItr = metaData.keySet().iterator();
				Object key = null;
				Object dataObj = null;
				GenerateSchemaForMADModel.XPathInfoData data = null;
				String namespaceURI = null;
				String def = "";
				// Iterate mapping (file to namespace) to obtain location
				while(keyItr.hasNext())
				{
					key = keyItr.next();
					dataObj = metaData.get(key);
					if(dataObj instanceof GenerateSchemaForMADModel.XPathInfoData)
					{
						//Get namespace
						data = (GenerateSchemaForMADModel.XPathInfoData)dataObj;
						namespaceURI = data.getNamespaceURI();
						
						// When namespace URI match, obtain location of XSD under key
						if(namespace.equals(namespaceURI))
						{
							// Obtain relative location from Workspace
							if (key instanceof IPath)
							{
								String fName = ((IPath)key).lastSegment();

								// Update schemaImport location. Note: extension of key must
								// be XSD
								if("xsd".equals(((IPath)key) //$NON-NLS-1$
										.getFileExtension())
										&& fName.endsWith(".xsd")) //$NON-NLS-1$
								{   
									int urlLength = fName.length()
											- ".xsd".length(); //$NON-NLS-1$
									fName = fName.substring(0, urlLength);

									// Base names are compared exactly, so the import
									// .../order.mxsd matches the key P/x/order.xsd and becomes
									// platform:/resource/P/x/order.xsd.
									if (fName.equals(fileName))
									{
											def = "platform:/resource/"
													+ ((IPath) key).toString();
										
									     schemaImport.setLocation(def);
										 // The break stops after the first matching key. Later
										 // keys with the same namespace and file name are never
										 // used.
										 break;
								    }
								}
							}
						}
						
					}
				}
			}

		}
	}
	
	/**
	 * Names the Application after the project, converting the name to an NCName if needed. The
	 * target namespace is derived from that name only when the name changes. The display name
	 * becomes the project name, and the schema imports are reset to a single import for the
	 * monitoring event namespace.
	 */
	protected static Application initApplication(Application anApp, IProject aProject)
	{
		if(aProject == null)
			return anApp;
		String prjName = aProject.getName();
		String ncName = prjName;
		// Convert to NCName
		if (!NCNameConverter.isValidNCName(ncName))
			ncName = NCNameConverter.stringToNcname(ncName);
		//Update Name only when it has changed
		if(!ncName.equals(anApp.getName()))
		{
			//Change Name to be of NCName
			anApp.setName(ncName);
			// Update target name space to prefix with "http://"
			String tns = "http://" + ncName; //$NON-NLS-1$
			// The tns prefix is updated in the first DocumentRoot found, so references written
			// with tns follow the new target namespace.
			anApp.setTargetNamespace(tns);
			//Update xmlns:tns in document root to point to new name
			EList<EObject> theRoot = anApp.eResource().getContents();
			if(!theRoot.isEmpty())
			{
				// getAllContents walks the whole content tree. The break stops at the first
				// DocumentRoot, which createApplication places at the top.
				Iterator<EObject> itr = EcoreUtil.getAllContents(theRoot);
				while(itr.hasNext())
				{
					EObject obj = itr.next();
					if(obj instanceof DocumentRoot)
					{
						DocumentRoot docRoot = (DocumentRoot)obj;
						if(docRoot != null)
							docRoot.getXMLNSPrefixMap().put("tns", //$NON-NLS-1$
																	tns);
						break;
					}
				}
			}
		}
		//Application display name: the project name
		String oldDisplayName = anApp.getDisplayName();
		
		if(prjName == null)
			anApp.setDisplayName(ncName);
		else if(!prjName.equals(oldDisplayName))
			anApp.setDisplayName(prjName);
		
		//Remove old import on WMB
		anApp.getSchemaImport().clear();

		// Add import for WMB
		MADModelUtils.createSchemaImport(anApp, "http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0/monitoring/event"); //$NON-NLS-1$
		// Clearing the imports removes every import from the previous run, including schema-based
		// ones, so they have to be regenerated before the save.
		anApp.eResource().setModified(true);
		return anApp;
	}
	
	/**
	 * Flow-based counterpart of the project version. A flow named OrderFlow gives the Application
	 * name OrderFlowApplication and the display name OrderFlow Application. A resource without a
	 * flow leaves the Application unchanged.
	 */
	protected static Application initApplication(Application anApp, Resource aFlowResource)
	{
		FCMComposite anFlow = MessageFlowMADHelper.getFlow(aFlowResource);
		if(anFlow == null)
			return anApp;
		
		String displayName = anFlow.getTranslation()
				.getStringValue();
		
		String msgFlowName = displayName;
		String ncName = msgFlowName;
		
		// Convert to NCName
		if (!NCNameConverter.isValidNCName(ncName))
			ncName = NCNameConverter.stringToNcname(ncName);
		// The suffix is appended after NCName conversion, so an unconvertible character in the
		// flow name never reaches the suffix.
		ncName += "Application"; //$NON-NLS-1$
		
		//Update Name only when it has changed
		if(!ncName.equals(anApp.getName()))
		{
			//Change Name to be of NCName
			anApp.setName(ncName);
			// Update target name space to prefix with "http://"
			String tns = "http://" + ncName; //$NON-NLS-1$
			anApp.setTargetNamespace(tns);
			//Update xmlns:tns in document root to point to new name
			EList<EObject> theRoot = anApp.eResource().getContents();
			if(!theRoot.isEmpty())
			{
				Iterator<EObject> itr = EcoreUtil.getAllContents(theRoot);
				while(itr.hasNext())
				{
					EObject obj = itr.next();
					if(obj instanceof DocumentRoot)
					{
						DocumentRoot docRoot = (DocumentRoot)obj;
						if(docRoot != null)
							docRoot.getXMLNSPrefixMap().put("tns", //$NON-NLS-1$
																	tns);
						break;
					}
				}
			}
		}
		String oldDisplayName = anApp.getDisplayName();
		
		// Set Display name to be [MessageFlow Name Application]
		if(displayName == null)
			anApp.setDisplayName(ncName);
		else
		{
			// The display name keeps the flow's original text, spaces included, followed by a
			// space and Application.
			String newDisplayName = displayName + " Application"; //$NON-NLS-1$
			if(!newDisplayName.equals(oldDisplayName))
				anApp.setDisplayName(newDisplayName);
		}
		//Remove old import on WMB
		anApp.getSchemaImport().clear();
		
		// Add import for WMB
		MADModelUtils.createSchemaImport(anApp, "http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0/monitoring/event"); //$NON-NLS-1$
		anApp.eResource().setModified(true);
		return anApp;
	}
	
	/*
	 * Method to investigate start event
	 */
	protected static boolean isStartEvent(String evtName)
	{
		// Only the lowercase and the capitalised first-letter spellings match, so a name ending in
		// transaction.START is not a start event.
		if(evtName.endsWith("transaction.start") || //$NON-NLS-1$
	            evtName.endsWith("transaction.Start")) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/*
	 * Method to investigate end event
	 */
	protected static boolean isEndEvent(String evtName)
	{
		// A rollback also counts as an end event.
		if(evtName.endsWith("transaction.end") || //$NON-NLS-1$
           evtName.endsWith("transaction.End") || //$NON-NLS-1$
           evtName.endsWith("transaction.Rollback") ||   //$NON-NLS-1$
           evtName.endsWith("transaction.rollback") ) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/*
	 * Method to check that none of the reported evts is a start or end event
	 */
	protected static boolean isNotStartNorEnd(List<String> reportedEvts)
	{
		// Returns false at the first start or end event name. An empty list returns true.
		for(int i = 0; i < reportedEvts.size(); ++i)
		{
			String evtName = (String)reportedEvts.get(i);
			if(isStartEvent(evtName) || isEndEvent(evtName))
				return false;
		}
		return true;
	}
	
	/**
	 * Creates or updates the MAD Application of the given MAD resource
	 * for a project.
	 */
	public static Object generateMADApplication(Resource aMADResource, IProject aProject) {
		// Generate Component for a given MAD
		Application anApp = null;
		// Reuses the resource's Application when one exists, otherwise creates one. Either way it
		// is renamed after the project.
		anApp = MADModelUtils.getApplication(aMADResource);
		if (anApp == null) {
			anApp = createApplication(aMADResource);
		}
		return initApplication(anApp, aProject);
	}
	
	/**
	 * Same as the project overload, but the Application is named after the flow in
	 * msgFlowResource.
	 */
	public static Object generateMADApplication(Resource aMADResource, Resource msgFlowResource) {
		// Generate Component for a given MAD
		Application anApp = null;
		anApp = MADModelUtils.getApplication(aMADResource);
		if (anApp == null) {
			anApp = createApplication(aMADResource);
		}
		return initApplication(anApp, msgFlowResource);
	}

	/**
	 * Loads the file through the single-argument loadResource, without a resource set of its own.
	 * It returns null when loading fails and otherwise the Application's resource.
	 */
	protected static Object generateMADComponents(Application anApp,
			IFile aFile1) {
		Resource nestedFlowDef = MADUtils.loadResource(aFile1.getFullPath()
				.toString());
		if (nestedFlowDef == null)
			return null;
		aFile1.getFileExtension();
		return anApp.eResource();
	}

	/**
	 * Count all files in the resource and its descendants.
	 */
	protected static int countChildrenOf(IResource iRes) throws CoreException {

		// Counts every file regardless of extension. An inaccessible container counts 0, and any
		// non-file resource is treated as a container whose members are counted recursively.
		if (iRes.getType() == IResource.FILE)
			return 1;

		int count = 0;
		if (iRes.isAccessible()) {
			IResource[] array = ((IContainer) iRes).members();
			for (int i = 0; i < array.length; i++) {
				count += countChildrenOf(array[i]);
			}
			return count;
		}
		return count;
	}

	protected static int countChildrenOf(IResource iRes, String filePattern)
			throws CoreException {

		if (iRes.getType() == IResource.FILE) {
			// The extension check ignores case, so A.MSGFLOW counts. A file without an extension
			// gives a null extension, which never matches.
			if (filePattern.equalsIgnoreCase(iRes.getFileExtension()))
				return 1;
			else
				return 0;

		}

		int count = 0;
		if (iRes.isAccessible()) {
			IResource[] array = ((IContainer) iRes).members();
			for (int i = 0; i < array.length; i++) {
				count += countChildrenOf(array[i], filePattern);
			}
			return count;
		}
		return count;
	}

	/*
	 * Get Children Files matching the extension pattern.
	 */
	protected static List<IResource> getChildrenFiles(IResource iRes, String filePattern,
			List<IResource> listOfFiles) throws CoreException {

		// Adds matching files to the caller's list and returns that same list, so the recursive
		// calls can ignore the return value. Files are gathered depth-first in member order, and
		// inaccessible containers contribute nothing.
		if (iRes.getType() == IResource.FILE) {
			if (filePattern.equalsIgnoreCase(iRes.getFileExtension())) {
				listOfFiles.add(iRes);
			}
			return listOfFiles;
		}
		if (iRes.isAccessible()) {
			IResource[] array = ((IContainer) iRes).members();
			for (int i = 0; i < array.length; i++) {
				// the recursive call adds to listOfFiles itself
				getChildrenFiles(array[i], filePattern, listOfFiles);
			}
			return listOfFiles;
		}
		return listOfFiles;

	}

}
