/*
 * When the web service transport is jms, this command rewrites the service project's EJB
 * deployment descriptor and bindings so that they contain one router message-driven bean. execute
 * opens the EJB edit model for write and builds the bean with its destination and reply-factory
 * reference. It then replaces any bean of the same name and its binding, creates a binding that
 * names an activation spec or a listener port, and saves. The JavaWSDL parameter must be set,
 * through a constructor or setJavaWSDLParam, and setServiceProject must be called before execute.
 * Write access is taken with a private key object and released in a finally block, whether the
 * update succeeds or fails.
 */
package com.ibm.etools.webservice.was.creation.ejb.common.command;

import com.ibm.ejs.models.base.bindings.commonbnd.CommonbndFactory;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceEnvRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.MessageDrivenBeanBinding;
import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.ejb.ActivationConfig;
import com.ibm.etools.ejb.ActivationConfigProperty;
import com.ibm.etools.ejb.DestinationType;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.MessageDrivenDestination;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.ResourceEnvRef;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;

public class UpdateJMSRouterCommand extends SimpleCommand {
  
  private final String webProjectNature = "com.ibm.wtp.web.WebNature";
  private final String ejbDisplayName = "Web Services Router Servlet";   
  private JavaWSDLParameterBase javaWSDLParam = null;
  
  private final String JMS_ROUTER_MDB_NAME = "WebServicesJMSRouter";
  private final String JMS_ROUTER_MDB_CLASSNAME = "com.ibm.ws.webservices.engine.transport.jms.JMSListenerMDB";
  /**
   * This JNDI name is used twice: as the resource-env-ref name on the bean and as the JNDI name of
   * its binding.
   */
  public static final String JMS_REPLYQCF_JNDI_NAME = "jms/WebServicesReplyQCF";
  public static final String JMS_REPLYQCF_CLASSNAME = "javax.jms.QueueConnectionFactory";
  
  public static final String EJB_JAR_BINDING = "META-INF/ibm-ejb-jar-bnd.xmi";
  private MessageUtils msgUtils_;
  private IProject serviceProject;

  public UpdateJMSRouterCommand() {
    String pluginId = "com.ibm.etools.webservice.was.creation.ui";
    msgUtils_ = new MessageUtils(pluginId + ".plugin", this);
  }
  /**
   * The model argument is accepted but not stored; only the parameter object is kept.
   */
  public UpdateJMSRouterCommand(JavaWSDLParameterBase javaWSDLParam, Model model) {
    this();
    this.javaWSDLParam = javaWSDLParam;
  }
  
  public UpdateJMSRouterCommand(String name, String description, JavaWSDLParameterBase javaWSDLParam, Model model) {
    this(javaWSDLParam, model);
    setName(name);
    setDescription(description);
  }
  
  /**
   * Returns a severity-4 status if the parameter is unset or if any step throws; otherwise returns
   * an empty status. No write access is taken in the first two cases.
   */
  public  Status execute(Environment environment) {
    if (javaWSDLParam == null) {
      return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);
    }
    
    // Any other transport needs no bean, so the command ends at once with the empty success
    // status.
    if (!javaWSDLParam.getTransport().equals("jms")) {
      return new SimpleStatus("");
    }
      
