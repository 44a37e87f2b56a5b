/*
 * Builds the task groups a wizard runs for creating an EJB web service from a WSDL skeleton. The
 * constructor captures one JavaWSDLParameter and one Model, and every task built here receives
 * those same two references (or only the parameter), so all steps work on the same shared objects.
 * The departure group holds fourteen steps: generating code, updating security and deployment
 * descriptors, building, copying server files and deploying. The finish group holds a single
 * startup command. The arrival and cancel hooks supply no task.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.environment.ui.adapter.CommandToStudioTask;
import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.command.WSDL2JavaCommand;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.task.AddJarsToProjectBuildPathTask;
import com.ibm.etools.webservice.was.consumption.ui.task.BuildWASProjectTask;
import com.ibm.etools.webservice.was.consumption.ui.task.WebProjectStartupCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityDSIGCommand;
import com.ibm.etools.webservice.was.creation.ui.command.AddIBMWebServicesSecurityENCCommand;
import com.ibm.etools.webservice.was.creation.ui.command.CopyServerSideFilesTask;
import com.ibm.etools.webservice.was.creation.ui.command.CreateTempDeploymentFilesCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesBndXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateIBMWebServicesExtXMICommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateRouterCommand;
import com.ibm.etools.webservice.was.creation.ui.command.UpdateWebServicesXmlCommand;
import com.ibm.etools.webservice.was.creation.ui.task.Skeleton2WSDLTask;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.command.EJBDeployCommand;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.command.UpdateEJBJarXMLCommand;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;

public class WebServiceEJBSkeletonMappingsTaskFactory implements WizardTaskFactory
{
   /**
    * The same instance is passed to every task this factory creates, along with model_, so all
    * steps in a group see one shared parameter object.
    */
   private JavaWSDLParameter javaParameter_;
   private Model model_;
   
   public WebServiceEJBSkeletonMappingsTaskFactory(JavaWSDLParameter javaParameter, Model model)
   {
      javaParameter_ = javaParameter;
      model_ = model;     
   }

   /**
    * Returns null, so no task is supplied when the page is entered.
    */
   public Task createArrivalTask()
   {
      return null;		
   }
    
   /**
    * Groups all steps under one label and description, both looked up in the plugin's message
    * bundle by key.
    */
   public Task createDepartureTask()
   {
      MultiTask result = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WPS_MAPPINGS"),
                                 WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WPS_MAPPINGS"));
     
      result.add(new AddJarsToProjectBuildPathTask(javaParameter_, model_));      
      // Plain commands are wrapped in a CommandToStudioTask adapter, each tagged with this
      // plugin's id and its message logger, so they can sit in the MultiTask alongside steps that
      // are already tasks.
      result.add(new CommandToStudioTask(new CreateTempDeploymentFilesCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));         
      // This step uses the CommandToStudioTask from the consumption environment package rather
      // than the imported adapter. Unlike the other commands, WSDL2JavaCommand takes only the
      // parameter, not the model.
      result.add(new com.ibm.etools.webservice.was.consumption.ui.environment.CommandToStudioTask(new WSDL2JavaCommand(javaParameter_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));         
      result.add(new Skeleton2WSDLTask(javaParameter_));        
      result.add(new CommandToStudioTask(new AddIBMWebServicesSecurityDSIGCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));
      result.add(new CommandToStudioTask(new AddIBMWebServicesSecurityENCCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));           
      result.add(new CommandToStudioTask(new UpdateRouterCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));
      result.add(new CommandToStudioTask(new UpdateWebServicesXmlCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));            
      result.add(new CommandToStudioTask(new UpdateIBMWebServicesBndXMICommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));           
      result.add(new CommandToStudioTask(new UpdateIBMWebServicesExtXMICommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));
      result.add(new CommandToStudioTask(new UpdateEJBJarXMLCommand(javaParameter_, model_), "com.ibm.etools.webservice.was.v51.creation.ejb.ui", Log.getMsgLogger()));
      // BuildWASProjectTask and EJBDeployCommand take the model as their first argument, unlike
      // the other steps. Keep that argument order when editing these lines.
      result.add(new BuildWASProjectTask(model_, javaParameter_));
      result.add(new CopyServerSideFilesTask(javaParameter_, model_));
      result.add(new EJBDeployCommand(model_, javaParameter_));
        
      // The model is attached to the group only after all fourteen steps have been added.
      result.setModel(model_);
      return result;
   }
	
   /**
    * Uses the same label and description as the departure group. Here the model is set before the
    * single startup command is added.
    */
   public Task createFinishTask()
   {
      MultiTask result = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WPS_MAPPINGS"),
                                 WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WPS_MAPPINGS"));
      result.setModel(model_);     
      result.add(new WebProjectStartupCommand());         
          
      return result;
   }

   /**
    * Returns null, so no task is supplied on cancel.
    */
   public Task createCancelTask()
   {
      return null;		
   }
}
