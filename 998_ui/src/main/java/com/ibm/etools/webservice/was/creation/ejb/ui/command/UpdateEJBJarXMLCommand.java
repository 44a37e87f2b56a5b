/*
 * Adds a stateless, container-managed session bean entry to the EJB project's deployment
 * descriptor for each WSDL port mapped to an implementation class, unless an identical entry
 * already exists. execute first calls checkInitialState, which stops the command with an OK status
 * when the server side is not 2. It then calls findResourceFile, whose inner visitor records an
 * ejb-jar.xml path in the shared ejbJarXMLPath field. Only when both calls return null does
 * execute open the EJB edit model for writing, build home and remote interface names from each
 * port type, append new Session objects and save. Errors become a status of severity 4, and
 * success is severity 0.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.command;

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
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Port;
import javax.wsdl.PortType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Adds stateless session bean entries for the web service implementation beans to ejb-jar.xml.
 */
public class UpdateEJBJarXMLCommand extends AbstractCommand {
  private Model model = null;
  private JavaWSDLParameter javaWSDLParam = null;

  // tags
  public static final String TAG_PARENT_EJB_JAR = "ejb-jar";
  public static final String
    TAG_ENTERPRISE_BEAN = "enterprise-beans",
    TAG_SESSION = "session",
    TAG_EJB_NAME = "ejb-name",
    TAG_HOME = "home",
    TAG_REMOTE = "remote",
    TAG_EJB_CLASS = "ejb-class",
    TAG_SESSION_TYPE = "session-type",
    TAG_TRANSACTION_TYPE = "transaction-type";
  public static final String ATTRIB_ID = "id";

  // values
  public static final String
    SESSION_TYPE_STATELESS = "Stateless",
    TX_TYPE_CONTAINER = "Container";

  // suffix
  public static final String
    SUFFIX_REMOTE_INTERFACE = "_RI",
    SUFFIX_HOME = "Home",
    SUFFIX_IMPLEMENTATION_BEAN = "Impl";

  /**
   * Written by IBMWSXMLResourceVisitor during findResourceFile; execute continues only if it is
   * non-null after that call.
   */
  IPath ejbJarXMLPath = null;

  /**
    * Creates the command that updates ejb-jar.xml
    *
    * @param javaWSDLParam JavaWSDLParameter
    * @param model the WebServiceInfo command operates on
    */
  public UpdateEJBJarXMLCommand(JavaWSDLParameter javaWSDLParam, Model model) {
    this.javaWSDLParam = javaWSDLParam;
    this.model = model;
  }

  /**
    * Creates the command that updates ejb-jar.xml
    *
    * @param id
    * @param description
    * @param javaWSDLParam JavaWSDLParameter
    * @param model the WebServiceInfo command operates on
    */
  public UpdateEJBJarXMLCommand(String id, String description, JavaWSDLParameter javaWSDLParam, Model model) {
    super(id, description);
    this.javaWSDLParam = javaWSDLParam;
    this.model = model;
  }

