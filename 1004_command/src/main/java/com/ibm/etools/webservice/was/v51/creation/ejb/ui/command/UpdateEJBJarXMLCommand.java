/*
 * Adds a stateless Session bean entry to an EJB project's ejb-jar.xml for each WSDL port in the
 * JavaWSDLParameter's port-to-implementation-bean map, unless an identical Session is already
 * there. execute first checks the initial state, then walks the EJB project to locate ejb-jar.xml.
 * It then opens the project's EJB edit model for writing, derives the home and remote interface
 * names from each port's port type and service, appends any new Session beans and saves the model.
 * getService reads the input WSDL through a parser cached on the WebServiceElement. Every failure
 * is reported as a severity 4 status rather than thrown.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.command;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.environment.command.AbstractCommand;
import com.ibm.etools.environment.common.Environment;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * This command updates ejb-jar.xml based on JavaWSDLParameter
 */
public class UpdateEJBJarXMLCommand extends AbstractCommand {
	//data fields 
	private Model model = null; //WSWiz Model
	/**
	 * The port-to-bean map, the namespace mappings, the server side kind and the WSDL location all
	 * come from this parameter.
	 */
	private JavaWSDLParameter javaWSDLParam = null; //JavaWSDLParameter

	//Constants
	public static final String TAG_PARENT_EJB_JAR = "ejb-jar";

	// enterprise-beab xml tags
	public static final String TAG_ENTERPRISE_BEAN = "enterprise-beans";
	public static final String TAG_SESSION = "session";
	public static final String TAG_EJB_NAME = "ejb-name";
	public static final String TAG_HOME = "home";
	public static final String TAG_REMOTE = "remote";
	public static final String TAG_EJB_CLASS = "ejb-class";
	public static final String TAG_SESSION_TYPE = "session-type";
	public static final String TAG_TRANSACTION_TYPE = "transaction-type";
	// General XML Tags
	public static final String ATTRIB_ID = "id";

	// session EJB
	public static final String SESSION_TYPE_STATELESS = "Stateless";
	public static final String TX_TYPE_CONTAINER = "Container";
	/**
	 * Appended to the derived entity name to form the remote interface name; SUFFIX_HOME forms the
	 * home name the same way.
	 */
	public static final String SUFFIX_REMOTE_INTERFACE = "_RI";
	public static final String SUFFIX_HOME = "Home";
	public static final String SUFFIX_IMPLEMENTATION_BEAN = "Impl";
	//port NCName
	private final String NAME_COLLISION_PORT = "_Port";

	//ejb-jar.xml location
	IPath ejbJarXMLPath = null;

	/*****************************************************
	 * Constructor 
	 * @param param
	 * @param model
	 ****************************************************/
	public UpdateEJBJarXMLCommand(JavaWSDLParameter param, Model model) {
		// Null arguments are accepted here and are reported only when execute calls
		// checkInitialState.
		super();
		javaWSDLParam = param;
		this.model = model;
	}

	/*****************************************************
	 * Construct Command Object with name and description.
	 * @param name java.lang.String
	 * @param description java.lang.String
	 *****************************************************/
	public UpdateEJBJarXMLCommand(String name, String description, JavaWSDLParameter param, Model model) {
		super(name, description);
		javaWSDLParam = param;
		this.model = model;
	}

