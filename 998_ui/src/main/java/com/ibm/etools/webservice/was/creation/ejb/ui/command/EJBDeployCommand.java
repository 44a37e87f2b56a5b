/*
 * For each WSDL port mapped to an implementation class, takes the class's simple name and runs an
 * RMIC deploy operation on the enterprise bean of that name in the EJB project named by the web
 * service data model. execute walks the port-to-bean map and calls deployRMICBean once per port.
 * deployRMICBean opens the EJB edit model for reading, finds the bean by name and deploys it, and
 * releases the model when done. Any exception from a port ends the loop, and execute still returns
 * normally.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.command;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbdeploy.ui.plugin.DeployRMICBeansOperation;
import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.webservice.command.NullTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Port;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Runs the RMIC deployment for the EJBs that implement the web service ports.
 *
 */
public class EJBDeployCommand extends NullTask {
  private JavaWSDLParameter javaParameter;
  private Model model;

  /**
    * Constructor
    *
    * @param model WebServiceInfo (JavaWSDLParameter, ...)
    * @param javaParameter JavaWSDLParameter
    */
  public EJBDeployCommand(Model model, JavaWSDLParameter javaParameter) {
    this.javaParameter = javaParameter;
    this.model = model;
    setRunInWorkspaceModifyOperation(false);
  }

  /**
    * Execute the Command
    *
    */
  public void execute() {
    try {
      WebServiceElement dataModel = WebServiceElement.getWebServiceElement(model);
      String projectName = dataModel.getEJBProjectName();

      // Keys are javax.wsdl Port objects and values are fully qualified implementation class
      // names, the same map UpdateEJBJarXMLCommand reads.
      Map prt2BeanMapping = (Map)javaParameter.getWSDLPort2ImplBeanMapping();
      Iterator portIt = prt2BeanMapping.keySet().iterator();
      while(portIt.hasNext()){
        Port port = (Port)portIt.next();
        String beanName = (String)prt2BeanMapping.get(port);
        // The bean is looked up by its ejb-name, which is the simple class name, so
        // "p.q.HelloImpl" becomes "HelloImpl"; a name without a dot is used unchanged.
        int lastDotIndex = beanName.lastIndexOf('.');
        if (lastDotIndex != -1)
          beanName = beanName.substring(lastDotIndex+1);
        deployRMICBean(beanName, projectName);
      } 
    } catch (Exception e) {}
  }

  /**
    * Deploy an EJB
    *
    * @param beanName String the name of the EJB to deploy
    * @param projectName String the name of the EJB project that this EJB belongs to
    */
  public void deployRMICBean(String beanName, String projectName) {
    IResource resource = 
      J2EEPlugin.getWorkspace().getRoot().getProject(projectName);
    // If the workspace has no project with this name, nothing is deployed and no error is
    // reported.
    if (!resource.exists())
      return;

    IProject project = (IProject) resource;
      EJBEditModel model = null;
      try {
          EnterpriseBean enterpriseBean = null;
          try {
              // The model is opened for read only, and the finally block releases it even if the
              // lookup or the deploy throws.
              model = EJBNatureRuntime.getRuntime(project).getEJBEditModelForRead();
              enterpriseBean = ((AbstractEJBEditModel)model).getEJBJar().getEnterpriseBeanNamed(beanName);
          } catch (NullPointerException npex) {
              
          }
          // A missing nature runtime, a missing jar or a missing bean all leave enterpriseBean
          // null, so the method returns without deploying.
          if (enterpriseBean == null)
              return;
          Vector v = new Vector();
          v.addElement(enterpriseBean);
          // The operation takes a Vector of beans; here it holds only the one bean, and it reports
          // to this task's progress monitor.
          DeployRMICBeansOperation op = new DeployRMICBeansOperation(project, v,getProgressMonitor(),null );
          op.run(null);
      } finally {
          if (model != null)
              model.releaseAccess();
      }
  }
}