  /**
    * Execute the Command
    */
  public Status execute(Environment env){
    // A non-null status ends execute early; for a server side other than 2, that status means OK.
    Status status = checkInitialState();
    if (status != null)
      return status;

    status = findResourceFile();
    if (status != null)
      return status;

    ((IResource)ResourcesPlugin.getWorkspace().getRoot().getFile(ejbJarXMLPath)).getLocation().toString();

    try {

      Session newSession = null;
      EnterpriseBean bean = null;
      WebServiceElement dataModel = WebServiceElement.getWebServiceElement(model);

      IProject ejbProj = ResourceUtils.getWorkspaceRoot().getProject(dataModel.getEJBProjectName());

      // The nature is looked up first by the EJB nature ID and then by the EJB 2.0 nature ID; if
      // neither is present, runtime stays null, the next call throws, and the catch turns that
      // into the error status.
      EJBNatureRuntime runtime =(EJBNatureRuntime)ejbProj.getNature("com.ibm.etools.j2ee.EJBNature");
      if (runtime == null)
          runtime = (EJBNatureRuntime)ejbProj.getNature("com.ibm.etools.j2ee.EJB2_0Nature");
      // Write access is needed because beans are added to the model's live list, which is saved
      // after the loop.
      EJBEditModel model = runtime.getEJBEditModelForWrite();
      
      // This is the model's own list, so each add changes the descriptor held in memory until save
      // writes it out.
      List enterpriseBeansList = ((AbstractEJBEditModel)model).getEJBJar().getEnterpriseBeans();
      EjbFactoryImpl ejbFactory = new EjbFactoryImpl();

      // map from port to EJB Impl class
      Map prt2BeanMapping = (Map)javaWSDLParam.getWSDLPort2ImplBeanMapping();
      // Passed with the port type to WSDLUtils.getPackageName, which supplies the package for the
      // home and remote interface names.
      HashMap originalComplexTypes = javaWSDLParam.getMappings();
      Iterator portIt = prt2BeanMapping.keySet().iterator();
      while(portIt.hasNext()){
        Port port = (Port)portIt.next();
        PortType portType = port.getBinding().getPortType();
        String portTypeName = portType.getQName().getLocalPart();

        // Upper-cases only the first character, e.g. "hello" becomes "Hello"; an empty local part
        // would make substring throw, which the catch reports as an error status.
        portTypeName = (new StringBuffer()
            .append(portTypeName.substring(0,1).toUpperCase())
            .append(portTypeName.substring(1)))
            .toString();

        String userImplBeanName = (String)prt2BeanMapping.get(port);
        // The simple name becomes the ejb-name and the full name the ejb-class, e.g.
        // "p.q.HelloImpl" gives "HelloImpl" and "p.q.HelloImpl".
        String implBeanSimpleName = userImplBeanName;
        int lastDotIndex = implBeanSimpleName.lastIndexOf('.');
        if (lastDotIndex != -1)
          implBeanSimpleName = implBeanSimpleName.substring(lastDotIndex+1);

        // The trailing dot lets the home and remote names be built by plain appending.
        String packageName = (new StringBuffer())
            .append(WSDLUtils.getPackageName(portType, originalComplexTypes))
            .append(".")
            .toString();
        String home    = (new StringBuffer(packageName))
            .append(WSDLUtils.resolveDotInPortName(portTypeName))
            .append(SUFFIX_HOME).toString();
        String remote = (new StringBuffer(packageName))
                   .append(WSDLUtils.resolveDotInPortName(portTypeName))
                   .append(SUFFIX_REMOTE_INTERFACE).toString();

        // An entry counts as existing only if its name, home, remote and class all match, so a
        // bean with the same name but different interfaces is added again as a second entry of
        // that name.
        if (ejbExists(implBeanSimpleName, home, remote, userImplBeanName, enterpriseBeansList))
          continue; // skip to the next one

        // Each new session is stateless with container-managed transactions, which matches the
        // stateless and container values declared above.
        newSession = ejbFactory.createSession();
        newSession.setName(implBeanSimpleName);

        newSession.setHomeInterfaceName(home);
        newSession.setRemoteInterfaceName(remote);
        newSession.setEjbClassName(userImplBeanName);
        newSession.setSessionType(SessionType.STATELESS_LITERAL);
        newSession.setTransactionType(TransactionType.CONTAINER_LITERAL);
        enterpriseBeansList.add(newSession);
      
        
      }    
      

      ((AbstractEditModel)model).save();


    } catch (Exception e) {      
      // The first argument joins the parsing message with the exception text; 4 is the error
      // severity that findResourceFile and checkInitialState also use.
      return new SimpleStatus(com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_PARSING") + " " + e, com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_UPDATING"), 4);
    }
    // Reached both when beans were added and when every port already had a matching entry.
    return new SimpleStatus("UpdateEJBJarXMLCommand", "OK", 0);
  }


  /**
   * Scans the list in order and ignores any bean that is not a Session; it compares the arguments
   * to the stored values with equals, so a stored null value simply fails to match.
   */
  private boolean ejbExists(String ejbName, String home, String remote, String implClass, List enterpriseBeansList) {
    int listSize = enterpriseBeansList.size();
    for (int i=0; i<listSize;i++ ) {
      Object currentBean = enterpriseBeansList.get(i);
      if (currentBean instanceof Session) {
            Session session = (Session)currentBean;
           if (ejbName.equals(session.getName())      && 
           home.equals(session.getHomeInterfaceName()) &&
           remote.equals(session.getRemoteInterfaceName()) &&
           implClass.equals(session.getEjbClassName())) {
            return true;
            }
      }
    }
    return false;
  }

  /**
   * Returns null only when both fields are set and the server side is 2; null tells execute to go
   * on.
   */
  private Status checkInitialState(){
    if (javaWSDLParam == null)
      return new SimpleStatus("UpdateEJBJarXMLCommand", com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);

    if (model == null)
      return new SimpleStatus("UpdateEJBJarXMLCommand", com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_MODEL_NOT_SET"), 4);

    // Only the server-side value 2 leads to a descriptor update; any other value ends the command
    // with an OK status and leaves the descriptor untouched.
    boolean isEJBImplBean = (javaWSDLParam.getServerSide() == 2);
    if (!isEJBImplBean) {
      return new SimpleStatus("UpdateEJBJarXMLCommand", "OK", 0);
    }

    return null;
  }

  private Status findResourceFile(){
    WebServiceElement dataModel = WebServiceElement.getWebServiceElement(model);
    IResource webProj = ResourceUtils.getWorkspaceRoot()
                              .getProject(dataModel.getEJBProjectName());
    try{
      if (webProj == null)
        return new SimpleStatus("UpdateEJBJarXMLCommand", com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), 4);
      IResourceVisitor resourceVisitor = new IBMWSXMLResourceVisitor();

      // The visitor walks the project and everything under it; an exception from the traversal,
      // such as a missing project, is reported as ejb-jar.xml not found.
      webProj.accept(resourceVisitor);
    } catch (Exception e) {
      return new SimpleStatus("UpdateEJBJarXMLCommand" + e, com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_NOT_FOUND"), 4);
    }

    // The field stays null when no file in the project is named ejb-jar.xml, compared ignoring
    // case.
    if (ejbJarXMLPath == null) {
      return new SimpleStatus("UpdateEJBJarXMLCommand", com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_ERROR_EJB_JAR_XML_NOT_FOUND"), 4);
    }
    return null;
  }

  /**
   * An inner class, so that it can write the enclosing command's ejbJarXMLPath; if several files
   * match, the last one visited wins.
   */
  class IBMWSXMLResourceVisitor implements IResourceVisitor {
    // visit method required by the interface
    public boolean visit (IResource resource) {
      if (resource.getType() == IResource.FILE) {
        String filename = resource.getFullPath().lastSegment();
        if (filename != null && filename.equalsIgnoreCase("ejb-jar.xml")) {
          ejbJarXMLPath = resource.getFullPath();
        }
      }
      // Returning true makes the traversal go into every folder, not just the project's top level.
      return true; // visit children too
    }
  }
}