	/**
	 * Method execute
	 * @param value com.ibm.etools.environment.common.Environment
	 * @return com.ibm.etools.environment.common.Status
	 */
	public Status execute(Environment value) {
		//check the initial state
		Status status = checkInitialState();
		// A non-null status ends the command; it is an error, or an OK status when the server side
		// is not an EJB.
		if (status != null)
			return status;

		//find ejb-jar.xml resource file
		status = findResourceFile();
		// On success findResourceFile has set ejbJarXMLPath, so the getFile call below has a path.
		if (status != null)
			return status;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		IFile ejbJarXMLFile = root.getFile(ejbJarXMLPath);
		//start editing ejb-jar.xml
		String ejbJarXMLFileLocation = ejbJarXMLFile.getLocation().toString();
		try {
			//get EJB Project
			WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
			String itemName = ws.getEJBProjectName();
			IWorkspaceRoot top = ResourceUtils.getWorkspaceRoot();
			IProject ejbProject = top.getProject(itemName);

			//find ejb-jar.xml document
			EJBNatureRuntime nature = null;
			//EJBProject + 1.1
			nature = (EJBNatureRuntime) ejbProject.getNature("com.ibm.etools.j2ee.EJBNature");
			// EJBProject + 2.0
			if (nature == null) {
				// The 1.1 nature is tried first and the 2.0 nature only when the project lacks it.
				nature = (EJBNatureRuntime) ejbProject.getNature("com.ibm.etools.j2ee.EJB2_0Nature");
			}

			// The write edit model is kept open until save; adding to its enterprise bean list
			// below changes the document that save writes.
			EJBEditModel em = nature.getEJBEditModelForWrite();
			List beans = ((AbstractEJBEditModel) em).getEJBJar().getEnterpriseBeans();

			EjbFactoryImpl factory = new EjbFactoryImpl();
			// Keys are javax.wsdl Port objects and values are fully qualified implementation class
			// names.
			Map port2ImplBean = javaWSDLParam.getWSDLPort2ImplBeanMapping();
			HashMap mappings = javaWSDLParam.getMappings();
			//add new Session EJBs
			Set keySet = port2ImplBean.keySet();
			Iterator it = keySet.iterator();
			while (it.hasNext()) {
				Port port = (Port) it.next();
				Service service = getService(port);

				Port wsdlPort = (Port) port;
				Binding wsdlBinding = wsdlPort.getBinding();
				PortType wsdlPortType = wsdlBinding.getPortType();
				String portTypeName = wsdlPortType.getQName().getLocalPart();

				// capitalize the first letter of the port type name
				StringBuffer sb1 = new StringBuffer(portTypeName.substring(0, 1).toUpperCase());
				// Capitalizes only the first character, e.g. "stockQuote" becomes "StockQuote".
				sb1.append(portTypeName.substring(1));
				portTypeName = sb1.toString();

				// Get the implementation bean name for the port
				String fullImplBeanName = (String) port2ImplBean.get(port);
				String implBeanName = fullImplBeanName;
				//Remove any package prefix(if there is) from implBeanName
				int index = implBeanName.lastIndexOf('.');
				if (index != -1) {
					// Strips the package, e.g. "com.acme.StockImpl" gives the bean name
					// "StockImpl", while the full name is kept as the ejb-class.
					implBeanName = implBeanName.substring(index + 1);
				}

				String packageName = WSDLUtils.getPackageName(wsdlPortType, mappings) + ".";
				StringBuffer entityNameBuffer = new StringBuffer(WSDLUtils.resolveDotInPortName(portTypeName));
				if (service != null) {
					// When the entity name equals the service's local name, "_Port" is appended:
					// port type "Stock" in service "Stock" with package "com.acme." gives home
					// "com.acme.Stock_PortHome" and remote "com.acme.Stock_Port_RI".
					if (entityNameBuffer.toString().equals(service.getQName().getLocalPart())) {
						entityNameBuffer.append(NAME_COLLISION_PORT);
					}
				}
				String homeName = packageName + entityNameBuffer + SUFFIX_HOME;
				String remoteIntName = packageName + entityNameBuffer + SUFFIX_REMOTE_INTERFACE;

				String beanName = implBeanName; //Impl Classname

				// A Session is added only when no existing Session matches all four names, so
				// re-running the command on the same input adds no duplicates.
				if (!ejbExists(beanName, homeName, remoteIntName, fullImplBeanName, beans)) {
					//add a new Session EJB
					Session session = factory.createSession();
					session.setName(beanName);
					session.setHomeInterfaceName(homeName);
					session.setRemoteInterfaceName(remoteIntName);
					session.setEjbClassName(fullImplBeanName);
					session.setSessionType(SessionType.STATELESS_LITERAL);
					session.setTransactionType(TransactionType.CONTAINER_LITERAL);
					beans.add(session);
				}
			}

			((AbstractEditModel) em).save();
		} catch (Exception e) {
			//Problem occurred during editing EJB Module
			return new SimpleStatus(WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_PARSING")
					+ " " + e, WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_UPDATING"),
					4);
		}
		// Status code 0 marks success, as opposed to 4 used for every error in this class.
		return new SimpleStatus("UpdateEJBJarXMLCommand", "OK", 0);
	}

	/**
	 * 
	 * @param port
	 * @return Service that contains 'port'
	 */
	private Service getService(Port port) {
		//get WSDL document
		String location = javaWSDLParam.getInputWsdlLocation();
		// Locations without a scheme separator, or platform resource URLs, are converted to file
		// URLs before parsing.
		if (location.indexOf(':') < 0 || location.indexOf("platform:/resource") >= 0) {
			location = PlatformUtils.getFileURLFromPlatform(location);
		}
		WebServicesParser parser = null;
		WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
		parser = (WebServicesParser) ws.getWSParser();
		// The parser is created once and stored on the WebServiceElement, so the per-port calls
		// from execute reuse it.
		if (parser == null) {
			parser = new WebServicesParserExt(location);
			ws.setWSParser(parser);
		}
		Definition wsdlDef = parser.getWSDLDefinition(location);
		if (null != wsdlDef) {
			for (Iterator it = wsdlDef.getServices().values().iterator(); it.hasNext();) {
				Service o = (Service) it.next();
				// The match is by port name only; the first service declaring a port with that
				// name is returned.
				if (o.getPort(port.getName()) != null)
					return o;
			}
		}

		// Null means no definition could be read or no service declares the port; execute then
		// skips the "_Port" collision check.
		return null;
	}

