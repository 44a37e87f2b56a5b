/*
 * Supplies one wizard page for configuring an EJB skeleton generated from WSDL, together with the
 * tasks run when that page is reached. The model, Java/WSDL parameter and WSDL parser given to the
 * constructor are held as references. They are handed to the arrival tasks, and the parameter
 * alone is handed to the page, so all of them work on the same objects.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.task.DefaultsForWSDL2SkeletonEJBTask;
import com.ibm.etools.webservice.was.creation.ui.task.CheckWSEditorTask;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.v51.creation.ejb.ui.task.WSDLEJBConfigArrivalTask;

public class WebServiceEJBSkeletonTPConfigFragment extends PageFragment
{
   Model model_;
   JavaWSDLParameter javaParameter_;
   WebServicesParserExt parser_;
  
   public WebServiceEJBSkeletonTPConfigFragment(Model model, JavaWSDLParameter javaParameter, WebServicesParserExt parser)
   {
      model_ = model;
      javaParameter_ = javaParameter;
      parser_ = parser;
   }
    
   /**
    * Produces a new fragment that holds the same model, parameter and parser references rather
    * than copies of them.
    */
   public Object clone()
   {
      return new WebServiceEJBSkeletonTPConfigFragment(model_, javaParameter_, parser_);	
   }
		
   /**
    * Builds a fresh anonymous factory on every call. Only the arrival hook is overridden; the
    * other hooks keep whatever NullWizardTaskFactory provides.
    */
   public WizardTaskFactory getTaskFactory()
   {
      return new NullWizardTaskFactory() {
         public Task createArrivalTask()
         {
            MultiTask result = new MultiTask(WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_LABEL_WPS_MAPPINGS"),
                                       WebServiceWasCreationEJBUIPlugin.getMessage("%TASK_DESC_WPS_MAPPINGS"));
                    
            // Three tasks are added in sequence: an editor check, the WSDL-to-skeleton EJB
            // defaults task over the parameter and model, then the arrival task, which is the only
            // one that also receives the parser.
            result.add(new CheckWSEditorTask(true, model_));
             
            result.add(new DefaultsForWSDL2SkeletonEJBTask(javaParameter_, model_));
        
            result.add(new WSDLEJBConfigArrivalTask(model_, javaParameter_, parser_));
        
              
            return result;
         }
      };
   }
   
   public TaskWizardPage createPage()
   {    		
      // The page receives only the parameter. The model and parser are used only by the arrival
      // tasks built above.
      return new WebServiceEJBSkeletonTPConfigPage(javaParameter_);
   }
}