    ResourcesPlugin.getWorkspace().getRoot();
    EJBNatureRuntime nature = null;
    EJBEditModel resource = null; 
    // This key marks this command as the holder of write access. The same object must be passed to
    // save and releaseAccess.
    Object accessKey = new Object();
    try {
      // If the project has no nature under this id, the runtime is looked up directly instead.
      nature = (EJBNatureRuntime)serviceProject.getNature("com.ibm.wtp.ejb.EJBNature");
      if (nature == null) {
        nature = EJBNatureRuntime.getRuntime(serviceProject);
      }
      resource = nature.getEJBEditModelForWrite(accessKey);
      EJBJar ejbJar = (EJBJar)resource.getEJBJar();        
      EJBJarBinding ejbJarBnd = EJBBindingsHelper.getEJBJarBinding(ejbJar);
      List ejbs = ejbJar.getEnterpriseBeans();
      EjbFactoryImpl ejbFactory = new EjbFactoryImpl();
      ejbJarBnd.getEjbbndFactory();
      MessageDriven mdb = ejbFactory.createMessageDriven();
      mdb.setName(JMS_ROUTER_MDB_NAME);
      mdb.setEjbClassName(JMS_ROUTER_MDB_CLASSNAME);
      mdb.setTransactionType(TransactionType.CONTAINER_LITERAL);  
      
      //Abstracted JMS Related values
      String destinationType = this.javaWSDLParam.getJmsDestination();
       
      //Here we branch on the EJB spec level which effects how things were done
      if (nature.getJ2EEVersion() == 13) {
        //Here's where we implement old-ejb 2.0 style of the world
        // Create a MessageDrivenDestination
        MessageDrivenDestination mdbDestination = ejbFactory.createMessageDrivenDestination();
        // Only "topic", in any case, selects a topic; any other value, such as "Queue" or "",
        // gives a queue.
        if(destinationType.equalsIgnoreCase("topic")) {
          mdbDestination.setType(DestinationType.TOPIC_LITERAL);
        }
        else {
          mdbDestination.setType(DestinationType.QUEUE_LITERAL);
        }
        mdb.setDestination(mdbDestination);
      }
      else {
        //Here's where we implement ejb 2.1 style for the world
        
        //Allocate the helper for holding onto the JMS Destination!
        JavaHelpers javaHelper = null;
        
        //This stuff was needed to add an ActivationConfigProperty
        ActivationConfigProperty actConfProp = ejbFactory.createActivationConfigProperty();
        actConfProp.setName("destinationType");
        if(destinationType.equalsIgnoreCase("topic")) {
          // The JMS interface type is resolved in the context of the jar, and its wrapper is then
          // set as the bean's message destination.
          javaHelper = JavaRefFactory.eINSTANCE.reflectType("javax.jms.Topic", ejbJar);
          actConfProp.setValue("javax.jms.Topic");
        }
        else {
          javaHelper = JavaRefFactory.eINSTANCE.reflectType("javax.jms.Queue", ejbJar);
          actConfProp.setValue("javax.jms.Queue");
        }
        ActivationConfig actConfig = ejbFactory.createActivationConfig();
        actConfig.getConfigProperties().add(actConfProp);
        
        mdb.setActivationConfig(actConfig);
        // The destination type is set only when reflection gave a helper. The activation property
        // is set in either case.
        if (javaHelper != null) {
          mdb.setMessageDestination(javaHelper.getWrapper());
        }
      }
      
      // Add a Reference binding for the MDBs REPLYQ Connection Factory
      ResourceEnvRef resourceEnvRef = CommonFactory.eINSTANCE.createResourceEnvRef();
      resourceEnvRef.setDescription("QueueConnectionFactory used by the MDB for replies");
      resourceEnvRef.setTypeName(JMS_REPLYQCF_CLASSNAME);
      resourceEnvRef.setName(JMS_REPLYQCF_JNDI_NAME);
      List resEnvRefs = mdb.getResourceEnvRefs();
      resEnvRefs.add(resourceEnvRef);
      
      // Remove any existing router MDB and its binding
      for (int i = 0; i < ejbs.size(); i++) {
        if (ejbs.get(i) instanceof MessageDriven) {
          MessageDriven existingMdb = (MessageDriven)ejbs.get(i);          
          if (existingMdb.getName().equals(JMS_ROUTER_MDB_NAME)) {
            EnterpriseBeanBinding ejbBnd = ejbJarBnd.getEJBBinding(existingMdb);
                          
            if (ejbBnd != null) {
              List ejbBindings = ejbJarBnd.getEjbBindings();
              ejbBindings.remove(ejbBnd);                                              
            }                
            ejbs.remove(i);   
          }
        }  
      }
      
      // The new bean is added before its binding is created, so the default binding refers to a
      // bean that is in the jar.
      ejbs.add(mdb);    
      EnterpriseBeanBinding ejbBnd = ejbJarBnd.createDefaultEjbBinding(mdb);
      
      //Here we determine if they want to use Activation Spec or Listener Ports
      if (javaWSDLParam.getMdbDeploymentMechanism()==0) {
        ((MessageDrivenBeanBinding) ejbBnd).setActivationSpecJndiName(javaWSDLParam.getMdbActivateName());
      } else if (javaWSDLParam.getMdbDeploymentMechanism()==1) {
        ((MessageDrivenBeanBinding) ejbBnd).setListenerInputPortName(javaWSDLParam.getMdbActivateName());        
      } else {
        // Here we return either one based on the J2EE level
        if (nature.getJ2EEVersion() == 13) {
          // Using listener Port - since J2EE 1.3 one was available
          ((MessageDrivenBeanBinding) ejbBnd).setListenerInputPortName(javaWSDLParam.getMdbActivateName());
        } else {
          // Using Activation Spec - since J2EE 1.4 is only this
          ((MessageDrivenBeanBinding) ejbBnd).setActivationSpecJndiName(javaWSDLParam.getMdbActivateName());
        }
      }
      
      // Now bind to the JNDI name programmatically!
      ResourceEnvRefBinding resourceEnvRefBnd = CommonbndFactory.eINSTANCE.createResourceEnvRefBinding();
      resourceEnvRefBnd.setBindingResourceEnvRef(resourceEnvRef);
      resourceEnvRefBnd.setJndiName(JMS_REPLYQCF_JNDI_NAME);
      List resEnvRefBnds = ejbBnd.getResourceEnvRefBindings();
      resEnvRefBnds.add(resourceEnvRefBnd);
      
      // Saving is reached only when every step before it succeeded. On an exception nothing is
      // saved, and the returned status carries both the message and the exception.
      resource.save(accessKey);               
    } catch (Exception e) {
      e.printStackTrace(System.err);
      return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_EJB_JAR_XML_UPDATING"), 4, e);      
    } finally {
      // The resource is null when the failure happened before the edit model was obtained, so
      // there is no access to release.
      if (resource != null) {
        resource.releaseAccess(accessKey); 
      }
    }
    return new SimpleStatus("");  
  }
  
  /**
   * Returns the javaWSDLParam.
   * @return JavaWSDLParameterBase
   */
  public JavaWSDLParameterBase getJavaWSDLParam() {
    return javaWSDLParam;
  }
  
  /**
   * Sets the javaWSDLParam.
   * @param javaWSDLParam The javaWSDLParam to set
   */
  public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
    this.javaWSDLParam = javaWSDLParam;
  }
  
  
  /**
   * execute reads this project to find the EJB nature, so it must be set first.
   */
  public void setServiceProject(IProject serviceProject) {
    this.serviceProject = serviceProject;
  }
  
}
