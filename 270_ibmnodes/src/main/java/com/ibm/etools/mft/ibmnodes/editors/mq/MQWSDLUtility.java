/*
 * Gathers the MQ connector services that a message flow project can see, using the builder's
 * symbol and dependency tables, and keeps the user's choice from a selection dialog in static
 * fields. launchMQServiceSelectionDialog stores the flow project, which getMQServices later reads.
 * When the user confirms, it copies the dialog's queue, queue manager, domain and message into
 * static fields. It also reads the chosen service file's whole text. getPolicyLocation, getHost
 * and the other static getters then pull values out of that text by plain substring search.
 * Because the selection lives in static fields, every caller sees the same state, whichever
 * instance they got it through.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.dfdl.model.api.DFDLModelHelper;
import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;

public class MQWSDLUtility {
	/**
	 * Created on the first getInstance call; resetInstance clears only the selection fields, not
	 * this reference.
	 */
	private static MQWSDLUtility _instance = null;
	private static final String MQ_SERVICE_WIZARD_ID = "com.ibm.etools.mft.connector.ui.editor.wizards.MQDiscoverServiceWizard"; //$NON-NLS-1$
	/**
	 * Together with the next three fields, set from the dialog on OK, and set to empty strings on
	 * cancel or by resetInstance.
	 */
	private static String messageDomain = ""; //$NON-NLS-1$
	private static String message = ""; //$NON-NLS-1$
	private static String queueManagerName = ""; //$NON-NLS-1$
	private static String queueName = ""; //$NON-NLS-1$
	private static MQService selectedService;
	/**
	 * Filled by loadServiceContents with the service file's full text; the connection getters
	 * below return null while it is null or empty.
	 */
	private static String selectedServiceContentsAsString;
	/**
	 * Set to true after an OK in the dialog and false after a cancel; callers may also change it
	 * with setUpdateDomain.
	 */
	private static boolean updateDomain = false;
	/**
	 * Set to true after both OK and cancel in the dialog, so it is also true when the queue
	 * manager name was just cleared.
	 */
	private static boolean updateQueueManager = false;
	/**
	 * Must be set by launchMQServiceSelectionDialog before getMQServices runs, because
	 * getMQServices calls getName on it.
	 */
	private static IProject flowProject = null;
	/**
	 * Cleared and refilled by each getMQServices call, which returns this same list object, so a
	 * list a caller already holds changes on the next call.
	 */
	private static List<MQService> mqServiceList = new ArrayList<MQService>();

	/**
	 * Both tables are fetched once, when the object is built; findQueueName and
	 * findQueueManagerName fetch their own symbol table on each call instead.
	 */
	private SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
	private DependencyTable dependancyTable = URIPlugin.getInstance().getDependencyGraphSchema().getDependencyTable();
	/**
	 * A data type equal to this value makes the request or response domain BLOB instead of a
	 * schema-based one.
	 */
	private static final String STRING_XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema:string"; //$NON-NLS-1$
	/**
	 * getSchemaURI skips any dependency URI containing "_" followed by this suffix.
	 */
	private static final String INLINE_XSD_FILE_SUFFIX = "InlineSchema.xsd"; //$NON-NLS-1$
	/**
	 * In a queue symbol, the queue name is the text after this prefix, e.g.
	 * "service:queue/request/IN.Q" gives "IN.Q".
	 */
	private static final String REQUEST_QUEUE_PREFIX = "service:queue/request/"; //$NON-NLS-1$
	private static final String RESPONSE_QUEUE_PREFIX = "service:queue/response/"; //$NON-NLS-1$

	//Policy keys
	static final String MQ_CONNECTION_TYPE_LOCAL = "LOCAL"; //$NON-NLS-1$
	/**
	 * getBindingType maps the mqConnectionType text LOCAL to SERVER, REMOTE_CCDT to CCDT and
	 * REMOTE_NOT_CCDT to CLIENT.
	 */
	static final String MQ_CONNECTION_TYPE_REMOTE_CCDT = "REMOTE_CCDT"; //$NON-NLS-1$
	static final String MQ_CONNECTION_TYPE_REMOTE_NOT_CCDT = "REMOTE_NOT_CCDT"; //$NON-NLS-1$

	//Binding keys
	static final String MQ_CONNECTION_TYPE_SERVER_P = "SERVER"; //$NON-NLS-1$
	static final String MQ_CONNECTION_TYPE_CCDT_P = "CCDT"; //$NON-NLS-1$
	static final String MQ_CONNECTION_TYPE_CLIENT_P = "CLIENT"; //$NON-NLS-1$

	protected static String inlineSchemaString = ""; //$NON-NLS-1$

	/**
	 * Creates the single instance lazily and hands back the same one on every later call.
	 */
	public static MQWSDLUtility getInstance() {
		if (_instance == null) {
			_instance = new MQWSDLUtility();
		}
		return _instance;
	}

	// Returns the names of all queues of the discovered services
	public Object[] getAllQueueNames() {
		// Reads mqServiceList as the last getMQServices call left it, so the array is empty if
		// that call found nothing or has not run yet. Request and response queue names both
		// appear, and repeated names are kept.
		List<String> tmp = new ArrayList<String>();
		Iterator<MQService> sequenceItr = mqServiceList.iterator();
		while (sequenceItr.hasNext()) {
			MQService gpanelService = (MQService) sequenceItr.next();
			List<MQQueue> queues = gpanelService.getQueues();
			for (MQQueue Q : queues)
				tmp.add(Q.getName());
		}
		return tmp.toArray();
	}

	public String getQueueManager() {
		return queueManagerName;
	}

	/**
	 * Looks up the wizard by ID in the new-wizard registry. If no wizard is registered under that
	 * ID, nothing opens. A CoreException from creating the wizard is printed, not rethrown, and
	 * the dialog's return code is ignored.
	 */
	public void launchMQServiceWizard() {
		try {
			final Shell workbenchShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

			IWizardDescriptor wizardDescriptor = PlatformUI.getWorkbench().getNewWizardRegistry()
					.findWizard(MQ_SERVICE_WIZARD_ID);

			if (wizardDescriptor != null) {
				INewWizard wizard = (INewWizard) wizardDescriptor.createWizard();
				wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
				WizardDialog dialog = new WizardDialog(workbenchShell, wizard);
				dialog.setTitle(wizard.getWindowTitle());
				dialog.open();
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public String getMessageDomain() {
		return messageDomain;
	}

	public String getMessageType() {
		return message;
	}

	public String getQueueName() {
		return queueName;
	}

	public boolean launchMQServiceSelectionDialog(IProject flowProject, boolean displayRequestServices) {
		// Stored before the dialog opens, so that getMQServices has the project while the dialog
		// is in use.
		MQWSDLUtility.flowProject = flowProject;
		Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		MQServiceSelectionDialog dialog = new MQServiceSelectionDialog(parent, flowProject, displayRequestServices);
		if (dialog.open() == Window.OK) {
			queueName = dialog.getQueueName();
			queueManagerName = dialog.getQueueManager();
			messageDomain = dialog.getDomain();
			message = dialog.getDfdlMessageString();
			selectedService = dialog.getSelectedService();

			// Has to come after selectedService is assigned, because loadServiceContents reads
			// that field.
			loadServiceContents();

			updateDomain = true;
			updateQueueManager = true;

			return true;
		}

		/*
		 * Handle case when the dialog box is closed by user without selecting
		 * any service: clear the selected values.
		 */
		queueName = ""; //$NON-NLS-1$
		messageDomain = ""; //$NON-NLS-1$
		message = ""; //$NON-NLS-1$
		queueManagerName = ""; //$NON-NLS-1$

		// selectedService and selectedServiceContentsAsString keep their earlier values here, so
		// the connection getters still return data from a previous selection.
		updateDomain = false;
		updateQueueManager = true;

		return false;
	}

	/**
	 * Refreshes both tables first, then finds every URI ending in ".service" whose DATA column
	 * holds the MQ connector service type. It keeps only services that sit in the flow project or
	 * in a library the project references. For each kept service it builds an MQService with its
	 * queues, queue manager and request and response parser domains.
	 */
	public List<MQService> getMQServices() {
		mqServiceList.clear();
		symbolTable.updateTable();
		dependancyTable.updateTable();
		Set<IMBLibrary> allReferenceLibraryList = ApplicationLibraryHelper.getAllLibrariesReferencedByProject(flowProject);
		String[] columnNames = { "OBJ_ABSOLUTE_URI" }; //$NON-NLS-1$
		// equals is overridden to be true for any value whose text ends in ".service"; this object
		// is passed as the filter value for the OBJ_ABSOLUTE_URI column.
		Object filterServiceUri = new Object() {
			@Override
			public boolean equals(Object obj) {
				return obj.toString().endsWith(".service"); //$NON-NLS-1$
			}
		};
		IColumn utilCol = symbolTable.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		IRow[] utilRows = symbolTable.selectRows(columnNames, new Object[] { filterServiceUri });

		// A set, so each service URI is handled once even when several rows carry it.
		Set<Object> serviceUris = new HashSet<Object>();
		for (int i = 0; i < utilRows.length; i++) {
			serviceUris.add(utilRows[i].getColumnValue(utilCol));
		}

		for (Object mqServiceUri : serviceUris) {
			// A service counts as MQ only if some row has both this URI and the exact MQ connector
			// service type in DATA.
			Object[] filter = new Object[] { mqServiceUri, "serviceType:com/ibm/mft/connector/mq:MQConnector" }; //$NON-NLS-1$
			String[] keys = { "OBJ_ABSOLUTE_URI", "DATA" }; //$NON-NLS-1$ //$NON-NLS-2$
			if (symbolTable.selectRows(keys, filter).length != 0) {
				// Determine Project name from the Service URI
				String serviceURIStr = mqServiceUri.toString();
				// For "platform:/resource/MyProj/MySvc.service", group 1 is "MyProj"; URIs without
				// this prefix give an empty name and are skipped.
				Matcher matcher = Pattern.compile("platform:/resource/(.*)/").matcher(serviceURIStr); //$NON-NLS-1$
				String serviceProject = ""; //$NON-NLS-1$
				if (matcher.find()) {
					serviceProject = matcher.group(1);
				}
				if (serviceProject.equals("")) //$NON-NLS-1$
					continue;

				// Check whether the Message flow Project same as URI project or
				// the service project is present in the library reference.
				boolean projectIsReferenced = false;
				// Accepted when the service's project is the flow project itself, or else when it
				// matches the project of any referenced library.
				if (flowProject.getName().equals(serviceProject))
					projectIsReferenced = true;
				if (!projectIsReferenced) {
					for (Iterator iterator = allReferenceLibraryList.iterator(); iterator.hasNext();) {
						IMBLibrary lib = (IMBLibrary) iterator.next();
						if (lib.getProject().getName().equals(serviceProject)) {
							projectIsReferenced = true;
							break;
						}
					}
				}

				if (!projectIsReferenced)
					continue;

				// The name lies between the last slash and ".service", e.g.
				// "platform:/resource/MyProj/MySvc.service" gives "MySvc".
				int startIndex = serviceURIStr.lastIndexOf("/"); //$NON-NLS-1$
				int endIndex = serviceURIStr.lastIndexOf(".service"); //$NON-NLS-1$
				String serviceName = ""; //$NON-NLS-1$

				if (startIndex != -1 && endIndex != -1)
					serviceName = mqServiceUri.toString().substring(startIndex + 1, endIndex);

				// Each of the three lookups gives "" when the matching symbol is missing; empty
				// values are left out of the MQService further down.
				String requestQueueName = findQueueName(mqServiceUri, true);

				String responseQueueName = findQueueName(mqServiceUri, false);

				String queueManagerName = findQueueManagerName(mqServiceUri);

				String requestDataType = ""; //$NON-NLS-1$
				String requestInlineXSD = ""; //$NON-NLS-1$

				// null when the service has no request data-type symbol; then both strings stay
				// "".
				String[] dataTypeWithInlineXSD = findDataType(mqServiceUri, true);
				if (dataTypeWithInlineXSD != null) {
					requestDataType = dataTypeWithInlineXSD[0];
					requestInlineXSD = dataTypeWithInlineXSD[1];
				}
				// In case datatype namespace is "http://www.w3.org/2001/XMLSchema:string",
				// data type is BLOB
				boolean requestIsBLOB = false;
				boolean requestIsDFDL = false;
				// Everything that builds and adds the MQService sits inside this check, so a
				// service without a request data type is never listed.
				if (requestDataType != null && !requestDataType.equals("")) { //$NON-NLS-1$
					if (requestDataType.equals(STRING_XSD_NAMESPACE)) {
						requestIsBLOB = true;
					}
					if (!requestIsBLOB) {
						// The DFDL test runs only when getSchemaURI finds the schema file named in
						// DATA; otherwise the request falls back to XMLNSC below.
						URI requestURI = getSchemaURI(mqServiceUri, serviceName, requestInlineXSD);
						if (requestURI != null) {
							requestIsDFDL = DFDLModelHelper.isDFDLSchema(requestURI);
						}
					}

					String responseDataType = ""; //$NON-NLS-1$
					String responseInlineXSD = ""; //$NON-NLS-1$

					dataTypeWithInlineXSD = findDataType(mqServiceUri, false);

					if (dataTypeWithInlineXSD != null) {
						responseDataType = dataTypeWithInlineXSD[0];
						responseInlineXSD = dataTypeWithInlineXSD[1];
					}
					boolean responseIsBLOB = false;
					boolean responseIsDFDL = false;
					// In case datatype namespace is "http://www.w3.org/2001/XMLSchema:string",
					// data type is BLOB
					if (responseDataType != null && !responseDataType.equals("")) { //$NON-NLS-1$
						if (responseDataType.equals(STRING_XSD_NAMESPACE)) {
							responseIsBLOB = true;
						}
						if (!responseIsBLOB) {
							URI responseURI = getSchemaURI(mqServiceUri, serviceName, responseInlineXSD);
							if (responseURI != null) {
								responseIsDFDL = DFDLModelHelper.isDFDLSchema(responseURI);
							}
						}
					}

					String requestMessageString = ""; //$NON-NLS-1$
					String responseMessageString = ""; //$NON-NLS-1$

					// A message name is built only for DFDL data, because only the DFDL domain
					// uses it.
					if (requestIsDFDL)
						requestMessageString = getMessage(requestDataType);
					if (responseIsDFDL)
						responseMessageString = getMessage(responseDataType);

					MQService s = new MQService();
					s.setName(serviceName);
					s.setServiceLocation(serviceURIStr);

					if (!queueManagerName.equals("")) //$NON-NLS-1$
						s.setQueueManager(queueManagerName);

					List<MQQueue> queueList = new ArrayList<MQQueue>();
					// Request queue goes first, then response queue, and each is added only when
					// its name was found.
					if (!requestQueueName.equals("")) //$NON-NLS-1$
						queueList.add(new MQQueue(requestQueueName, true));
					if (!responseQueueName.equals("")) //$NON-NLS-1$
						queueList.add(new MQQueue(responseQueueName, false));
					s.setQueues(queueList);

					// BLOB wins, then DFDL with its message, and anything else, including a schema
					// that could not be found, gives XMLNSC.
					if (requestIsBLOB)
						s.setRequestDomain("BLOB"); //$NON-NLS-1$
					else if (!requestIsBLOB && requestIsDFDL) {
						s.setRequestDomain("DFDL"); //$NON-NLS-1$
						s.setRequestMessage(requestMessageString);
					} else
						s.setRequestDomain("XMLNSC"); //$NON-NLS-1$

					// With no response data type, the response domain is never set.
					if (responseDataType != null && !responseDataType.equals("")) { //$NON-NLS-1$
						if (responseIsBLOB)
							s.setResponseDomain("BLOB"); //$NON-NLS-1$
						else if (!responseIsBLOB && responseIsDFDL) {
							s.setResponseDomain("DFDL"); //$NON-NLS-1$
							s.setResponseMessage(responseMessageString);
						} else
							s.setResponseDomain("XMLNSC"); //$NON-NLS-1$
					}
					mqServiceList.add(s);
				}

			}
		}

		return mqServiceList;
	}

	private String getMessage(String dataType) {
		String messageStr = ""; //$NON-NLS-1$

		if (dataType.startsWith("http://")) { //$NON-NLS-1$
			int lastIndexOfColon = dataType.lastIndexOf(":"); //$NON-NLS-1$
			String namespace = dataType.substring(0, lastIndexOfColon);
			String msgName = dataType.substring(lastIndexOfColon);
			messageStr = "{" + namespace + "}" + msgName; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			messageStr = "{}" + dataType; //$NON-NLS-1$
		}
		return messageStr;
	}

	/**
	 * Uses only the first row matching the service URI and the request or response data-type
	 * prefix. It returns the data type and that row's DATA value, which is the schema file name
	 * later passed to getSchemaURI. It returns null when no row matches.
	 */
	private String[] findDataType(Object mqServiceUri, final boolean request) {
		String[] serviceDataTypeParams = { "OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$
		IColumn dataTypeCol = symbolTable.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		Object filterDataType = new Object() {
			@Override
			public boolean equals(Object obj) {
				if (request)
					return obj.toString().startsWith("service:dataType/request/"); //$NON-NLS-1$
				else
					return obj.toString().startsWith("service:dataType/response/"); //$NON-NLS-1$

			}
		};
		Object[] serviceDataTypeFilter = new Object[] { mqServiceUri, filterDataType };
		IRow[] rowList = symbolTable.selectRows(serviceDataTypeParams, serviceDataTypeFilter);
		if (rowList.length == 0)
			return null;

		String symbol = rowList[0].getColumnValue(dataTypeCol).toString();
		Matcher matcher = Pattern.compile("service:dataType\\/(response|request)\\/(.*)").matcher(symbol); //$NON-NLS-1$
		String dataType = ""; //$NON-NLS-1$
		if (matcher.find()) {
			dataType = matcher.group(2);
		}
		String[] returnStrs = new String[2];
		returnStrs[0] = dataType;

		IColumn inlineSchemaCol = symbolTable.getColumn("DATA"); //$NON-NLS-1$
		String inlineSchemaName = rowList[0].getColumnValue(inlineSchemaCol).toString();
		returnStrs[1] = inlineSchemaName;

		return returnStrs;
	}

	/**
	 * Walks the dependencies in two steps: from the service to its first ".wsdl" dependency, then
	 * from that WSDL to its ".xsd" dependencies. It picks the first XSD whose file name equals the
	 * given name, skipping inline-schema files, and resolves it with CommonPlugin. It returns null
	 * when no WSDL or no matching XSD is found. It serves both request and response, whatever the
	 * parameter name says.
	 */
	private URI getSchemaURI(Object mqServiceUri, String ServiceName, String requestInlineXSD) {
		String[] serviceDependancyParams = { "UP_ABSOLUTE_URI", //$NON-NLS-1$
				"DOWN_ABSOLUTE_URI" }; //$NON-NLS-1$
		Object filterServiceWSDL = new Object() {
			@Override
			public boolean equals(Object obj) {
				return obj.toString().endsWith(".wsdl"); //$NON-NLS-1$
			}
		};
		Object[] serviceDependencyFilter = new Object[] { mqServiceUri, filterServiceWSDL };
		IRow[] rowList = dependancyTable.selectRows(serviceDependancyParams, serviceDependencyFilter);
		if (rowList.length == 0)
			return null;

		IColumn wsdlCol = dependancyTable.getColumn("DOWN_ABSOLUTE_URI"); //$NON-NLS-1$
		String wsdlUri = rowList[0].getColumnValue(wsdlCol).toString();
		Object filterWSDLXSD = new Object() {
			@Override
			public boolean equals(Object obj) {
				return obj.toString().endsWith(".xsd"); //$NON-NLS-1$
			}
		};

		Object[] wsdlDependencyFilter = new Object[] { wsdlUri, filterWSDLXSD };
		IRow[] xsdRowList = dependancyTable.selectRows(serviceDependancyParams, wsdlDependencyFilter);

		String XSDURI = null;
		for (int i = 0; i < xsdRowList.length; i++) {
			// wsdlCol is the DOWN_ABSOLUTE_URI column, so here it reads the XSD's URI.
			String downAbsoluteURI = xsdRowList[i].getColumnValue(wsdlCol).toString();
			if (!downAbsoluteURI.contains("_" + INLINE_XSD_FILE_SUFFIX)) { //$NON-NLS-1$
				int startIndex = downAbsoluteURI.lastIndexOf("/"); //$NON-NLS-1$
				String fileName = downAbsoluteURI.substring(startIndex + 1);
				if (fileName.equals(requestInlineXSD)) {
					XSDURI = downAbsoluteURI;
					break;
				}
			}
		}

		if (XSDURI != null) {
			URI requestURI = CommonPlugin.resolve(URI.createURI(XSDURI));
			return requestURI;
		}
		return null;
	}

	/**
	 * Takes the text after the last slash of the first "service:queueManager/" symbol, e.g.
	 * "service:queueManager/QM1" gives "QM1", or "" when there is no such symbol.
	 */
	private String findQueueManagerName(Object mqServiceUri) {
		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();
		String[] serviceQueueManagerParams = { "OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$
		IColumn queueManagerCol = symbolTable.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		Object filterQueueManager = new Object() {
			@Override
			public boolean equals(Object obj) {
				return obj.toString().startsWith("service:queueManager/"); //$NON-NLS-1$
			}
		};
		Object[] serviceQueueManagerFilter = new Object[] { mqServiceUri, filterQueueManager };
		IRow[] rowList = symbolTable.selectRows(serviceQueueManagerParams, serviceQueueManagerFilter);
		String queueManager = ""; //$NON-NLS-1$
		if (rowList.length > 0) {
			String symbol = rowList[0].getColumnValue(queueManagerCol).toString();
			int startIndex = symbol.lastIndexOf("/"); //$NON-NLS-1$
			if (startIndex != -1)
				queueManager = symbol.substring(startIndex + 1);
		}
		return queueManager;
	}

	/**
	 * Takes everything after the request or response prefix in the first matching symbol, so a
	 * name that contains slashes is kept whole; it returns "" when no symbol matches.
	 */
	private String findQueueName(Object mqServiceUri, final boolean request) {
		SymbolTable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getSymbolTable();

		String[] serviceQueueNameParams = { "OBJ_ABSOLUTE_URI", "PUBLIC_SYMBOL" }; //$NON-NLS-1$ //$NON-NLS-2$
		IColumn queueNameCol = symbolTable.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		Object filterQueueName = new Object() {
			@Override
			public boolean equals(Object obj) {
				if (request)
					return obj.toString().startsWith(REQUEST_QUEUE_PREFIX);
				else
					return obj.toString().startsWith(RESPONSE_QUEUE_PREFIX);
			}
		};
		Object[] serviceQueueNameFilter = new Object[] { mqServiceUri, filterQueueName };
		IRow[] rowList = symbolTable.selectRows(serviceQueueNameParams, serviceQueueNameFilter);
		String queueName = ""; //$NON-NLS-1$
		if (rowList.length > 0) {
			String symbol = rowList[0].getColumnValue(queueNameCol).toString();
			String prefix = ""; //$NON-NLS-1$
			if (request)
				prefix = REQUEST_QUEUE_PREFIX;
			else
				prefix = RESPONSE_QUEUE_PREFIX;

			int startIndex = symbol.lastIndexOf(prefix) + prefix.length();
			if (startIndex != -1)
				queueName = symbol.substring(startIndex);
		}
		return queueName;
	}

	public static boolean updateDomain() {
		return updateDomain;
	}

	public static void setUpdateDomain(boolean updateDomain) {
		MQWSDLUtility.updateDomain = updateDomain;
	}

	public static boolean updateQueueManager() {
		return updateQueueManager;
	}

	public static void setUpdateQueueManager(boolean updateQueueManager) {
		MQWSDLUtility.updateQueueManager = updateQueueManager;
	}

	/**
	 * Clears the selected values, the selected service and its file text, but leaves the update
	 * flags, flowProject, mqServiceList and the instance itself unchanged.
	 */
	public static void resetInstance() {
		queueName = ""; //$NON-NLS-1$
		messageDomain = ""; //$NON-NLS-1$
		message = ""; //$NON-NLS-1$
		queueManagerName = ""; //$NON-NLS-1$
		selectedService = null;
		selectedServiceContentsAsString = ""; //$NON-NLS-1$
	}

	public MQService getSelectedService() {
		return selectedService;
	}

	/**
	 * Turns the service location into a workspace path, e.g.
	 * "platform:/resource/MyProj/MySvc.service" becomes "/MyProj/MySvc.service", and reads the
	 * whole file. If the location is empty or the file is missing, the earlier contents stay in
	 * place. A CoreException is logged at SEVERE.
	 */
	private static void loadServiceContents() {
		if ((selectedService != null) && ((selectedService.getServiceLocation() != null)
				&& (!selectedService.getServiceLocation().isEmpty()))) {
			try {
				final String serviceFileName = URI.createURI(selectedService.getServiceLocation(), false)
						.toPlatformString(false);
				final IFile serviceFile = (IFile) ResourcesPlugin.getWorkspace().getRoot().findMember(serviceFileName);

				if (serviceFile != null && serviceFile.exists()) {
					InputStream inputStream = serviceFile.getContents();

					Scanner scanner = new Scanner(inputStream);

					// This is used to read the whole file
					scanner.useDelimiter("\\A"); //$NON-NLS-1$
					// An empty file has no token, so the contents become "".
					selectedServiceContentsAsString = scanner.hasNext() ? scanner.next() : ""; //$NON-NLS-1$
				}
			} catch (CoreException e) {
				IBMNodesPlugin.getInstance().getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Needs "policies>" somewhere in the text, then looks for the first "policy". That can be the
	 * one inside "<policies>" itself. It then returns the first quoted value after the next
	 * "location=". For example, <policies><policy location="a.policyxml"/> gives a.policyxml.
	 */
	public static String getPolicyLocation() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()
				|| selectedServiceContentsAsString.indexOf("policies>") == -1) { //$NON-NLS-1$
			return null;
		}
		int indexOfPolicy = selectedServiceContentsAsString.indexOf("policy"); //$NON-NLS-1$
		if (indexOfPolicy == -1) {
			return null;
		}
		int locationIndex = selectedServiceContentsAsString.indexOf("location=", indexOfPolicy); //$NON-NLS-1$
		if (locationIndex == -1) {
			return null;
		}
		int startQuoteIndex = selectedServiceContentsAsString.indexOf("\"", locationIndex); //$NON-NLS-1$
		if (startQuoteIndex == -1) {
			return null;
		}
		int endQuoteIndex = selectedServiceContentsAsString.indexOf("\"", startQuoteIndex + 1); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startQuoteIndex + 1, endQuoteIndex);
	}

	/**
	 * Returns the text between the first <queueManagerName> and the next closing tag, or null when
	 * there is no text or no opening tag; the next four getters work the same way for their own
	 * elements.
	 */
	public static String getDestinationQMName() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<queueManagerName>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<queueManagerName>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</queueManagerName>", startIndex); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startIndex, endIndex);
	}

	/**
	 * Same lookup as getDestinationQMName, for the first <channelName> element.
	 */
	public static String getChannelName() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<channelName>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<channelName>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</channelName>", startIndex); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startIndex, endIndex);
	}

	/**
	 * The port is returned as text, exactly as written between the tags.
	 */
	public static String getListenerPort() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<listenerPort>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<listenerPort>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</listenerPort>", startIndex); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startIndex, endIndex);
	}

	/**
	 * Same lookup, for the first <queueManagerHost> element.
	 */
	public static String getHost() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<queueManagerHost>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<queueManagerHost>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</queueManagerHost>", startIndex); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startIndex, endIndex);
	}

	/**
	 * Same lookup, for the first <ccdtURI> element.
	 */
	public static String getCCDT() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<ccdtURI>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<ccdtURI>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</ccdtURI>", startIndex); //$NON-NLS-1$

		return selectedServiceContentsAsString.substring(startIndex, endIndex);
	}

	/**
	 * Reads the first <mqConnectionType> value and maps it to a binding key; any value other than
	 * the three policy keys gives null.
	 */
	public static String getBindingType() {
		if (selectedServiceContentsAsString == null || selectedServiceContentsAsString.isEmpty()) {
			return null;
		}
		int startIndex = selectedServiceContentsAsString.indexOf("<mqConnectionType>"); //$NON-NLS-1$
		if (startIndex != -1) {
			startIndex += "<mqConnectionType>".length(); //$NON-NLS-1$
		} else {
			return null;
		}
		int endIndex = selectedServiceContentsAsString.indexOf("</mqConnectionType>", startIndex); //$NON-NLS-1$

		String serviceConnectionType = selectedServiceContentsAsString.substring(startIndex, endIndex);

		if (serviceConnectionType.equals(MQ_CONNECTION_TYPE_LOCAL)) {
			return MQ_CONNECTION_TYPE_SERVER_P;
		} else if (serviceConnectionType.equals(MQ_CONNECTION_TYPE_REMOTE_CCDT)) {
			return MQ_CONNECTION_TYPE_CCDT_P;
		} else if (serviceConnectionType.equals(MQ_CONNECTION_TYPE_REMOTE_NOT_CCDT)) {
			return MQ_CONNECTION_TYPE_CLIENT_P;
		}
		return null;
	}

}