	/**
	 * @param beanName
	 * @param homeName
	 * @param remoteIntName
	 * @param implBeanName
	 * @param beans
	 * @return True if there is the same EJB; otherwise, return false.
	 */
	private boolean ejbExists(String beanName, String homeName, String remoteIntName, String implBeanName, List beans) {
		for (int i = 0; i < beans.size(); i++) {
			Object o = beans.get(i);
			// Entries that are not Sessions are skipped.
			if (o instanceof Session) {
				Session session = (Session) o;
				// All four names must be equal; a Session with the same ejb-name but other
				// interface or class names does not count as existing.
				if (beanName.equals(session.getName()) && homeName.equals(session.getHomeInterfaceName())
						&& remoteIntName.equals(session.getRemoteInterfaceName())
						&& implBeanName.equals(session.getEjbClassName())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Check the initial state of this Command.
	 * @return com.ibm.etools.environment.common.Status
	 */
	private Status checkInitialState() {

		if (javaWSDLParam == null) {
			//JavaWSDLParameter is not set
			return new SimpleStatus("UpdateEJBJarXMLCommand",
					WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);
		}
		if (model == null) {
			//Model is not set
			return new SimpleStatus("UpdateEJBJarXMLCommand",
					WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_MODEL_NOT_SET"), 4);
		}
		//when the server side is not an EJB, there's no need to update ejb-jar.xml.
		Status returnedStatus = null;

		// Only a server side value of 2 continues to the ejb-jar.xml update; any other value ends
		// the command with an OK status.
		boolean serverSide = (javaWSDLParam.getServerSide() == 2) ? true : false;
		if (!serverSide) {
			return new SimpleStatus("UpdateEJBJarXMLCommand", "OK", 0);
		}
		// Null tells execute that all checks passed.
		return returnedStatus;
	}

	/**
	 * Find the ejb-jar.xml resource file in the EJB project
	 * @return com.ibm.etools.environment.common.Status
	 */
	private Status findResourceFile() {
		WebServiceElement ws = WebServiceElement.getWebServiceElement(model);
		String itemName = ws.getEJBProjectName();
		IWorkspaceRoot root = ResourceUtils.getWorkspaceRoot();
		IProject resourceProject = root.getProject(itemName);
		// getProject returns a handle even for a project that does not exist; accept below then
		// fails, and the catch returns the not-found status.
		if (resourceProject == null) {
			return new SimpleStatus("UpdateEJBJarXMLCommand", WebServiceWasCreationEJBUIPlugin
					.getMessage("%MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), 4);
		}

		//search the project for ejb-jar.xml
		try {
			// The visitor stores its result in this command's ejbJarXMLPath field.
			resourceProject.accept(new IBMWSXMLResourceVisitor());
		} catch (Exception e) {
			return new SimpleStatus("UpdateEJBJarXMLCommand" + e, WebServiceWasCreationEJBUIPlugin
					.getMessage("%MSG_ERROR_EJB_JAR_XML_NOT_FOUND"), 4);
		}

		// Still null when no file named ejb-jar.xml exists anywhere in the project.
		if (ejbJarXMLPath == null)
			return new SimpleStatus("UpdateEJBJarXMLCommand", WebServiceWasCreationEJBUIPlugin
					.getMessage("%MSG_ERROR_EJB_JAR_XML_NOT_FOUND"), 4);

		return null;

	}

	/*******************************************************************************************************************
	* The IBMWSXMLResourceVisitor class records the path of the ejb-jar.xml file it visits
	******************************************************************************************************************/
	class IBMWSXMLResourceVisitor implements IResourceVisitor {
		public IBMWSXMLResourceVisitor() {
		}

		public boolean visit(IResource resource) {

			if (resource.getType() == IResource.FILE) {
				String resourceName = resource.getFullPath().lastSegment();
				// The name is compared case-insensitively; if several such files exist, the one
				// visited last overwrites the stored path.
				if ((resourceName != null) && (resourceName.equalsIgnoreCase("ejb-jar.xml"))) {
					//Save it
					ejbJarXMLPath = resource.getFullPath();
				}
			}
			// Returning true makes the walk descend into every folder, so the whole project is
			// searched.
			return true;
		}
	}
}
