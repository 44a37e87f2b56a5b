/*
 * Adds a message-driven bean named WebServicesJMSRouter to the service project's EJB deployment
 * descriptor, then writes the bean's bindings to the project. execute first checks that both the
 * parameter object and the model are set. It then finds the service project and calls addMDB.
 * addMDB adds jars to the build path and has createMDB build the bean and its binding in the
 * in-memory archive. It then saves the binding resource through a writable edit model and rebuilds
 * the project. An exception becomes a status with code 4 carrying its message, and success returns
 * code 0 with "OK".
 */
package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.ejs.models.base.bindings.commonbnd.CommonbndFactory;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceEnvRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EjbbndFactory;
import com.ibm.ejs.models.base.bindings.ejbbnd.MessageDrivenBeanBinding;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.commonarchive.File;
import com.ibm.etools.commonarchive.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.ejb.DestinationType;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EjbFactory;
import com.ibm.etools.ejb.MessageDriven;
import com.ibm.etools.ejb.MessageDrivenDestination;
import com.ibm.etools.ejb.TransactionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.environment.command.AbstractCommand;
import com.ibm.etools.environment.common.Environment;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.ResourceEnvRef;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.webservice.consumption.command.common.BuildProjectTask;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.creation.ui.plugin.WebServiceWasCreationUIPlugin;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class UpdateJMSRouterCommand extends AbstractCommand
{
	public static final String copyright = "(c) Copyright Sample Works 2003."; //$NON-NLS-1$
	private static final String webProjectNature = "com.ibm.etools.j2ee.WebNature"; //$NON-NLS-1$
	private static final String ejbDisplayName = "Web Services Router Servlet"; //$NON-NLS-1$
	private static final String ejbServletClass = "com.ibm.ws.webservices.engine.transport.http.WebServicesServlet"; //$NON-NLS-1$
	private static final String ejbUrlPatternPrefix = "services/"; //$NON-NLS-1$

        /**
         * Both fields must be non-null before execute runs, either through a constructor or
         * through the setters; otherwise execute returns an error status without touching the
         * project.
         */
        private Model model = null;
        private JavaWSDLParameter javaWSDLParam = null;
	
	/**
	 * The same name labels the new bean and identifies the earlier router beans that createMDB
	 * removes before adding it.
	 */
	private static final String JMS_ROUTER_MDB_NAME = "WebServicesJMSRouter"; //$NON-NLS-1$
	private static final String JMS_ROUTER_MDB_CLASSNAME = "com.ibm.ws.webservices.engine.transport.jms.JMSListenerMDB"; //$NON-NLS-1$
	public static final String JMS_REPLYQCF_JNDI_NAME = "jms/WebServicesReplyQCF"; //$NON-NLS-1$
	public static final String JMS_REPLYQCF_CLASSNAME = "javax.jms.QueueConnectionFactory"; //$NON-NLS-1$
	public static final String EJB_JAR_BINDING = "META-INF/ibm-ejb-jar-bnd.xmi"; //$NON-NLS-1$

    
	public UpdateJMSRouterCommand(JavaWSDLParameter javaWSDLP, Model model){
           this.javaWSDLParam = javaWSDLP;
           this.model = model;
	}

	/**
	 * The command name and description go to AbstractCommand; the shorter constructor leaves them
	 * at the superclass defaults.
	 */
	public UpdateJMSRouterCommand(String commandName, String description, JavaWSDLParameter javaWSDLP, Model model){
           super(commandName, description);
           this.javaWSDLParam = javaWSDLP;
           this.model = model;
	}
	
	/*
	 * @see com.ibm.etools.environment.command.AbstractCommand#execute(Environment)
	 */
	public Status execute(Environment environment)
	{
       // The parameter is checked before the model, so when both are null only the parameter
       // message is reported.
       if(javaWSDLParam==null) {
              return new SimpleStatus ("UpdateJMSRouterCommand", WebServiceWasCreationUIPlugin.getMessage("%MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4); //$NON-NLS-1$ //$NON-NLS-2$
       }
       if(model==null) {
              return new SimpleStatus ("UpdateJMSRouterCommand", WebServiceWasCreationUIPlugin.getMessage("%MSG_ERROR_MODEL_NOT_SET"), 4); //$NON-NLS-1$ //$NON-NLS-2$
       }
          
        // If the web service element has no service project, nothing is changed and the command
        // still reports "OK".
        IProject project = WebServiceElement.getWebServiceElement(getModel()).getServiceProject();
        if (project != null)
        {
	      try
	      {
             addMDB(project);
	      }
	      catch(Exception e)
	      {
              // Only the exception's message reaches the caller, under the same status code 4 as
              // the null checks.
              return new SimpleStatus ("UpdateJMSRouterCommand", e.getMessage(), 4); //$NON-NLS-1$
	      }
	    }
       return new SimpleStatus ("UpdateJMSRouterCommand", "OK", 0); //$NON-NLS-1$ //$NON-NLS-2$
	}

   public JavaWSDLParameter getJavaWSDLParam() {
          return javaWSDLParam;
   }

   public void setJavaWSDLParam(JavaWSDLParameter javaWSDLP) {
          this.javaWSDLParam = javaWSDLP;
   }


    public Model getModel() {
          return this.model;
    }

    public void setModel(Model m) {
          this.model = m;
    }


	private void addMDB(IProject project) throws Exception
	{
            // The jars are added to the build path before the descriptor is edited, because this
            // call comes first and an exception here stops the rest.
            AddJarsToProjectBuildPathTask task = new AddJarsToProjectBuildPathTask(javaWSDLParam, model, project);
            task.execute();

            EJBJarFile jarFile = createMDB(project);

		J2EENature nature = EJBNatureRuntime.getRuntime(project);
		EJBEditModel updateModel = (EJBEditModel) nature.getEditModelForWrite();

		//create bindings
		EJBJarBinding binding = jarFile.getBindings();
		// The resource at META-INF/ibm-ejb-jar-bnd.xmi is emptied and then given only the jar's
		// binding object, so whatever it held before is replaced.
		Resource res = nature.createResource(URI.createURI(EJB_JAR_BINDING));
		((List)res.getContents()).clear();
		((List)res.getContents()).add(binding);
		res.setModified(true);
		// The save is bracketed by access and release on the edit model obtained for write.
		updateModel.access();
		updateModel.createResource(res.getURI());
		updateModel.save();
		updateModel.release();
		
		//reflect new updates to the model from IDE
		BuildProjectTask buildTask = new BuildProjectTask(project, true);
		buildTask.execute();
		
	}

	private EJBJarFile createMDB(IProject project) throws Exception
	{
		CommonFactory commonFactory = CommonFactory.eINSTANCE;

		CommonarchiveFactoryImpl.getActiveFactory();

		EJBJarFile jarFile = null;

		// The EJB 2.0 nature is looked up only when the plain EJB nature is absent from the
		// project.
		J2EENature nature = (J2EENature)project.getNature("com.ibm.etools.j2ee.EJBNature"); //$NON-NLS-1$
		if (nature == null)
			nature = (J2EENature)project.getNature("com.ibm.etools.j2ee.EJB2_0Nature"); //$NON-NLS-1$

		File file = nature.asArchive();
		if (file.isEJBJarFile())
			jarFile = (EJBJarFile)file;
		
		EJBJar deplDescriptor = jarFile.getDeploymentDescriptor();

		EjbFactory ejbFactory = EjbFactory.eINSTANCE;

		//create MDB

		MessageDriven mdb = ejbFactory.createMessageDriven();
		mdb.setName(JMS_ROUTER_MDB_NAME);
		mdb.setEjbClassName(JMS_ROUTER_MDB_CLASSNAME);

		mdb.setTransactionType(TransactionType.CONTAINER_LITERAL);

		MessageDrivenDestination mdbDestination = ejbFactory.createMessageDrivenDestination();
                // The comparison ignores case and anything other than "topic" selects a queue; for
                // example "Topic" gives a topic destination, while "queue" or "jms" gives a queue.
                if(javaWSDLParam.getJmsDestination().equalsIgnoreCase("topic")) //$NON-NLS-1$
                     mdbDestination.setType(DestinationType.TOPIC_LITERAL);
                else
                     mdbDestination.setType(DestinationType.QUEUE_LITERAL);
		mdb.setDestination(mdbDestination);

		//ResourceEnvRef used by the MDB (for replies)
		ResourceEnvRef mdbReplyQCF = commonFactory.createResourceEnvRef();
		// The reference name and the JNDI name bound later are the same string,
		// jms/WebServicesReplyQCF, so the bean looks the factory up under the name it is bound to.
		mdbReplyQCF.setName(JMS_REPLYQCF_JNDI_NAME);
		mdbReplyQCF.setTypeName(JMS_REPLYQCF_CLASSNAME);
		mdbReplyQCF.setDescription("QueueConnectionFactory used by the MDB for replies"); //$NON-NLS-1$
		((List)mdb.getResourceEnvRefs()).add(mdbReplyQCF);


		List beans = deplDescriptor.getEnterpriseBeans();

		//remove any existing JMSRouter MDBs
		for (int i = 0; i < beans.size(); i++)
		{
			if (beans.get(i) instanceof MessageDriven)
			{
				MessageDriven e = (MessageDriven)beans.get(i);
				if (e.getName().equals(JMS_ROUTER_MDB_NAME))
					beans.remove(i);
			}
		}

		// The new bean is appended to the end of the descriptor's enterprise bean list.
		beans.add(mdb);

		//set bindings
		EjbbndFactory ejbBndFactory = EjbbndFactory.eINSTANCE;

		//set binding for MDB
		MessageDrivenBeanBinding mdbBinding = ejbBndFactory.createMessageDrivenBeanBinding();
                // The listener input port name is taken from the parameter object.
                mdbBinding.setListenerInputPortName(this.javaWSDLParam.getMdbListenerInputPortName());

		//	add binding for resourceReferences used by MDBs:
		CommonbndFactory commonBndFactory = CommonbndFactory.eINSTANCE;
		ResourceEnvRefBinding mdbBinding_ReplyQCF = commonBndFactory.createResourceEnvRefBinding();
		// The binding points at the same ResourceEnvRef object that was added to the bean, which
		// links the binding to that reference.
		mdbBinding_ReplyQCF.setBindingResourceEnvRef(mdbReplyQCF);
		mdbBinding_ReplyQCF.setJndiName(JMS_REPLYQCF_JNDI_NAME);
		((List)mdbBinding.getResourceEnvRefBindings()).add(mdbBinding_ReplyQCF);

		mdbBinding.setEnterpriseBean(mdb);

		EJBJarBinding jarBinding = jarFile.getBindings();
		List ejbBindings = jarBinding.getEjbBindings();
		// All EJB bindings already in the jar are cleared, so afterward the router bean's binding
		// is the only one left.
		ejbBindings.clear();
		ejbBindings.add(mdbBinding);

		// The returned archive carries the edited descriptor and bindings, and addMDB reads
		// getBindings from it to write the binding file.
		return jarFile;
	}
}
